/*
 * Runs the home screen: it shows the home fragment, a navigation drawer and menu icons that carry
 * badge counts. On a first start it asks a server for customer notifications; the reply comes back
 * through getData, and any message other than "No Data Found" is shown in a popup. The orders
 * badge shows the number of rows read from the local database, and a second alert icon appears
 * only while the shared first-time flag is set. The static enums and helpers supply the drawer's
 * labels, icons and click actions, and the logout action writes the logged-out status and opens
 * the login screen.
 */
package com.customer.mydairyapp.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Fragments.HomeFragment;
import com.customer.mydairyapp.LoginSetUp.LoginActivity;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.NavigationDrawer;
import com.customer.mydairyapp.Util.ProjectMethodes;
import com.customer.mydairyapp.Util.ProjectVariables;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 *
 *
 * It is used to show HomeActivity i.e main page in the application.
 * This Activity extends Current Appcompatactivity and implements interface "RestfulListener".
 *
 */
public class MainActivity extends AppCompatActivity implements RestfulListener {

    private Toolbar toolbar;
    DrawerLayout drawerlayout;

    private RecyclerView mNavigationRecyclerView;

    private ActionBarDrawerToggle drawerToggle;

    private FloatingActionButton fab;

    private JSONObject jsonObject;
    private JSONArray jsonArray;

    /**
     * Keeps the Bundle passed to onCreate so intialVariavbles can tell a first start from a
     * restored one.
     */
    private Object savedInstanceState;
    MenuItem menuItem;

    static Context context;

    String result;

    String GinvNo = null;

    static int mNotifCount = 0;

    /**
     * Number of rows returned by the local orders query; onCreateOptionsMenu draws it on the
     * orders icon.
     */
    private int count=0;

    private AlertDialogManager dialogManager = new AlertDialogManager();
    /**
     * Shared static instance; onCreate replaces it with a new instance each time this activity is
     * created.
     */
    static ProjectVariables gV1 = new ProjectVariables();

    /**
     * Obtained from the application context in onCreate and kept in a static field shared by every
     * instance of this activity.
     */
    static NiftyDialogBuilder materialDesignAnimatedDialog;

    /* Public enum it used to show Navigation items. */
    public static enum NavigationHomeItems {

        /**
         * Each constant supplies the text shown for its drawer entry; the order of the constants
         * is the order the enum itself lists them in.
         */
        HOME {
            public String getString() {
                return "HOME";
            }

        },
        PROFILE {
            public String getString() {
                return "MY PROFILE";
            }

        },
        ORDERDETAILS {
            public String getString() {
                return "SPECIAL ORDER DETAILS";
            }

        },
        ORDERCANCEL {
            public String getString() {
                return "ORDER REQUEST/CANCEL";
            }

        },
        ORDERREPORT {
            public String getString() {
                return "ORDER REPORT";
            }

        },
        COMPLAINTS {
            public String getString() {
                return "COMPLAINTS/SUGGESTIONS";
            }

        },
        ABOUTUS {
            public String getString() {
                return "ABOUT US";
            }

        },
        LOGOUT {
            public String getString() {
                return "LOGOUT";
            }

        };

        public abstract String getString();
    }

    /* Public enum it used to display Navigation items. */
    public static enum CustomizedHomeItemsEnable {

        /**
         * Every constant returns true here, so each of the eight drawer entries is enabled.
         */
        HOME {
            public boolean getBoolean() {
                return true;
            }
        },
        PROFILE {
            public boolean getBoolean() {
                return true;
            }
        },
        ORDERDETAILS {
            public boolean getBoolean() {
                return true;
            }
        },
        ORDERCANCEL {
            public boolean getBoolean() {
                return true;
            }
        },
        ORDERREPORT {
            public boolean getBoolean() {
                return true;
            }
        },
        COMPLAINTS {
            public boolean getBoolean() {
                return true;
            }
        },
        ABOUTUS {
            public boolean getBoolean() {
                return true;
            }
        },
        LOGOUT {
            public boolean getBoolean() {
                return true;
            }
        };

        public abstract boolean getBoolean();

    }

    static SharedPreferences loginPreferences = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // The feature request and fullscreen flag come before setContentView, because a window
            // feature cannot be requested once content exists.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            materialDesignAnimatedDialog = NiftyDialogBuilder.getInstance(getApplicationContext());
            setContentView(R.layout.activity_main);

            // The Bundle is stored before intialVariavbles runs, because that method reads the
            // stored field and not the parameter.
            gV1 = new ProjectVariables();

            this.savedInstanceState = savedInstanceState;
            intialVariavbles();
            // Reads the order count and invalidates the menu, so the badge is drawn again with the
            // new count.
            doIncrease();

            drawerlayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
            mNavigationRecyclerView = (RecyclerView) findViewById(R.id.Navigation_RecyclerView);

            NavigationDrawer.setCustomizedNavigation(this, mNavigationRecyclerView,
                    drawerlayout, toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void forceCrash(View view) {

        // Throws a RuntimeException on every call; this method does not catch it.
        throw new RuntimeException("This is a crash");
    }

    /* It loads the home fragment and requests the customer notifications. */
    private void intialVariavbles() {
        try {

            // This checks the field savedInstanceState, which onCreate sets from its parameter,
            // so a restored home fragment is kept.
            if (savedInstanceState == null) {

                HomeFragment fragment = new HomeFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, fragment);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsonObject = new JSONObject();
            // The listener argument is this activity, and the request type is
            // GetCustomerNotifications, which is the value getData checks to handle the reply.
            new AsynHttpPost(this, 1, Enums.RequestType.GetCustomerNotifications, "GetCustomerNotifications", this, jsonObject, "").execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the cart icon with a badge as a bitmap: the badge layout is inflated, the count is
     * filled in, and the view is measured, laid out and captured from its drawing cache. For a
     * count of 0 the badge panel is hidden, so only the background image shows; for 3, the count
     * view reads "3". If any step throws, the returned drawable wraps a null bitmap.
     */
    private Drawable buildCounterDrawable(int count, int backgroundImageId) {

        View view=null;
        Bitmap bitmap=null;
        try {
             view = LayoutInflater.from(this).inflate(R.layout.counter_menuitem_layout, null);
            view.setBackgroundResource(backgroundImageId);

            if (count == 0) {
                 view.findViewById(R.id.counterValuePanel).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.count)).setText(count + "");
            }

             // A view that is not attached has no size, so it is measured with UNSPECIFIED specs
             // to get its natural size and then laid out at exactly that size before it is drawn.
             view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
             view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


             view.setDrawingCacheEnabled(true);
             view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
             // A bitmap is taken from the drawing cache before the cache is turned off again.
             bitmap = Bitmap.createBitmap(view.getDrawingCache());
             view.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Works the same way as buildCounterDrawable, but uses the alert layout and writes the count
     * into its alert count view.
     */
    private Drawable buildNotification(int count, int backgroundImageId) {

        View view=null;
        Bitmap bitmap=null;
        try {
            view = LayoutInflater.from(this).inflate(R.layout.alert_count_layout, null);
            view.setBackgroundResource(backgroundImageId);

            if (count == 0) {
                 view.findViewById(R.id.counterValuePanel).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.Id_alertcount)).setText(count + "");
            }

              view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
              view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

              view.setDrawingCacheEnabled(true);
              view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
              bitmap = Bitmap.createBitmap(view.getDrawingCache());
              view.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BitmapDrawable(getResources(), bitmap);
    }

    private void doIncrease() {

        // When the query returns a cursor, only its row count is used, and the cursor is closed at
        // once; if the cursor is null, the count keeps its old value.
        Cursor cursor= new DatabaseHelper(this).getAllOrders();

        if(cursor!=null) {
            count = cursor.getCount();
            cursor.close();
        }

        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mainaddtocart, menu);

        // The orders icon is rebuilt on every menu creation, so a new count appears after
        // invalidateOptionsMenu.
        MenuItem menuItem = menu.findItem(R.id.Id_OrdersCount);
        MenuItem menuItemAlert = menu.findItem(R.id.Id_AlertsCount);
        menuItem.setIcon(buildCounterDrawable(count, R.drawable.onlinestorecart));

        // The alert icon is shown only while ProjectMethodes.IsFirsttime is true, and its badge is
        // always the fixed number 1; logout sets the flag back to false.
        if(ProjectMethodes.IsFirsttime) {
            menuItemAlert.setVisible(true);
            menuItemAlert.setIcon(buildNotification(1, R.drawable.notification));

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            int id = item.getItemId();

            switch (id) {

                // The up button opens the drawer when it is closed and closes it when it is open.
                case android.R.id.home:
                    if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
                        drawerlayout.closeDrawer(GravityCompat.START);

                    } else {
                        drawerlayout.openDrawer(GravityCompat.START);
                    }
                    return true;

                case R.id.Id_AlertsCount:

                    // Tapping the alert icon shows a fixed payment message through
                    // AlertDialogManager.
                    dialogManager.showAlertDialogForOPayment(this, "Account Alert", "Insufficient account balance,please make your payment..!", false);
                    return true;

                case R.id.Id_OrdersCount:

                    Intent myIntent = new Intent(MainActivity.this, MyOrdersActivity.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(myIntent);
                    return true;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // IDs not matched above, and items whose handling threw, are passed to the superclass.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Starts from the reports icon, so ORDERDETAILS, ORDERCANCEL and ORDERREPORT, which leave it
     * unchanged, all get the reports icon; the other listed items get their own icon.
     */
    public static int getCustomizedHomeIcon(NavigationHomeItems navigationHomeItems) {

        int CustomizedHome_icons = R.drawable.reports_nav;

        switch (navigationHomeItems) {

            case HOME:
                CustomizedHome_icons = R.drawable.home_nav;
                break;

            case PROFILE:
                CustomizedHome_icons = R.drawable.profile_nav;
                break;

            case ORDERDETAILS:

                break;

            case ORDERCANCEL:

                break;
            case ORDERREPORT:

                break;
            case COMPLAINTS:
                CustomizedHome_icons = R.drawable.complaints_nav;
                break;

            case ABOUTUS:
                CustomizedHome_icons = R.drawable.aboutus_nav;
                break;

            case LOGOUT:
                CustomizedHome_icons = R.drawable.logout_nav;
                break;

            default:
                CustomizedHome_icons = R.drawable.closing_nav;
                break;

        }

        return CustomizedHome_icons;
    }

    /**
     * Static, so it can be called with whatever activity is in front: it starts the screen that
     * matches the drawer item, with no animation. LOGOUT asks for confirmation first instead of
     * leaving right away.
     */
    public static void customizedItemOnClick(Activity activity, NavigationHomeItems navigationHomeItems) {

        try {

            switch (navigationHomeItems) {

                case HOME: {

                    Intent mainAddActivityIntent = new Intent(activity, MainActivity.class);
                    mainAddActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(mainAddActivityIntent);
                }
                break;

                case PROFILE: {

                    Intent profiledetailsIntent = new Intent(activity, ProfileActivity.class);
                    profiledetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(profiledetailsIntent);

                }
                break;

                case ORDERDETAILS: {
                    Intent ordersDetailsintent = new Intent(activity, MyOrdersActivity.class);
                    ordersDetailsintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(ordersDetailsintent);

                }
                break;

                case ORDERCANCEL: {
                    Intent ordercancelintent = new Intent(activity, OrderCancellationActivity.class);
                    ordercancelintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(ordercancelintent);
                }
                break;

                case ORDERREPORT: {
                    Intent orderreportintent = new Intent(activity, CustomerReportActivity.class);
                    orderreportintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(orderreportintent);

                }
                break;

                case COMPLAINTS: {
                    Intent complainsIntent = new Intent(activity, CustomerComplaintsActivity.class);
                    complainsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(complainsIntent);

                }
                break;

                case ABOUTUS: {
                    Intent aboutusIntent = new Intent(activity, AboutUsActivity.class);
                    aboutusIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(aboutusIntent);

                }
                break;

                case LOGOUT:
                    LogoutMethod(activity);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        }

    /**
     * Shows a Yes/No dialog attached to the given activity; choosing No only dismisses it.
     */
    private static void LogoutMethod(final Activity context) {

        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Logout");
            alert.setMessage("Are you sure wanted to logout from application");
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    // The login screen starts a new task, so back does not return to the
                    // signed-in screens.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    // commit writes the logged-out status at once, before the login screen starts;
                    // it is stored under key "Status" in the "loginstatus" preferences.
                    SharedPreferences.Editor editor = context.getSharedPreferences("loginstatus", Context.MODE_PRIVATE).edit();
                    editor.putString("Status","loggedout").commit();
                    context.startActivity(loginIntent);
                    // Clearing this flag hides the alert icon the next time the menu is built.
                    ProjectMethodes.IsFirsttime = false;
                    return;
                }
            });

            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }

            });
            alert.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData(String result, String status, Enums.RequestType type) {

        if (type == Enums.RequestType.GetCustomerNotifications) {
            if(status.equalsIgnoreCase("1")) {
                try {

                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsb = jsonArray.getJSONObject(0);
                    result = jsb.getString("Result");

                    if (!result.equalsIgnoreCase("No Data Found")) {

                        notifaction(result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void notifaction(String messag) {

        try {
            // A plain Dialog is built with the latest news layout, and its text view shows the
            // message.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.latest_news_layout);
            dialog.setTitle("Latest News..!");
            TextView latestNews = (TextView) dialog.findViewById(R.id.Id_LatestNewstext);
            latestNews.setText(messag);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.image);

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back sends the user to the launcher's home screen instead of finishing, so this activity
        // stays in its task.
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }

}
