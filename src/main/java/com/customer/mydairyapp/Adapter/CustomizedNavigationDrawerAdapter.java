/*
 * Builds the navigation drawer list. Position 0 is a profile header filled from the customer
 * record in the local database, and every later position is a menu entry from
 * MainActivity.NavigationHomeItems. Position p (p ≥ 1) uses enum index p-1 for its label, its
 * enabled flag in CustomizedHomeItemsEnable, its icon and its click action, so both enums are read
 * with the same index. getItemViewType chooses header or item, onCreateViewHolder inflates the
 * matching layout, and the ViewHolder records its kind in Holderid, which onBindViewHolder
 * branches on.
 */
package com.customer.mydairyapp.Adapter;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.customer.mydairyapp.Activity.MainActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.R;

public class CustomizedNavigationDrawerAdapter extends RecyclerView.Adapter<CustomizedNavigationDrawerAdapter.ViewHolder> {


    /**
     * View-type codes returned by getItemViewType. The ViewHolder checks only for TYPE_ITEM, so
     * any other value builds a header holder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The header's text values. They are overwritten from the database on each header bind that
     * finds a customer row, and otherwise keep the last values read.
     */
    String NAME = "" ;
    String EMAIL = "" ;
    String PHONENUMBER = "" ;
    /**
     * Drawable resource id put on the header image whenever a customer row is found.
     */
    int PROFILE = R.drawable.profile;

    /**
     * This field is static so the static ViewHolder can pass it to customizedItemOnClick. Each new
     * adapter replaces it for every existing holder.
     */
    private static Activity context;

    public CustomizedNavigationDrawerAdapter(Activity con)
    {
        context = con;
    }


    @Override
    public CustomizedNavigationDrawerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Only the two known types are inflated. Any other viewType reaches the final return null.
        if(viewType==TYPE_ITEM)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row,parent,false);
            CustomizedNavigationDrawerAdapter.ViewHolder vhItem= new CustomizedNavigationDrawerAdapter.ViewHolder(view,viewType);
            return vhItem;

        }
        else if(viewType==TYPE_HEADER)
        {
            View ClickOnProfileImage = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header,parent,false);
            CustomizedNavigationDrawerAdapter.ViewHolder vhHeader = new CustomizedNavigationDrawerAdapter.ViewHolder(ClickOnProfileImage,viewType);

            return vhHeader;


        }
        return null;

    }

    @Override
    public void onBindViewHolder(CustomizedNavigationDrawerAdapter.ViewHolder holder, int position) {

        // Holderid is 1 for item rows and 0 for the header, as set in the ViewHolder constructor.
        if (holder.Holderid == 1) {



            // The index is shifted by one because the header takes position 0. For example,
            // position 3 reads enum index 2 for both the label and the enabled flag, so
            // CustomizedHomeItemsEnable needs at least as many constants as NavigationHomeItems,
            // or this line throws outside any catch.
            holder.textView.setText(MainActivity.NavigationHomeItems.values()[position-1].getString());
            holder.textView.setEnabled(MainActivity.CustomizedHomeItemsEnable.values()[position-1].getBoolean());

            try
            {

                // Glide loads the icon for the same enum constant. It shows a half-size thumbnail
                // first, cross-fades to the full image, and caches both source and result on disk.
                // A failure here is only printed.
                Glide.with(context)
                        .load(MainActivity.getCustomizedHomeIcon(MainActivity.NavigationHomeItems.values()[position-1])).thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            try
            {
                // A new helper is created on each header bind. The cursor's first row supplies the
                // name, phone and email columns.
                DatabaseHelper db = new DatabaseHelper(context);

                Cursor c = db.getCustomerDetails();

                // With no customer row, the header views keep whatever they already show.
                if (c != null && c.moveToFirst())
                {
                    NAME = c.getString(c.getColumnIndex("CustomerName"));
                    PHONENUMBER = c.getString(c.getColumnIndex("MobileNo"));
                    EMAIL = c.getString(c.getColumnIndex("Email"));

                    holder.ImgVwProfile.setImageResource(PROFILE);
                    holder.TxtVwName.setText(NAME);
                    holder.TxtvwPhoneNumber.setText(PHONENUMBER);
                    holder.email.setText(EMAIL);
                }
                if (c != null)
                    c.close();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }



    }


    @Override
    public int getItemCount() {
        // One header plus one row per NavigationHomeItems constant, so 6 constants give 7
        // positions.
        return MainActivity.NavigationHomeItems.values().length+1;
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Only position 0 is the header.
        return position == 0;
    }

    /**
     * One holder class serves both layouts, and the fields belonging to the other layout stay
     * null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        LinearLayout root;
        TextView textView;
        ImageView imageView;

        int Holderid;

        TextView TxtVwName;
        TextView TxtvwPhoneNumber;
        TextView email;
        ImageView ImgVwProfile;

        public ViewHolder(View itemView, int ViewType) {

            super(itemView);

            // Only item rows get a click listener, so tapping the header does nothing here.
            if(ViewType==TYPE_ITEM)
            {
                root = (LinearLayout) itemView.findViewById(R.id.root);
                root.setOnClickListener(this);
                textView = (TextView) itemView.findViewById(R.id.rowText);
                imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
                Holderid = 1;
            }
            else
            {

                TxtVwName = (TextView) itemView.findViewById(R.id.id_prfileheadername);
                TxtvwPhoneNumber = (TextView) itemView.findViewById(R.id.id_profilephonenumber);
                email = (TextView) itemView.findViewById(R.id.email);

                ImgVwProfile = (ImageView)itemView.findViewById(R.id.circleView);
                Holderid = 0;
            }
        }

        @Override
        public void onClick(View v) {
            // Subtracting one from the position maps back to the enum constant used when binding.
            // The context passed is the activity given to the most recent adapter.
            MainActivity.customizedItemOnClick(context,MainActivity.NavigationHomeItems.values()[getPosition()-1]);

        }
    }

}
