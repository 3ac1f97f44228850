package com.customer.mydairyapp.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.customer.mydairyapp.R;

/*
 * It is used to show About Us page in the application.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
