/*
 * Robolectric tests of the main screen. Two tests sign in as different test customers and wait on
 * background replies through TestSupport.waitUntil. Two others skip sign-in and feed replies
 * straight to getData, so they need no wait. The drawer test walks every menu row and ends with
 * logout and a fresh splash screen.
 */
package com.customer.mydairyapp.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Fragments.HomeFragment;
import com.customer.mydairyapp.LoginSetUp.HomeScreen;
import com.customer.mydairyapp.LoginSetUp.LoginActivity;
import com.customer.mydairyapp.LoginSetUp.SplashScreen;
import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.ProjectMethodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Shared setup for every test; signing in is left to each test.
        TestSupport.setUp();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The account alert, when it is the latest alert dialog shown. */
    private static AlertDialog accountAlert() {
        // Returns null when no alert is up, when the latest dialog is a ProgressDialog (which is
        // also an AlertDialog), or when its title is not "Account Alert". The ProgressDialog check
        // runs before the title is read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog || !"Account Alert".equals(shadowOf(dialog).getTitle().toString())
                ? null : dialog;
    }

    @Test
    public void homeShowsProductsBalanceNewsAndCartCount() throws Exception {
        TestSupport.signIn("9876543210", "1234");
        // One line stored in the local order table before the activity starts is expected to show
        // as a cart count of 1.
        OrderDetails line = new OrderDetails();
        line.setProductId("INC20001");
        line.setProductname("Curd");
        line.setImageResource("");
        new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).insert_OrderDetails(line);
        // Cleared so that the news wait below sees only dialogs shown by this activity.
        ShadowDialog.reset();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = (RecyclerView) main.findViewById(R.id.Id_ProductsRecyclwerview);
        TestSupport.waitUntil("products", () -> products.getAdapter() != null && products.getChildCount() > 0);
        assertEquals(4, products.getAdapter().getItemCount());
        assertEquals("Toned Milk", text(products.getChildAt(0), R.id.id_productName));
        assertEquals("25", text(products.getChildAt(0), R.id.id_productRate));
        TestSupport.waitUntil("balance", () -> text(main.getWindow().getDecorView(), R.id.Id_TotalPendingAmout).length() > 0);
        // balance 2000 less the pending deliveries: 2 x 25 and 1 x 90
        assertEquals("1860", text(main.getWindow().getDecorView(), R.id.Id_TotalPendingAmout));
        // The 3 pending units are the 2 and the 1 in the balance sum above.
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.Id_TotalPendingQty));
        TestSupport.waitUntil("news", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.Id_LatestNewstext) != null);
        assertEquals("Fresh paneer is now available in every area.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.Id_LatestNewstext));
        // No account alert is expected for this customer.
        assertNull(accountAlert());

        // count is private, so the test reads it through reflection; 1 is the single stored order
        // line.
        java.lang.reflect.Field count = MainActivity.class.getDeclaredField("count");
        count.setAccessible(true);
        assertEquals(1, count.getInt(main));

        // Tapping the second product's image opens ProductDetailsActivity with that product's ID
        // and rate as extras.
        products.getChildAt(1).findViewById(R.id.id_productImage).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("INM10002", details.getStringExtra("ProductId"));
        assertEquals("32", details.getStringExtra("ProductRate"));
    }

    @Test
    public void lowBalanceAlertsOnceAndTheAlertIconOpensIt() throws Exception {
        // This customer's balance is too low, which must raise the account alert.
        TestSupport.signIn("9123456780", "5678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil("account alert", () -> accountAlert() != null);
        assertEquals("Insufficient account balance,please make your payment..!",
                shadowOf(accountAlert()).getMessage().toString());
        accountAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // IsFirsttime is read as a static field, so its value outlives this activity and reaches
        // the second MainActivity below, which then shows no alert.
        assertTrue(ProjectMethodes.IsFirsttime);

        // Cleared so that accountAlert can only find a dialog from the new activity.
        ShadowAlertDialog.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = (RecyclerView) main.findViewById(R.id.Id_ProductsRecyclwerview);
        TestSupport.waitUntil("products", () -> products.getAdapter() != null);
        // The balance must arrive before the no-alert check, or the check could pass too early.
        TestSupport.waitUntil("balance", () -> ((TextView) products.getRootView().findViewById(R.id.Id_TotalPendingQty)).length() > 0);
        assertNull("the alert shows once", accountAlert());

        // Rebuilds the options menu so the alerts item can be clicked on the new activity.
        main.invalidateOptionsMenu();
        shadowOf(main).clickMenuItem(R.id.Id_AlertsCount);
        // The alerts item reopens the account alert on demand.
        assertNotNull(accountAlert());
    }

    @Test
    public void noNewsShowsNoDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.reset();
        // A "No Data Found" result shows no dialog, while other result text, as in the second
        // call, is shown as the news.
        main.getData("[{\"Result\":\"No Data Found\"}]", "1", Enums.RequestType.GetCustomerNotifications);
        assertNull(ShadowDialog.getLatestDialog());
        main.getData("[{\"Result\":\"Milk at 6 AM\"}]", "1", Enums.RequestType.GetCustomerNotifications);
        Dialog news = ShadowDialog.getLatestDialog();
        assertEquals("Milk at 6 AM", text(news.getWindow().getDecorView(), R.id.Id_LatestNewstext));
    }

    @Test
    public void aBlankBalanceIsShownWithoutAnAlert() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ShadowAlertDialog.reset();
        // A blank CurrentBal still lets BalQty show, and no alert is raised.
        home.getData("[{\"Result\":\"Sucess\",\"BalQty\":\"2\",\"CurrentBal\":\"\"}]", "1", Enums.RequestType.CustomerBlanceData);
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.Id_TotalPendingQty));
        assertNull(accountAlert());
    }

    @Test
    public void drawerShowsTheCustomerAndEachItemOpensItsScreen() throws Exception {
        TestSupport.signIn("9876543210", "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.Navigation_RecyclerView);
        // Row 0 is the header with the signed-in customer's name and phone number; the menu rows
        // start at 1.
        assertEquals("Asha Rao", text(drawer.getChildAt(0), R.id.id_prfileheadername));
        assertEquals("9876543210", text(drawer.getChildAt(0), R.id.id_profilephonenumber));
        // Listed in NavigationHomeItems order, so screens[i] is the screen behind drawer row i +
        // 1.
        Class<?>[] screens = {MainActivity.class, ProfileActivity.class, MyOrdersActivity.class, OrderCancellationActivity.class,
                CustomerReportActivity.class, CustomerComplaintsActivity.class, AboutUsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(MainActivity.NavigationHomeItems.values()[i].getString(), text(drawer.getChildAt(i + 1), R.id.rowText));
            drawer.getChildAt(i + 1).findViewById(R.id.root).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Built once so that AboutUsActivity's onCreate and layout also run.
        Robolectric.buildActivity(AboutUsActivity.class).setup();

        // Row 8 comes after the seven screen rows. Confirming it must open LoginActivity and store
        // "loggedout" under Status in the loginstatus preferences.
        drawer.getChildAt(8).findViewById(R.id.root).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("loggedout", main.getSharedPreferences("loginstatus", Context.MODE_PRIVATE).getString("Status", ""));
        // After logout, a new splash screen must go on to HomeScreen.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume().get();
        TestSupport.waitForStarted(splash, HomeScreen.class);
    }
}
