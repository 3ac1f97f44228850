/*
 * Shows the customer's locally saved pending orders in a list and sends them to the server as one
 * order. onCreate builds the screen, and intialVariables loads the rows from DatabaseHelper into
 * OrderDetailsAdapter. The Buy menu action opens a confirm dialog whose YES button calls BuyItems.
 * BuyItems reads the customer row and the saved order rows, packs the rows into one XML string
 * inside a JSON body, and posts it with AsynHttpPost. The reply comes back through getData, which
 * on the success text deletes the saved orders and empties the shared orderDetailsList so the
 * adapter shows an empty list.
 */
package com.customer.mydairyapp.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Adapter.OrderDetailsAdapter;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.NavigationDrawer;
import com.customer.mydairyapp.Util.ProjectVariables;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RestfulListener so AsynHttpPost can hand the server reply back to getData.
 */
public class MyOrdersActivity extends AppCompatActivity implements RestfulListener{

    RecyclerView recyclerView;
    OrderDetailsAdapter orderDetailsAdapter;
    private Toolbar toolbar;
    String currentdate,currenttime;
    ArrayList<OrderDetails> orderDetailsList;
    DrawerLayout drawerlayout;
    private RecyclerView mNavigationRecyclerView;
    /**
     * Fetched once in onCreate and reused for every Buy confirmation; BuyItemsMethod sets its text
     * and button listeners again each time it is shown.
     */
    NiftyDialogBuilder materialDesignAnimatedDialog;
    AlertDialogManager dialogManager = new AlertDialogManager();
    /**
     * Filled in intialVariables; month comes from Calendar.MONTH, which counts from zero, so March
     * is stored as 2.
     */
    private int year, month, day,hour,minutes,seconds;
    /**
     * Holds the last XML payload built by BuyItems; it is reset to "<ROOT>" at the start of each
     * build.
     */
    String xmlf=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        materialDesignAnimatedDialog = NiftyDialogBuilder.getInstance(this);
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_order_details);
            // Created before intialVariables so its null check passes and the list is then
            // replaced with the database rows.
            orderDetailsList = new ArrayList<>();
            intialVariables();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void intialVariables() {
        try {
            recyclerView = (RecyclerView) findViewById(R.id.recycleview);
            drawerlayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
            mNavigationRecyclerView = (RecyclerView) findViewById(R.id.Navigation_RecyclerView);
            // Fills the side drawer's navigation list and attaches it to the drawer layout.
            NavigationDrawer.setCustomizedNavigation(MyOrdersActivity.this ,mNavigationRecyclerView ,drawerlayout ,toolbar);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // currentdate and currenttime are taken when the screen opens and again in BuyItems,
            // so ORDERDATE and ORDERTIME are the time the order is sent.
            currentdate = dateFormat.format(date);
            Calendar now = Calendar.getInstance();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
            hour = now.get(Calendar.HOUR_OF_DAY);
            minutes = now.get(Calendar.MINUTE);
            currenttime = dateFormat1.format(now.getTime());
            if (orderDetailsList!=null){
                // Reads the saved orders for display; BuyItems later reads the payload rows with
                // getAllOrders, not from this list.
                orderDetailsList = new DatabaseHelper(this).getAllOrderDetails();
            }
            // An empty result still builds the adapter below, so a later clear and
            // notifyDataSetChanged in getData works on the same list.
            if (orderDetailsList.size()==0){
                Toast a = Toast.makeText(this, "No Pending Special Orders", Toast.LENGTH_LONG);
                a.setGravity(Gravity.CENTER,0,0);
                a.show();
            }
            orderDetailsAdapter = new OrderDetailsAdapter(this,R.layout.orderetails_rowitems,orderDetailsList,this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list's size does not depend on its items, so RecyclerView can skip re-measuring
            // when items change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(orderDetailsAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * menu_buyitems supplies the action_Buy item handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buyitems, menu);
        return true;
    }

    /**
     * Needed because setTextAlignment on the snackbar text is only available from API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The home arrow toggles the side drawer instead of going back.
            if (id == android.R.id.home) {
                if (drawerlayout.isDrawerOpen(Gravity.START)) {
                    drawerlayout.closeDrawer(Gravity.START);
                } else {
                    drawerlayout.openDrawer(Gravity.START);
                }
                return true;
            }
            if (id == R.id.action_Buy) {
                // Sending is allowed only when the displayed list has rows; with none, a centred
                // snackbar in the accent colour says there is nothing to save.
                if (orderDetailsList.size() != 0) {
                    BuyItemsMethod();
                } else {
                    Snackbar snackbar = Snackbar.make(drawerlayout, "No items to save", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    // snackbar_text is the id of the message view inside the support library's
                    // Snackbar layout.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setTextSize(20);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                    snackbar.show();
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancellable YES/NO dialog, so the user must pick a button, and only YES leads to
     * BuyItems.
     */
    private void BuyItemsMethod() {
        try {
                materialDesignAnimatedDialog
                        .withTitle("Order")
                        .withMessage("Do you want to Save the details ?")
                        .withDialogColor("#029499")
                        .withButton1Text("YES")
                        .withButton2Text("NO")
                        .isCancelableOnTouchOutside(false)
                        .isCancelable(false)
                        .withDuration(200).withEffect(Effectstype.Flipv)
                        .show();

                materialDesignAnimatedDialog.setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            BuyItems();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The dialog is dismissed even when BuyItems fails; BuyItems tells the
                        // user of its own failures.
                        materialDesignAnimatedDialog.dismiss();
                    }
                });
                materialDesignAnimatedDialog.setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDesignAnimatedDialog.dismiss();
                    }
                });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the order payload and posts it; the result is not returned here but arrives later in
     * getData.
     */
    public void BuyItems() {
        try {
            DatabaseHelper db = new DatabaseHelper(this);
            Cursor c = db.getCustomerDetails();
            Cursor cursor = db.getAllOrders();

            // Example with one saved row of ProductId 5, rate 40, qty 2, total 80, delivery date d
            // and time t: the string becomes "<ROOT><INSERTXMLDATA PRODUCTID ='5' PRODUCTRATE
            // ='40' PRODUCTQTY ='2' PRODUCTTOTAL ='80' DELIVERYDATE ='d' DELIVERYTIME ='t'
            // /></ROOT>".
            xmlf = "<ROOT>";
            if (c != null && cursor != null) {
                // Only the first customer row is used; without one, no items are added and the
                // string stays "<ROOT>".
                if (c.moveToFirst()) {
                    // On an empty orders cursor this leaves the cursor after the last row, so the
                    // loop is skipped and the payload is "<ROOT></ROOT>".
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        String ItemId = cursor.getString(cursor.getColumnIndex("ProductId"));
                        String Productrate = cursor.getString(cursor.getColumnIndex("ProductRate"));
                        String ProductQty = cursor.getString(cursor.getColumnIndex("ProductQty"));
                        String ItemTotalAmount = cursor.getString(cursor.getColumnIndex("ItemTotalAmount"));
                        String DeliveryDate = cursor.getString(cursor.getColumnIndex("DeliveryDate"));
                        String DeliveryTime = cursor.getString(cursor.getColumnIndex("DeliveryTime"));

                        xmlf = (xmlf + "<INSERTXMLDATA " + "PRODUCTID =" + "'" + ItemId + "'");
                        xmlf = (xmlf + " " + "PRODUCTRATE =" + "'" + Productrate + "'");
                        xmlf = (xmlf + " " + "PRODUCTQTY =" + "'" + ProductQty + "'");
                        xmlf = (xmlf + " " + "PRODUCTTOTAL =" + "'" + ItemTotalAmount + "'");
                        xmlf = (xmlf + " " + "DELIVERYDATE =" + "'" + DeliveryDate + "'");
                        // The char ' ' joins the string as a single space before the closing "/>".
                        xmlf = (xmlf + " " + "DELIVERYTIME =" + "'" + DeliveryTime + "'" + ' ' + "/>");

                        cursor.moveToNext();
                    }
                }
            }

            xmlf = (xmlf + "</ROOT>");
            JSONObject jsonObject = new JSONObject();
            // Runs even when the checks above failed; with a null cursor or no customer row this
            // throws and the outer catch tells the user that nothing was sent.
            jsonObject.accumulate("CustID", c.getString(c.getColumnIndex("CustID")));
            jsonObject.accumulate("DealerId", c.getString(c.getColumnIndex("DealerId")));
            // Closed only after both ids are read, since getString needs the cursor still open.
            c.close();
            if (cursor != null)
                cursor.close();
            currentdate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            currenttime = new SimpleDateFormat("HH:mm").format(new Date());
            jsonObject.accumulate("ORDERDATE", currentdate);
            jsonObject.accumulate("ORDERTIME", currenttime);
            // The device number kept in ProjectVariables is sent under the MACID key.
            jsonObject.accumulate("MACID", ProjectVariables.ANDROIDNO);
            jsonObject.accumulate("SIXML", xmlf);
            // Without a network the alert is shown and nothing is posted, so the saved orders stay
            // in the database.
            if (AppUtil.isNetworkAvailable(this)) {
                // Request code 0 and type InsertToCart; the reply is routed to this activity's
                // getData, which checks that type.
                new AsynHttpPost(this, 0, Enums.RequestType.InsertToCart, "InsertToCart", this, jsonObject, "").execute();
            } else {
                dialogManager.showAlertDialog(this, "No Internet Connection", "It looks like your internet connection is off.Please turn it on and try again", false);
            }
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Unable to send the order", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getData(String Result, String StatusCode, Enums.RequestType requestType) {
        try {
            if (requestType == Enums.RequestType.InsertToCart)
            {
                if (StatusCode.equalsIgnoreCase("1")) {
                    JSONArray jsonArray = new JSONArray(Result);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject != null) {
                        String result = jsonObject.getString("Result");
                        // Only this exact text counts as success; any other Result is shown as a
                        // toast and the saved orders are kept for another try.
                        if (result.equals("Your Order Successfully Taken")) {
                            DatabaseHelper db = new DatabaseHelper(this);
                            SQLiteDatabase dbase = db.getWritableDatabase();
                            // Deletes every saved order row; clearing the shared list and
                            // notifying the adapter then empties the screen without reloading.
                            db.Delete_AllOrders(dbase);
                            orderDetailsList.clear();
                            orderDetailsAdapter.notifyDataSetChanged();
                            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    dialogManager.showAlertDialog(this, "No Internet Connection", "It looks like your internet connection is off.Please turn it on and try again", false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
}
