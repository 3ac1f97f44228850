/*
 * Checks that each of the welcome screen's two buttons starts its own screen: sign-in opens
 * LoginActivity and sign-up opens RegistrationActivity. Each click happens on a freshly built
 * HomeScreen, and TestSupport.waitForStarted waits for the started intent.
 */
package com.customer.mydairyapp.LoginSetUp;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void buttonsOpenSignInAndSignUp() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.login_button).performClick();
        TestSupport.waitForStarted(home, LoginActivity.class);
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.signup_button).performClick();
        TestSupport.waitForStarted(home, RegistrationActivity.class);
    }
}
