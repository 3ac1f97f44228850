/*
 * Holds app-wide session values (customer, dealer and contact details, password), fixed settings
 * for the FTP picture upload and the web service, shared-preference key names, and a one-shot
 * error message. Every member is static, so values are shared by all code in the process and last
 * only as long as it does.
 */
package com.customer.mydairyapp.Util;

public class ProjectVariables {
    public static String CUSTOMERID = "";
    public static String DEALERID = "";
    public static String CLIENTID = "";
    public static String CUSTOMERNAME = "";
    public static String PHONENO1 = "";
    public static String EMAILID = "";
    public static String PHOTP = "";
    public static String ANDROIDNO = "";

    public static String CUSTOMERPASSWORD = "";
    // The property mydairy.ftp.host points the picture upload at another FTP server
    public static final String FTP_HOST= System.getProperty("mydairy.ftp.host", "203.0.113.10");
    public static final String FTP_USER= "FTP_USER_PLACEHOLDER";
    public static final String FTP_PASS= "FTP_PASSWORD_PLACEHOLDER";
    public static final String IMAGE_FOLD="/httpdocs/TaskManager_Bombay/Uploads";

    public static final String URL="http://portal.example/TaskManager_Bombay/TaskManger.svc/";
    public static final String IMAGE_PATH="http://portal.example/TaskManager_Bombay/Uploads/";
    public static final String PREFERENCES_NAME="sampleprefs";

    public static final String LOGGED_IN="loggedin";
    public static final String LOGIN_STATUS="loginstatus";
    public static final String LOGGED_OUT="loggedout";
    public static final String LSTATUS="Status";

    public static boolean GotError=false;
    private static String _ErrorMessage="";
    public static void set_ErrorMessage(String p_ErrorMessage)
    {
        _ErrorMessage= p_ErrorMessage;
    }
    public static String get_ErrorMessage()
    {
        // Reading consumes the message: it is returned, then cleared, and GotError is reset to
        // false, so a second call yields an empty string; set_ErrorMessage leaves GotError
        // unchanged.
        String p_ErrorMsg=_ErrorMessage;
        _ErrorMessage="";
        GotError=false;
        return p_ErrorMsg;
    }




}
