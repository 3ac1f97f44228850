/*
 * Loads and lists the current customer's order entries (product, delivered quantity, delivery date
 * and status) fetched with the GetCustomerOrderCancel request. onCreate sets up a full-screen
 * window, the navigation drawer and a vertical list, then reads the stored customer id from the
 * local SQLite database and posts it to the server asynchronously. The reply arrives in getData,
 * the RestfulListener callback, which turns each JSON element into an OrderCancellation, appends
 * it to the shared list and binds that list to the RecyclerView through a new adapter. The refresh
 * item relaunches the screen, which repeats the whole fetch.
 */
package com.customer.mydairyapp.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.customer.mydairyapp.Adapter.OrderCancellationAdapter;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.Pojo.OrderCancellation;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.NavigationDrawer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancellationActivity extends AppCompatActivity implements RestfulListener {

    private Toolbar toolbar;
    private OrderCancellationAdapter orderCancellationAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds this activity so the async request can call back into getData when the reply arrives.
     */
    private RestfulListener listener;
    private AlertDialogManager dialogManager = new AlertDialogManager();

    //drawer components
    DrawerLayout drawerlayout;
    private RecyclerView mNavigationRecyclerView; //for navigation drawer
    //customer id
    private String CustomerId;
    //list of cancelled orders
    ArrayList<OrderCancellation> orderCancellationArrayList;


    /**
     * Reused for two jobs: first as the request body, then overwritten by each parsed array
     * element in getData.
     */
    private JSONObject jsonObject;
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must run before setContentView, because Android throws once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_order_cancellation);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            listener = this;
            recyclerView = (RecyclerView) findViewById(R.id.id_ordercancelRecyclerview);
            drawerlayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
            mNavigationRecyclerView = (RecyclerView) findViewById(R.id.Navigation_RecyclerView);
            // Created empty on every onCreate, before the request starts, so getData always has a
            // list to append to.
            orderCancellationArrayList = new ArrayList<>();
            //calling method for navigation
            NavigationDrawer.setCustomizedNavigation(this, mNavigationRecyclerView, drawerlayout, toolbar);
            //haldling Recyclerview for customer products details
            LinearLayoutManager layoutManager = new LinearLayoutManager(OrderCancellationActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            //setting layout manager object
            recyclerView.setLayoutManager(layoutManager);


            // Started last, because getData sets an adapter on recyclerView and relies on the
            // layout manager already being set.
            CustomerOrderCancelDetails();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads CustID from the first row of the local customer table and posts it as {"CustID": id}.
     * If there is no row, CustomerId keeps its earlier value (null on first use) and the request
     * is still sent.
     */
    private void CustomerOrderCancelDetails() {
        try {

            DatabaseHelper databaseHelper = new DatabaseHelper(OrderCancellationActivity.this);
            //geting customer id from sqlite database
            Cursor getCustdata = databaseHelper.getCustomerDetails();
            if (getCustdata != null && getCustdata.moveToFirst()) {
                CustomerId = getCustdata.getString(getCustdata.getColumnIndex("CustID"));
            }
            // The cursor is closed whether or not it had a row.
            if (getCustdata != null)
                getCustdata.close();

            jsonObject = new JSONObject();
            jsonObject.accumulate("CustID", CustomerId);
            // The OrderCancelDetails request type is passed back with the reply, which lets
            // getData recognise it.
            new AsynHttpPost(OrderCancellationActivity.this, 0,
                    Enums.RequestType.OrderCancelDetails, "GetCustomerOrderCancel",
                    listener, jsonObject, "").execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_refresh:

                // A refresh finishes this instance and starts a new one. The new onCreate builds a
                // fresh empty list and fetches again, so entries are never duplicated.
                Intent ifMain = new Intent(OrderCancellationActivity.this, OrderCancellationActivity.class);

                // restart this screen without a transition animation
                ifMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(ifMain);
                return true;
            case android.R.id.home:
                // The home button toggles the drawer instead of navigating up.
                if (drawerlayout.isDrawerOpen(Gravity.START)) {
                    drawerlayout.closeDrawer(Gravity.START);
                } else {
                    drawerlayout.openDrawer(Gravity.START);
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getData(String result, String status, Enums.RequestType Type) {

        //Server Called to get product list
        try {
            // Only OrderCancelDetails replies with status "1" (any case) are handled. Any other
            // reply is silently ignored.
            if (Type == Enums.RequestType.OrderCancelDetails) {
                if (status.equalsIgnoreCase("1")) {
                    try {
                        //cearting a jsonArray
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            String strResult = jsonObject.getString("Result");
                            if (strResult.equalsIgnoreCase("No Data Found")) {
                                //if when calling api for customer details and no data
                                Toast.makeText(OrderCancellationActivity.this, strResult,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                OrderCancellation dataObjects = new OrderCancellation();

                                dataObjects.setProductId(jsonObject.getString("ProductId"));
                                dataObjects.setProductname(jsonObject.getString("ProductName"));
                                dataObjects.setImageResource(jsonObject.getString("ImagePath"));
                                dataObjects.setProductQty(jsonObject.getString("DeliveredQty"));
                                dataObjects.setDelveryDate(jsonObject.getString("DeliveryDate"));
                                dataObjects.setDelveryStatus(jsonObject.getString("DeliveryStatus"));

                                orderCancellationArrayList.add(dataObjects);
                            }
                        }
                    } catch (Exception e) {
                        // On a parse error the loop stops, but entries added before the failing
                        // element stay in the list and the adapter below is still built.
                        e.printStackTrace();
                        Toast.makeText(OrderCancellationActivity.this, "Unable to Response from server", Toast.LENGTH_SHORT).show();
                    }
                    // setting product details in adaper
                    orderCancellationAdapter = new OrderCancellationAdapter(OrderCancellationActivity.this, R.layout.order_cancellation_row_item,
                            orderCancellationArrayList, this);
                    //setting animater oject to recyclerview
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Tells RecyclerView that item changes do not alter its own size, so it can
                    // skip re-measuring itself.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(orderCancellationAdapter);

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
