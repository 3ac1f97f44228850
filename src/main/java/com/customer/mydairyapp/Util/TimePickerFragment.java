/*
 * Callers build the fragment with newTimePickerFragment, optionally give it a listener, and show
 * it. The picked time is formatted once, and that same text feeds both the TextView and the AM/PM
 * part passed to the listener.
 */
package com.customer.mydairyapp.Util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Opens on the given hour of day and minutes, writes the picked time as hh:mma into its TextView
 * and tells the listener, with the AM/PM part.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private int hour, minutes;
    private TextView textView;
    private onTimeSetCompleted onTimeSetCompleted;

    public static TimePickerFragment newTimePickerFragment(int hour, int minutes, String status, TextView textView) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.hour = hour;
        fragment.minutes = minutes;
        fragment.textView = textView;
        return fragment;
    }

    public void setOnTimeSetCompleted(onTimeSetCompleted onTimeSetCompleted) {
        this.onTimeSetCompleted = onTimeSetCompleted;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // false asks for the 12-hour dial with an AM/PM choice.
        return new TimePickerDialog(getActivity(), this, hour, minutes, false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute are set; the rest of today's date never reaches the "hh:mma" text.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        String text = new SimpleDateFormat("hh:mma").format(c.getTime());
        textView.setText(text);
        if (onTimeSetCompleted != null) {
            // "hh:mma" always gives a two-digit hour and minute, so the marker starts at index 5:
            // 19:05 becomes "07:05PM" and substring(5) is "PM". The marker text follows the
            // default locale.
            onTimeSetCompleted.onTimeSetCompleted(hourOfDay, minute, text.substring(5));
        }
    }
}
