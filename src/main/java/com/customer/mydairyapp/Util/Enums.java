/*
 * Groups two enums. RequestType tags each service call so a listener can tell results apart, and
 * MyMesageType (YesNo or Ok) is the type that MyMessageObject stores.
 */
package com.customer.mydairyapp.Util;

public class Enums {
    public enum RequestType {
        CustomerBlanceData,
        ProductDetails,
        CustomerComplaints,
        GetCustomerNotifications,
        InsertToCart,
        OrderCancelDetails,
        CustomerOrderCancel,
        CustomerWiseDeliveryDetails,
        CustomerWiseDeliverySummary,
        Login,
        Register
    }

    public enum MyMesageType {
        YesNo,
        Ok
    }
}
