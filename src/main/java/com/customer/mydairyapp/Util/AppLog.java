/*
 * Forwards debug messages unchanged to Android's Log.d under the caller's tag.
 */
package com.customer.mydairyapp.Util;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
