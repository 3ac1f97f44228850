/*
 * Shows the logged-in customer's deliveries over a chosen date range, one row a product and
 * delivery date, in the same form as the summary tab: both date fields prefilled from GetFirstDate
 * and GetLastDate, the refresh menu item checks the range and posts it with the customer ID, and
 * the reply rebuilds the list and the column totals.
 */
package com.customer.mydairyapp.Fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Adapter.CustomerDetailedReportAdapter;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.Pojo.CustomerDetailedReport;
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
import org.json.JSONObject;

public class CustomerDeatailedReportFragment extends Fragment implements RestfulListener {
    AlertDialogManager dialogManager = new AlertDialogManager();
    Context context;
    private View view;
    /**
     * Last date picked in either field, shared by both pickers. All three are zero until the first
     * pick, which makes DatePickerFragment open on today; after that, the next picker opens on
     * that date whichever field it serves.
     */
    private int day, month, year;
    private EditText mEdttextFromDate, mEdttextToDate;
    private RecyclerView DetailedReportRecyclerview;
    /**
     * Rebuilt on each successful reply; it holds only data rows, never "No Data Found" markers.
     */
    ArrayList<CustomerDetailedReport> detailedReportArrayList;
    TextView twTotalNoRows;
    /** The total views in the order of the quantity keys below. */
    TextView[] totalViews;
    /**
     * Quantity keys read from every reply row; index k also picks totalViews[k] and, in
     * GetDetails, the setter that stores qty[k].
     */
    private static final String[] QTY_KEYS = {"OrderQty", "SplQty", "DeliveredQty", "CancelledQty", "PendingQty",
            "ExesssQty", "BlockedQty"};

