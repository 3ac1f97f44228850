/*
 * Shows a grid or list of product cards, each with name, rate, size and an image loaded through
 * Glide. Tapping a card's image starts ProductDetailsActivity with the product's image, name,
 * rate, size and id as extras, read from the list at the holder's position when tapped. A popup
 * menu helper builds an R.menu.menu_home menu whose items each show a short Toast. The adapter
 * holds the Context and the product list, and the holder and listeners read both.
 */
package com.customer.mydairyapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.customer.mydairyapp.Activity.ProductDetailsActivity;
import com.customer.mydairyapp.Pojo.ProductDetails;
import com.customer.mydairyapp.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so the caller's changes show after a notify; it must not be null, since
     * getItemCount reads its size directly.
     */
    private List<ProductDetails> productDetailsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productname, productSize, productRate;
        public ImageView productImage;

        public MyViewHolder(View view) {
            super(view);
            productname = (TextView) view.findViewById(R.id.id_productName);
            productRate = (TextView) view.findViewById(R.id.id_productRate);
            productSize = (TextView) view.findViewById(R.id.id_productsize);
            // Only the image view gets a click listener; taps on the text views do nothing here.
            productImage = (ImageView)view.findViewById(R.id.id_productImage);
            // Every extra reads the list at the position current at click time; a tap while the
            // holder has no position is ignored.
            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                      if (MyViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION)
                          return;
                      // mContext is the one passed to the adapter, not the view's own context.
                      Intent intnt=new Intent(mContext, ProductDetailsActivity.class);
                      intnt.putExtra("ProductImage",
                        productDetailsList.get(MyViewHolder.this.getAdapterPosition()).getProductImage());
                      intnt.putExtra("ProductName",
                      productDetailsList.get(MyViewHolder.this.getAdapterPosition()).getProductName());
                      intnt.putExtra("ProductRate",
                      productDetailsList.get(MyViewHolder.this.getAdapterPosition()).getProductRate());
                      intnt.putExtra("ProductSize",
                      productDetailsList.get(MyViewHolder.this.getAdapterPosition()).getProductSize());
                      // The id goes with the extras so the details screen can tell products apart
                      // even when names match.
                      intnt.putExtra("ProductId",
                      productDetailsList.get(MyViewHolder.this.getAdapterPosition()).getProductId());
                    mContext.startActivity(intnt);
                }
            });

        }
    }


    public ProductAdapter(Context mContext, List<ProductDetails> productDetailsList) {
        this.mContext = mContext;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_home_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Each bind overwrites the text and image, so a reused holder shows no data from its
            // previous row.
            ProductDetails alb = productDetailsList.get(position);
            holder.productname.setText(alb.getProductName());
            holder.productRate.setText(alb.getProductRate());
            holder.productSize.setText(alb.getProductSize());
            Glide.with(mContext).load(alb.getProductImage()).into(holder.productImage);

        } catch (Exception e) {
            // A failure is printed and the row keeps whatever the reused holder showed before.
            e.printStackTrace();
        }
    }

    /**
     * Shows the popup menu anchored to the given view
     */
    private void showPopupMenu(View view) {
        // Builds a new popup each call, anchored to the given view, with a fresh listener.
        try{
            // inflate menu
            PopupMenu popup = new PopupMenu(mContext, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_home, popup.getMenu());
            popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
            popup.show();
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, so rows added or removed by the caller appear after a
        // notify.
        return productDetailsList.size();
    }

    /** * Click listener for popup menu items */
        class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            public MyMenuItemClickListener() {

            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each known action shows a short Toast and returns true to mark the click
                // handled; any other id falls through to return false.
                switch (menuItem.getItemId()) {
                    case R.id.action_add_favourite:
                        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                        return true;
                    case R.id.action_play_next:
                        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                        return true;
                    default:

                }
                // False tells the popup the item was not handled here.
                return false;
            }
        }
}
