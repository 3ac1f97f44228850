/*
 * Shows one product's details (image, name, size, rate, quantity, repeated weeks, delivery date
 * and time, item total), all taken from extras on the Intent that started it. onCreate inflates
 * the layout, finds the views and then copies each extra into its view, in that order.
 */
package com.customer.mydairyapp.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.customer.mydairyapp.R;

public class ItemDetailsDialog extends Activity {

    TextView productname,productRate,productSize,selectedWeeks,deliveryDate,deliveryTime;
    TextView productQty,ItemTotalamount;

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.itemdetails_layout);
            // The views must be looked up before setValues runs, because setValues writes into
            // these fields.
            initializeVaiables();
            setValues();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void initializeVaiables() {

        imageView = (ImageView)findViewById(R.id.img_detail);
        productname = (TextView) findViewById(R.id.id_productname);
        productRate = (TextView) findViewById(R.id.id_productrate);
        productSize = (TextView) findViewById(R.id.id_productsize);
        productQty = (TextView) findViewById(R.id.id_productQty);
        selectedWeeks = (TextView) findViewById(R.id.id_selectedWeeks);
        deliveryDate = (TextView) findViewById(R.id.id_deliveryDate);
        deliveryTime = (TextView) findViewById(R.id.id_deliveryTime);
        ItemTotalamount = (TextView) findViewById(R.id.id_ItemTotal);

    }

    private void setValues() {

        try {
            // The image extra is read as a drawable resource id, with 0 used when the caller did
            // not supply one.
            imageView.setImageResource(getIntent().getIntExtra("ProductImage",0));
            // The other values are read as string extras, so a caller must put them as Strings;
            // each key is paired with the view that shows it.
            productname.setText(getIntent().getStringExtra("ProductName"));
            productSize.setText(getIntent().getStringExtra("ProductSize"));
            productRate.setText(getIntent().getStringExtra("ProductRate"));
            productQty.setText(getIntent().getStringExtra("ProductQty"));
            selectedWeeks.setText(getIntent().getStringExtra("RepeatedWeeks"));
            deliveryDate.setText(getIntent().getStringExtra("ProductDeliveryDate"));
            deliveryTime.setText(getIntent().getStringExtra("ProductDeliveryTime"));
            // All the setText calls share one try block, so if one of them throws, the views after
            // it keep their layout text.
            ItemTotalamount.setText(getIntent().getStringExtra("ProductTotalAmount"));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
