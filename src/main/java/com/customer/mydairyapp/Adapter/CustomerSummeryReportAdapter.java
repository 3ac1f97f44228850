/*
 * Shows the customer summary report as a RecyclerView list with one card per CustomerSummery,
 * holding product, ordered, special, delivered, pending, excess, blocked and cancelled quantities.
 * Unlike the detailed report, it shows no delivery date. The list from the constructor is kept by
 * reference, and the fragment argument is not stored. onCreateViewHolder inflates the row layout,
 * MyViewHolder finds its nine TextViews and card once, and onBindViewHolder fills them and colours
 * the card from the delivered quantity.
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

import com.customer.mydairyapp.Fragments.CustomerSummeryReportFragment;
import com.customer.mydairyapp.Pojo.CustomerSummery;
import com.customer.mydairyapp.R;

import java.util.ArrayList;

public class CustomerSummeryReportAdapter extends RecyclerView.Adapter<CustomerSummeryReportAdapter.MyViewHolder> {
    /**
     * Assigned from the caller's list, not copied, so changes the caller makes show up in
     * getItemCount.
     */
    ArrayList<CustomerSummery> customerSummeryArrayList;
    /**
     * Holds the most recently inflated row and is shared by all onCreateViewHolder calls, each of
     * which overwrites it.
     */
    View view;
    /**
     * Used only to resolve card colours while binding.
     */
    Context _context;

    public CustomerSummeryReportAdapter(Context con, CustomerSummeryReportFragment customerSummeryReportFragment, ArrayList<CustomerSummery> arrayList) {
        this.customerSummeryArrayList=arrayList;
        this._context=con;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_summery_report_rowitem, parent, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       try
       {
           // The position lies between 0 and getItemCount()-1, as supplied by RecyclerView.
           CustomerSummery summery=customerSummeryArrayList.get(position);
           // Any exception from these setText calls or the colour step is caught and printed at
           // the end of the method. Later fields on a recycled holder then keep their previous
           // text.
           holder.twSno.setText(summery.getSNo());
           holder.twProductName.setText(summery.getProductName());
           holder.twOrderQty.setText(summery.getOrderQty());
           holder.twSplQty.setText(summery.getSplQty());
           holder.twDelivered.setText(summery.getDeliveredQty());
           holder.twPending.setText(summery.getPendingQty());
           holder.twExcess.setText(summery.getExesssQty());
           holder.teBlocked.setText(summery.getBlockedQty());
           holder.twCancelled.setText(summery.getCancelledQty());

           // Delivered quantity is parsed as a number. "5" or "0.5" gives the green card, while "0" or
           // below gives the default. A blank or non-numeric value throws after the default colour is
           // set, so a recycled card never keeps the last row's colour.
           holder.cardView.setBackgroundColor(ContextCompat.getColor(_context, R.color.cardviewbackground));
           if(Double.parseDouble(summery.getDeliveredQty())>0)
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
        // An empty list yields zero rows.
        return customerSummeryArrayList.size();
    }

    /**
     * Caches the views of one summary row. Being an inner class, it needs an adapter instance to
     * be created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView twSno,twProductName,twOrderQty,twSplQty,twDelivered,twPending, twExcess,twCancelled,teBlocked;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            // These ids must be present in customer_summery_report_rowitem. A missing one leaves
            // its field null, and its setText in onBindViewHolder then throws into the catch
            // there.
            twSno=(TextView) view.findViewById(R.id.id_Sno);
            twProductName=(TextView)view.findViewById(R.id.id_Productname);
            twOrderQty=(TextView)view.findViewById(R.id.id_orderQty);
            twSplQty=(TextView)view.findViewById(R.id.id_SplQty);
            twDelivered=(TextView)view.findViewById(R.id.Id_delivered);
            twPending=(TextView)view.findViewById(R.id.id_PendingQty);
            twExcess=(TextView)view.findViewById(R.id.id_ExcessQty);
            twCancelled=(TextView)view.findViewById(R.id.Id_Cancelled);
            teBlocked=(TextView)view.findViewById(R.id.id_BlockedQty);
            // The card that onBindViewHolder colours by delivered quantity.
            cardView=(CardView) view.findViewById(R.id.card_view_top);

        }


    }
}
