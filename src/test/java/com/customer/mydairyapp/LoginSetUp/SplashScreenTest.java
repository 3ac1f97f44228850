/*
 * Starts SplashScreen through create, start and resume, and checks where the "loginstatus"
 * preferences lead it. With no saved login, it shows the company text and then HomeScreen. With a
 * saved login that the service accepts, it signs in again, stores the customer and opens
 * MainActivity. With a saved login that the service refuses, it sets the status to loggedout,
 * shows the reply and goes to HomeScreen.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.TextView;

import com.customer.mydairyapp.Activity.MainActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void freshInstallShowsSplashThenWelcome() throws Exception {
        // The company text is read at once, before the wait lets HomeScreen's intent arrive.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume().get();
        assertEquals("MY DAIRY FARMS", ((TextView) splash.findViewById(R.id.id_companytext)).getText().toString());
        TestSupport.waitForStarted(splash, HomeScreen.class);
    }

    @Test
    public void signedInStartSignsInAgainAndOpensMain() throws Exception {
        // The three keys that LoginActivityTest expects after a good sign-in, written before the
        // activity is built so that it finds them when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginstatus", Context.MODE_PRIVATE).edit()
                .putString("Status", "loggedin").putString("MobileNo", "9876543210").putString("Password", "1234").commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume().get();
        TestSupport.waitForStarted(splash, MainActivity.class);
        Cursor customer = new DatabaseHelper(splash).getCustomerDetails();
        assertTrue(customer.moveToFirst());
        // C1 is the customer with that number and password, put in the table by the repeated
        // sign-in.
        assertEquals("C1", customer.getString(customer.getColumnIndex("CustID")));
    }

    @Test
    public void aRefusedSavedLoginGoesToWelcome() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginstatus", Context.MODE_PRIVATE);
        // The number is known but the password is not, so the service replies Fail with its
        // remark.
        prefs.edit().putString("Status", "loggedin").putString("MobileNo", "9876543210").putString("Password", "0000").commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume().get();
        TestSupport.waitForStarted(splash, HomeScreen.class);
        // The refusal must also turn the saved status to loggedout.
        assertEquals("loggedout", prefs.getString("Status", ""));
        assertEquals("Invalid Phone Number or Password", ShadowToast.getTextOfLatestToast());
    }
}
