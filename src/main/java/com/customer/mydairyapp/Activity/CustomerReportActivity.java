/*
 * Shows the order report screen as a full-screen page with a navigation drawer and two swipeable
 * tabs, one for the summary report and one for the detailed report. onCreate finds the views,
 * hooks the shared drawer to them, fills the pager and links the tab strip to it. The toolbar's
 * home button opens and closes the drawer. One try block wraps all of setup, so a failure at any
 * step skips the steps after it and only prints the stack trace.
 */
package com.customer.mydairyapp.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.customer.mydairyapp.Adapter.ViewPagerAdapter;
import com.customer.mydairyapp.Fragments.CustomerDeatailedReportFragment;
import com.customer.mydairyapp.Fragments.CustomerSummeryReportFragment;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Util.NavigationDrawer;

import io.fabric.sdk.android.Fabric;

/*
 *
 * It was developed to show Customer reports page in the application.
 */

public class CustomerReportActivity extends AppCompatActivity {

    /**
     * Holds a string that callers set and read through the two accessors below; nothing else in
     * this class reads it.
     */
    String TabFragmentB;
    private ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    int position=0;
    private TabLayout tabLayout;
    private RecyclerView mNavigationRecyclerView;
    private Toolbar toolbar;

    DrawerLayout drawerlayout;

    public void setTabFragmentB(String s){
        this.TabFragmentB = s;
    }

    public String getTabFragmentB(){
        return TabFragmentB;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // The window feature and fullscreen flag are requested before the content view is set,
            // since Android rejects feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_customer_report);

            Fabric.with(this, new Crashlytics());

            // The views must be found first, because the drawer setup and the pager calls below
            // use these fields.
            initializeVariables();

            NavigationDrawer.setCustomizedNavigation(this, mNavigationRecyclerView,
                    drawerlayout, toolbar);

            // The adapter has to be on the pager before the tab strip is linked, because the tabs
            // are built from the pager's adapter.
            setupViewPager(viewPager);

            tabLayout.setupWithViewPager(viewPager);

            // The title is passed as HTML so the font and white colour in the markup style the
            // action bar text.
            this.setTitle(Html.fromHtml("<font face=\"times new roman\" size:10px color='#ffffff'>Order Report</font>"));

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /* It was used to Initialize all variables.*/
    private void initializeVariables() {
        try {
            drawerlayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
            toolbar = (Toolbar) findViewById(R.id.tool_bar);
            mNavigationRecyclerView = (RecyclerView) findViewById(R.id.Navigation_RecyclerView);
            viewPager = (ViewPager) findViewById(R.id.id_Viewpager);
            tabLayout = (TabLayout) findViewById(R.id.id_Tablayout);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * It was used to add fragments to View pager
     * @param viewPager It used to hold viewPager.
     */
    private void setupViewPager(ViewPager viewPager) {

        // The adapter uses the support fragment manager, so the tab pages are managed as support
        // fragments of this activity.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Tab order follows the order of these calls: the summary report is the first tab (index
        // 0) and the detailed report is the second.
        viewPagerAdapter.addFragment(new CustomerSummeryReportFragment(), "Summery Report");

        viewPagerAdapter.addFragment(new CustomerDeatailedReportFragment(), "Detailed Report");

        viewPager.setAdapter(viewPagerAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button opens the drawer when it is closed and closes it when it is open.
                if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
                    drawerlayout.closeDrawer(GravityCompat.START);

                } else {
                    drawerlayout.openDrawer(GravityCompat.START);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
