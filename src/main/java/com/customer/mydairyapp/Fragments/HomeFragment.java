/*
 * Builds the home screen: an image carousel with a row of indicator dots, a two-column grid of
 * products, and the customer's pending amount and quantity. onCreateView binds the views, sets up
 * the carousel, then fires two independent AsynHttpPost requests, one for the product list and one
 * carrying the locally stored customer ID. Both replies return through getData, which routes them
 * by request type, so either may arrive first. The balance reply fills the two total labels and
 * can raise a payment alert when the balance is low.
 */
package com.customer.mydairyapp.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.mydairyapp.Adapter.ProductAdapter;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.LoginSetUp.RestfulListener;
import com.customer.mydairyapp.Pojo.ProductDetails;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Services.AsynHttpPost;
import com.customer.mydairyapp.Util.AlertDialogManager;
import com.customer.mydairyapp.Util.Enums;
import com.customer.mydairyapp.Util.GridSpacingItemDecoration;
import com.customer.mydairyapp.Util.ProjectMethodes;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements RestfulListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    int currentdate, LastDate;

    private String mParam1;
    private String mParam2;

    private View view;
    private LinearLayout lnrDots;
    private CarouselView carouselView;
    private RecyclerView ProductsRecyclwerview;
    private ImageView[] dots;
    /**
     * Sets the carousel order; the page count and the number of dots are both taken from this
     * array's length, so adding an image here adds a page and a dot.
     */
    private int[] sampleImages = {R.drawable.banner_01, R.drawable.banner_2, R.drawable.charaka3, R.drawable.charaka4,
            R.drawable.banner_4, R.drawable.charaka9, R.drawable.charaka10, R.drawable.banner_6, R.drawable.banner_3};
    /**
     * Computed at field initialization from sampleImages, which is declared just above and so is
     * already set.
     */
    private int dotsCount = sampleImages.length;

    /**
     * Created in intialVariables and appended to by GetProdutData.
     */
    private List<ProductDetails> productDetailsList;
    ProductAdapter productAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    Context context;
    AlertDialogManager dialogManager = new AlertDialogManager();

    ProductDetails productDetails;

    /**
     * Scratch holders shared by both reply parsers and the customer request; each parse overwrites
     * them.
     */
    private JSONArray Response=null;
    private JSONObject jsonObject=null;

    String CustomerId=null;
    TextView TotalPendingAmout,TotalPendingQty;

    public HomeFragment() {
    }

    /**
     * Attaches no arguments, so the onCreate read of param1 and param2 finds none.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // intialVariables must come first, because carouselView and the reply handlers use the
        // views and the list it assigns.
        try {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            setHasOptionsMenu(true);
            intialVariables();
            carouselView();
            // The two requests are started back to back, and neither waits for the other.
            GetProductDetails();
            GetCustomerData();
            currentdate = ProjectMethodes.GetDateToInt(ProjectMethodes.GetCurrentDate());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    private void GetProductDetails() {
        try {
            JSONObject request = new JSONObject();
            new AsynHttpPost(getActivity(), 1, Enums.RequestType.ProductDetails,
                    "Charaka_Products", this, request,"").execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void GetCustomerData() {
        try{
            DatabaseHelper databaseHelper=new DatabaseHelper(getActivity());
            Cursor cursor=databaseHelper.getCustomerDetails();
            // The ID comes from the first row of the local customer table; without a row,
            // CustomerId keeps its prior value, which starts as null.
            if (cursor!=null && cursor.moveToFirst()){
                CustomerId=cursor.getString(cursor.getColumnIndex("CustID"));
            }
            if (cursor!=null)
                cursor.close();
            jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("CustID", CustomerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new AsynHttpPost(getActivity(), 1, Enums.RequestType.CustomerBlanceData,
                    "GetCustomerCurrentDayDeliveryCount", this, jsonObject,"").execute();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void carouselView() {
        try {
            // The page count is set before the listener, and CarouselView asks imageListener for
            // each page's image by index.
            carouselView.requestFocus();
            carouselView.setPageCount(sampleImages.length);
            carouselView.setIndicatorGravity(Gravity.TOP);
            carouselView.setRadius(0);
            carouselView.setImageListener(imageListener);
            carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        for (int i = 0; i < dotsCount; i++) {
                            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.un_selected_item_dot));
                        }
                        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_item_dot));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Filled after the listener is registered; the listener reads dots only when a page
            // changes.
            dots = new ImageView[dotsCount];

            // Each dot gets 4-pixel side margins, since LayoutParams margins are in pixels; no dot
            // is highlighted until the first page change.
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(getActivity());
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.un_selected_item_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                lnrDots.addView(dots[i], params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Initialized with the fragment, so it exists before carouselView() hands it to the carousel.
     */
    private ImageListener imageListener = new ImageListener() {

        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            try {
                imageView.setImageResource(sampleImages[position]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private void intialVariables() {
        lnrDots = (LinearLayout) view.findViewById(R.id.viewPagerCountDots);
        carouselView = (CarouselView) view.findViewById(R.id.carouselView);
        ProductsRecyclwerview = (RecyclerView) view.findViewById(R.id.Id_ProductsRecyclwerview);
        TotalPendingAmout=(TextView)view.findViewById(R.id.Id_TotalPendingAmout);
        TotalPendingQty=(TextView)view.findViewById(R.id.Id_TotalPendingQty);
        productDetailsList = new ArrayList<ProductDetails>();
    }

    /**
     * Converts density-independent pixels to whole pixels, e.g. 5 dp at density 2.0 gives 10 px,
     * and at 1.5 gives 7.5, rounded to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void getData(String result, String isSuccess, Enums.RequestType requestType) {
        // A flag other than "1" shows the same generic alert whichever request failed.
        if (isSuccess.equalsIgnoreCase("1")) {
            if (requestType == Enums.RequestType.ProductDetails) {
                GetProdutData(result);
            }
            if (requestType == Enums.RequestType.CustomerBlanceData){
                getCustomerbalanceData(result);
            }
        }else {
            dialogManager.showAlertDialog(getActivity(), "Internet Connection Error...!", "Unable to Response from server", false);
        }
    }

    private void getCustomerbalanceData(String result) {
        try{
            Response=new JSONArray(result);
            // Only the first element is read; an empty array makes getJSONObject throw, which is
            // caught below and leaves the labels unchanged.
            jsonObject=Response.getJSONObject(0);
            String StrResult=jsonObject.getString("Result");
            if (StrResult.equalsIgnoreCase("No Data Found")){
                Toast.makeText(getActivity(),StrResult,Toast.LENGTH_SHORT).show();
            }else{
                String BalQty = jsonObject.getString("BalQty");
                String CurrentBal = jsonObject.getString("CurrentBal");
                TotalPendingAmout.setText(CurrentBal);
                TotalPendingQty.setText(BalQty);
                // CurrentBal, not BalQty, is the value compared with 500.
                float balQty=Float.valueOf(CurrentBal);
                // The alert appears only when ProjectMethodes.IsFirsttime is false and the balance
                // is at most 500, e.g. "450" alerts and "500.5" does not.
                if (!ProjectMethodes.IsFirsttime && balQty<=500){
                    dialogManager.showAlertDialogForOPayment(getActivity(),"Account Alert","Insufficient account balance,please make your payment..!",false);
                }
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void GetProdutData(String result) {
        try {
            Response = new JSONArray(result);
            // Every element must carry all seven keys; a missing one throws and skips the grid
            // setup below.
            for (int i = 0; i < Response.length(); i++) {
                jsonObject = Response.getJSONObject(i);
                ProductDetails productDetails = new ProductDetails();
                productDetails.setProductId(jsonObject.getString("ProductId"));
                productDetails.setProductName(jsonObject.getString("ProductName"));
                productDetails.setProductRate(jsonObject.getString("Rate"));
                productDetails.setProductSize(jsonObject.getString("size"));
                productDetails.setProductImage(jsonObject.getString("ImagePath"));
                productDetails.setLastDate(jsonObject.getString("LastDate"));
                productDetails.setCurrentDaate(jsonObject.getString("Currenrdate"));
                // Items are appended to the existing list, which is not replaced.
                productDetailsList.add(productDetails);
            }
            productAdapter = new ProductAdapter(getContext(), productDetailsList);
            // Two columns, matching the span count given to GridSpacingItemDecoration, with 5 dp
            // gaps converted by dpToPx.
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
            ProductsRecyclwerview.setLayoutManager(mLayoutManager);
            ProductsRecyclwerview.setHasFixedSize(true);
            ProductsRecyclwerview.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(5), true));
            ProductsRecyclwerview.setItemAnimator(new DefaultItemAnimator());
            ProductsRecyclwerview.setAdapter(productAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



}
