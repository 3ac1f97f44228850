/*
 * Shows the branded splash screen and decides where the app opens. onCreate reads the
 * "loginstatus" preferences. When Status is "loggedin" and a network is available, it posts the
 * stored phone and password, and getData, the RestfulListener callback, passes the reply to
 * updateLoginData before calling StartAnimations; otherwise StartAnimations runs at once.
 * StartAnimations plays the entrance animations, waits three seconds on a background thread, then
 * rereads Status to open MainActivity or HomeScreen. A "Fail" reply that rewrites Status to
 * "loggedout" therefore changes where the app goes.
 */
package com.customer.mydairyapp.LoginSetUp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Activity.MainActivity;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.AppUtil;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.ProjectVariables;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity implements RestfulListener {

	ProjectVariables gV1=new ProjectVariables();
	AlertDialogManager dialogManager = new AlertDialogManager();

	private TextView textView;
	private Typeface typeFace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.splash_screen_activity);
			textView =(TextView)findViewById(R.id.id_companytext);
			// If loading the font throws, the outer catch only logs it, so neither the request nor
			// StartAnimations runs.
			typeFace = Typeface.createFromAsset(getAssets(), "fonts/FFF_Tusj.ttf");
			textView.setTypeface(typeFace);
			textView.setText("MY DAIRY FARMS");


			// A missing Status reads as "default", which StartAnimations treats like "loggedout".
			// The phone and password defaults only matter when Status is "loggedin".
			SharedPreferences prefs = getSharedPreferences("loginstatus", MODE_PRIVATE);
			String  name = prefs.getString("Status","default");

			String phoneNo=prefs.getString("MobileNo", "MobileNo");
			String password=prefs.getString("Password", "Password");

			// The device's secure ANDROID_ID is stored in gV1 before any request is built.
			gV1.ANDROIDNO  = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

			// The match ignores case, so "LoggedIn" also counts; any other value skips the server
			// refresh.
			if(name.equalsIgnoreCase("loggedin")){
				try{
					// Already logged in: refresh the customer data from the server before continuing
					JSONObject jsonObj = new JSONObject();
					// On a new object, accumulate just puts each key once, giving {"Phone":
					// phoneNo, "Password": password}.
					jsonObj.accumulate("Phone", phoneNo);
					jsonObj.accumulate("Password", password);

					if (AppUtil.isNetworkAvailable(this)) {
						// The request runs asynchronously with this activity as listener, so
						// navigation waits until getData calls StartAnimations.
						AsynHttpPost asynhttppost = new AsynHttpPost(this,
								1, Enums.RequestType.Login, "CharakaLogin",
								this, jsonObj,"");
						asynhttppost.execute();
					} else {
						dialogManager.showAlertDialog( this, "No Internet Connection",
								"It looks like your internet connection is off."+
										"Please turn it on and try again",false);
						// goes on with the stored customer, as the screens ask the service themselves
						StartAnimations();
					}
				}
				catch(Exception e){
					// Only logs; this path does not reach StartAnimations.
					e.printStackTrace();
				}
			}
			else{
				StartAnimations();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fades the text block and slides in the logo, then starts a thread that routes by the current
	 * Status. Each call starts its own thread, so each call leads to its own navigation.
	 */
	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.alpha);
		// reset rewinds the loaded animation and clearAnimation drops any animation already on the
		// view, so a repeat call starts from the beginning.
		anim.reset();
		LinearLayout l=(LinearLayout) findViewById(R.id.lin_lay);
		l.clearAnimation();
		l.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate);
		anim.reset();
		ImageView iv = (ImageView) findViewById(R.id.logo);
		iv.clearAnimation();
		iv.startAnimation(anim);

		Thread splashTread = new Thread() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				try {
					try {
						// An interrupt cuts the wait short; the finally block still navigates.
						sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} finally {
					// Status is read again rather than reused from onCreate, because
					// updateLoginData may have set it to "loggedout" during the request.
					SharedPreferences prefs = getSharedPreferences("loginstatus", MODE_PRIVATE);
					String  name = prefs.getString("Status","default");

					if(name.equalsIgnoreCase("loggedin"))
					{
						// Calling finish before startActivity takes the splash off the back stack,
						// so Back from the next screen does not return here.
						finish();
						startActivity(new Intent(SplashScreen.this,MainActivity.class));

					}
					else if (name.equalsIgnoreCase("loggedout") ||name.equalsIgnoreCase("default"))
					{
						finish();
						startActivity(new Intent(SplashScreen.this,HomeScreen.class));
					}
				}
			}
		};
		splashTread.start();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the splash for any reason, including the next screen opening, ends this
		// activity.
		finish();
	}

	@Override
	public void getData(String data, String status, Enums.RequestType requestType) {
		// Status "1" marks success; any other value shows the raw data in a toast. Every branch,
		// including a JSON parse failure, ends in StartAnimations.
		if(status.equalsIgnoreCase("1"))
		{
            try {
                // The reply body is parsed as a JSON array whose first element carries the result
                // fields.
                JSONArray root = new JSONArray(data);
                updateLoginData(root);
                StartAnimations();
            }catch (JSONException e){
                e.printStackTrace();
                StartAnimations();
            }
		}
		else
		{
			Toast.makeText(this, "Unable to Response from server "+data, Toast.LENGTH_LONG).show();
			StartAnimations();
		}
	}


    /**
     * Reads Result and Remarks from the first object. On "Sucess" it stores the customer through
     * DatabaseHelper and sets the static customer and dealer ids. On "Fail" it marks the login as
     * logged out and shows Remarks. Any other Result changes nothing.
     */
    private void updateLoginData(JSONArray root)
    {
        {
            try
            {
                JSONObject jsonResponse = root.getJSONObject(0);
                String AuthResult = jsonResponse.getString("Result");
                // getString throws when a key is missing, so a reply without Remarks skips both
                // branches through the catch, even on success.
                String AuthReason = jsonResponse.getString("Remarks");
                if (AuthResult.equals("Sucess")) {
                    DatabaseHelper d = new DatabaseHelper(this);
                    d.insert_Customers(jsonResponse);
                    // These ids are set only after insert_Customers returns; if the insert throws,
                    // they keep their earlier values.
                    ProjectVariables.CUSTOMERID = jsonResponse.getString("CustID");
                    ProjectVariables.DEALERID=jsonResponse.getString("DealerId");
                } else if (AuthResult.equals("Fail")) {
                    // the saved login is refused, so the splash goes on to the welcome screen
                    getSharedPreferences("loginstatus", MODE_PRIVATE).edit().putString("Status", "loggedout").commit();
                    Toast.makeText(this, AuthReason, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
