/*
 * Robolectric tests of the customer report screen's two tabs, run at h1400dp so that the rows read
 * through getChildAt are laid out on screen. Each test signs in and builds the activity. tab
 * selects a page and returns its fragment's view; refresh moves the to-date two days ahead, taps
 * the refresh item and waits for rows. Both data tests check the same column totals, so the
 * summary and detailed replies must add up alike.
 */
package com.customer.mydairyapp.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class CustomerReportActivityTest {
    private CustomerReportActivity report;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.signIn("9876543210", "1234");
        report = Robolectric.buildActivity(CustomerReportActivity.class).setup().get();
    }

    private View tab(int position) {
        ((ViewPager) report.findViewById(R.id.id_Viewpager)).setCurrentItem(position);
        // Idling lets the pager create and attach the page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the fragment manager listing the pages' fragments in page order.
        Fragment fragment = report.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Refreshes the tab for today to two days ahead and returns its rows once they come. */
    private RecyclerView refresh(View tab) throws InterruptedException {
        ((EditText) tab.findViewById(R.id.id_EdttoDate)).setText(TestSupport.day(2));
        shadowOf(report).clickMenuItem(R.id.action_refresh);
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.id_customersummeryRecyclerview);
        // Waits for a laid-out child as well as the adapter, because getChildAt is read next.
        TestSupport.waitUntil("report rows", () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return rows;
    }

    /**
     * rows is the expected row-count text; the seven column totals are the same for both tabs.
     */
    private static void assertTotals(View tab, String rows) {
        assertEquals(rows, text(tab, R.id.id_NoOfRows));
        int[] ids = {R.id.Id_TotalOredrQty, R.id.id_TotalSplQty, R.id.id_Totaldelivered, R.id.id_Totalcancelled,
                R.id.id_TotalPending, R.id.id_TotalExcess, R.id.id_TotalBlocked};
        // Each figure is a column sum printed without decimals, in the order of the ids above.
        String[] totals = {"6", "0", "2", "1", "3", "1", "0"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(totals[i], text(tab, ids[i]));
        }
    }

    @Test
    public void summaryTabShowsARowAProductAndTheTotals() throws Exception {
        TabLayout tabs = (TabLayout) report.findViewById(R.id.id_Tablayout);
        // The titles are compared exactly as the app spells them.
        assertEquals("Summery Report", tabs.getTabAt(0).getText().toString());
        assertEquals("Detailed Report", tabs.getTabAt(1).getText().toString());
        View summary = tab(0);
        Calendar today = Calendar.getInstance();
        summary.findViewById(R.id.id_ImgFromDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is set to today and confirmed, and the field must then hold the same text
        // that TestSupport.day(0) gives.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestSupport.day(0), text(summary, R.id.id_EdtfromDate));

        RecyclerView rows = refresh(summary);
        // Three summary rows, one for each product, against four rows in the detailed tab.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Toned Milk", text(rows.getChildAt(0), R.id.id_Productname));
        assertEquals("4", text(rows.getChildAt(0), R.id.id_orderQty));
        assertEquals("2", text(rows.getChildAt(0), R.id.Id_delivered));
        assertTotals(summary, "3");
    }

    @Test
    public void detailedTabShowsARowAProductAndDeliveryDate() throws Exception {
        View detailed = tab(1);
        ((EditText) detailed.findViewById(R.id.id_EdtfromDate)).setText(TestSupport.day(0));
        RecyclerView rows = refresh(detailed);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Detailed rows go by product and date, so Toned Milk appears for day 0 and again, as row
        // 2, for day 1.
        assertEquals(TestSupport.day(0), text(rows.getChildAt(0), R.id.id_deliveryDate));
        assertEquals("Toned Milk", text(rows.getChildAt(0), R.id.id_Productname));
        assertEquals(TestSupport.day(1), text(rows.getChildAt(2), R.id.id_deliveryDate));
        assertEquals("Toned Milk", text(rows.getChildAt(2), R.id.id_Productname));
        // The first argument is only the failure message.
        assertEquals("PendingQty", "2", text(rows.getChildAt(2), R.id.id_PendingQty));
        assertTotals(detailed, "4");
    }

    @Test
    public void aFromDateAfterTheToDateIsRefused() {
        View summary = tab(0);
        ((EditText) summary.findViewById(R.id.id_EdtfromDate)).setText(TestSupport.day(3));
        ((EditText) summary.findViewById(R.id.id_EdttoDate)).setText(TestSupport.day(2));
        shadowOf(report).clickMenuItem(R.id.action_refresh);
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal happens on the device alone: the toast shows and the list never gets an
        // adapter.
        assertEquals("To date should be greater than to from date", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) summary.findViewById(R.id.id_customersummeryRecyclerview)).getAdapter());
    }
}
