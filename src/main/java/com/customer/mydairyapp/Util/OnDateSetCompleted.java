/*
 * Callback that receives a chosen date as separate year, month and day values.
 */
package com.customer.mydairyapp.Util;

public interface OnDateSetCompleted {
    void onDateCompleted(int year, int monthOfYear, int dayOfMonth);
}
