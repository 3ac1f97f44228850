/*
 * Holds fixed user-facing text as string constants: section labels, validation messages, dialog
 * titles and progress messages.
 */
package com.customer.mydairyapp.Util;

public class Constants {

    public static final String BUSINESS = "Business";
    public static final String LEDGERS = "Ledgers";
    public static final String CONTACT = "Contact";
    public static final String ANALYTICS = "Analytics";
    public static final String OUTSTANDING = "Outstanding";
    public static final String REMARK = "Remark";
    /**
     * The leading and trailing spaces, here and in SELECT_ITEM_TO_SYNC, are part of the value and
     * pad the text wherever it is shown.
     */
    public static final String SELECT_ENTRY_TYPE = " Select Entry Type !!! ";

    public static final String BARCODE_NOT_AVAILABLE = "Barcode Not Available";
    /**
     * These two hold only the wording of the discount limits, a percentage of at most 100 and an
     * amount of at most the gross value; no check is done here.
     */
    public static final String MAXIMUM_DISCOUNT_CAN_BE_UP_TO_100 = "Maximum discount can be up to 100%";
    public static final String MAXIMUM_DISCOUNT_AMOUNT_CAN_BE_UP_TO_GROSS_VALUE = "Maximum discount amount can be up to Gross value";

    public static final String PLEASE_MAKEPAYEMNT = "Insufficient account balance,please make your payment..!";
    public static final String APPLICATION_IS_ALREADY_REGISTERED_WITH_THIS_DEVICE = "Application is already registered with this device";
    public static final String REGISTRATION_IS_SUCCESSFULLY_COMPLETED = "Registration is successfully completed";
    /**
     * Title and message pair for the no-connection dialog.
     */
    public static final String Network_Connection_Title = "No Internet Connection";
    public static final String Network_Connection_Message = "It looks like your internet connection is off.Please turn it on and try again";
    public static final String PLEASE_ENABLE_YOUR_GPS = "Please enable your GPS";
    public static final String PLEASE_ENABLE_BOTH_INTERENT_AND_GPS_IN_YOUR_MOBILE = "Please enable both interent and GPS in your mobile";
    /**
     * Ends with a space so a numeric code can be appended directly: code 7 gives "...failed with
     * code 7".
     */
    public static final String LOCATION_SERVICES_CONNECTION_FAILED_WITH_CODE = "Location services connection failed with code ";
    public static final String PLEASE_ENTRY_PARTY_NAME = "Please entry party name";
    public static final String CLICK_OK = "Click OK";
    public static final String LOADING_THE_SEVER_DATA = "Loading The sever data.....";
    public static final String PLEASE_WAIT = "Please Wait.........";
    public static final String AUTHENTICATING = "Authenticating.....";
    public static final String SELECT_ITEM_TO_SYNC = "         Select item to Sync  !!!         ";
}
