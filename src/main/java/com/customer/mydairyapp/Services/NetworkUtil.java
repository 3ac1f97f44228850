/*
 * Caches in one static flag whether Wi-Fi or mobile data is connected. checkNetworkAvailable asks
 * ConnectivityManager and stores the answer, and isNetworkAvailable returns the last stored value.
 */
package com.customer.mydairyapp.Services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.customer.mydairyapp.Util.AppLog;

public final class NetworkUtil {

    /**
     * Starts as false, so no network is reported until checkNetworkAvailable has run at least
     * once.
     */
    private static boolean isNetworkAvailable;

    private NetworkUtil() {
    }

    public static void checkNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfo1 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device may lack either network type, in which case its info is null
        if ((networkInfo == null || !networkInfo.isConnected()) && (networkInfo1 == null || !networkInfo1.isConnected())) {
            // False only when both types are missing or disconnected; one connected type of either
            // kind gives true.
            isNetworkAvailable = false;
        } else {
            AppLog.d("Network Available ", "Flag No 1");
            isNetworkAvailable = true;
        }
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

}
