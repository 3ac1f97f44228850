/*
 * Chooses service addresses from a static build setting. CURRENT_BUILD_CONFIG selects the string
 * that BASE_URL() and BRANCH_URL() return, and getGetBranches builds on BRANCH_URL().
 * getVersionType instead names the environment from the installed version name, and the remaining
 * methods build fixed request addresses.
 */
package com.customer.mydairyapp.Services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.customer.mydairyapp.Util.ProjectVariables;

public class MyReaitalURL {
    /**
     * Mutable and read on every call, so changing it at runtime changes all later BASE_URL() and
     * BRANCH_URL() results.
     */
    public static ServerConfig CURRENT_BUILD_CONFIG = ServerConfig.ServerConfigInt;

    public enum ServerConfig {
        ServerConfigInt,
        ServerConfigQA,
        ServerConfigProd,
        ServerConfigUAT
    }

    /**
     * The first match in the order PROD, QA, UAT, INT wins: "1.2-QA" gives "QA", and "1.2-PROD-QA"
     * gives "PROD". A version name with none of them throws.
     */
    public static final String getVersionType(final Context context) {
        PackageInfo info = null;

        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = info.versionName;

        if (versionName.contains("PROD"))
            return "PROD";
        else if (versionName.contains("QA"))
            return "QA";
        else if (versionName.contains("UAT"))
            return "UAT";
        else if (versionName.contains("INT"))
            return "INT";

        throw new RuntimeException("Invalid Version Flavour Found or No ProductDetails Flavoud Added to Package.");
    }

    public static String BASE_URL() {
        String BASE_URL = "Add PROD URL";

        // ServerConfigProd has no case here, so it keeps the initial value.
        switch (CURRENT_BUILD_CONFIG) {
            case ServerConfigInt:
                BASE_URL = "http://accounts.example/MyServices/Service1.svc/";
                break;
            case ServerConfigQA:
                BASE_URL = "Add PROD URL";
                break;
            case ServerConfigUAT:
                BASE_URL = "Add UAT URL";
                break;
        }

        return BASE_URL;
    }

    public static String BRANCH_URL() {
        String BASE_URL = "Add PROD URL";

        // Unlike BASE_URL(), Int and QA share one branch here.
        switch (CURRENT_BUILD_CONFIG) {
            case ServerConfigInt:
            case ServerConfigQA:
                BASE_URL = "Add PROD URL";
                break;
            case ServerConfigUAT:
                BASE_URL = "Add UAT URL";
                break;
        }

        return BASE_URL;
    }


    public static String getSendSms(String Mnumber) {
        return "http://accounts.example/taskmanager/Master.svc/SendSms/" + ProjectVariables.CLIENTID;
    }

    public static String getEmailVaryfy(String emailId) {
        // Uri.encode percent-escapes characters such as '@' and '+' so the address fits in the
        // query string.
        return "https://api.emailhunter.co/v1/verify?email=" + Uri.encode(emailId) + "&api_key=YOUR_API_KEY";
    }

    public static String getGetBranches() {
        // The result is BRANCH_URL() followed by "GetBranches/" and the client id.
        return BRANCH_URL() + "GetBranches/" + ProjectVariables.CLIENTID;
    }
}
