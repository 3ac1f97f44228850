/*
 * Callers build the fragment with newInstance, optionally give it a listener, and then show it.
 * onCreateDialog opens the platform DatePickerDialog, and onDateSet is the only path back to the
 * caller.
 */
package com.customer.mydairyapp.Util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Opens on the given date (today when no year is given), writes the picked date as dd-MM-yyyy into
 * its TextView and tells the listener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * month is zero-based, the way Calendar and DatePickerDialog count it.
     */
    private int year, month, day;
    private TextView textView;
    private OnDateSetCompleted onDateSetCompleted;

    public static DatePickerFragment newInstance(int year, int month, int day, TextView textView) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;
        fragment.textView = textView;
        return fragment;
    }

    public void setOnDateSetCompleted(OnDateSetCompleted onDateSetCompleted) {
        this.onDateSetCompleted = onDateSetCompleted;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only year 0 means no date was given; in that case month and day are also replaced with
        // today's.
        if (year == 0) {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month + 1 turns the zero-based month into its calendar number: day 5 with month 2 is
        // written as 05-03- followed by the four-digit year.
        textView.setText(String.format("%02d-%02d-%04d", day, month + 1, year));
        if (onDateSetCompleted != null) {
            // The listener gets the raw values, including the zero-based month, not the formatted
            // text.
            onDateSetCompleted.onDateCompleted(year, month, day);
        }
    }
}
