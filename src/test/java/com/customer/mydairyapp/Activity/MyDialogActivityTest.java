/*
 * Checks that the message dialog activity shows the title and text placed in MyMessageObject, and
 * that its buttons finish it with a result. Each case sets the shared static fields first and then
 * builds the activity, so the dialog is created from whatever those fields hold at that moment.
 */
package com.customer.mydairyapp.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.MyMessageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDialogActivityTest {

    /**
     * Title, message and type must be set before building, because the created activity reads them
     * then; setup() takes it through create, start and resume.
     */
    private static MyDialogActivity open(Enums.MyMesageType type) {
        MyMessageObject.setMyTitle("Order");
        MyMessageObject.setMyMessage("Save the details?");
        MyMessageObject.setMessageType(type);
        return Robolectric.buildActivity(MyDialogActivity.class).setup().get();
    }

    @Test
    public void eachButtonFinishesWithItsResult() {
        MyDialogActivity dialog = open(Enums.MyMesageType.YesNo);
        assertEquals("Order", ((TextView) dialog.findViewById(R.id.id_TitleMessage)).getText().toString());
        assertEquals("Save the details?", ((TextView) dialog.findViewById(R.id.id_MessageText)).getText().toString());
        // In YesNo mode the second button finishes the activity with RESULT_CANCELED.
        dialog.findViewById(R.id.id_Button2).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());

        // In Ok mode the first button reads "Ok", the second is hidden, and clicking the first
        // finishes with RESULT_OK.
        dialog = open(Enums.MyMesageType.Ok);
        Button ok = (Button) dialog.findViewById(R.id.id_Button1);
        assertEquals("Ok", ok.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.id_Button2).getVisibility());
        ok.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
