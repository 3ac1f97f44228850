/*
 * Signs a customer in by phone number and password. onCreate looks up the views, prefilling the
 * number saved under the "loginstatus" preferences, and then attaches the listeners. login()
 * validates the fields and, when the network is available, sends them as a Login request with this
 * activity as the RestfulListener. On a successful reply, getData stores the customer, sets the
 * shared customer and dealer ids, saves status, number and password back into "loginstatus" for
 * the next visit, and opens MainActivity.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Activity.MainActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.PreferenceUtil;
import com.customer.mydairyapp.Util.ProjectVariables;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends
        AppCompatActivity implements View.OnClickListener,RestfulListener  {
    ProjectVariables gV1 = new ProjectVariables();
    private EditText EtUserName, EtPassWord,EtPhoneNumber;
    private Button loginButton,signUp;
    public static final String EXTRAS_ENDLESS_MODE = "EXTRAS_ENDLESS_MODE";
    public static String URL;
    private static TextView forgotPassword;
    private CheckBox rember;

    private PreferenceUtil util;
    private static Animation shakeAnimation;
    private static CheckBox show_hide_password;
    TextView newusersignup;
    private String PhoneNumber,Password;
    private String EmailId;
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    private String defaultRembere;
    private TextView resulttext;
    private RestfulListener listener;
    /**
     * Shows the no-connection alert from login() and the server-error alerts from getData.
     */
    private AlertDialogManager dialogManager=new AlertDialogManager();
    private String regexStr = "^[0-9]$";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        // Starts the screen with the soft keyboard hidden instead of raising it for the first
        // field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initViews must run first, because setListeners attaches handlers to the views it looks
        // up; a null view would throw inside setListeners' try block and skip the remaining
        // listeners.
        initViews();
        setListeners();

        getSupportActionBar();
    }


    private void initViews() {
        try {
            rember = (CheckBox) findViewById(R.id.id_rememberpassword);
            // Prefills the number that getData saved after the last successful login; the empty
            // default means nothing was saved, so the field stays blank.
            SharedPreferences loginstatus = getSharedPreferences("loginstatus", Context.MODE_PRIVATE);
            String MobileNo = loginstatus.getString("MobileNo", "");

            EtPhoneNumber = (EditText) findViewById(R.id.login_PhoneNumber);
            if (!MobileNo.equalsIgnoreCase("")) {
                EtPhoneNumber.setText(MobileNo);
            }
            EtPassWord = (EditText) findViewById(R.id.login_password);
            rember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Fill in the saved password when "remember" is checked
                    if (isChecked) {

                        // Reads the password that getData saved; the default "0" marks that none
                        // was saved, and in that case the field is left as it is.
                        SharedPreferences loginstatus = getSharedPreferences("loginstatus", Context.MODE_PRIVATE);
                        defaultRembere = loginstatus.getString("Password", "0");
                        if (!defaultRembere.equalsIgnoreCase("0")) {
                            EtPassWord.setText(String.valueOf(defaultRembere));
                        }
                    } else {
                        // Unchecking clears whatever is in the field, including a password the
                        // user typed by hand.
                        EtPassWord.setText("");
                    }
                }
            });
            loginButton = (Button) findViewById(R.id.loginBtn);
            forgotPassword = (TextView) findViewById(R.id.forgot_password);
            signUp = (Button) findViewById(R.id.createAccount);
            show_hide_password = (CheckBox) findViewById(R.id.show_hide_password);
            shakeAnimation = AnimationUtils.loadAnimation(LoginActivity.this,
                    R.anim.shake);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try {
            rember.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            forgotPassword.setOnClickListener(this);
            signUp.setOnClickListener(this);

            show_hide_password
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                        @Override
                        public void onCheckedChanged(CompoundButton button,
                                                     boolean isChecked) {
                            // Both the input type and the transformation method are switched: the
                            // transformation method decides whether characters are drawn masked,
                            // and the input type is set to match.
                            try {
                                // If it is checked then show password else hide
                                // password
                                if (isChecked) {

                                    show_hide_password.setText(R.string.hide_pwd);// change
                                    // checkbox
                                    // text

                                    EtPassWord.setInputType(InputType.TYPE_CLASS_TEXT);
                                    EtPassWord
                                            .setTransformationMethod(HideReturnsTransformationMethod
                                                    .getInstance());// show password
                                } else {
                                    show_hide_password.setText(R.string.show_pwd);// change
                                    // checkbox
                                    // text

                                    EtPassWord
                                            .setInputType(InputType.TYPE_CLASS_TEXT
                                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    EtPassWord
                                            .setTransformationMethod(PasswordTransformationMethod
                                                    .getInstance());// hide password

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        try {
            // Clicks on rember also arrive here because setListeners registers it, but no case
            // matches its id, so only its checked-change listener acts.
            switch (v.getId()) {

                case R.id.loginBtn:
                    login();
                    break;

                case R.id.forgot_password:
                    break;

                case R.id.createAccount:
                    // finish() only schedules removal, so startActivity and the transition below
                    // still run, and the login screen is left off the back stack.
                    finish();
                    Intent intent = new Intent(this, RegistrationActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Check Validation before login
    public void login() {

        // The values are kept in fields so that getData can save exactly these values once the
        // server accepts them.
        PhoneNumber = EtPhoneNumber.getText().toString();


        Password = EtPassWord.getText().toString();

        // The checks stop at the first failure, so at most one field shows an error. Only the
        // length is checked: "98765" (5 characters) gets "Enter Valid Phone Number", while any
        // text of 10 or more characters passes.
        if (PhoneNumber != null && PhoneNumber.length() == 0) {
            EtPhoneNumber.setError("Enter Phone Number");
            EtPhoneNumber.requestFocus();
        } else if (PhoneNumber != null && PhoneNumber.length() < 10) {
            EtPhoneNumber.setError("Enter Valid Phone Number");
            EtPhoneNumber.requestFocus();
        }else if (Password != null && Password.length() == 0) {
            EtPassWord.setError("Enter Password");
            EtPassWord.requestFocus();
        } else {

            try {
                // On a new JSONObject, accumulate simply stores each value, giving {"Phone":
                // number, "Password": password}.
                JSONObject json = new JSONObject();
                json.accumulate("Phone",PhoneNumber);
                json.accumulate("Password",Password);

                boolean netstatus = AppUtil.isNetworkAvailable(this);
                if (netstatus) {
                    // Sends the credentials under the name "CharakaLogin" with request code 1, and
                    // passes this activity as the RestfulListener for the reply.
                    new AsynHttpPost(this, 1,
                            Enums.RequestType.Login,
                            "CharakaLogin",
                            this, json,"").execute();
                } else {
                    dialogManager.showAlertDialog(this, "No Internet Connection",
                            "It looks like your internet connection is off." +
                                    "Please turn it on and try again", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getData(String result,String  status, Enums.RequestType requestType) {
        try {

            // Any status other than "1" is treated as a failed call and shows the server error
            // dialog.
            if (status.equalsIgnoreCase("1")) {

                if (requestType == Enums.RequestType.Login) {

                    // The reply must be a JSON array whose first element carries Result, Remarks,
                    // CustID and DealerId; a parse error or a missing key jumps to the catch
                    // below.
                    JSONObject jsonObject = new JSONArray(result).getJSONObject(0);

                    if (jsonObject != null) {

                        String Result = jsonObject.getString("Result");

                        String Remarks = jsonObject.getString("Remarks");

                        // The comparison with "Sucess" is exact and case-sensitive; any other
                        // Result shows the server's Remarks and keeps the user on this screen.
                        if (Result.equals("Sucess")) {

                            DatabaseHelper databaseHelper=new DatabaseHelper(this);
                            databaseHelper.insert_Customers(jsonObject);

                            // These static ids are set before MainActivity is started, so they
                            // already hold this customer's values when it launches.
                            ProjectVariables.CUSTOMERID = jsonObject.getString("CustID");
                            ProjectVariables.DEALERID = jsonObject.getString("DealerId");
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                            Toast.makeText(this, "Login Sucess", Toast.LENGTH_LONG).show();
                            // Saves the login state together with the number and password that
                            // were used; initViews and the remember checkbox read them back.
                            // commit() writes synchronously, before finish() runs.
                            SharedPreferences shpref = getSharedPreferences("loginstatus", Context.MODE_PRIVATE);

                            SharedPreferences.Editor ed = shpref.edit();
                            ed.putString("Status","loggedin");
                            ed.putString("Password",Password);
                            ed.putString("MobileNo",PhoneNumber);
                            ed.commit();
                            finish();

                        } else {

                            Toast.makeText(this, Remarks, Toast.LENGTH_LONG).show();

                        }
                    } else {

                        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                    }
                }
            } else {

                dialogManager.showAlertDialog(this, "Internet Connection Error...!", "Unable to Response from server", false);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the same dialog as a non-"1" status, so a malformed reply looks to the user
            // just like a failed call.
            dialogManager.showAlertDialog(this, "Internet Connection Error...!", "Unable to Response from server", false);
        }

    }

    private boolean isValidMail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);

        return pattern.matcher(email).matches();
    }

    // Check if the password is valid
    private boolean isValidPassword(String pass) {
        if (pass != null && pass.length() > 0) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Calls the framework's back handling directly, bypassing this class's onBackPressed
            // override; by default that finishes the activity, and HomeScreen is then started in
            // its place.
            case android.R.id.home:
                super.onBackPressed();
                Intent i=new Intent(LoginActivity.this,HomeScreen.class);
                startActivity(i);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher instead of closing the screen: super is not called,
        // so this activity stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
