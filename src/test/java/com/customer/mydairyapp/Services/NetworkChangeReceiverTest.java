/*
 * Checks that a connectivity broadcast makes NetworkUtil.isNetworkAvailable follow the networks of
 * the shadow ConnectivityManager. It must be false when Wi-Fi and mobile are both disconnected and
 * true once mobile connects. The main looper is idled after each broadcast so that the receiver
 * has run before the check.
 */
package com.customer.mydairyapp.Services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /**
     * Replaces the shadow's NetworkInfo for one network type with one whose detailed state and
     * state are both CONNECTED or both DISCONNECTED; 0 is the subtype and true marks the network
     * as available.
     */
    private static void network(ConnectivityManager manager, int type, boolean connected) {
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void connectivityBroadcastsUpdateNetworkUtil() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network(manager, ConnectivityManager.TYPE_WIFI, false);
        network(manager, ConnectivityManager.TYPE_MOBILE, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NetworkUtil.isNetworkAvailable());

        network(manager, ConnectivityManager.TYPE_MOBILE, true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NetworkUtil.isNetworkAvailable());
    }
}
