/*
 * Takes one location reading in the constructor and keeps it for the getters; nothing refreshes it
 * later. GPS is tried before network: any enabled provider sets canGetLocation, and the first one
 * with a last known fix supplies the coordinates. When no enabled provider has a fix, latitude and
 * longitude stay 0.0 even though canGetLocation can be true.
 */
package com.customer.mydairyapp.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Reads the last known location of the first enabled provider, GPS before network.
 */
public class GpsTraker {

    private final Context mContext;
    private boolean canGetLocation = false;
    private double latitude, longitude;

    public GpsTraker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A null location service leaves canGetLocation false and the coordinates at 0.0.
            if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                try {
                    // Without location permission this call throws SecurityException; the
                    // exception is caught, so the next provider is still tried.
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // The loop ends only on a fix, so an enabled GPS provider with no fix
                        // falls through to the network provider.
                        break;
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // Offers the location settings, where a provider can be turned on
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS Settings");
        alertDialog.setMessage(Constants.PLEASE_ENABLE_YOUR_GPS);
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
