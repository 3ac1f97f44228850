/*
 * Drives the delivery-cancellation list and its per-delivery request screen through the stub
 * service. openList builds the list and waits for rows. openRequest opens the first row's request
 * screen from the intent the click started. submitAndConfirm submits, accepts the confirmation and
 * waits for the result toast. The first test chains these to change a quantity and then cancel;
 * the others cover a customer with no deliveries and the quantity check on a request screen built
 * from a hand-made intent.
 */
package com.customer.mydairyapp.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCancellationActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Rows load asynchronously, so this blocks until the RecyclerView has at least one child
     * before returning it.
     */
    private static RecyclerView openList() throws InterruptedException {
        OrderCancellationActivity activity = Robolectric.buildActivity(OrderCancellationActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_ordercancelRecyclerview);
        TestSupport.waitUntil("deliveries", () -> list.getChildCount() > 0);
        return list;
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static OrderCancelRequest openRequest(RecyclerView list) throws InterruptedException {
        list.getChildAt(0).performClick();
        // The list's context is the activity, and its next started intent is the one the row click
        // produced.
        Intent intent = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        OrderCancelRequest request = Robolectric.buildActivity(OrderCancelRequest.class, intent).setup().get();
        // Lets posted main-looper work finish, so the spinner and fields are settled before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    private static void submitAndConfirm(OrderCancelRequest request, String result) throws InterruptedException {
        // Submit opens an AlertDialog, and pressing its positive button sends the request. result
        // serves both as the toast text to wait for and as the wait's description.
        request.findViewById(R.id.id_OderCanProdSubmitnew).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(result, () -> result.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDeliveryIsRequestedWithANewQuantityThenCancelled() throws Exception {
        // Signs in a customer whose first delivery, as the next assertions require, is a pending
        // milk order.
        TestSupport.signIn("9123456780", "5678");
        RecyclerView list = openList();
        assertEquals("Full Cream Milk", text(list.getChildAt(0), R.id.id_OderCanProdName));
        assertEquals("PENDING", text(list.getChildAt(0), R.id.id_OderCanProdStatus));

        OrderCancelRequest request = openRequest(list);
        // The status spinner starts on REQUEST, so entering 3 and submitting asks for a changed
        // quantity.
        assertEquals("REQUEST", ((Spinner) request.findViewById(R.id.id_SpinnerStatus)).getSelectedItem());
        ((EditText) request.findViewById(R.id.id_OderCanProdQtyA)).setText("3");
        submitAndConfirm(request, "Your Request Updated Successfully");

        // Refresh restarts the same activity. The test checks that intent, then builds a new list
        // to see the stored quantity of 3.
        shadowOf((android.app.Activity) list.getContext()).clickMenuItem(R.id.action_refresh);
        assertEquals(OrderCancellationActivity.class.getName(),
                shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity().getComponent().getClassName());
        list = openList();
        assertEquals("3", text(list.getChildAt(0), R.id.id_OderCanProdQty));

        request = openRequest(list);
        EditText quantity = (EditText) request.findViewById(R.id.id_OderCanProdQtyA);
        quantity.setText("5");
        ((Spinner) request.findViewById(R.id.id_SpinnerStatus)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", quantity.getText().toString());
        assertFalse(quantity.isEnabled());
        submitAndConfirm(request, "Your Order Cancelled Successfully");
        assertEquals("CANCELLED", text(openList().getChildAt(0), R.id.id_OderCanProdStatus));
    }

    @Test
    public void aCustomerWithoutDeliveriesIsToldSo() throws Exception {
        // Stores a customer record directly instead of signing in; the list must then report that
        // no data was found.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insert_Customers(new JSONObject()
                .put("Address", "-").put("CustID", "C99").put("CustType", "Retail").put("Cust_ledgerId", "L99")
                .put("CustomerName", "Nobody").put("DealerId", "D1").put("Dealer", "-").put("DealerMobileNo", "-")
                .put("DealerAddress", "-").put("Distributer", "-").put("Email", "-").put("Password", "-")
                .put("Barcode", "-").put("MobileNo", "-"));
        Robolectric.buildActivity(OrderCancellationActivity.class).setup();
        TestSupport.waitUntil("no data", () -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRequestNeedsAQuantityOfAtLeastOne() {
        // These extras give the request screen a pending delivery of quantity 1 without going
        // through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelRequest.class)
                .putExtra("ProductName", "Curd").putExtra("ProductQty", "1").putExtra("ProductId", "INC20001")
                .putExtra("DeliveryDate", "01-01-2030").putExtra("DeliveryStatus", "PENDING");
        OrderCancelRequest request = Robolectric.buildActivity(OrderCancelRequest.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText quantity = (EditText) request.findViewById(R.id.id_OderCanProdQtyA);
        // Empty text, a lone dot and 0.5 must each set the field error and open no dialog. The
        // error is cleared before each try so every pass sees a fresh one, and the input names the
        // failing case.
        for (String refused : new String[]{"", ".", "0.5"}) {
            quantity.setText(refused);
            quantity.setError(null);
            request.findViewById(R.id.id_OderCanProdSubmitnew).performClick();
            assertEquals(refused, "Enter Request Qty", String.valueOf(quantity.getError()));
            assertNull(ShadowDialog.getLatestDialog());
        }
        // A quantity of 1 passes the check and opens the confirmation with its question.
        quantity.setText("1");
        request.findViewById(R.id.id_OderCanProdSubmitnew).performClick();
        assertEquals("Do you want to Request the selected item.?",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }
}
