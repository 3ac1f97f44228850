/*
 * Collects request timeouts and service method names; AsynHttpPost appends each name to BASE_URL
 * to form the endpoint.
 */
package com.customer.mydairyapp.Util;

public class JSonMethods {
    /**
     * Both values are in milliseconds: 15 seconds to connect and 30 seconds to wait for data, as
     * passed to HttpConnectionParams.
     */
    public final static int APK_CONNECTION_TIMEOUT = 15000;
    public final static int APK_WAIT_DATA_TIMEOUT = 30000;

    // The property mydairy.service.url points the app at another service, such as the stand-in in stubs/service
    public final static String URL = System.getProperty("mydairy.service.url", "http://accounts.example/TestServices/DairyService.svc/");
    public final static String BASE_URL = URL;

    public final static String LOGIN = "CharakaLogin";
    public final static String REGISTER = "CustomerRegistration";
    public final static String ProductDeatils = "Charaka_Products";

    public final static String GetCustomerNotifications = "GetCustomerNotifications";
    public final static String CustomerComplaints = "CustomerComplaints";
    public final static String InsertToCart = "InsertToCart";
    public final static String GetCustomerOrderCancelDetails = "GetCustomerOrderCancel";
    public final static String CustomerOrderCancel = "CustomerOrderCancel";
    public final static String GetCustomerWiseDeliveryDetails = "GetCustomerWiseDeliveryDetails";
    public final static String GetCustomerWiseDeliverySummary="GetCustomerWiseDeliverySummary";


    public final static String GetCustomerCurrentDayDeliveryCount = "GetCustomerCurrentDayDeliveryCount";
    public final static String MASTER_URL = "http://accounts.example/taskmanager/Master.svc/";

}
