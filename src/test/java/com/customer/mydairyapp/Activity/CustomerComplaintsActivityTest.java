/*
 * Robolectric test of the complaint screen for a signed-in customer. Submitting an empty field
 * only shows a toast. Answering the confirmation with button2 sends nothing and keeps the text.
 * Answering with button1 must end in the saved toast and an emptied field.
 */
package com.customer.mydairyapp.Activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerComplaintsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Every test here starts signed in with these credentials.
        TestSupport.signIn("9876543210", "1234");
    }

    @Test
    public void aComplaintIsSentOnlyOnYesAndClearsTheField() throws Exception {
        CustomerComplaintsActivity complaints = Robolectric.buildActivity(CustomerComplaintsActivity.class).setup().get();
        EditText text = (EditText) complaints.findViewById(R.id.Id_EdtComplaint);
        // The toast record is cleared before each click, so getTextOfLatestToast sees only what
        // that click caused.
        ShadowToast.reset();
        complaints.findViewById(R.id.Id_Submit).performClick();
        assertEquals("No data to send", ShadowToast.getTextOfLatestToast());

        text.setText("The milk came late today");
        ShadowToast.reset();
        complaints.findViewById(R.id.Id_Submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button2).performClick();
        // Idling, waiting 200 ms and idling again gives a request, had one been sent, time to post
        // its toast; the null check below then shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("The milk came late today", text.getText().toString());

        complaints.findViewById(R.id.Id_Submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        // The cleared field is checked only after the success toast appears.
        TestSupport.waitUntil("the complaint saved",
                () -> "Your Complaint Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text.getText().toString());
    }
}
