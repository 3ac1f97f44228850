/*
 * Holds the table names, column names and CREATE TABLE statements shared by DatabaseHelper, so its
 * queries, inserts and the schema all refer to the same strings. Every column other than _id is
 * case-insensitive text. CreateAllTables runs both statements when the database is first created
 * or rebuilt on upgrade.
 */
package com.customer.mydairyapp.Database;

public interface InfDbSpecs {

    String TABLE_CUSTOMERS = "CustomersTable";
    String TABLE_ORDER_DETAILS = "OrderDetailsTable";

    /*Column types*/
    String ColumnType_NOTNULL = " text not null COLLATE NOCASE, ";
    /**
     * Both type strings end in a comma and space so columns can be chained; the last column of
     * each table spells out its type without the comma, since a trailing comma before the closing
     * parenthesis is a SQL syntax error. NOCASE makes comparisons on these columns ignore ASCII
     * case.
     */
    String ColumnType_NULL = " text null COLLATE NOCASE, ";

     /*Common*/
    String KEY_ROWID = "_id";

    /*Customers Table*/
    String CustomersAdress = "Address";
    /**
     * This and the next three columns are NOT NULL, so a row lacking any of them cannot be
     * inserted.
     */
    String CustomersId = "CustID";//Required
    String CustomersType = "CustType";//Required
    String CustomersLedgerId = "Cust_ledgerId";//Required
    String CustomersName = "CustomerName";
    String DealerId = "DealerId";
    String DealerName = "Dealer";
    String DealerAddress = "DealerAddress";
    String DealerMobileNo = "DealerMobileNo";
    String DistributorName = "Distributer";
    String CustomersEmailId = "Email";
    String CustomersPhoneNumber = "MobileNo";
    String CustomersPassword = "Password";
    String Barcode = "Barcode";
    /**
     * insert_Customers does not set this column, so rows it writes leave it null.
     */
    String CustomersGrcDirect = "GRCDirect";

    String STR_CREATE_TABLE_CUSTOMERS = "create table " + TABLE_CUSTOMERS + " (" + KEY_ROWID
            + " integer primary key autoincrement, "

            + CustomersAdress + ColumnType_NOTNULL
            + CustomersId + ColumnType_NOTNULL
            + CustomersType + ColumnType_NOTNULL
            + CustomersLedgerId + ColumnType_NOTNULL
            + CustomersName + ColumnType_NULL
            + DealerId + ColumnType_NULL
            + DealerName + ColumnType_NULL
            + DealerAddress + ColumnType_NULL
            + DealerMobileNo + ColumnType_NULL
            + DistributorName + ColumnType_NULL
            + CustomersEmailId + ColumnType_NULL
            + CustomersPhoneNumber + ColumnType_NULL
            + CustomersPassword + ColumnType_NULL
            + Barcode + ColumnType_NULL
            + CustomersGrcDirect + " text null COLLATE NOCASE"
            + ");";


    /*Order Details*/
    String ProductId = "ProductId";
    String ProductName = "ProductName";
    /**
     * The constant name and the column name differ; getAllOrderDetails reads this column into the
     * image resource of OrderDetails.
     */
    String ProductImagePath = "ProductNamePath";
    String ProductQty = "ProductQty";
    String ProductRate = "ProductRate";
    String ProductSize = "ProductSize";
    String ItemTotalAmount = "ItemTotalAmount";
    String OneTimeOrder = "OneTimeOrder";
    String RepeatedOrder = "RepeatedOrder";
    String DeliveryDate = "DeliveryDate";
    String DeliveryTime = "DeliveryTime";
    String Monday = "Monday";
    String Tuesday = "Tuesday";
    String Wednesday = "Wednesday";
    /**
     * Column is named mThursday; changing this string changes the schema, which only takes effect
     * on a new install or an upgrade that rebuilds the table.
     */
    String Thursday = "mThursday";
    String Friday = "Friday";
    String Saturday = "Saturday";
    String Sunday = "Sunday";
    String OrderedDate = "OrderedDate";
    String OrderedTime = "OrderedTime";
    String DevicesId = "DevicesId";

    String UploadStatus = "UploadStatus";
    String ImageUpload = "ImageUpload";


    /**
     * ProductId, ProductName and ProductNamePath are NOT NULL; an OrderDetails lacking one makes
     * insert return -1, which insert_OrderDetails reports as false.
     */
    String STR_CREATE_TABLE_ORDER_DETAILS = "create table " + TABLE_ORDER_DETAILS + " ("
            + KEY_ROWID + " integer primary key autoincrement, "
            + ProductId + ColumnType_NOTNULL
            + ProductName + ColumnType_NOTNULL
            + ProductImagePath + ColumnType_NOTNULL
            + ProductQty + ColumnType_NULL
            + ProductRate + ColumnType_NULL
            + ProductSize + ColumnType_NULL
            + ItemTotalAmount + ColumnType_NULL
            + OneTimeOrder + ColumnType_NULL
            + RepeatedOrder + ColumnType_NULL
            + DeliveryDate + ColumnType_NULL
            + DeliveryTime + ColumnType_NULL
            + Monday + ColumnType_NULL
            + Tuesday + ColumnType_NULL
            + Wednesday + ColumnType_NULL
            + Thursday + ColumnType_NULL
            + Friday + ColumnType_NULL
            + Saturday + ColumnType_NULL
            + Sunday + ColumnType_NULL
            + OrderedDate + ColumnType_NULL
            + OrderedTime + ColumnType_NULL
            + DevicesId + ColumnType_NULL
            + UploadStatus + " text null COLLATE NOCASE"

            + ");";
}
