/*
 * Spinner adapter that shows each Dealer as a name and id pair. The closed spinner view (getView)
 * and the drop-down rows (getDropDownView) both go through getCustomView. They therefore share the
 * dealer_spinner_rowitem layout and a ViewHolder stored in each view's tag. The dealer list is
 * handed to ArrayAdapter and is also kept by reference for counting and binding.
 */
package com.customer.mydairyapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.customer.mydairyapp.Pojo.Dealer;
import com.customer.mydairyapp.R;

import java.util.ArrayList;

public class DealerSelectionAdapter extends ArrayAdapter<Dealer> {
    Context context;
    /**
     * The same list instance passed to ArrayAdapter, used directly for the count and for each
     * row's Dealer.
     */
    private ArrayList<Dealer> dealerArrayList;


    public DealerSelectionAdapter(Context ctx, int textViewResourceId, ArrayList<Dealer> d) {
        super(ctx, textViewResourceId, d);
        this.context = ctx;
        this.dealerArrayList = d;
    }

    /**
     * Stored as the row view's tag, so a recycled row reuses its two TextViews without another
     * lookup.
     */
    public class ViewHolder {
        TextView dealername;
        TextView dealerId;
    }

    @Override
    public int getCount() {
        // The count comes from the held list, so it follows any changes the caller makes to that
        // list.
        return dealerArrayList.size();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    private View getCustomView(int position, View curental, ViewGroup parent) {
        DealerSelectionAdapter.ViewHolder holder;
        View mySpinner = curental;
        try {
            // A null convertView means a new row is inflated and tagged. Otherwise the tag set on
            // that first pass supplies the holder.
            if (mySpinner == null) {
                holder = new DealerSelectionAdapter.ViewHolder();
                LayoutInflater inflater=LayoutInflater.from(getContext());
                mySpinner = inflater.inflate(R.layout.dealer_spinner_rowitem,
                        parent, false);

                holder.dealername = (TextView) mySpinner.findViewById(R.id.id_dealername);
                holder.dealerId = (TextView) mySpinner.findViewById(R.id.id_dealerid);

                mySpinner.setTag(holder);
            } else {
                holder = (DealerSelectionAdapter.ViewHolder) mySpinner.getTag();
            }

            // Errors while binding are printed, and whatever view was reached is returned.
            Dealer dl = dealerArrayList.get(position);
            holder.dealername.setText(dl.getDealername());
            holder.dealerId.setText(dl.getDealerId());


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return mySpinner;
    }
}
