/*
 * Entry screen offering two choices: the login button opens LoginActivity and the signup button
 * opens RegistrationActivity, and either way this screen finishes so it is left off the back
 * stack. onCreate also opens the "LoginPreferences" store and reads the first-time flag, which
 * defaults to true when it was never written.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.customer.mydairyapp.R;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener{

    private Button login,signup;
    public static String LOGIN;
    public static final String FIRST_TIME = "FirstTime";
    public static final String LOGIN_PREFERENCES = "LoginPreferences";
    private boolean firstTime;
    private SharedPreferences loginPreferences = null, userPreferences;
    private SharedPreferences cofigSharePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        login = (Button)findViewById(R.id.login_button);
        signup = (Button)findViewById(R.id.signup_button);
        loginPreferences = getSharedPreferences(LOGIN_PREFERENCES, MODE_PRIVATE);
        firstTime = loginPreferences.getBoolean(FIRST_TIME, true);
        login.setOnClickListener(this);
        signup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception while starting the next screen is only printed, and the user stays on this
        // screen.
        try {
            int id = v.getId();
            switch (id) {
                case R.id.login_button:
                    // finish() only marks the activity for closing, so the startActivity call
                    // after it still runs.
                    finish();
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivity(i);
                    break;
                case R.id.signup_button:
                    finish();
                    Intent i2 = new Intent(this, RegistrationActivity.class);
                    startActivity(i2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