    public CustomerDeatailedReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never called and the refresh
        // item does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself; a
        // view already attached here would fail with a child-already-has-a-parent error.
        view = inflater.inflate(R.layout.customer_summery_report, container, false);
        context = getActivity();
        DetailedReportRecyclerview = (RecyclerView) view.findViewById(R.id.id_customersummeryRecyclerview);
        DetailedReportRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mEdttextFromDate = (EditText) view.findViewById(R.id.id_EdtfromDate);
        mEdttextToDate = (EditText) view.findViewById(R.id.id_EdttoDate);
        twTotalNoRows = (TextView) view.findViewById(R.id.id_NoOfRows);
        // Ordered like QTY_KEYS, so totals[k] lands in totalViews[k].
        totalViews = new TextView[]{(TextView) view.findViewById(R.id.Id_TotalOredrQty),
                (TextView) view.findViewById(R.id.id_TotalSplQty), (TextView) view.findViewById(R.id.id_Totaldelivered),
                (TextView) view.findViewById(R.id.id_Totalcancelled), (TextView) view.findViewById(R.id.id_TotalPending),
                (TextView) view.findViewById(R.id.id_TotalExcess), (TextView) view.findViewById(R.id.id_TotalBlocked)};
        // Both fields start filled, so a refresh without picking any date already posts a range.
        mEdttextFromDate.setText(ProjectMethodes.GetFirstDate());
        mEdttextToDate.setText(ProjectMethodes.GetLastDate());
        // Each icon opens a picker that writes back into its own field only.
        view.findViewById(R.id.id_ImgFromDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(mEdttextFromDate);
            }
        });
        view.findViewById(R.id.id_ImgtoDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(mEdttextToDate);
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the default handling; only refresh is consumed here.
        if (item.getItemId() != R.id.action_refresh) {
            return super.onOptionsItemSelected(item);
        }
        String fromDate = mEdttextFromDate.getText().toString();
        String toDate = mEdttextToDate.getText().toString();
        // Dates are compared as the integers GetDateToInt returns. Equal dates pass, so a one-day
        // range is allowed, and a refused range posts nothing.
        if (ProjectMethodes.GetDateToInt(fromDate) > ProjectMethodes.GetDateToInt(toDate)) {
            Toast toast = Toast.makeText(context, "To date should be greater than to from date", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Refresh(fromDate, toDate);
        }
        // True in both branches, so the item counts as handled even when the range is refused.
        return true;
    }

    /**
     * Reads the customer ID from the first row of the local customer table and builds a JSON body
     * with that ID and both dates. It posts the body with this fragment as the listener, whose
     * getData handles the CustomerWiseDeliveryDetails reply.
     */
    private void Refresh(String fromDate, String toDate) {
        try {
            // Stays null when the customer table has no row.
            String CustomerId = null;
            Cursor cursor = new DatabaseHelper(context).getCustomerDetails();
            if (cursor != null && cursor.moveToFirst()) {
                CustomerId = cursor.getString(cursor.getColumnIndex("CustID"));
            }
            // The cursor is closed whether or not it had a row.
            if (cursor != null) {
                cursor.close();
            }
            JSONObject request = new JSONObject();
            request.accumulate("CustID", CustomerId);
            request.accumulate("FROMDATE", fromDate);
            request.accumulate("TODATE", toDate);
            // Without a network no request is sent; the alert shows, and the fields keep their
            // values.
            if (AppUtil.isNetworkAvailable(getActivity())) {
                new AsynHttpPost(getActivity(), 0, Enums.RequestType.CustomerWiseDeliveryDetails,
                        "GetCustomerWiseDeliveryDetails", this, request, "").execute();
            } else {
                dialogManager.showAlertDialog(getActivity(), "No Internet Connection", "It looks like your internet connection is off.Please turn it on and try again", false);
            }
        } catch (Exception ex) {
            // A JSONException from accumulate, or any other failure, is only printed; the screen
            // keeps its old rows.
            ex.printStackTrace();
        }
    }

    /**
     * isSuccess "1" in any letter case means success. Any other value shows result as a toast, and
     * success replies of other request types are ignored.
     */
    @Override
    public void getData(String result, String isSuccess, Enums.RequestType requestType) {
        if (!isSuccess.equalsIgnoreCase("1")) {
            Toast.makeText(getActivity(), " " + result, Toast.LENGTH_LONG).show();
        } else if (requestType == Enums.RequestType.CustomerWiseDeliveryDetails) {
            GetDetails(result);
        }
    }

    private void GetDetails(String result) {
        // A fresh list, so a refresh replaces the rows instead of appending to them.
        detailedReportArrayList = new ArrayList<>();
        try {
            // One running sum for each QTY_KEYS column, starting at zero on every reply.
            float[] totals = new float[QTY_KEYS.length];
            JSONArray response = new JSONArray(result);
            for (int a = 0; a < response.length(); a++) {
                JSONObject jsonObject = response.getJSONObject(a);
                String strResult = jsonObject.getString("Result");
                // A marker row only shows a toast and is skipped, so a reply holding nothing else
                // still sets an empty list, a row count of 0 and zero totals.
                if (strResult.equalsIgnoreCase("No Data Found")) {
                    Toast toast = Toast.makeText(context, strResult, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    continue;
                }
                String[] qty = new String[QTY_KEYS.length];
                for (int k = 0; k < QTY_KEYS.length; k++) {
                    qty[k] = jsonObject.getString(QTY_KEYS[k]);
                    // An empty quantity stays in the row but adds nothing to the total. Text that
                    // is not a number throws NumberFormatException, which ends the parse before
                    // setAdapter and leaves the earlier rows and totals on screen. Example:
                    // OrderQty "4" on one row and "2" on another give totals[0] = 6.
                    if (qty[k].length() != 0) {
                        totals[k] += Float.valueOf(qty[k]);
                    }
                }
                CustomerDetailedReport report = new CustomerDetailedReport();
                // Numbered from 1 in the order of the data rows, so skipped marker rows leave no
                // gap in the numbering.
                report.setSNo(String.valueOf(detailedReportArrayList.size() + 1));
                report.setDeliveryDate(jsonObject.getString("DELIVERYDATE"));
                report.setProductName(jsonObject.getString("ProductName"));
                report.setOrderQty(qty[0]);
                report.setSplQty(qty[1]);
                report.setDeliveredQty(qty[2]);
                report.setCancelledQty(qty[3]);
                report.setPendingQty(qty[4]);
                report.setExesssQty(qty[5]);
                report.setBlockedQty(qty[6]);
                detailedReportArrayList.add(report);
            }
            // A new adapter is set on every reply, rather than the old one being updated.
            DetailedReportRecyclerview.setAdapter(new CustomerDetailedReportAdapter(getActivity(), this, detailedReportArrayList));
            twTotalNoRows.setText(String.valueOf(detailedReportArrayList.size()));
            for (int k = 0; k < totals.length; k++) {
                // "%.0f" prints whole numbers and rounds half up: 6.0 shows as 6 and 2.5 as 3.
                totalViews[k].setText(String.format("%.0f", totals[k]));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a picker on the last picked date. The picker writes the text into txtDate itself; the
     * callback only stores year, month and day here, for the next picker to start from.
     */
    private void getDate(final TextView txtDate) {
        DatePickerFragment dialogFragment = DatePickerFragment.newInstance(year, month, day, txtDate);
        dialogFragment.setOnDateSetCompleted(new OnDateSetCompleted() {
            // month arrives zero-based and is kept that way, which is the form newInstance
            // expects.
            public void onDateCompleted(int year, int month, int day) {
                CustomerDeatailedReportFragment.this.year = year;
                CustomerDeatailedReportFragment.this.month = month;
                CustomerDeatailedReportFragment.this.day = day;
            }
        });
        dialogFragment.show(getFragmentManager(), "0");
    }
}
