/*
 * Keeps the app's local SQLite store of customer data and a list of product orders, built on
 * SQLiteOpenHelper. Callers get a shared helper from getInstance, and its constructor opens a
 * writable handle into the static db field. The insert methods write through that handle, and the
 * query methods reassign it. Customer data arrives as JSON and is saved with a hashed password.
 * Orders arrive as OrderDetails objects and either update the row for their product id or are
 * inserted. getAllOrderDetails reads rows back through getAllOrdersNew and builds a
 * comma-separated weekday list for repeated orders, while writes and queries synchronize on the
 * static Lock string.
 */
package com.customer.mydairyapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.customer.mydairyapp.Pojo.OrderDetails;
import com.customer.mydairyapp.Util.ProjectMethodes;

import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONObject;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared instance returned by getInstance; close() sets it back to null so the next
     * getInstance call builds a fresh helper.
     */
    private static DatabaseHelper mInstance = null;
    private final Context myContext;
    /**
     * Static and public, so every helper object and any outside caller share one handle; the
     * public constructor, getMyWritableDatabase and the three query methods all overwrite it.
     */
    public static SQLiteDatabase db;
    /**
     * Monitor for the insert and query blocks; being static, it serializes them across all helper
     * objects, while the synchronized keyword on the query methods locks only the one object.
     */
    static String Lock = "dblock";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * rebuilds both tables.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "POSDatabase";

    /**
     * Opens the writable database at once, so the static db is ready before any insert call; each
     * new helper replaces the handle held there.
     */
    public DatabaseHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = getMyWritableDatabase();
    }


    /**
     * Only passes the values to SQLiteOpenHelper; the database file is not opened until
     * getWritableDatabase or getReadableDatabase is called.
     */
    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                           int version) {
        super(context, name, factory, version);
        myContext = context;
    }


    /**
     * Builds one helper with the first context it is given and returns that same helper on later
     * calls, ignoring their context, until close() clears mInstance.
     */
    public static DatabaseHelper getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new DatabaseHelper(context);
        }
        return mInstance;
    }

    /**
     * Reopens only when the static handle is missing or closed, so repeated calls return the same
     * object.
     */
    public SQLiteDatabase getMyWritableDatabase() {
        if ((db == null) || (!db.isOpen())) {
            db = this.getWritableDatabase();
        }

        return db;
    }

    @Override
    public void close() {
        // The superclass closes its own handle first; the static handle is then closed as well and
        // both static fields are cleared, but only when db was set.
        super.close();
        if (db != null) {
            db.close();
            db = null;
            mInstance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is new; a failure is printed and
        // not rethrown, so the open still completes.
        try {
            CreateAllTables(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the stored version is below DATABASE_VERSION; every saved customer and order is
     * lost and both tables come back empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop the tables and start over

        DropAllTables(db);

        //Then create the tables again
        CreateAllTables(db);
    }

    /**
     * Runs the two CREATE statements from InfDbSpecs in order; if the first throws, the second is
     * skipped.
     */
    private void CreateAllTables(SQLiteDatabase db) {


        try {

            db.execSQL(InfDbSpecs.STR_CREATE_TABLE_CUSTOMERS);
            db.execSQL(InfDbSpecs.STR_CREATE_TABLE_ORDER_DETAILS);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * IF EXISTS lets this run even when a table was never created, so a partly built database can
     * still be upgraded.
     */
    private void DropAllTables(SQLiteDatabase db) {
        try {

            db.execSQL("DROP TABLE IF EXISTS " + InfDbSpecs.TABLE_CUSTOMERS);
            db.execSQL("DROP TABLE IF EXISTS " + InfDbSpecs.TABLE_ORDER_DETAILS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean insert_Customers(JSONObject mJsonObject) {
        ContentValues initialValues;
        boolean SuccessFlag = false;
        synchronized (Lock) {

            // A null object skips all work and returns false.
            if (mJsonObject != null) {
                try {

                    // The delete comes after the JSON is read. If a key is missing, getString
                    // throws before the old row is touched, and false is returned.
                    initialValues = new ContentValues();
                    initialValues.put(InfDbSpecs.CustomersAdress, mJsonObject.getString(InfDbSpecs.CustomersAdress));
                    initialValues.put(InfDbSpecs.CustomersId, mJsonObject.getString(InfDbSpecs.CustomersId));
                    initialValues.put(InfDbSpecs.CustomersType, mJsonObject.getString(InfDbSpecs.CustomersType));
                    initialValues.put(InfDbSpecs.CustomersLedgerId, mJsonObject.getString(InfDbSpecs.CustomersLedgerId));
                    initialValues.put(InfDbSpecs.CustomersName, mJsonObject.getString(InfDbSpecs.CustomersName));
                    initialValues.put(InfDbSpecs.DealerId, mJsonObject.getString(InfDbSpecs.DealerId));
                    initialValues.put(InfDbSpecs.DealerName, mJsonObject.getString(InfDbSpecs.DealerName));
                    initialValues.put(InfDbSpecs.DealerMobileNo, mJsonObject.getString(InfDbSpecs.DealerMobileNo));
                    initialValues.put(InfDbSpecs.DealerAddress, mJsonObject.getString(InfDbSpecs.DealerAddress));
                    initialValues.put(InfDbSpecs.DistributorName, mJsonObject.getString(InfDbSpecs.DistributorName));
                    initialValues.put(InfDbSpecs.CustomersEmailId, mJsonObject.getString(InfDbSpecs.CustomersEmailId));
                    // The customer id is the salt, so two customers with the same password get
                    // different hashes; a missing id or password key throws here and the method
                    // returns false.
                    initialValues.put(InfDbSpecs.CustomersPassword, passwordHash(mJsonObject.getString(InfDbSpecs.CustomersId), mJsonObject.getString(InfDbSpecs.CustomersPassword)));
                    initialValues.put(InfDbSpecs.Barcode, mJsonObject.getString(InfDbSpecs.Barcode));
                    initialValues.put(InfDbSpecs.CustomersPhoneNumber, mJsonObject.getString(InfDbSpecs.CustomersPhoneNumber));
                    // After this delete the update below finds no matching row, so the insert adds
                    // the row and the table keeps only the customer written last.
                    Delete_AllCustomers(db);
                    int UpdateFlag = 0;
                    try {
                        UpdateFlag = db.update(InfDbSpecs.TABLE_CUSTOMERS, initialValues,
                                InfDbSpecs.CustomersId + "=?   ", new String[]{mJsonObject.getString(InfDbSpecs.CustomersId)});


                        SuccessFlag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (UpdateFlag == 0) {
                        db.insert(InfDbSpecs.TABLE_CUSTOMERS, null, initialValues);

                        SuccessFlag = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return SuccessFlag;

    }

    /**
     * The password is kept as a PBKDF2 hash salted with the customer id, so the table holds no
     * plain password.
     */
    private static String passwordHash(String salt, String password) throws Exception {
        // 10000 iterations with a 256-bit key give 32 bytes; NO_WRAP Base64 turns them into one
        // 44-character string with no newline.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256)).getEncoded();
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * A null argument throws NullPointerException at the first getter; it is caught and false is
     * returned.
     */
    public boolean insert_OrderDetails(OrderDetails mOrderDetails) {
        ContentValues initialValues;
        boolean SuccessFlag = false;
        synchronized (Lock) {


            try {

                initialValues = new ContentValues();
                initialValues.put(InfDbSpecs.ProductId, mOrderDetails.getProductId());
                initialValues.put(InfDbSpecs.ProductName, mOrderDetails.getProductname());
                initialValues.put(InfDbSpecs.ProductImagePath, mOrderDetails.getImageResource());
                initialValues.put(InfDbSpecs.ProductQty, mOrderDetails.getProductQty());
                initialValues.put(InfDbSpecs.ProductRate, mOrderDetails.getProductRate());
                initialValues.put(InfDbSpecs.ProductSize, mOrderDetails.getProductSize());
                initialValues.put(InfDbSpecs.ItemTotalAmount, mOrderDetails.getItemTotal());
                initialValues.put(InfDbSpecs.OneTimeOrder, mOrderDetails.getOneTimeOrder());
                initialValues.put(InfDbSpecs.RepeatedOrder, mOrderDetails.getRepeatedOrder());
                initialValues.put(InfDbSpecs.DeliveryDate, mOrderDetails.getDelvDate());
                initialValues.put(InfDbSpecs.DeliveryTime, mOrderDetails.getDelvTime());
                initialValues.put(InfDbSpecs.Monday, mOrderDetails.getMonday());
                initialValues.put(InfDbSpecs.Tuesday, mOrderDetails.getTuesday());
                initialValues.put(InfDbSpecs.Wednesday, mOrderDetails.getWednesday());
                initialValues.put(InfDbSpecs.Thursday, mOrderDetails.getThursday());
                initialValues.put(InfDbSpecs.Friday, mOrderDetails.getFriday());
                initialValues.put(InfDbSpecs.Saturday, mOrderDetails.getSaturday());
                initialValues.put(InfDbSpecs.Sunday, mOrderDetails.getSunday());
                initialValues.put(InfDbSpecs.OrderedDate, mOrderDetails.getOrderDate());
                initialValues.put(InfDbSpecs.OrderedTime, mOrderDetails.getOrderedTime());

                initialValues.put(InfDbSpecs.DevicesId, mOrderDetails.getDevicesId());
                initialValues.put(InfDbSpecs.UploadStatus, mOrderDetails.getUploadStatus());


                int UpdateFlag = 0;
                try {
                    // A product that already has a row is overwritten in place and keeps its _id;
                    // the column's NOCASE collation makes the match ignore ASCII case.
                    UpdateFlag = db.update(InfDbSpecs.TABLE_ORDER_DETAILS, initialValues,
                            InfDbSpecs.ProductId + "=?   ", new String[]{mOrderDetails.getProductId()});

                    SuccessFlag = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Zero matched rows means a new product, so it is inserted. Success is reported
                // only if insert returns a row id.
                if (UpdateFlag == 0) {
                    SuccessFlag = db.insert(InfDbSpecs.TABLE_ORDER_DETAILS, null, initialValues) != -1;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return SuccessFlag;

    }

    /**
     * Returns an empty list when the table is empty or the query fails; if an exception is thrown
     * mid-loop, the rows built so far are still returned.
     */
    public ArrayList<OrderDetails> getAllOrderDetails() {
        ArrayList<OrderDetails> OrderDetailsList = new ArrayList<OrderDetails>();

        Cursor cursor = null;
        try {
            cursor = getAllOrdersNew();
            if (cursor != null && cursor.getCount() > 0) {

                // The cursor starts before the first row, so moveToNext is called first and the
                // loop ends once it moves past the last row.
                while (true) {
                    cursor.moveToNext();
                    if (cursor.isAfterLast())
                        break;

                    boolean OneTimeorder = false;
                    OrderDetails orderDetails = new OrderDetails();
                    orderDetails.setProductId(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ProductId)));
                    orderDetails.setProductname(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ProductName)));
                    orderDetails.setImageResource(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ProductImagePath)));

                    orderDetails.setProductQty(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ProductQty)));
                    orderDetails.setProductRate(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ProductRate)));
                    orderDetails.setProductSize(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ProductSize)));
                    orderDetails.setItemTotal(cursor.getString(cursor.getColumnIndex(InfDbSpecs.ItemTotalAmount)));
                    String OneTimeorderStr = cursor.getString(cursor.getColumnIndex(InfDbSpecs.OneTimeOrder));
                    orderDetails.setOneTimeOrder(OneTimeorderStr);
                    // Only a stored Y, in either case, marks a one-time order; a null value throws
                    // here and ends the loop through the outer catch.
                    if (OneTimeorderStr.equalsIgnoreCase("Y")) {
                        OneTimeorder = true;
                    }
                    orderDetails.setRepeatedOrder(cursor.getString(cursor.getColumnIndex(InfDbSpecs.RepeatedOrder)));
                    orderDetails.setDelvDate(cursor.getString(cursor.getColumnIndex(InfDbSpecs.DeliveryDate)));
                    orderDetails.setDelvTime(cursor.getString(cursor.getColumnIndex(InfDbSpecs.DeliveryTime)));

                    String MondaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Monday));
                    orderDetails.setMonday(MondaySTR);
                    String TuesdaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Tuesday));
                    orderDetails.setTuesday(TuesdaySTR);
                    String WednesdaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Wednesday));
                    orderDetails.setWednesday(WednesdaySTR);
                    String ThursdaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Thursday));
                    orderDetails.setThursday(ThursdaySTR);
                    String FridaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Friday));
                    orderDetails.setFriday(FridaySTR);
                    String SaturdaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Saturday));
                    orderDetails.setSaturday(SaturdaySTR);
                    String SundaySTR = cursor.getString(cursor.getColumnIndex(InfDbSpecs.Sunday));
                    orderDetails.setSunday(SundaySTR);
                    orderDetails.setOrderDate(cursor.getString(cursor.getColumnIndex(InfDbSpecs.OrderedDate)));
                    orderDetails.setOrderedTime(cursor.getString(cursor.getColumnIndex(InfDbSpecs.OrderedTime)));
                    orderDetails.setDevicesId(cursor.getString(cursor.getColumnIndex(InfDbSpecs.DevicesId)));
                    orderDetails.setUploadStatus(cursor.getString(cursor.getColumnIndex(InfDbSpecs.UploadStatus)));

                    if (OneTimeorder) {
                        // One-time orders get an empty weekday string.
                        orderDetails.setROrderWeekDays("");
                    } else {
                        // Set once any earlier day is selected, so later days get a leading comma
                        boolean DaySelected = false;
                        String Monday = "";
                        String Tuesday = "";
                        String Wednesday = "";
                        String Thursday = "";
                        String Friday = "";
                        String Saturday = "";
                        String Sunday = "";

                        // Example: Monday N, Tuesday Y, Thursday Y and Sunday Y give Tue,Thu,Sun;
                        // with no day set to Y the result is an empty string.
                        if (MondaySTR.equalsIgnoreCase("Y")) {
                            Monday = "Mon";
                            DaySelected = true;
                        }
                        if (TuesdaySTR.equalsIgnoreCase("Y")) {
                            if (DaySelected) {
                                Tuesday = "," + "Tue";
                            } else {
                                Tuesday = "Tue";
                            }
                            DaySelected = true;
                        }
                        if (WednesdaySTR.equalsIgnoreCase("Y")) {
                            if (DaySelected) {
                                Wednesday = "," + "Wed";
                            } else {
                                Wednesday = "Wed";
                            }

                            DaySelected = true;
                        }
                        if (ThursdaySTR.equalsIgnoreCase("Y")) {
                            if (DaySelected) {
                                Thursday = "," + "Thu";
                            } else {
                                Thursday = "Thu";
                            }

                            DaySelected = true;
                        }
                        if (FridaySTR.equalsIgnoreCase("Y")) {
                            if (DaySelected) {
                                Friday = "," + "Fri";
                            } else {
                                Friday = "Fri";
                            }
                            DaySelected = true;
                        }
                        if (SaturdaySTR.equalsIgnoreCase("Y")) {
                            if (DaySelected) {
                                Saturday = "," + "Sat";
                            } else {
                                Saturday = "Sat";
                            }
                            DaySelected = true;
                        }
                        // Sunday is checked last, so DaySelected is not updated here.
                        if (SundaySTR.equalsIgnoreCase("Y")) {
                            if (DaySelected) {
                                Sunday = "," + "Sun";
                            } else {
                                Sunday = "Sun";
                            }
                        }
                        orderDetails.setROrderWeekDays(Monday + Tuesday + Wednesday + Thursday + Friday + Saturday +
                                Sunday);
                    }
                    OrderDetailsList.add(orderDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return OrderDetailsList;
    }

    /**
     * Deletes every order row whose ProductId equals the argument, ignoring ASCII case; the id is
     * bound as a parameter, and the handle passed in is used rather than the static one.
     */
    public void DeleteItem(SQLiteDatabase db, String ProductId) {
        try {
            db.execSQL("DELETE FROM " + InfDbSpecs.TABLE_ORDER_DETAILS + " Where " +
                    InfDbSpecs.ProductId + " = ?", new Object[]{ProductId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Cursor getCustomerDetails() {
        Cursor cursor = null;
        // Reassigns the shared static handle, which the insert methods then write through.
        db = getInstance(myContext).getReadableDatabase();
        synchronized (Lock) {
            // The cursor is returned open, so the caller must close it.
            cursor = ProjectMethodes.Execute_rawQuery("SELECT * FROM  " + InfDbSpecs.TABLE_CUSTOMERS, db);
        }
        return cursor;
    }

    public synchronized Cursor getAllOrders() {
        Cursor cursor = null;
        db = getInstance(myContext).getReadableDatabase();

        synchronized (Lock) {

            String QueryStr = "SELECT * FROM " + InfDbSpecs.TABLE_ORDER_DETAILS;
            // The query has no ORDER BY, so rows come back in no stated order, unlike
            // getAllOrdersNew.
            cursor = ProjectMethodes.Execute_rawQuery(QueryStr, db);
        }

        return cursor;
    }

    /**
     * Sorted newest first by _id. The caller must close the cursor, as getAllOrderDetails does.
     */
    public synchronized Cursor getAllOrdersNew() {
        Cursor cursor = null;
        db = getInstance(myContext).getReadableDatabase();

        synchronized (Lock) {
            // Null columns selects every column; because an update keeps a row's _id, a product
            // saved again keeps its place in the list.
            cursor = db.query(InfDbSpecs.TABLE_ORDER_DETAILS, null, null,
                    null, null, null, InfDbSpecs.KEY_ROWID + " DESC", null);
        }

        return cursor;
    }

    /**
     * Uses the handle passed in; insert_Customers passes the static db while holding Lock.
     */
    public void Delete_AllCustomers(SQLiteDatabase db) {
        try {

            db.execSQL("DELETE FROM " + InfDbSpecs.TABLE_CUSTOMERS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the orders table but keeps it, and because of AUTOINCREMENT new _id values continue
     * past the highest one used before.
     */
    public void Delete_AllOrders(SQLiteDatabase db) {
        try {

            db.execSQL("DELETE FROM " + InfDbSpecs.TABLE_ORDER_DETAILS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
