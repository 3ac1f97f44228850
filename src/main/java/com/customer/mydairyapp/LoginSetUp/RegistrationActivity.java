/*
 * Registers a new customer. onCreate takes one location reading through GpsTraker and wires two
 * buttons. The register button runs Validation, checks the network and calls Register(), which
 * requires the terms checkbox and posts the form plus the stored latitude and longitude as a
 * Register request, with this activity as the listener. getData reads the first element of the
 * reply; if it holds either the registered or the already-registered message, the user moves on to
 * LoginActivity, and any other result is only shown as a toast.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.customer.mydairyapp.Pojo.Dealer;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.GpsTraker;
import com.customer.mydairyapp.Util.JSONVariables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements RestfulListener {
    private EditText EdtUserName, EdtPhoneNumber, EdtCityName, EdtEmailId,EdtCustomerArea;
    private Button alredyusertext, RegisterButton;
    private String Strusername,StrArea, Strphonenumber, Strcityid , Stremailid,android_id;
    private String[] countysList;
    private JSONObject jsonObject;
    private String regexstring = "^[0-9]$";
    private RestfulListener listener;
    private AlertDialogManager dialogManager = new AlertDialogManager();
    private ArrayList<Dealer> dealerArrayList;

    /**
     * Used only in onCreate, to read the location once and to show the settings alert when no
     * location is available.
     */
    GpsTraker gps;
    double latitude;
    double longitude;
    private CheckBox terms_conditions;
    Button latlong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // requestWindowFeature has to be called before the content view is set, so the title
            // bar is removed ahead of setContentView below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.register_activity);

            initializeVariables();
            dealerArrayList = new ArrayList<>();
            // Location is sampled only here. If canGetLocation is false, latitude and longitude
            // keep their field default of 0.0, and Register later sends them as "0.0"; the
            // settings alert does not refresh them.
            gps = new GpsTraker(RegistrationActivity.this);


            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
            } else {
                gps.showSettingsAlert();
            }



            RegisterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Validation marks the first bad field and returns false, and in that case
                        // nothing is sent.
                        if (Validation()) {
                            boolean netstatus = AppUtil.isNetworkAvailable(RegistrationActivity.this);
                            if (netstatus) {
                                Register();
                            } else {
                                Toast.makeText(RegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alredyusertext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the login screen and finishes this one so that it is removed from
                        // the stack.
                        Intent i = new Intent(RegistrationActivity.this, LoginActivity.class);
                        startActivity(i);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeVariables() {
        try {

            // Kept as the RestfulListener that Register() passes to AsynHttpPost; it is this
            // activity itself.
            listener = this;

            android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            EdtUserName = (EditText) findViewById(R.id.id_customername);
            EdtPhoneNumber = (EditText) findViewById(R.id.id_phonenumber);
            EdtCityName = (EditText) findViewById(R.id.id_cityname);
            EdtEmailId = (EditText) findViewById(R.id.id_emailid);
            EdtCustomerArea=(EditText)findViewById(R.id.id_RegisterArea);
            RegisterButton = (Button) findViewById(R.id.Id_registerbtn);
            alredyusertext = (Button) findViewById(R.id.alreadyuser);
            terms_conditions = (CheckBox) findViewById(R.id.terms_conditions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Register() {
        try {

            // The terms checkbox is checked only here, after Validation has passed, so an unticked
            // box produces a toast rather than a field error.
            if(terms_conditions.isChecked()){
                JSONObject json = new JSONObject();
                try {

                    // Coordinates are sent as strings, so a latitude of 12.97 is sent as "12.97";
                    // the text fields are sent exactly as typed, without trimming.
                    json.accumulate(JSONVariables.JRLattitude,String.valueOf(latitude));
                    json.accumulate(JSONVariables.JRLongitude,String.valueOf(longitude));
                    json.accumulate(JSONVariables.JRArea,EdtCustomerArea.getText().toString());
                    json.accumulate(JSONVariables.JCITYID,EdtCityName.getText().toString());
                    json.accumulate(JSONVariables.JRMobileNo,EdtPhoneNumber.getText().toString());
                    json.accumulate(JSONVariables.JREmailId,EdtEmailId.getText().toString());
                    json.accumulate(JSONVariables.JRCustomerName,EdtUserName.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean netstatus = AppUtil.isNetworkAvailable(this);
                if (netstatus) {
                    // Uses request code 2 and the name "CustomerRegistration"; getData acts only
                    // on a reply whose type is Register.
                    new AsynHttpPost(this, 2,
                            Enums.RequestType.Register,
                            "CustomerRegistration", listener, json,"").execute();
                } else {
                    dialogManager.showAlertDialog(this, "No Internet Connection",
                            "It looks like your internet connection is off." +
                                    "Please turn it on and try again", false);
                }
            }else{
                Toast.makeText(this,"Please check terms and condition",Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Calls the framework's back handling directly, bypassing the onBackPressed
                    // override below, which by default finishes the activity; HomeScreen is then
                    // started.
                    super.onBackPressed();
                    Intent i=new Intent(RegistrationActivity.this,HomeScreen.class);
                    startActivity(i);
                    finish();
                    return true;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    // check Validation
    private boolean Validation() {
        // Starts as true and is cleared by the first failing check; the else-if chain checks name,
        // phone, email, area and city in that order, so each press shows only one error.
        boolean bool = true;
        try {
            Strphonenumber = EdtPhoneNumber.getText().toString();
            Strusername = EdtUserName.getText().toString();
            StrArea=EdtCustomerArea.getText().toString();
            Stremailid = EdtEmailId.getText().toString();
            Strcityid = EdtCityName.getText().toString();

            if(Strusername.length()==0){

                EdtUserName.requestFocus();
                EdtUserName.setError("Enter User Name");
                bool =false;
            }
           else if (Strphonenumber.isEmpty() || Strphonenumber.length() < 10) {
                bool = false;
                EdtPhoneNumber.requestFocus();
                EdtPhoneNumber.setError("Enter valid Phone Number");
            }
            else if(!android.util.Patterns.EMAIL_ADDRESS.matcher(Stremailid).matches()){
                bool=false;
                EdtEmailId.requestFocus();
                EdtEmailId.setError("Enter a valid email address");
            }else if(StrArea.length()==0){
                bool=false;
                EdtCustomerArea.requestFocus();
                EdtCustomerArea.setError("Enter Area");
            }
            else  if(Strcityid.length()==0){
                bool=false;
                EdtCityName.requestFocus();
                EdtCityName.setError("Enter City");
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        return bool;
    }

    private void initiliazePermissions() {
        int telePhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (telePhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        0
                );
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher instead of closing the screen; super is not called,
        // so this activity stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void getData(String result, String status, Enums.RequestType request) {
        try {
            // A status other than "1" shows the raw result text as a toast, prefixed with a space.
            if (status.equalsIgnoreCase("1")) {

                if (request == Enums.RequestType.Register) {

                    // Only the first element of the reply array is read, through the
                    // JSONVariables.JRESULT key; a parse error or a missing key is caught below
                    // and only printed.
                    JSONObject jsonObject = new JSONArray(result).getJSONObject(0);

                    String resultValue = jsonObject.getString(JSONVariables.JRESULT);

                    // Both messages are compared ignoring case, and a customer who is already
                    // registered is also sent to LoginActivity to sign in.
                    if (resultValue.equalsIgnoreCase("Registered Successfully") ||
                            resultValue.equalsIgnoreCase("You Are Already Registered")) {
                        Toast.makeText(this, resultValue, Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {

                        Toast.makeText(this, resultValue,Toast.LENGTH_LONG).show();

                    }
                }
            } else {

                Toast.makeText(this, " " + result, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
