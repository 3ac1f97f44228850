/*
 * Shows a title, a message and one or two buttons, reading the text and the button mode from the
 * static MyMessageObject getters, and returns the user's choice to the caller as the activity
 * result. The first button gives RESULT_OK and the second gives RESULT_CANCELED; either one
 * finishes the activity.
 */
package com.customer.mydairyapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.MyMessageObject;

/*
 *
 *
 * It is used to show Custom Dialogs in the  application.
 * This activity extends Current Activity.
 *
 */

public class MyDialogActivity extends Activity {

    /**
     * These field initialisers run when the activity instance is created, so MyMessageObject must
     * be filled in before this activity is started.
     */
    String MyTitle= MyMessageObject.getMyTitle();
    String MyMessage= MyMessageObject.getMyMessage();
    Enums.MyMesageType IsYesOrNo= MyMessageObject.getMessageType();
    /**
     * The same empty Intent goes back with either result, so the caller can only tell the choice
     * from the result code.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialoguelayoutnew);
        // Touching outside the window does not close it, so the activity ends only through one of
        // its buttons.
        this.setFinishOnTouchOutside(false);

        TextView TitleMessage = (TextView) this.findViewById(R.id.id_TitleMessage);
        TextView Message = (TextView) this.findViewById(R.id.id_MessageText);
        Button button1 = (Button) this.findViewById(R.id.id_Button1);
        Button button2 = (Button) this.findViewById(R.id.id_Button2);

        // For the Ok type, one button labelled "Ok" remains and the second is removed; for any
        // other type, both buttons keep the labels from the layout.
        if(IsYesOrNo == Enums.MyMesageType.Ok){
            button1.setText("Ok");
            button2.setVisibility(View.GONE);
        }

        TitleMessage.setText(MyTitle);
        Message.setText(MyMessage);

        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, intent);
                finish();

            }
        });


        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, intent);
                finish();

            }
        });

    }
}
