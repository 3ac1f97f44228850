/*
 * Tests the product screen that turns a quantity, a delivery date and time, and an order type into
 * a cart row in the local database. Each test builds the screen from an intent carrying product
 * fields, works its controls, and reads the outcome through submit, which returns the snackbar
 * text, and cart, which lists the stored rows. Some rules depend on the time of day, so clockAt
 * fakes the clock by changing the default time zone, and tearDown restores the zone captured when
 * the test instance was made.
 */
package com.customer.mydairyapp.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    /**
     * JUnit makes a fresh instance for each test, so this holds the zone as it was before that
     * test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock to hour:minute today by choosing the time zone. */
    private static void clockAt(int hour, int minute) {
        long day = 24 * 3600 * 1000L;
        // The offset is the target time of day minus the current UTC time, taken modulo one day;
        // this works because epoch milliseconds start at a UTC midnight. At 06:00 UTC, clockAt(9,
        // 0) gives 3 hours, so the zone is UTC+03:00 and local time reads 09:00.
        long offset = Math.floorMod((hour * 60 + minute) * 60000L - System.currentTimeMillis(), day);
        // Offsets of 12 hours or more are moved down by a day to keep the zone within ±12 hours.
        // At 20:00 UTC, clockAt(16, 59) yields 20:59, which becomes −3:01 and still reads 16:59
        // locally.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset < day / 2 ? offset : offset - day), "clock"));
    }

    private static ProductDetailsActivity open(String productId) {
        return open(productId, "500");
    }

    private static ProductDetailsActivity open(String productId, String size) {
        // The screen takes the product's id, name, rate, size and image from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("ProductId", productId).putExtra("ProductName", "Full Cream Milk")
                .putExtra("ProductRate", "32").putExtra("ProductSize", size).putExtra("ProductImage", "");
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    private static String text(ProductDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<OrderDetails> cart() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllOrderDetails();
    }

    /** Submits the order and returns the snackbar's text, or null when none shows. */
    private static String submit(ProductDetailsActivity activity) {
        // Idling the main looper lets the snackbar be posted before the window is searched.
        activity.findViewById(R.id.Submit_Order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // If several snackbar texts are found, the last one in depth-first order is returned; null
        // means none was found.
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    /**
     * Visits the tree depth-first and collects every view carrying the snackbar text id, in the
     * order visited.
     */
    private static void collect(View view, List<TextView> found) {
        if (view.getId() == R.id.snackbar_text) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void oneTimeOrderIsSavedToTheCartWithThePickedDateAndTime() throws Exception {
        ProductDetailsActivity details = open("INM10002");
        assertEquals("Full Cream Milk", ((CollapsingToolbarLayout) details.findViewById(R.id.toolbar_layout)).getTitle().toString());
        // Quantity starts at 1. Two increments give 3 and a total of 3 × 32 = 96.0, and one
        // decrement then gives 2 and 64.0.
        details.findViewById(R.id.Id_plusQty).performClick();
        details.findViewById(R.id.Id_plusQty).performClick();
        assertEquals("3", text(details, R.id.id_itemqty));
        assertEquals("96.0", text(details, R.id.id_ItemMrpTotal));
        details.findViewById(R.id.id_minus).performClick();
        assertEquals("2", text(details, R.id.id_itemqty));
        assertEquals("64.0", text(details, R.id.id_ItemMrpTotal));

        // A date three days ahead is picked in the date dialog, and the shown delivery date must
        // match TestSupport.day(3).
        Calendar in3Days = Calendar.getInstance();
        in3Days.add(Calendar.DAY_OF_MONTH, 3);
        details.findViewById(R.id.Id_DateImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(in3Days.get(Calendar.YEAR), in3Days.get(Calendar.MONTH), in3Days.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestSupport.day(3), text(details, R.id.id_deliveryDaye));
        details.findViewById(R.id.Id_TimeImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 19:05 is shown in 12-hour form as 07:05PM.
        timePicker.updateTime(19, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:05PM", text(details, R.id.id_deliveryTime));

        // The stored row keeps quantity 2.0, total 64.0, the picked date and time, and is marked
        // one-time.
        submit(details);
        OrderDetails line = cart().get(0);
        assertEquals("INM10002", line.getProductId());
        assertEquals("2.0", line.getProductQty());
        assertEquals("64.0", line.getItemTotal());
        assertEquals(TestSupport.day(3), line.getDelvDate());
        assertEquals("07:05PM", line.getDelvTime());
        assertEquals("Y", line.getOneTimeOrder());
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog's button starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        success.findViewById(R.id.id_sucessbutton).performClick();
        Intent main = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void placeOrderRefusesPastDatesSameDayForINM10001AndLateOrdersForTomorrow() {
        // At 09:00 a decrement from 1 leaves 1. A past date is refused, and so is today's date for
        // INM10001, each with its own message.
        clockAt(9, 0);
        ProductDetailsActivity details = open("INM10001");
        details.findViewById(R.id.id_minus).performClick();
        assertEquals("1", text(details, R.id.id_itemqty));
        details.TxtVwDeliveryDate.setText(TestSupport.day(-1));
        assertEquals("Delivery date should be less than to Current date", submit(details));
        details.TxtVwDeliveryDate.setText(TestSupport.day(0));
        assertEquals("Delivery Date Should not be same Order Date for this Item", submit(details));
        // opened before 5 PM, placed after it
        clockAt(17, 30);
        // After 17:00 a date of tomorrow is refused and nothing is stored, while a date two days
        // out is accepted.
        details.TxtVwDeliveryDate.setText(TestSupport.day(1));
        assertEquals("You Can't Shcedule Order After 5 PM", submit(details));
        assertEquals(0, cart().size());
        details.TxtVwDeliveryDate.setText(TestSupport.day(2));
        submit(details);
        assertEquals(1, cart().size());

        // Just before 17:00, a different product can still be ordered for today.
        clockAt(16, 59);
        details = open("INM10002");
        details.TxtVwDeliveryDate.setText(TestSupport.day(0));
        submit(details);
        assertEquals("INM10002", cart().get(0).getProductId());

        // The same kind of submission with a size of "400 g" fails to save, so the two earlier
        // rows are the only ones left.
        details = open("INC20001", "400 g");
        details.TxtVwDeliveryDate.setText(TestSupport.day(2));
        assertEquals("Unable to save this order", submit(details));
        assertEquals(2, cart().size());
    }

    @Test
    public void repeatedOrderKeepsTheToggledWeekdays() {
        // Choosing the repeated-order radio button shows the row of weekday toggles.
        ProductDetailsActivity details = open("INC20001");
        ((RadioButton) details.findViewById(R.id.id_repeatedOrder)).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.linearLayout_RO).getVisibility());
        // Wednesday is clicked twice and ends unchecked, so only Monday and Sunday stay on;
        // checked toggles show white text and unchecked ones black.
        for (int id : new int[]{R.id.id_Monday, R.id.id_Wednesday, R.id.id_Sunday, R.id.id_Wednesday}) {
            details.findViewById(id).performClick();
        }
        ToggleButton monday = (ToggleButton) details.findViewById(R.id.id_Monday);
        assertEquals(details.getResources().getColor(R.color.white), monday.getCurrentTextColor());
        assertEquals(details.getResources().getColor(R.color.black),
                ((ToggleButton) details.findViewById(R.id.id_Wednesday)).getCurrentTextColor());
        details.TxtVwDeliveryDate.setText(TestSupport.day(2));
        submit(details);
        OrderDetails line = cart().get(0);
        assertEquals("Y", line.getRepeatedOrder());
        assertEquals("Mon,Sun", line.getROrderWeekDays());
    }
}
