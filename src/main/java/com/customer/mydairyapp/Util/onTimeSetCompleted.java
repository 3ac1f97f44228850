package com.customer.mydairyapp.Util;

public interface onTimeSetCompleted {
    // this should be invoked after time set is complete
    public void onTimeSetCompleted(int hour, int minute,String text);
}
