/*
 * Exercises the cart screen against the local order table. Rows are written through
 * DatabaseHelper, the activity is built over them, and the tests check the listed rows, the
 * details screen a row opens, sending the cart, and removing a row. setUp resets shared test state
 * and signs a customer in before opening the helper. Sending runs asynchronously, so that test
 * waits for the toast before reading the cart and the stub service.
 */
package com.customer.mydairyapp.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyOrdersActivityTest {
    /**
     * The same table the activity reads; tests write rows through it and check it after the
     * activity acts.
     */
    private DatabaseHelper cart;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.signIn("9988776655", "4321");
        cart = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Every row gets quantity 2.0 at rate 32.0 with total 64.0, and only Monday can vary: monday
     * "Y" marks the row as repeated and not one-time, and "N" does the reverse.
     */
    private void save(String productId, String name, String date, String monday) {
        OrderDetails line = new OrderDetails();
        line.setProductId(productId);
        line.setProductname(name);
        line.setImageResource("");
        line.setProductQty("2.0");
        line.setProductRate("32.0");
        line.setItemTotal("64.0");
        line.setDelvDate(date);
        line.setDelvTime("07:05PM");
        line.setOneTimeOrder(monday.equals("Y") ? "N" : "Y");
        line.setRepeatedOrder(monday);
        line.setMonday(monday);
        line.setTuesday("N");
        line.setWednesday("N");
        line.setThursday("N");
        line.setFriday("N");
        line.setSaturday("N");
        line.setSunday("N");
        cart.insert_OrderDetails(line);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void linesAreListedOpenTheirDetailsAndBuySendsThemAll() throws Exception {
        // The Curd row is saved second and repeats on Monday, yet it is listed first and shows
        // "Mon"; the one-time milk row shows an empty weekday field.
        save("INM10002", "Full Cream Milk", "01-01-2030", "N");
        save("INC20001", "Curd", "02-01-2030", "Y");
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycleview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Curd", text(list.getChildAt(0), R.id.id_Productname));
        assertEquals("Mon", text(list.getChildAt(0), R.id.id_repeated));
        assertEquals("", text(list.getChildAt(1), R.id.id_repeated));

        // Clicking a row only starts an intent, so the details screen is built from that captured
        // intent to check the fields it carries.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        ItemDetailsDialog item = Robolectric.buildActivity(ItemDetailsDialog.class, intent).setup().get();
        assertEquals("Full Cream Milk", ((TextView) item.findViewById(R.id.id_productname)).getText().toString());
        assertEquals("32.0", ((TextView) item.findViewById(R.id.id_productrate)).getText().toString());
        assertEquals("01-01-2030", ((TextView) item.findViewById(R.id.id_deliveryDate)).getText().toString());

        // Buy opens a confirmation dialog whose button1 sends the cart; the toast marks the end of
        // the request.
        shadowOf(orders).clickMenuItem(R.id.action_Buy);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button1).performClick();
        TestSupport.waitUntil("the order taken", () -> "Your Order Successfully Taken".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, cart.getAllOrderDetails().size());
        // Asks the stub service for customer C3's deliveries, and both saved delivery dates must
        // appear in the reply.
        JSONArray deliveries = TestSupport.post("GetCustomerOrderCancel", new JSONObject().put("CustID", "C3"));
        String sent = deliveries.toString();
        assertTrue(sent, sent.contains("\"DeliveryDate\":\"01-01-2030\"") && sent.contains("\"DeliveryDate\":\"02-01-2030\""));
    }

    @Test
    public void theRowMenuRemovesALineAndAnEmptyCartIsNotSent() throws Exception {
        save("INP30001", "Paneer", "03-01-2030", "N");
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycleview);
        // The overflow icon opens a popup menu, which only appears after the main looper runs.
        list.getChildAt(0).findViewById(R.id.overflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view is searched for its ListView, whose first entry must be
        // "Remove".
        ListView menu = findList(popup.getContentView());
        assertEquals("Remove", ((TextView) menu.getChildAt(0).findViewById(R.id.title)).getText().toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cart.getAllOrderDetails().size());
        assertEquals(0, list.getAdapter().getItemCount());

        // A fresh activity is built over the now empty cart. Resetting ShadowDialog keeps an older
        // dialog from being taken for one opened by Buy; here Buy must show a snackbar instead.
        orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        ShadowDialog.reset();
        shadowOf(orders).clickMenuItem(R.id.action_Buy);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No items to save", ((TextView) orders.findViewById(R.id.snackbar_text)).getText().toString());
    }

    /**
     * Depth-first search that returns the first ListView in the view's tree, or null. The loop
     * condition also fails for views that are not ViewGroups, so such a leaf returns null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
