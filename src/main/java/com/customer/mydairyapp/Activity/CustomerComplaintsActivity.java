/*
 * Lets a customer type a complaint or suggestion and post it to a server. Pressing submit rejects
 * empty text, then shows a YES/NO confirmation dialog. Choosing YES reads the customer ID from the
 * local database, builds a JSON body from that ID and the typed text, and starts a background post
 * if the network is available. The reply comes back through getData, because this activity
 * registers itself as the RestfulListener. The same activity also lets the home button open and
 * close the navigation drawer.
 */
package com.customer.mydairyapp.Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.NavigationDrawer;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerComplaintsActivity extends AppCompatActivity implements View.OnClickListener,RestfulListener
{
    private Toolbar toolbar;
    private EditText EdtComplaint;
    private Button BtnSumbit;
    private RestfulListener listener;
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    /**
     * One dialog instance from getInstance(this) is reused, and its button handlers are set again
     * each time Submit runs.
     */
    NiftyDialogBuilder materialDesignAnimatedDialog;
    private AlertDialogManager dialogManager = new AlertDialogManager();

    private RecyclerView mNavigationRecyclerView;
    DrawerLayout drawerlayout;

    /**
     * customer_id holds the ID read on the latest confirmation, and result keeps the last message
     * returned by the server.
     */
    String customer_id, result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any setup failure is printed and swallowed, so a failed view lookup leaves that field
        // null instead of ending the activity.
        try
        {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, which is why the window is
            // configured first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_customer_complaints);

            EdtComplaint = (EditText) findViewById(R.id.Id_EdtComplaint);
            BtnSumbit = (Button) findViewById(R.id.Id_Submit);

            // The activity is stored as listener so the anonymous YES handler in Submit can hand
            // it to AsynHttpPost as the callback target.
            listener = this;
            materialDesignAnimatedDialog = NiftyDialogBuilder.getInstance(this);

            BtnSumbit.setOnClickListener(this);

            drawerlayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
            mNavigationRecyclerView = (RecyclerView) findViewById(R.id.Navigation_RecyclerView);
            NavigationDrawer.setCustomizedNavigation(CustomerComplaintsActivity.this, mNavigationRecyclerView, drawerlayout, toolbar);

            // When an action bar exists, the up arrow is shown, and its clicks reach
            // onOptionsItemSelected as android.R.id.home.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The home button toggles the drawer: open becomes closed and closed becomes open.
            // Returning true marks the event as handled.
            case android.R.id.home:
                if (drawerlayout.isDrawerOpen(Gravity.START)) {
                    drawerlayout.closeDrawer(Gravity.START);
                } else {
                    drawerlayout.openDrawer(Gravity.START);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.Id_Submit)
        {
            String complaint = EdtComplaint.getText().toString();

            // Only an empty string is rejected. Text of just spaces, such as "   ", has length 3
            // and goes on to Submit.
            if (complaint.length() == 0 || complaint.isEmpty())
            {
                Toast toast = Toast.makeText(this, "No data to send", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else
            {
                Submit();
            }
        }
    }

    /**
     * Nothing is sent until YES is pressed. The dialog cannot be cancelled by touching outside it
     * or pressing back, so the user must choose YES or NO.
     */
    private void Submit()
    {
        try
        {
            materialDesignAnimatedDialog.withTitle("Complaints / Suggestions")
                    .withMessage("Do you want to send the details ?")
                    .withDialogColor("#029499")
                    .withButton1Text("YES")
                    .withButton2Text("NO")
                    .isCancelableOnTouchOutside(false)
                    .isCancelable(false)
                    .withDuration(200)
                    .withEffect(Effectstype.Flipv)
                    .show();

            materialDesignAnimatedDialog.setButton1Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // Only the first row's CustID is read. If the cursor has no rows,
                        // customer_id keeps whatever value it held before.
                        Cursor cursor = new DatabaseHelper(CustomerComplaintsActivity.this).getCustomerDetails();
                        if (cursor != null && cursor.moveToFirst()) {
                            customer_id = cursor.getString(cursor.getColumnIndex("CustID"));
                        }
                        if (cursor != null)
                            cursor.close();

                        // Each key is added once to a new object, so accumulate stores a plain
                        // value. ComplaintType is always sent as an empty string.
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.accumulate("ComplaintFromId", customer_id);
                            jsonObject.accumulate("ComplaintType", "");
                            jsonObject.accumulate("Remarks", EdtComplaint.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When offline, an alert is shown and nothing is queued. The dialog is
                        // still dismissed below.
                        if (AppUtil.isNetworkAvailable(CustomerComplaintsActivity.this)) {
                            // The request is tagged with RequestType.CustomerComplaints, and
                            // getData uses that tag to recognise the reply.
                            new AsynHttpPost(CustomerComplaintsActivity.this, 2,
                                    Enums.RequestType.CustomerComplaints, "CustomerComplaints",
                                    listener, jsonObject,"").execute();
                        } else {
                            dialogManager.showAlertDialog(CustomerComplaintsActivity.this,
                                    "No Internet Connection",
                                    "It looks like your internet connection is off.Please turn it on and try again",
                                    false);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    // This runs after the try/catch, so the dialog closes even if reading the
                    // database or starting the post throws.
                    materialDesignAnimatedDialog.dismiss();
                }
            });

            materialDesignAnimatedDialog.setButton2Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDesignAnimatedDialog.dismiss();
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Replies are handled only when status equals "1" (ignoring case) and the request type
     * matches; any other reply is dropped silently. The reply is parsed as a JSON array, and its
     * first object must contain a Result string.
     */
    @Override
    public void getData(String jsonString, String status, Enums.RequestType requestType)
    {
        try {
            if (status.equalsIgnoreCase("1") && requestType == Enums.RequestType.CustomerComplaints)
            {
                jsonArray = new JSONArray(jsonString);
                jsonObject = jsonArray.getJSONObject(0);
                result = jsonObject.getString("Result");

                // Both branches show the server's Result as a centred toast. Only the success text
                // clears the input box, so after any other reply the typed complaint remains and
                // can be sent again.
                if (result.equalsIgnoreCase("Your Complaint Saved Successfully"))
                {
                    Toast toast = Toast.makeText(this, result, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    EdtComplaint.setText("");
                }
                else
                {
                    Toast toast = Toast.makeText(this, result, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
