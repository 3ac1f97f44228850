/*
 * Refreshes NetworkUtil's cached connectivity flag whenever a broadcast arrives, without looking
 * at what the intent carries.
 */
package com.customer.mydairyapp.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        NetworkUtil.checkNetworkAvailable(context);
    }
}
