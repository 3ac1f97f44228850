/*
 * Lists orders for the cancellation screen, one row per OrderCancellation showing product name,
 * quantity, delivery status and date. The product id is kept in the name view's tag. Tapping a row
 * normally opens OrderCancelRequest with that order's details as intent extras, started from _con
 * cast to Activity. For a row whose status is CANCELLED, binding replaces that listener with a
 * toast-only one, while a PENDING row keeps the holder's listener.
 */
package com.customer.mydairyapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Activity.OrderCancelRequest;
import com.customer.mydairyapp.Activity.OrderCancellationActivity;
import com.customer.mydairyapp.Pojo.OrderCancellation;
import com.customer.mydairyapp.R;

import java.util.ArrayList;

public class OrderCancellationAdapter  extends RecyclerView.Adapter<OrderCancellationAdapter.MyViewHolder> {

    /**
     * Held by reference, so both binding and the click handler read the caller's current list.
     */
    private ArrayList<OrderCancellation> orderCancellationArrayList;
    /**
     * Must be an Activity, because GetItemDetails casts it to start the request screen and set its
     * transition.
     */
    private Context  _con;
        OrderCancellationActivity cancellationActivity;


    /**
     * The resource argument is accepted, but the row layout is fixed in onCreateViewHolder.
     */
    public OrderCancellationAdapter(OrderCancellationActivity orderCancellationActivity,int resource, ArrayList<OrderCancellation> List, Context con) {
        this.orderCancellationArrayList = List;
        _con = con;
        this.cancellationActivity=orderCancellationActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_cancellation_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return orderCancellationArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try
        {
               OrderCancellation order=orderCancellationArrayList.get(position);
        holder.Productname.setText(order.getProductname());
                holder.Productname.setTag(order.getProductId());
        // getProductQty returns a reference type, so toString turns it into the displayed text.
        holder.ProductQty.setText(order.getProductQty().toString());
        holder.DeliveryStatus.setText(order.getDelveryStatus());
        holder.DeliveryDate.setText(order.getDelveryDate());

            // The status checks ignore case, so "Cancelled" also matches. Any status other than
            // these two keeps the holder's default listener.
            if(order.getDelveryStatus().equalsIgnoreCase("CANCELLED"))

            {
                // A tap on a cancelled row only shows this toast.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(_con, "Item Already Delivered / Cancelled", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else if(order.getDelveryStatus().equalsIgnoreCase("PENDING"))
            {
                // A pending row keeps the listener set in the holder, which opens the cancel
                // request screen.
                holder.view.setClickable(true);

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Each row gets its own view type, so rows are never recycled across positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Productname,ProductQty,DeliveryDate,DeliveryStatus;
        View view;
        public MyViewHolder(View view) {
            super(view);
            // Kept so onBindViewHolder can swap this row's click listener.
            this.view=view;
            try
            {
                Productname =(TextView)view.findViewById(R.id.id_OderCanProdName);
                ProductQty=(TextView)view.findViewById(R.id.id_OderCanProdQty);
                DeliveryDate=(TextView)view.findViewById(R.id.id_OderCanProdDate);
                DeliveryStatus=(TextView)view.findViewById(R.id.id_OderCanProdStatus);
                // The default click action for every row, which onBindViewHolder overrides for
                // cancelled rows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetItemDetails();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        public void GetItemDetails()
        {
            try
            {
                // The position is read when the row is tapped, not captured at bind time, so it
                // reflects the row's current place in the list.
                int position=getAdapterPosition();
                OrderCancellation order=orderCancellationArrayList.get(position);
                Intent intent = new Intent(_con,OrderCancelRequest.class);
                // These five extra keys must be spelled the same way wherever the request screen
                // reads them back.
                intent.putExtra("ProductName",order.getProductname());
                intent.putExtra("ProductQty",order.getProductQty());
                intent.putExtra("DeliveryDate",order.getDelveryDate());
                intent.putExtra("ProductId",order.getProductId());
                intent.putExtra("DeliveryStatus",order.getDelveryStatus());
                ((Activity)_con).startActivity(intent);
                ((Activity)_con).overridePendingTransition(R.anim.right_enter,R.anim.left_out);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


        }

    }
}
