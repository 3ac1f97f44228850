package com.customer.mydairyapp.LoginSetUp;

import android.widget.TextView;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void freshInstallShowsSplashThenWelcome() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume().get();
        assertEquals("MY DAIRY FARMS", ((TextView) splash.findViewById(R.id.id_companytext)).getText().toString());
        TestSupport.waitForStarted(splash, HomeScreen.class);
    }
}
