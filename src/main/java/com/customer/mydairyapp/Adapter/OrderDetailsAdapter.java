/*
 * Shows a customer's ordered items in a RecyclerView and lets them open or remove each one. The
 * adapter keeps the item list and a Context; each holder reads both at click time. Binding fills
 * the row's text views, loads the image with Glide, and stores the product id as the tag of the
 * name view. Tapping a row opens ItemDetailsDialog with the item's fields. The overflow icon opens
 * a popup whose remove action deletes the item from the database by that id and then from the list
 * by adapter position.
 */
package com.customer.mydairyapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.customer.mydairyapp.Activity.ItemDetailsDialog;
import com.customer.mydairyapp.Activity.MyOrdersActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.R;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyViewHolder> {


    private Context _con;
    private ArrayList<OrderDetails>operatorListDetailses;


    /**
     * Only the item list and the context are kept; the activity and the int argument are not
     * stored.
     */
    public OrderDetailsAdapter(MyOrdersActivity myOrdersActivity, int item_vieworderdetails, ArrayList<OrderDetails> itemList, Context context) {
        this.operatorListDetailses=itemList;
        this._con=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.orderetails_rowitems, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Holders are reused, so every view is rewritten on each bind, and none keeps text
            // from an earlier row.
            OrderDetails ord=operatorListDetailses.get(position);
            holder.Productname.setText(ord.getProductname());
            // The product id travels as the name view's tag so the overflow listener can read it
            // without looking up the list; it is reset on every bind along with the text.
            holder.Productname.setTag(ord.getProductId());
            holder.OrderedDate.setText(ord.getOrderDate());
            holder.OrderdTime.setText(ord.getOrderedTime());
            holder.DeliveryDate.setText(ord.getDelvDate());
            holder.DeliveryTime.setText(ord.getDelvTime());
            holder.ProductQty.setText(ord.getProductQty());
            holder.ProductSize.setText(ord.getProductSize());
            holder.ProductRate.setText(ord.getProductRate());
            holder.RepeatedOrder.setText(ord.getROrderWeekDays());
            holder.ItemTotalAmount.setText(ord.getItemTotal());


            // Glide ties the load to _con and puts the image resource into the row's image view.
            Glide.with(_con).load(ord.getImageResource()).into(holder.productimage);


        } catch (Exception e) {
            // An exception at any step leaves the remaining views with whatever the reused holder
            // held before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return operatorListDetailses == null ? 0 : operatorListDetailses.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rowitems;
        public ImageView productimage, overflow;
        private TextView ProductSize,ProductQty,DeliveryDate,DeliveryTime,UploadStatus,
        CustomerId,DevicesId,ProductRate,Productname,OrderedDate,OrderdTime,RepeatedOrder,
        Monday,Tuesday,Wednesday,Thursday,Friday,Sunday,Saturday,OneTimeOrder,ItemTotalAmount;

        public MyViewHolder(View view) {
            super(view);
            try {
                // The view lookups and both listener setups share one try block, so a failure here
                // leaves the later fields unset.
                Productname = (TextView) view.findViewById(R.id.id_Productname);
                OrderedDate = (TextView) view.findViewById(R.id.id_bookingate);
                OrderdTime = (TextView) view.findViewById(R.id.id_bookinTime);
                DeliveryDate = (TextView) view.findViewById(R.id.id_deliverydate);
                DeliveryTime = (TextView) view.findViewById(R.id.id_deliveryTime);
                ProductQty= (TextView) view.findViewById(R.id.id_Quantity);
                ProductRate= (TextView) view.findViewById(R.id.id_productRate);
                ProductSize= (TextView) view.findViewById(R.id.id_ProductSize);
                overflow=(ImageView) view.findViewById(R.id.overflow);
                productimage=(ImageView) view.findViewById(R.id.id_productimage);
                RepeatedOrder=(TextView) view.findViewById(R.id.id_repeated);
                ItemTotalAmount=(TextView) view.findViewById(R.id.id_TotalAmount);
                // A tap anywhere on the row opens the details screen for the row's current
                // position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetItemDetails();
                    }
                });

                overflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // The position and tag are read when the icon is tapped, not when the
                       // holder was built, so they match the row now shown.
                       showPopupMenu(overflow,getAdapterPosition(), Productname.getTag().toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Anchors an R.menu.menu_order popup to the given view and hands the position and id to
         * the listener, which keeps them for the life of the popup.
         */
        private void showPopupMenu(View view,int pos,String itemId) {
            try{
                // inflate menu
                PopupMenu popup = new PopupMenu(view.getContext(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_order, popup.getMenu());
                popup.setOnMenuItemClickListener(new MyMenuItemClickListener(pos,itemId));
                popup.show();
            }catch(Exception e){e.printStackTrace();}
        }


        public void GetItemDetails()
        {
            try{
                // While the holder has no adapter position, this is NO_POSITION (-1) and get
                // throws; the catch below prints it and no screen opens.
                int position=getAdapterPosition();
                OrderDetails item=operatorListDetailses.get(position);
                Intent itemIntnt=new Intent(_con,ItemDetailsDialog.class);
                // The image extra is always the fixed mydairy_splash drawable id, not the row's
                // image resource.
                itemIntnt.putExtra("ProductImage",R.drawable.mydairy_splash);
                itemIntnt.putExtra("ProductName",item.getProductname());
                itemIntnt.putExtra("ProductSize",item.getProductSize());
                itemIntnt.putExtra("ProductRate",item.getProductRate());
                itemIntnt.putExtra("ProductQty",item.getProductQty());
                itemIntnt.putExtra("RepeatedWeeks",item.getROrderWeekDays());
                itemIntnt.putExtra("ProductTotalAmount",item.getItemTotal());
                itemIntnt.putExtra("ProductDeliveryDate",item.getDelvDate());
                itemIntnt.putExtra("ProductDeliveryTime",item.getDelvTime());
                // Starting an activity needs _con; the intent has no extra flags.
                _con.startActivity(itemIntnt);
            }catch(Exception e){e.printStackTrace();}
        }


        /**
         * Deletes by product id in the database but removes by position from the list, so both
         * must refer to the same row; the position is read when the menu item is chosen.
         */
        public void itemRemoved(int position,String itemId) {
            try{
                // A new helper is built on each call and asked for a writable database before the
                // delete.
                DatabaseHelper dbh=new DatabaseHelper(_con);
                SQLiteDatabase db=dbh.getWritableDatabase();
                dbh.DeleteItem(db,itemId);
                // The list entry goes first so that getItemCount already has the new size when
                // notifyItemRemoved asks the RecyclerView to animate out just that row.
                operatorListDetailses.remove(position);
                notifyItemRemoved(position);
            }catch(Exception e){e.printStackTrace();}
        }

        /**
         * Click listener for popup menu items
         */
        private class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            /**
             * Position and id are fixed when the popup is shown; the remove action reads the
             * holder's current position instead, as a removal elsewhere can shift this row.
             */
            private int position;
            /**
             * The empty default is always replaced by the constructor argument.
             */
            private String ProdId="";

            public MyMenuItemClickListener(int pos,String id) {
                position=pos;
                ProdId=id;
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Only the remove action has a case; any other menu id does nothing.
                switch (menuItem.getItemId()) {
                    case R.id.action_removeItem:
                        // For example, if a row above was removed after this popup opened, the
                        // stored position is off by one, while getAdapterPosition gives the
                        // shifted index.
                        itemRemoved(getAdapterPosition(),ProdId);
                        break;
                }
                // False is returned in every case, including after a removal.
                return false;
            }
        }
    }
}
