/*
 * Drives LoginActivity through Robolectric against the service that TestSupport.setUp starts. A
 * good sign-in must store the customer through DatabaseHelper, save the login in the "loginstatus"
 * preferences and open MainActivity. The field checks and a refused password must keep the screen
 * where it is, and the remember and show/hide boxes must change the password field. setUp resets
 * the app's static state before each test builds its own activity, and it looks up the two fields
 * once from that activity.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.customer.mydairyapp.Activity.MainActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;
    /**
     * Looked up in setUp from the activity built there, so each test edits the views of its own
     * activity.
     */
    private EditText phone, password;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the static database handles left by an earlier
        // test's application are cleared before this activity can reach them.
        TestSupport.setUp();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = (EditText) login.findViewById(R.id.login_PhoneNumber);
        password = (EditText) login.findViewById(R.id.login_password);
    }

    @Test
    public void signInStoresCustomerSavesPrefsAndOpensMain() throws Exception {
        // The phone and password of a customer the service holds; the assertions below expect that
        // customer's id C1 and details back.
        phone.setText("9876543210");
        password.setText("1234");
        login.findViewById(R.id.loginBtn).performClick();
        // The sign-in reply arrives on a background thread, so the test idles the main looper
        // until MainActivity's intent shows up, for 15 seconds at most.
        TestSupport.waitForStarted(login, MainActivity.class);
        Cursor customer = new DatabaseHelper(login).getCustomerDetails();
        assertTrue(customer.moveToFirst());
        assertEquals("Asha Rao", customer.getString(customer.getColumnIndex("CustomerName")));
        assertEquals("Sri Ram Milk Agency", customer.getString(customer.getColumnIndex("Dealer")));
        // The test only requires that the stored password column differs from the typed text.
        assertNotEquals("the table keeps no plain password", "1234", customer.getString(customer.getColumnIndex("Password")));
        // The same preferences and keys that SplashScreenTest writes to make a start sign in
        // again.
        SharedPreferences prefs = login.getSharedPreferences("loginstatus", Context.MODE_PRIVATE);
        assertEquals("loggedin", prefs.getString("Status", ""));
        assertEquals("9876543210", prefs.getString("MobileNo", ""));
        assertEquals("1234", prefs.getString("Password", ""));

        // a reply without every field is refused and the stored customer stays
        assertFalse(new DatabaseHelper(login).insert_Customers(new JSONObject().put("CustID", "C9").put("CustomerName", "Nobody")));
        // A new query after the refused insert; the earlier cursor was read before it.
        customer = new DatabaseHelper(login).getCustomerDetails();
        assertTrue(customer.moveToFirst());
        // The first row is still C1, so the refused reply did not put C9 in front of or in place
        // of the stored customer.
        assertEquals("C1", customer.getString(customer.getColumnIndex("CustID")));
    }

    @Test
    public void fieldRulesAndAWrongPasswordAreRefused() throws Exception {
        // The first click is on an empty form, and each later click fixes one more field, so each
        // error shows that the checks before it passed.
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("Enter Phone Number", phone.getError().toString());
        // Five digits: the field is not empty, so the length rule, not the empty rule, gives the
        // error.
        phone.setText("98765");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("Enter Valid Phone Number", phone.getError().toString());
        phone.setText("9876543210");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("Enter Password", password.getError().toString());

        // A well-formed password that the service refuses for this number, so its Remarks text is
        // expected as a toast.
        password.setText("0000");
        login.findViewById(R.id.loginBtn).performClick();
        // The refusal also comes back on a background thread, so the toast is polled while the
        // main looper is idled.
        TestSupport.waitUntil("the service's remarks",
                () -> "Invalid Phone Number or Password".equals(ShadowToast.getTextOfLatestToast()));
        // This check runs after the toast has shown, so the reply has been handled and no activity
        // may have been started.
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberFillsTheSavedPasswordAndShowHideSwitchesIt() {
        // Written after the activity was built, so the test expects the saved password to be read
        // when the box is ticked, not when the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginstatus", Context.MODE_PRIVATE).edit()
                .putString("Password", "1234").commit();
        CheckBox remember = (CheckBox) login.findViewById(R.id.id_rememberpassword);
        remember.setChecked(true);
        assertEquals("1234", password.getText().toString());
        // Unticking must empty the field again.
        remember.setChecked(false);
        assertEquals("", password.getText().toString());

        CheckBox showHide = (CheckBox) login.findViewById(R.id.show_hide_password);
        // Ticking must show the text and relabel the box with the hide_pwd string; unticking must
        // mask the text again.
        showHide.setChecked(true);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(login.getString(R.string.hide_pwd), showHide.getText().toString());
        showHide.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
