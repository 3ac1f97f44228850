/*
 * Shows one product passed in through Intent extras and lets the customer build and save an order
 * for it as a local database row. onCreate binds the views, wires the quantity, order-type,
 * weekday and date/time controls, then fills the product fields from the extras. The plus and
 * minus handler keeps ItemQty and the shown total in step with the rate, and each weekday toggle
 * refreshes the Y/N day flags that OrderItem later copies. Tapping the submit layout runs
 * placeOrder, which checks the delivery date and a 17:00 cutoff before OrderItem builds an
 * OrderDetails, inserts it through DatabaseHelper and shows a dialog that returns to MainActivity.
 */
package com.customer.mydairyapp.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Util.DatePickerFragment;
import com.customer.mydairyapp.Util.OnDateSetCompleted;
import com.customer.mydairyapp.Util.ProjectMethodes;
import com.customer.mydairyapp.Util.ProjectVariables;
import com.customer.mydairyapp.Util.TimePickerFragment;
import com.customer.mydairyapp.Util.onTimeSetCompleted;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements View.OnClickListener itself so the plus and minus images share the single onClick at
 * the end, which dispatches on the view id.
 */
public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the Intent extras in onCreate; StrProductId also decides the same-day rule in
     * placeOrder and is stored on the saved order.
     */
    String imagePath, StrproductName, Strproductrate, Strproductsize, StrProductId;
    TextView TxtVwProductName,TxtVwProductRate,TxtVwProductSize,TxtVwDeliveryDate,TxtVwDeliveryTime
            ,TxtVwSelectedDays;
    CollapsingToolbarLayout collapser;
    LinearLayout LayoutSubmitOrder;
    EditText EdtItemQty, EdtItemMrpTotal;
    ToggleButton mMonday,mTuesday,mWednesday,mThursday,mFriday,mSaturday,mSunday;
    RadioButton mRadioOneTimeOrder,mRadioRepeatedOrder;
    CardView mLinearLayoutOneTimeOrder,mLinearLayoutRepeatedOrder;
    FloatingActionButton fab;
    Intent intent;
    HashMap<String, Boolean> hashMap;
    ImageView ImgDeliveryDate,ImgDeliveryTime,ImgPlus,ImgMinus;
    private Typeface typeFace;
    private TextView ordertext;

    CoordinatorLayout coordinatorLayout;
    ProgressBar progressBar;
    CalendarView calendarView;

    /**
     * These start as today's date and are replaced by the date picker's callback, so each
     * reopening of the picker starts at the last chosen date; month follows Calendar and counts
     * from 0.
     */
    private int day, month, year;
    private int mDay, mMonth, mYear,mHour,mMinute;
    /**
     * DeliveryDate and CurrentDate both start as today's dd-MM-yyyy text; the picker never changes
     * DeliveryDate, and OrderItem stores it as the order date, while placeOrder refreshes
     * CurrentDate before comparing.
     */
    String DeliveryDate,CurrentDate,Strdeliverytime,Strdeliverydate,
    CalculationTime;
    String caltime = "";
    int CurrentDateInt,DeliveryDateInt;

    /**
     * Static, so one value is shared by every instance of this activity; placeOrder sets toDate
     * from the delivery date label on each tap.
     */
    static  String fromDate,toDate;
    Context context;
    Toolbar toolbar;
    /**
     * One Y/N flag per weekday, copied into the order; they stay N until a day toggle is clicked,
     * because only getSelectedDays changes them.
     */
    String IsMonday="N",IsTuesday="N",IsWednesday="N",IsThursday="N",IsFriday="N",IsSaturday="N",IsSunday="N";
    private int seconds;
    private String status;
    SimpleDateFormat simpleDateFormat;
    /**
     * ItemQty starts at 1 and is the counter the plus and minus buttons change; size, rate and
     * total are set only when OrderItem parses the screen.
     */
    float ItemQty=1,ItemTotal=0, ItemSize=0, ItemRate=0;
    String StrItemName=null;
    private int hour;
    private int minutes;
    /**
     * HH is the 00-23 hour, while hh with the a marker is the 01-12 hour plus AM/PM, so these two
     * formats convert between the two clocks.
     */
    private static final DateFormat TWENTY_FOUR_TF = new SimpleDateFormat("HH:mm");
    private static final DateFormat TWELVE_TF = new SimpleDateFormat("hh:mma");
    private static final String LOG_TAG = ProductDetailsActivity.class.getName();
    /**
     * Twelve-hour text of the time the screen was set up; it is shown as the first delivery time
     * and saved as the ordered time.
     */
    String currenttime;
    int numberofOrders=0;
    private MenuItem MenunumberofOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to be called before setContentView, which is why the title
            // and fullscreen settings come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.product_details_activity);
            context = this;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // intialVariable binds the views the following lines use, including ordertext and the
            // date and time views, so it must run before the typeface and dateAndTime calls.
            intialVariable();
            typeFace = Typeface.createFromAsset(getAssets(), "fonts/bebas.ttf");
            ordertext.setTypeface(typeFace);
            dateAndTime();

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // A missing extra yields null, and TextView.setText(null) shows empty text, so the
            // screen still opens with blank fields.
            intent = getIntent();
            if (intent != null) {
                imagePath = intent.getStringExtra("ProductImage");
                StrproductName = intent.getStringExtra("ProductName");
                Strproductrate = intent.getStringExtra("ProductRate");
                Strproductsize = intent.getStringExtra("ProductSize");
                StrProductId = intent.getStringExtra("ProductId");


            }
            TxtVwProductName.setText(StrproductName);
            TxtVwProductRate.setText(Strproductrate);
            // The total box starts at the plain rate because the quantity starts at 1.
            EdtItemMrpTotal.setText(Strproductrate);
            TxtVwProductSize.setText(Strproductsize);

            collapser = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
            collapser.setExpandedTitleColor(Color.parseColor("#ffffff"));
            collapser.setTitle(StrproductName);
            // Wrapped on its own so an image load failure does not skip the remaining setup in
            // this method.
            try {
                Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.id_detailProductImage));
            } catch (Exception e) {
                e.printStackTrace();
            }


            fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds every view, hides both order cards, attaches the radio, weekday, plus/minus and submit
     * listeners, and finally checks the one-time radio so its card becomes visible.
     */
    private void intialVariable() {
        try {

            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.id_coorLayout);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            ordertext = (TextView) findViewById(R.id.id_ordertext);
            TxtVwProductName = (TextView) findViewById(R.id.id_detailsProductName);
            TxtVwProductRate = (TextView) findViewById(R.id.id_detailsProductRate);
            TxtVwProductSize = (TextView) findViewById(R.id.id_detailsProductSize);
            LayoutSubmitOrder = (LinearLayout) findViewById(R.id.Submit_Order);
            TxtVwDeliveryDate = (TextView) findViewById(R.id.id_deliveryDaye);
            TxtVwDeliveryTime = (TextView) findViewById(R.id.id_deliveryTime);
            ImgDeliveryDate= (ImageView) findViewById(R.id.Id_DateImage);
            ImgDeliveryTime= (ImageView) findViewById(R.id.Id_TimeImage);
            mRadioOneTimeOrder = (RadioButton)findViewById(R.id.id_oneTimeOrder);
            mRadioRepeatedOrder = (RadioButton)findViewById(R.id.id_repeatedOrder);
            mLinearLayoutOneTimeOrder = (CardView)findViewById(R.id.linearLayout_OTO);
            mLinearLayoutRepeatedOrder= (CardView)findViewById(R.id.linearLayout_RO);
            // Both cards start hidden; the setChecked call further down then reveals the one-time
            // card through its listener.
            mLinearLayoutOneTimeOrder.setVisibility(View.GONE);
            mLinearLayoutRepeatedOrder.setVisibility(View.GONE);

            mMonday = (ToggleButton)findViewById(R.id.id_Monday);
            mTuesday = (ToggleButton)findViewById(R.id.id_Tuesday);
            mWednesday = (ToggleButton)findViewById(R.id.id_Wednesday);
            mThursday = (ToggleButton)findViewById(R.id.id_Thursday);
            mFriday = (ToggleButton)findViewById(R.id.id_Friday);
            mSaturday = (ToggleButton)findViewById(R.id.id_Saturday);
            mSunday = (ToggleButton)findViewById(R.id.id_Sunday);
            TxtVwSelectedDays =(TextView)findViewById(R.id.id_selectedDays);

            ImgPlus= (ImageView)findViewById(R.id.Id_plusQty);
            ImgMinus = (ImageView)findViewById(R.id.id_minus);
            EdtItemQty= (EditText)findViewById(R.id.id_itemqty);
            EdtItemMrpTotal= (EditText)findViewById(R.id.id_ItemMrpTotal);
            EdtItemQty.setText(String.format("%.0f",ItemQty));
            ImgPlus.setOnClickListener(this);
            ImgMinus.setOnClickListener(this);


            // Each radio listener acts only when its button becomes checked; unchecking does
            // nothing, so visibility is always set by the listener of the radio that was just
            // chosen.
            mRadioOneTimeOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        mLinearLayoutOneTimeOrder.setVisibility(View.VISIBLE);
                        mLinearLayoutRepeatedOrder.setVisibility(View.GONE);
                    }
                }
            });

            mRadioRepeatedOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        mLinearLayoutRepeatedOrder.setVisibility(View.VISIBLE);
                        // The repeated choice shows both cards, so the delivery date and time
                        // controls stay available next to the weekday toggles, and OrderItem reads
                        // them for both order types.
                        mLinearLayoutOneTimeOrder.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Called after both listeners are attached so the one-time listener runs and shows its
            // card.
            mRadioOneTimeOrder.setChecked(true);

            // A ToggleButton flips its checked state before the click listener runs, so
            // getSelectedDays and the colour choice below read the new state; checked days turn
            // green with white text, unchecked ones white with black text.
            mMonday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        getSelectedDays();
                        if(mMonday.isChecked())
                        {
                            mMonday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                            mMonday.setTextColor(getResources().getColor(R.color.white));
                        }
                        else
                        {
                            mMonday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                            mMonday.setTextColor(getResources().getColor(R.color.black));
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            mTuesday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedDays();
                    if(mTuesday.isChecked())
                    {
                        mTuesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                        mTuesday.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mTuesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                        mTuesday.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            });
            mWednesday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedDays();
                    if(mWednesday.isChecked())
                    {
                        mWednesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                        mWednesday.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mWednesday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                        mWednesday.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            });
            mThursday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedDays();
                    if(mThursday.isChecked())
                    {
                        mThursday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                        mThursday.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mThursday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                        mThursday.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            });
            mFriday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedDays();
                    if(mFriday.isChecked())
                    {
                        mFriday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                        mFriday.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mFriday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                        mFriday.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            });
            mSaturday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedDays();
                    if(mSaturday.isChecked())
                    {
                        mSaturday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                        mSaturday.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mSaturday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                        mSaturday.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            });
            mSunday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectedDays();
                    if(mSunday.isChecked())
                    {
                        mSunday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglegreen));
                        mSunday.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mSunday.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_edittextfortogglewhite));
                        mSunday.setTextColor(getResources().getColor(R.color.black));

                    }
                }
            });


            // The submit layout is the only entry to placeOrder.
            LayoutSubmitOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // placeOrder reports problems through SnackBarMessage, whose
                    // View.setTextAlignment exists from API 17, the level this check requires; on
                    // older devices a tap does nothing.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                        placeOrder();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the current time and date as the first delivery choice and wires the time and date
     * icons to picker dialogs whose callbacks store the chosen values back into this activity.
     */
    private void dateAndTime(){
        try
        {

            //calculations for selecting time
            //get current time to display
            final Calendar c = Calendar.getInstance();
            // hh:mma gives text such as 05:30PM, which is also the exact pattern
            // convertTo24HoursFormat expects.
            simpleDateFormat = new SimpleDateFormat("hh:mma");
            hour = c.get(Calendar.HOUR_OF_DAY);
            minutes = c.get(Calendar.MINUTE);
            currenttime=simpleDateFormat.format(c.getTime());
            //calculating 24 hour format time for calculations
            CalculationTime = convertTo24HoursFormat(currenttime);
            CalculationTime=CalculationTime.replaceAll(":","");
            //set time in text view
            TxtVwDeliveryTime.setText(currenttime);
            //click event on time icon
            ImgDeliveryTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker receives the stored hour, minutes and status plus the time label;
                    // status stays null until the first callback sets it.
                    TimePickerFragment timePickerDialog = TimePickerFragment.newTimePickerFragment(hour,minutes,status, TxtVwDeliveryTime);
                    timePickerDialog.setOnTimeSetCompleted(new onTimeSetCompleted() {
						@Override
						public void onTimeSetCompleted(int hour, int minutes, String amPmStatus) {
							// Saving the picked values here makes the next opening of the picker
							// start from the last chosen time.
							ProductDetailsActivity.this.hour=hour;
	                        ProductDetailsActivity.this.minutes=minutes;
	                        ProductDetailsActivity.this.status=amPmStatus;
						}
					});
                    //Call show() to display the dialog
                    timePickerDialog.show(getSupportFragmentManager(), "1");
                }
            });
            final Calendar c_ = Calendar.getInstance();
            //set date format and get current date to display
            SimpleDateFormat dt = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();
            year = c_.get(Calendar.YEAR);
            month = c_.get(Calendar.MONTH);
            day = c_.get(Calendar.DAY_OF_MONTH);
            //display date
            DeliveryDate=dt.format(date);
            CurrentDate=dt.format(date);
            TxtVwDeliveryDate.setText( DeliveryDate);

            ImgDeliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Gets the stored year, month and day plus the date label, whose text
                    // placeOrder later reads as the delivery date.
                    DatePickerFragment datePickerDialog =DatePickerFragment.newInstance(year,month,day, TxtVwDeliveryDate);
                    datePickerDialog.setOnDateSetCompleted(new OnDateSetCompleted()
                    {

                        @Override
                        public void onDateCompleted(int year, int month, int day) {
                            // Stored so the next opening of the date picker starts on the date
                            // picked last.
                            ProductDetailsActivity.this.year=year;
                            ProductDetailsActivity.this.month=month;
                            ProductDetailsActivity.this.day=day;
                        }
                    });

                    //Call show() to display the dialog
                    datePickerDialog.show(getSupportFragmentManager(), "1");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses with the 12-hour pattern and reformats with the 24-hour one, so 12:15AM becomes 00:15
     * and 05:30PM becomes 17:30; text not matching hh:mma, including an AM/PM marker absent from
     * the default locale's symbols, throws ParseException to the caller.
     */
    public  static String convertTo24HoursFormat(String dateFormat) throws ParseException {
        return TWENTY_FOUR_TF.format(TWELVE_TF.parse(dateFormat));

    }
    /**
     * Recomputes all seven day flags from the toggle states, so after any day click the flags
     * match exactly the days that are checked.
     */
    private void getSelectedDays()
    {
        try
        {
            // Everything is reset first so a day unchecked since the last call goes back to N.
            IsMonday="N";
            IsTuesday="N";
            IsWednesday="N";
            IsThursday="N";
            IsFriday="N";
            IsSaturday="N";
            IsSunday="N";
            if(mMonday.isChecked()==true)
                IsMonday="Y";
            if(mTuesday.isChecked()==true)
                IsTuesday="Y";
            if(mWednesday.isChecked()==true)
                IsWednesday="Y";
            if(mThursday.isChecked()==true)
                IsThursday="Y";
            if(mFriday.isChecked()==true)
                IsFriday="Y";
            if(mSaturday.isChecked()==true)
                IsSaturday="Y";
            if(mSunday.isChecked()==true)
                IsSunday="Y";
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }
    /**
     * Runs the date and cutoff rules in order and calls OrderItem only when all of them pass; each
     * rejection shows a snackbar and returns without saving.
     */
    private  void placeOrder()
    {
        try
        {
            // CurrentDate and CalculationTime are refreshed at tap time, so the cutoff is checked
            // against the time the order is placed.
            CurrentDate= ProjectMethodes.GetCurrentDate();
            CalculationTime = new SimpleDateFormat("HHmm").format(new Date());
            // The label's current text is used, so the value is whatever the date picker last
            // wrote there, or today's date if it was never opened.
            toDate=TxtVwDeliveryDate.getText().toString();

            CurrentDateInt=ProjectMethodes.GetDateToInt(CurrentDate);
            DeliveryDateInt=ProjectMethodes.GetDateToInt(toDate);
            // A delivery date earlier than today is refused before any other rule is checked.
            if (CurrentDateInt > DeliveryDateInt)
            {
                String message = "Delivery date should be less than to Current date";
                SnackBarMessage(message);
                return;
            } else if (CurrentDateInt == DeliveryDateInt)
            {
                // Only the product with this id, compared ignoring case, refuses delivery on the
                // day of ordering; other products may be delivered the same day.
                if (StrProductId.equalsIgnoreCase("INM10001"))
                {
                    String message = "Delivery Date Should not be same Order Date for this Item";
                    SnackBarMessage(message);
                    return;
                }

            }

            // CalculationTime holds HHmm digits, so half past five in the evening is "1730", which
            // is past the 1700 cutoff. After that cutoff, the order only goes through for a delivery
            // date at least two days ahead; GetDateToInt leaves gaps at a month's end, so the
            // date two days ahead is converted rather than 2 added to CurrentDateInt.
            if (Integer.parseInt(CalculationTime) > 1700)
            {
                // Two days from now, for example the 12th when ordering at 18:00 on the 10th, so a
                // delivery on the 12th or later is saved and one on the 11th is refused; at
                // exactly 17:00 the value is 1700, not above the cutoff, so any date that passed
                // the checks above goes through.
                Calendar twoDaysAhead = Calendar.getInstance();
                twoDaysAhead.add(Calendar.DAY_OF_MONTH, 2);
                if (ProjectMethodes.GetDateToInt(new SimpleDateFormat("dd-MM-yyyy").format(twoDaysAhead.getTime())) <= DeliveryDateInt)
                {
                    OrderItem();
                }
                else
                {
                    String message = "You Can't Shcedule Order After 5 PM";
                    SnackBarMessage(message);
                }
            } else
            {
                // Before the cutoff any delivery date that survived the checks above is saved.
                OrderItem();
            }
        }
        catch (Exception e)
        {
            // Only printed here; unlike OrderItem, no message reaches the user.
            e.printStackTrace();
        }
    }
    /**
     * Shows a long snackbar on the coordinator layout with centred 12sp text on the accent colour,
     * used for every rule rejection and for a failed save.
     */
    private void SnackBarMessage(String message)
    {
        try
        {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // Reaches the snackbar's own text view through the support design library id so it can
            // be restyled before showing.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextSize(12);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
            snackbar.show();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
        /**
         * Turns the current screen values into one OrderDetails, inserts it through DatabaseHelper
         * and shows the success dialog; any failure is caught, printed and reported by snackbar.
         */
        private void OrderItem() {

            try {
            DatabaseHelper mydb = new DatabaseHelper(this);
            OrderDetails mDetailsPojo = new OrderDetails();
            // The quantity, size and rate are parsed from the displayed text, and the total is
            // quantity times rate. Any non-numeric value, such as a size with units, throws
            // NumberFormatException. The catch then skips the insert and tells the user.
            ItemQty = Float.parseFloat(EdtItemQty.getText().toString());
            StrItemName = TxtVwProductName.getText().toString();
            ItemSize = Float.parseFloat(TxtVwProductSize.getText().toString());
            ItemRate = Float.parseFloat(TxtVwProductRate.getText().toString());
            // The total is always recomputed from the rate label and never read from the total
            // box; for example a quantity of 3 at a rate of 22.5 saves 67.5.
            ItemTotal = ItemQty * ItemRate;
            // The two branches read the same date and time labels and differ only in the one-time
            // and repeated flags they set.
            if (mRadioOneTimeOrder.isChecked())
            {

                Strdeliverydate = TxtVwDeliveryDate.getText().toString();
                Strdeliverytime = TxtVwDeliveryTime.getText().toString();

                mDetailsPojo.setOneTimeOrder("Y");
                mDetailsPojo.setRepeatedOrder("N");

            }
            else if (mRadioRepeatedOrder.isChecked())
            {
                Strdeliverydate = TxtVwDeliveryDate.getText().toString();
                Strdeliverytime = TxtVwDeliveryTime.getText().toString();
                mDetailsPojo.setOneTimeOrder("N");
                mDetailsPojo.setRepeatedOrder("Y");
            }
            mDetailsPojo.setProductId(StrProductId);
            mDetailsPojo.setProductname(StrItemName);
            mDetailsPojo.setImageResource(imagePath);
            // String.valueOf on a float keeps a decimal part, so a quantity of 3 is stored as 3.0.
            mDetailsPojo.setProductQty(String.valueOf(ItemQty));
            mDetailsPojo.setProductSize(String.valueOf(ItemSize));
            mDetailsPojo.setProductRate(String.valueOf(ItemRate));
            mDetailsPojo.setItemTotal(String.valueOf(ItemTotal));
            mDetailsPojo.setCustomerId(ProjectVariables.CUSTOMERID);



                // If neither radio is checked, these fields keep whatever an earlier call left,
                // null on the first call, so empty strings are stored instead of null.
                if (Strdeliverydate == null) {
                    Strdeliverydate = "";
                }
                mDetailsPojo.setDelvDate(Strdeliverydate);
                if (Strdeliverytime == null) {
                    Strdeliverytime = "";
                }
                mDetailsPojo.setDelvTime(Strdeliverytime);
                mDetailsPojo.setMonday(IsMonday);
                mDetailsPojo.setTuesday(IsTuesday);
                mDetailsPojo.setWednesday(IsWednesday);
                mDetailsPojo.setThursday(IsThursday);
                mDetailsPojo.setFriday(IsFriday);
                mDetailsPojo.setSaturday(IsSaturday);
                mDetailsPojo.setSunday(IsSunday);
                // The order date is the date captured when the screen was set up, not the delivery
                // date the user picked.
                mDetailsPojo.setOrderDate(DeliveryDate);
                mDetailsPojo.setOrderedTime(currenttime);
                mDetailsPojo.setUploadStatus("S");
                mDetailsPojo.setImageResource(imagePath);

            // The success dialog is shown only after this insert stores the line.
            if (!mydb.insert_OrderDetails(mDetailsPojo))
                throw new SQLException("The order line was not stored");

            // The progress bar is hidden just before the success dialog appears.
            progressBar.setVisibility(View.GONE);
            showSuccesDialog();

        } catch (Exception e) {

            e.printStackTrace();
            // Reached by any parse error, a false insert result or another exception, so the user
            // learns nothing was saved.
            SnackBarMessage("Unable to save this order");
        }

    }

   /**
    * Shows the success layout in a dialog that cannot be dismissed from outside, so its button is
    * the only way on.
    */
   public void showSuccesDialog()
    {

        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.sucessmessagelayout);

            dialog.setCancelable(false);//we can't dismiss by taping outside the dialog box
            Button btnStop = (Button) dialog.findViewById(R.id.id_sucessbutton);
            btnStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mainintent = new Intent(ProductDetailsActivity.this, MainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity in the task is brought
                    // forward and the activities above it, including this one, are closed.
                    mainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainintent);
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {

            e.printStackTrace();

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            // The up arrow behaves like the back button, and the override right after it replaces
            // the closing animation with a left-enter, right-out slide.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only the plus and minus images; each press reparses the rate, changes ItemQty by one
     * and rewrites both the quantity and total boxes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.Id_plusQty:
                try {

                    // The rate is parsed before ItemQty changes, so a rate that cannot be parsed
                    // leaves the quantity untouched.
                    float calculation = Float.parseFloat(TxtVwProductRate.getText().toString());

                    ItemQty = ItemQty + 1;

                    // For example at a rate of 25, going from 1 to 2 shows 2 in the quantity box
                    // and 50.0 as the total.
                    float itemTotal = (ItemQty * calculation);

                    EdtItemQty.setText(String.format("%.0f", ItemQty));

                    EdtItemMrpTotal.setText( String.valueOf(itemTotal));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case R.id.id_minus:
                try {

                    // The quantity never drops below 1; at 1 a minus press changes nothing.
                    if(ItemQty>1.0)
                    {

                        float calculation = Float.parseFloat(TxtVwProductRate.getText().toString());

                        ItemQty=ItemQty-1;

                        float itemTotal = (ItemQty * calculation);

                        EdtItemQty.setText(String.format("%.0f",ItemQty));

                        EdtItemMrpTotal.setText(String.valueOf(itemTotal));

                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

        }
    }

}
