/*
 * Shows the detailed report as a RecyclerView list with one card per CustomerDetailedReport,
 * copying each row's fields as text into ten TextViews. The list from the constructor is kept by
 * reference, so getItemCount and onBindViewHolder read whatever that list holds when they run, and
 * the fragment argument is not stored. onCreateViewHolder inflates a row, and MyViewHolder looks
 * up its child views once. onBindViewHolder then fills those views and picks the card colour from
 * the delivered quantity.
 */
package com.customer.mydairyapp.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.customer.mydairyapp.Fragments.CustomerDeatailedReportFragment;
import com.customer.mydairyapp.Pojo.CustomerDetailedReport;
import com.customer.mydairyapp.R;

import java.util.ArrayList;

public class CustomerDetailedReportAdapter extends RecyclerView.Adapter<CustomerDetailedReportAdapter.MyViewHolder> {
    /**
     * Assigned from the caller's list, not copied, so rows the caller adds or removes change
     * getItemCount directly.
     */
    ArrayList<CustomerDetailedReport> detailedReportArrayList;
    /**
     * Holds the most recently inflated row and is shared across onCreateViewHolder calls. Each
     * call overwrites it before building the holder.
     */
    View view;
    /**
     * Used only to resolve the two card colours in onBindViewHolder.
     */
    Context _context;

    public CustomerDetailedReportAdapter(Context con, CustomerDeatailedReportFragment customerDeatailedReportFragment, ArrayList<CustomerDetailedReport> arrayList) {
        this.detailedReportArrayList=arrayList;
        this._context=con;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the row still
        // takes the parent's layout params.
        try {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_detailed_report_rowitem, parent, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The holder finds every child view once here, so binding a recycled row does no view
        // lookups.
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       try
       {
           // RecyclerView passes a position from 0 to getItemCount()-1, so this read stays in
           // range while the list is unchanged.
           CustomerDetailedReport report=detailedReportArrayList.get(position);
           // An exception from any of these setText calls, or from the colour step below, jumps to
           // the catch at the end, which prints it. Fields after the failing line keep whatever
           // the recycled holder last showed.
           holder.twSno.setText(report.getSNo());
           holder.twDeliveryDate.setText(report.getDeliveryDate());
           holder.twProductName.setText(report.getProductName());
           holder.twOrderQty.setText(report.getOrderQty());
           holder.twSplQty.setText(report.getSplQty());
           holder.twDelivered.setText(report.getDeliveredQty());
           holder.twCancelled.setText(report.getCancelledQty());
           holder.twPending.setText(report.getPendingQty());
           holder.twExcess.setText(report.getExesssQty());
           holder.tvBlocked.setText(report.getBlockedQty());

           // Delivered quantity is parsed as a number. "2" or "0.5" gives the green card, while "0" or
           // below gives the default. A blank or non-numeric value throws after the default colour is
           // set, so a recycled card never keeps the last row's colour.
           holder.cardView.setBackgroundColor(ContextCompat.getColor(_context, R.color.cardviewbackground));
           if(Double.parseDouble(report.getDeliveredQty())>0)
           {
               holder.cardView.setBackgroundColor(ContextCompat.getColor(_context, R.color.cardviewbackgroundgreen));
           }
           else
           {
               holder.cardView.setBackgroundColor(ContextCompat.getColor(_context, R.color.cardviewbackground));
           }
       }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list gives no rows.
        return detailedReportArrayList.size();
    }

    /**
     * Caches the ten TextViews and the card for one row. It is an inner class, so it can only be
     * created through an adapter instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView twSno,twDeliveryDate,twProductName,twOrderQty,twSplQty,twDelivered,twPending, twExcess,tvBlocked,twCancelled;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);

            // Each id must exist in customer_detailed_report_rowitem. A missing id leaves its
            // field null, and the matching setText in onBindViewHolder then throws into that
            // method's catch.
            twSno=(TextView) view.findViewById(R.id.id_Sno);
            twDeliveryDate=(TextView)view.findViewById(R.id.id_deliveryDate);
            twProductName=(TextView)view.findViewById(R.id.id_Productname);
            twOrderQty=(TextView)view.findViewById(R.id.id_orderQty);
            twSplQty=(TextView)view.findViewById(R.id.id_SplQty);
            twDelivered=(TextView)view.findViewById(R.id.Id_delivered);
            twPending=(TextView)view.findViewById(R.id.id_PendingQty);
            twExcess=(TextView)view.findViewById(R.id.id_ExcessQty);
            tvBlocked=(TextView)view.findViewById(R.id.id_BlockedQty);
            twCancelled=(TextView)view.findViewById(R.id.Id_Cancelled);
            // The card whose background onBindViewHolder sets green or default.
            cardView=(CardView) view.findViewById(R.id.card_view_top);

        }


    }
}
