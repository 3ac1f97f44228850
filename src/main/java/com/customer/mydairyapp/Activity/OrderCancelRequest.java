/*
 * Lets the customer ask to change the quantity of one ordered item or cancel it, and sends that
 * request to the server. The item's details arrive as intent extras and fill the form. The status
 * spinner sets the shared field item, and choosing CANCEL puts back the original quantity and
 * locks the field. Submit checks the quantity, SubmitMethod asks for confirmation, and its YES
 * button reads the customer id from DatabaseHelper and posts a CustomerOrderCancel request. The
 * server's Result text comes back through getData and is shown as a toast.
 */
package com.customer.mydairyapp.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.Enums;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderCancelRequest extends AppCompatActivity implements RestfulListener {
    Spinner OrderStatusSpinner, ItemNameSpinner;
    EditText EdtProductQty, EdtDeliveryDate, EdtDeliveryStatus;
    /**
     * REQUEST comes first, so it is the spinner's starting choice and the quantity field starts
     * out editable.
     */
    String[] ordercancelarray = new String[]{"REQUEST", "CANCEL"};
    /**
     * item holds the status spinner's current text and is sent as STATUS; it is set when the
     * spinner reports its first selection after layout.
     */
    String item = null, Productname = null, PRoductId = null, ProductQty = null,Message,
            DeliveryDate = null, DeliveryStatus = null, Result = null, customer_id;
    Button BtnSubmit;
    JSONObject jsonObject;
    private JSONArray jsonArray;

    /**
     * Kept as a field so the dialog's inner listener can pass this activity to AsynHttpPost, since
     * "this" there means the listener object.
     */
    RestfulListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Called before setContentView, which is where window features must already be
            // requested.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_order_cancel_request);
            listener = this;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            OrderStatusSpinner = (Spinner) findViewById(R.id.id_SpinnerStatus);
            ItemNameSpinner = (Spinner) findViewById(R.id.id_SpinnerItemName);
            EdtProductQty = (EditText) findViewById(R.id.id_OderCanProdQtyA);
            EdtDeliveryDate = (EditText) findViewById(R.id.id_OderCandate);
            EdtDeliveryStatus = (EditText) findViewById(R.id.Id_DeliveryStatusNew);
            BtnSubmit = (Button) findViewById(R.id.id_OderCanProdSubmitnew);
            // A missing extra gives null, which the text fields below show as empty.
            ProductQty = getIntent().getStringExtra("ProductQty");
            Productname = getIntent().getStringExtra("ProductName");
            PRoductId = getIntent().getStringExtra("ProductId");
            DeliveryDate = getIntent().getStringExtra("DeliveryDate");
            DeliveryStatus = getIntent().getStringExtra("DeliveryStatus");
            EdtProductQty.setText(ProductQty);
            EdtDeliveryDate.setText(DeliveryDate);
            EdtDeliveryStatus.setText(DeliveryStatus);
            // The item spinner holds just the one product name passed in, so it shows which item
            // the request is for and offers no other choice.
            String[] array1 = new String[1];
            array1[0] = Productname;
            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                    (this, android.R.layout.simple_spinner_item, ordercancelarray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            OrderStatusSpinner.setAdapter(adapter);

            ArrayAdapter<String> adapters = new ArrayAdapter<String>
                    (this, android.R.layout.simple_spinner_item, array1);
            adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ItemNameSpinner.setAdapter(adapters);

            BtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String qtyValue = EdtProductQty.getText().toString();
                    // Rejects an empty field, a lone "." and any value below 1; for example "0.5"
                    // gets the error while "2" goes on to SubmitMethod. The "." check comes before
                    // parseFloat so that input is refused rather than parsed.
                    if (qtyValue.length() == 0 || qtyValue.isEmpty() || qtyValue.equalsIgnoreCase(".") ||
                            Float.parseFloat(qtyValue) < 1) {
                            EdtProductQty.setError("Enter Request Qty");
                            EdtProductQty.requestFocus();

                    } else {
                        SubmitMethod();
                    }
                }
            });

            OrderStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        item = adapterView.getItemAtPosition(position).toString();
                         // CANCEL restores the quantity passed in and disables the field, so a
                         // cancel always sends the original quantity; the keyboard is hidden since
                         // nothing can be typed.
                         if (item.equals("CANCEL")) {
                             EdtProductQty.setText(ProductQty);
                            EdtProductQty.setFocusable(false);
                            EdtProductQty.setClickable(false);
                            EdtProductQty.setEnabled(false);
                             InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                             imm.hideSoftInputFromWindow(OrderStatusSpinner.getWindowToken(), 0);
                        } else if (item.equals("REQUEST")) {
                            EdtProductQty.setFocusable(true);
                            EdtProductQty.setClickable(true);
                            EdtProductQty.setEnabled(true);
                            EdtProductQty.setFocusableInTouchMode(true);
                            EdtProductQty.requestFocus();
                             InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                             imm.showSoftInput(EdtProductQty, InputMethodManager.SHOW_IMPLICIT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered outside the try, and it does nothing on selection because the spinner has
        // only one entry.
        ItemNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Picks the dialog text from item: CANCEL gets the cancel wording, any other value the request
     * wording; the dialog title is the status itself.
     */
    private void SubmitMethod() {
      try {
          if (item.equalsIgnoreCase("CANCEL")) {
              Message = "Do you want to Cancel the selected item.?";
          }
          else
          {
              Message = "Do you want to Request the selected item.?";
          }
              AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
              dialogBuilder.setTitle(item);
              dialogBuilder.setMessage(Message);

              dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      dialog.cancel();
                  }
              });
              dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // A new JSON body is built on every YES, so fields from an earlier submit do
                      // not pile up into arrays under accumulate.
                      jsonObject = new JSONObject();
                      DatabaseHelper db = new DatabaseHelper(OrderCancelRequest.this);
                      Cursor cursor = db.getCustomerDetails();
                      // Only the first customer row is read; with no row, customer_id keeps
                      // whatever value it already had.
                      if (cursor != null && cursor.moveToFirst() == true) {
                          customer_id = cursor.getString(cursor.getColumnIndex("CustID"));
                      }
                      if (cursor != null)
                          cursor.close();

                      try {
                          jsonObject.accumulate("CustID", customer_id);
                          // The delivery date and quantity are read from the fields at the moment
                          // YES is pressed, so what is on the form is what gets sent.
                          jsonObject.accumulate("DELIVERYDATE", EdtDeliveryDate.getText().toString());
                          jsonObject.accumulate("PRODUCTID", PRoductId);
                          jsonObject.accumulate("STATUS", item);
                          jsonObject.accumulate("OrderQty", EdtProductQty.getText().toString());
                          try {
                              // Posted with the activity as listener, so the reply lands in
                              // getData with type CustomerOrderCancel.
                              new AsynHttpPost(OrderCancelRequest.this, 0, Enums.RequestType.CustomerOrderCancel,
                                      "CustomerOrderCancel", listener, jsonObject, "").execute();
                          }catch (Exception e){
                              e.printStackTrace();
                          }

                      }catch (Exception e){
                          e.printStackTrace();
                      }
                  }
              });
              AlertDialog b = dialogBuilder.create();
              b.show();
      } catch (Exception e){
          e.printStackTrace();
      }

    }

    @Override
    public void getData(String Result, String StatusCode, Enums.RequestType requestType) {
        if(requestType == Enums.RequestType.CustomerOrderCancel) {
            try {
                if (StatusCode.equalsIgnoreCase("1")) {
                    jsonArray = new JSONArray(Result);
                    jsonObject = jsonArray.getJSONObject(0);
                    this.Result = jsonObject.getString("Result");
                    Toast.makeText(OrderCancelRequest.this, this.Result, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The home arrow acts as the back button and closes this screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
