/*
 * Shows a per-product delivery summary for the logged-in customer over a chosen date range. The
 * view is inflated and both date fields are prefilled from GetFirstDate and GetLastDate. The
 * refresh menu item checks the range, and Refrersh reads the customer ID from the local database
 * and posts it with the dates through AsynHttpPost. The reply comes back through getData into
 * GetDetails, which rebuilds the list and the column totals. The calendar buttons open a
 * DatePickerFragment for each field, and refresh reads the fields only when tapped, so edits take
 * effect on the next refresh.
 */
package com.customer.mydairyapp.Fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Adapter.CustomerSummeryReportAdapter;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.Pojo.CustomerSummery;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.DatePickerFragment;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.OnDateSetCompleted;
import com.customer.mydairyapp.Util.ProjectMethodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSummeryReportFragment extends Fragment implements RestfulListener {

    /**
     * Holds the parsed reply array from the latest GetDetails call and is reassigned on each call.
     */
    private JSONArray Response=null;


    AlertDialogManager dialogManager = new AlertDialogManager();

    Context context;

    private View view;
    /**
     * Last date picked in either picker, used to seed the next dialog; all three are 0 until the
     * first pick.
     */
    private int day, month, year;
    private EditText mEdttextFromDate,mEdttextToDate;
    private ImageButton mImageButtonFrom,mImageButtonTo;
    /**
     * Captured from the text fields on refresh and sent as FROMDATE and TODATE.
     */
    private static String fromDate,toDate;
    JSONObject jsonObject;
    String CustomerId=null;
    private RecyclerView SummeryReportRecyclerview;
    ArrayList<CustomerSummery> customerSummeryArrayList;

    CustomerSummeryReportAdapter summeryReportAdapter;
    /**
     * Integer forms of the two dates, used only to check their order before a request is sent.
     */
    int fromdt, ToDate;

    /**
     * Per-row strings reused while parsing, reset to empty at the start of each GetDetails.
     */
    String StrproductName=null, StrorderQty=null, StrSplQty=null, StrDeliverQty=null, StrPendingQty=null,StrExcessQty=null
            ,StrCancelled=null,StrBlockedQty;
    TextView twTotalNoRows, teTotalOrderQty, teTotalSplQty, teTotalDeliveredQty, teTotalPendingQty, teTotalExcessQty,teTotalBlockedQty ,teTotalCanelledQty;
    /**
     * Running column totals, reset to zero for each response and shown rounded to whole numbers.
     */
    float totalOrderQty,totalSplQty,totalDeliveredQty,totalPendingQty,totalExcessQty,totalBlockedQty,totalcancelledQty;


    public CustomerSummeryReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the refresh item does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.customer_summery_report,container,false);
        context=getActivity();
        customerSummeryArrayList = new ArrayList<>();
        // Must run before the layout manager and listeners below, since it assigns the views they
        // use.
        initializeVariables();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        SummeryReportRecyclerview.setLayoutManager(layoutManager);
        // Prefills a range so refresh works without picking any dates.
        mEdttextFromDate.setText(ProjectMethodes.GetFirstDate());
        mEdttextToDate.setText(ProjectMethodes.GetLastDate());

        mImageButtonFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(mEdttextFromDate);
            }
        });

        mImageButtonTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(mEdttextToDate);
            }
        });

        return view;
    }

    private void initializeVariables() {
        SummeryReportRecyclerview=(RecyclerView)view.findViewById(R.id.id_customersummeryRecyclerview);
        mEdttextFromDate=(EditText)view.findViewById(R.id.id_EdtfromDate);
        mEdttextToDate=(EditText)view.findViewById(R.id.id_EdttoDate);

        mImageButtonFrom=(ImageButton)view.findViewById(R.id.id_ImgFromDate);
        mImageButtonTo=(ImageButton)view.findViewById(R.id.id_ImgtoDate);
        //for total column

        twTotalNoRows = (TextView) view.findViewById(R.id.id_NoOfRows);
        teTotalOrderQty = (TextView) view.findViewById(R.id.Id_TotalOredrQty);
        teTotalSplQty = (TextView) view.findViewById(R.id.id_TotalSplQty);
        teTotalDeliveredQty = (TextView) view.findViewById(R.id.id_Totaldelivered);
        teTotalCanelledQty = (TextView) view.findViewById(R.id.id_Totalcancelled);
        teTotalPendingQty = (TextView) view.findViewById(R.id.id_TotalPending);
        teTotalExcessQty = (TextView) view.findViewById(R.id.id_TotalExcess);
        teTotalBlockedQty = (TextView) view.findViewById(R.id.id_TotalBlocked);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater rather than the one passed in; the refresh item
        // it adds is handled in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.menu_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                fromDate=mEdttextFromDate.getText().toString();
                toDate=mEdttextToDate.getText().toString();
                fromdt=ProjectMethodes.GetDateToInt(fromDate);
                ToDate=ProjectMethodes.GetDateToInt(toDate);
                // Only a start date strictly later than the end date is rejected, so equal dates
                // pass and give a single-day report; for example, the 15th to the 10th shows the
                // toast and sends nothing.
                if (fromdt>ToDate){
                    Toast toast=Toast.makeText(context,"To date should be greater than to from date",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    Refrersh();
                }
                // Returns true on both branches, so the activity does not also handle refresh.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void Refrersh() {
        try{
            DatabaseHelper databaseHelper=new DatabaseHelper(context);
            // The customer ID comes from the first row of the local customer table; if there is no
            // row, CustomerId keeps whatever value it held before.
            Cursor cursor=databaseHelper.getCustomerDetails();
            if (cursor!=null && cursor.moveToFirst()){
                CustomerId=cursor.getString(cursor.getColumnIndex("CustID"));
            }
            if (cursor!=null)
                cursor.close();
            JSONObject request = new JSONObject();
            try {
                request.accumulate("CustID", CustomerId);
                request.accumulate("FROMDATE", fromDate);
                request.accumulate("TODATE", toDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request goes out only when AppUtil reports a network; otherwise an alert is
            // shown and the table is left as it is.
            if (AppUtil.isNetworkAvailable(getActivity())) {
                // The result arrives asynchronously in getData tagged CustomerWiseDeliverySummary,
                // and that tag is how the callback routes it.
                new AsynHttpPost(getActivity(), 0, Enums.RequestType.CustomerWiseDeliverySummary,
                        "GetCustomerWiseDeliverySummary", this, request, "").execute();
            } else {
                dialogManager.showAlertDialog(getActivity(), "No Internet Connection", "It looks like your internet connection is off.Please turn it on and try again", false);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void getData(String result, String isSuccess, Enums.RequestType requestType) {
        // Only a success flag of "1", in any case, leads to parsing; anything else shows the raw
        // result text in a toast.
        if (isSuccess.equalsIgnoreCase("1")) {
            try {
                // Other request types are ignored, since this fragment issues only this one.
                if (requestType == Enums.RequestType.CustomerWiseDeliverySummary) {
                    try {
                        GetDetails(result);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }catch (Exception ex){
                Toast.makeText(getActivity(),ex.getMessage().toString(),Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(getActivity()," "+result,Toast.LENGTH_LONG).show();
        }
    }

    private void GetDetails(String result) {
        // A fresh list is made for each response, so rows from earlier refreshes never pile up.
        customerSummeryArrayList=new ArrayList<>();
        try{
            StrproductName="";StrorderQty="";StrSplQty=""; StrDeliverQty=""; StrPendingQty="";StrExcessQty="";StrBlockedQty="";StrCancelled="";
            totalOrderQty=Float.valueOf(String.valueOf(0));totalSplQty=Float.valueOf(String.valueOf(0));totalDeliveredQty=Float.valueOf(String.valueOf(0));
            totalcancelledQty=Float.valueOf(String.valueOf(0));totalPendingQty=Float.valueOf(String.valueOf(0));totalExcessQty=Float.valueOf(String.valueOf(0));
            totalBlockedQty=Float.valueOf(String.valueOf(0));
            Response=new JSONArray(result);
            // Serial number for the next row shown; it advances only for data rows, so skipped
            // rows leave no gaps, e.g. data, "No Data Found", data gives rows 1 and 2.
            int count=1;
            for (int a=0;a<Response.length();a++) {
                jsonObject = Response.getJSONObject(a);
                CustomerSummery summery = new CustomerSummery();
                String strResult=jsonObject.getString("Result");
                // A marker element shows its text as a toast and adds no row; every other element
                // must carry all eight quantity fields, or getString throws and the catch below
                // ends the update.
                if (strResult.equalsIgnoreCase("No Data Found")){
                    Toast toast=Toast.makeText(context,strResult,Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    StrproductName = jsonObject.getString("ProductName");
                    StrorderQty = jsonObject.getString("OrderQty");
                    StrSplQty = jsonObject.getString("SplQty");
                    StrDeliverQty = jsonObject.getString("DeliveredQty");
                    StrCancelled=jsonObject.getString("CancelledQty");
                    StrExcessQty = jsonObject.getString("ExesssQty");
                    StrBlockedQty=jsonObject.getString("BlockedQty");
                    StrPendingQty = jsonObject.getString("PendingQty");
                    summery.setSNo(String.valueOf(count));
                    summery.setProductName(StrproductName);
                    summery.setOrderQty(StrorderQty);
                    summery.setSplQty(StrSplQty);
                    summery.setDeliveredQty(StrDeliverQty);
                    summery.setCancelledQty(StrCancelled);
                    summery.setPendingQty(StrPendingQty);
                    summery.setExesssQty(StrExcessQty);
                    summery.setBlockedQty(StrBlockedQty);
                    // Empty strings are skipped rather than parsed. A non-numeric value throws
                    // NumberFormatException, which the outer catch swallows before the adapter or
                    // totals are set, so the screen keeps its previous contents. For example,
                    // OrderQty values "2.5" and "3" add up to 5.5.
                    if (StrorderQty.length() != 0) {
                        totalOrderQty += Float.valueOf(StrorderQty);
                    }
                    if (StrSplQty.length() != 0) {
                        totalSplQty += Float.valueOf(StrSplQty);
                    }
                    if (StrDeliverQty.length() != 0) {
                        totalDeliveredQty += Float.valueOf(StrDeliverQty);
                    }
                    if (StrCancelled.length()!=0){
                        totalcancelledQty += Float.valueOf(StrCancelled);
                    }
                    if (StrPendingQty.length() != 0) {
                        totalPendingQty += Float.valueOf(StrPendingQty);
                    }
                    if (StrExcessQty.length() != 0) {
                        totalExcessQty += Float.valueOf(StrExcessQty);
                    }
                    if (StrBlockedQty.length() != 0) {
                        totalBlockedQty += Float.valueOf(StrBlockedQty);
                    }
                    customerSummeryArrayList.add(summery);
                    count++;
                }
            }
            // The adapter is rebuilt with the new list each time rather than updated in place.
            summeryReportAdapter = new CustomerSummeryReportAdapter(getActivity(), this, customerSummeryArrayList);
            SummeryReportRecyclerview.setLayoutManager(new LinearLayoutManager(context));
            SummeryReportRecyclerview.setHasFixedSize(true);
            SummeryReportRecyclerview.setItemAnimator(new DefaultItemAnimator());
            SummeryReportRecyclerview.setAdapter(summeryReportAdapter);
            // Counts only data rows, not marker elements.
            twTotalNoRows.setText(String.valueOf(customerSummeryArrayList.size()));
            // "%.0f" rounds half up, so the 5.5 total above shows as "6".
            teTotalOrderQty.setText(String.format("%.0f",totalOrderQty));
            teTotalSplQty.setText(String.format("%.0f",totalSplQty));
            teTotalDeliveredQty.setText(String.format("%.0f",totalDeliveredQty));
            teTotalCanelledQty.setText(String.format("%.0f",totalcancelledQty));
            teTotalPendingQty.setText(String.format("%.0f",totalPendingQty));
            teTotalExcessQty.setText(String.format("%.0f",totalExcessQty));
            teTotalBlockedQty.setText(String.format("%.0f",totalBlockedQty));

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    private void getDate(final TextView txtDate) {
        try {
            // Opens at the last picked date; before any pick, year, month and day are all 0. The
            // field to fill is handed to the picker.
            DatePickerFragment dialogFragment = DatePickerFragment.newInstance(this.year, this.month, this.day, txtDate);
            dialogFragment.setOnDateSetCompleted(new OnDateSetCompleted() {
                // Only the remembered date is stored here, and both buttons share it, so picking a
                // from date also moves where the to-date picker opens.
                public void onDateCompleted(int year, int month, int day) {
                    CustomerSummeryReportFragment.this.year = year;
                    CustomerSummeryReportFragment.this.month = month;
                    CustomerSummeryReportFragment.this.day = day;
                }
            });
            dialogFragment.show(getFragmentManager(), "0");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
