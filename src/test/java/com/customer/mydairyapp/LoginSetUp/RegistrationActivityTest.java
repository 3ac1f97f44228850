/*
 * Drives RegistrationActivity through Robolectric. A full form with the terms ticked goes to the
 * service and then opens LoginActivity with the reply as a toast, both for a new number and for
 * the same number again. Each field rule must put its error on its own field, and unticked terms
 * give a toast. GpsTraker must read a location from an enabled provider, and the screen must offer
 * the location settings when no provider is enabled. fill types all five fields, sets the terms
 * box and clicks register, so each call is one whole submission.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;
import com.customer.mydairyapp.Util.GpsTraker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    private RegistrationActivity registration;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    private EditText field(int id) {
        return (EditText) registration.findViewById(id);
    }

    /**
     * Every field is set on each call, so a submission never keeps text from an earlier one on the
     * same activity; the click always comes last.
     */
    private void fill(String name, String phone, String email, String area, String city, boolean terms) {
        field(R.id.id_customername).setText(name);
        field(R.id.id_phonenumber).setText(phone);
        field(R.id.id_emailid).setText(email);
        field(R.id.id_RegisterArea).setText(area);
        field(R.id.id_cityname).setText(city);
        ((CheckBox) registration.findViewById(R.id.terms_conditions)).setChecked(terms);
        registration.findViewById(R.id.Id_registerbtn).performClick();
    }

    @Test
    public void newNumberIsRegisteredAndOpensSignInKnownNumberIsTold() throws Exception {
        // A number the service does not hold yet; the service adds it on registration, so the
        // second submission below meets it as known.
        fill("Kiran Das", "9000011111", "kiran@mail.example", "Lake View", "Pune", true);
        // Registration moves on to sign-in, so waiting for LoginActivity's intent also waits for
        // the reply to arrive.
        TestSupport.waitForStarted(registration, LoginActivity.class);
        assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());

        // A new activity is built because the first has already moved on. The service keeps its
        // customers in memory for the whole JVM, so the number now counts as registered.
        registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fill("Kiran Das", "9000011111", "kiran@mail.example", "Lake View", "Pune", true);
        // A known number also leads to LoginActivity; only the toast tells the two replies apart.
        TestSupport.waitForStarted(registration, LoginActivity.class);
        assertEquals("You Are Already Registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFieldRuleShowsItsErrorAndTheTermsAreRequired() {
        // Each call breaks exactly one rule and keeps the others valid, so the error checked after
        // it can only come from that rule.
        fill("", "9000022222", "a@mail.example", "Area", "City", true);
        assertEquals("Enter User Name", field(R.id.id_customername).getError().toString());
        // Five digits are too few for the phone rule.
        fill("Name", "90000", "a@mail.example", "Area", "City", true);
        assertEquals("Enter valid Phone Number", field(R.id.id_phonenumber).getError().toString());
        // Text without an @ or a domain fails the email rule.
        fill("Name", "9000022222", "not-a-mail", "Area", "City", true);
        assertEquals("Enter a valid email address", field(R.id.id_emailid).getError().toString());
        fill("Name", "9000022222", "a@mail.example", "", "City", true);
        assertEquals("Enter Area", field(R.id.id_RegisterArea).getError().toString());
        fill("Name", "9000022222", "a@mail.example", "Area", "", true);
        assertEquals("Enter City", field(R.id.id_cityname).getError().toString());
        // All fields are valid but the terms box is unticked, so the refusal is a toast rather
        // than a field error.
        fill("Name", "9000022222", "a@mail.example", "Area", "City", false);
        assertEquals("Please check terms and condition", ShadowToast.getTextOfLatestToast());
        // None of the seven submissions may have started anything; the queue of started activities
        // was never read in this test, so any start would show here.
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void locationComesFromAnEnabledProviderElseTheSettingsAreOffered() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(locationManager);
        // The test grants the fine location permission and enables GPS before simulating a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        // simulateLocation makes this the last known GPS location, which the GpsTraker built below
        // is expected to report.
        shadow.simulateLocation(location);
        GpsTraker gps = new GpsTraker(app);
        assertTrue(gps.canGetLocation());
        // assertEquals on doubles needs a delta; 1e-9 asks for the same coordinate within
        // rounding.
        assertEquals(18.52, gps.getLatitude(), 1e-9);
        assertEquals(73.85, gps.getLongitude(), 1e-9);

        // With both providers off, a new tracker must report that it cannot get a location.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(new GpsTraker(app).canGetLocation());
        // Cleared so that getLatestDialog below can only return a dialog shown by the activity
        // built next.
        ShadowDialog.reset();
        // Built on the same application, where both providers are still off, so the screen must
        // show a dialog whose positive button is labelled Settings.
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        assertEquals("Settings", ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
