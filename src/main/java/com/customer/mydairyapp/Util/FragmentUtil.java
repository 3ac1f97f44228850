/*
 * Adds or replaces a fragment in a container of the given activity in one transaction, and can
 * also record that transaction on the back stack.
 */
package com.customer.mydairyapp.Util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.UUID;

public final class FragmentUtil {
    private FragmentUtil() {
    }

    public static void addFragment(AppCompatActivity activity, Fragment fragment,
                                   int containerId, boolean replace, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction =
                activity.getSupportFragmentManager().beginTransaction();

        // A fresh random UUID names each back-stack entry, so entry names never collide; it is not
        // set as the fragment's tag.
        String tag = UUID.randomUUID().toString();

        if (replace) {
            fragmentTransaction.replace(containerId, fragment);
        } else {
            fragmentTransaction.add(containerId, fragment);
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }

        // commit schedules the transaction to run later instead of running it at once.
        fragmentTransaction.commit();
    }
}
