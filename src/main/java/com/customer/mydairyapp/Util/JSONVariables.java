/*
 * Maps field names to the JSON keys used in requests and replies, grouped by feature:
 * registration, login, complaints, order cancel, products and the customer summary.
 */
package com.customer.mydairyapp.Util;

public class JSONVariables {
    /**
     * VARIABLES USED IN WHOLE APLLICATION
     **/
    public static String JCITYID = "CityName";
    public static String JEMAILID = "EmailId";
    public static String JPHONENO1 = "PhoneNo1";
    public static String JANDROIDNO1 = "AndroidNo";
    public static String JCLIENTID = "ClientId";
    /**
     * JResult and JRESULT, like JRemarks and JREMARKS, pair a final field and a non-final field
     * that hold the same value.
     */
    public static final String JResult = "Result";
    public static String JRESULT = "Result";
    public static final String JRemarks = "Remarks";
    public static String JREMARKS = "Remarks";
    public static String JPHOTP = "PHOTP";
    public static String JREmailId = "EmailId";
    public static String JRArea = "Area";
    public static String JRMobileNo = "MobileNo";
    public static String JArea = "Area";
    public static String JRCustomerName = "CustomerName";
    public static String JCOMPNAME = "CompName";
    public static String JRLattitude = "Lattitude";
    public static String JRLongitude = "Longitude";
    public static String JCOMPANYID = "";

    /****** Login Variables */
    public static final String JCustomerId = "CustID";
    public static final String JPhone = "Phone";
    public static final String JDealerId = "DealerId";
    public static final String JDealerName = "Dealer";
    public static final String JCUSTOMERNAME = "CustomerName";
    public static final String JCUSTOMERPASSWORD = "CustomerPassword";
    /**
     * The Android device identifier is sent under the key "MACID".
     */
    public final static String JAndroidId = "MACID";
    public static final String JPass = "Password";
    public static final String JMobileNo = "MobileNo";
    public static final String JPassword = "Password";
    //**** Complaint Variables
    public static final String JComplaintFromId = "ComplaintFromId";
    public static final String JComplaintType = "ComplaintType";
    /**
     * Uses the same key "Remarks" as JRemarks.
     */
    public static final String JRemarksForComplaint = "Remarks";
    //**** Order Cancel Variables
    public static final String JCustId = "CustID";
    public static final String JOrderDate = "ORDERDATE";
    public static final String JOrederTime = "ORDERTIME";
    public static final String JProductId = "ProductId";
    public static final String JProductIdOrderCancel = "ProductId";
    public static final String JProductNameOrderCancel = "ProductName";
    /**
     * The order-cancel quantity uses the key "DeliveredQty", the same key as
     * JDeliveredQtyCustomerSummery.
     */
    public static final String JProductQtyOrderCancel = "DeliveredQty";
    public static final String JDeliveryStatusOrderCancel = "DeliveryStatus";
    public static final String JDeliveryDateOrderCancel = "DeliveryDate";
    public static final String JProductImageOrderCancel = "ImagePath";
    public static final String JProductRate = "Rate";
    /**
     * The key is lowercase "size", unlike the capitalised keys around it; JSON keys are
     * case-sensitive, so the spelling must match exactly.
     */
    public static final String JProductSize = "size";
    public static final String JProductName = "ProductName";
    public static final String JProductImage = "ImagePath";
    public static final String JCurrentBal = "CurrentBal";
    public static final String JLastDate = "LastDate";
    public final static String JBalQty = "BalQty";
    public final static String JDeliveryQty = "DeliveryQty";
    public static final String JCurrenrdate = "Currenrdate";



    /***
     * Parameter variables for Customer Summery
     */
    public static final String JTODATECustomerSummery = "TODATE";
    public static final String JFROMDATECustomerSummery = "FROMDATE";
    public static final String JCustIDCustomerSummery = "CustID";
    public static final String JDELIVERYDATECustomerSummery = "DELIVERYDATE";
    public static final String JProductnameCustomerSummery = "ProductName";
    public static final String JorderQtyCustomerSummery = "OrderQty";
    public static final String JDeliveredQtyCustomerSummery = "DeliveredQty";
    public static final String JCancelledQtyCustomerSummery = "CancelledQty";
    public static final String JSplQtyCustomerSummery = "SplQty";
    public static final String JPendingQtyCustomerSummery = "PendingQty";
    public static final String JBlockedQtyCustomerSummery = "BlockedQty";
    public static final String JExesssQtyCustomerSummery = "ExesssQty";

    public static final String JSIXML = "SIXML";

}
