/*
 * Static helpers used across the app: dates as dd-MM-yyyy strings from the device clock, a packed
 * integer form of those dates and its inverse, zero padding and dash lines, a character shift of
 * text, a location-provider check, and SQLite calls run under one shared lock. Where they return
 * anything, most helpers catch their own exceptions and return null, zero or the input unchanged,
 * so callers must check those results. GetDateToInt and ConvertIntToDate share one layout of 416
 * per year and 32 per month, so a value from one decodes with the other.
 */
package com.customer.mydairyapp.Util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ProjectMethodes {

    public static boolean IsFirsttime=false;
    public void ProjectMethodes()
    {

    }

    public static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        // The bound passed to nextInt is max-min+1, so both ends are inclusive; min 1 and max 6
        // gives 1 to 6. If that span overflows int, nextInt gets a non-positive bound and throws
        // IllegalArgumentException.
        return r.nextInt((max - min) + 1) + min;
    }
    public static String GetLastDate()
    {
        String endDate = null;
        try {
            Date currDate = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(currDate);

            // Moving a month ahead, snapping to day 1 and stepping back a day lands on the last
            // day of the current month: 15-02-2024 becomes 15-03-2024, then 01-03-2024, then
            // 29-02-2024.
            cal.add(Calendar.MONTH, 1);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            Date nextMonthFirstDay = cal.getTime();
            endDate = new SimpleDateFormat("dd-MM-yyyy")
                    .format(nextMonthFirstDay);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return endDate;
    }
    public static String GetFirstDate()
    {
        String startDate = null;
        try{
            Calendar c = Calendar.getInstance();
            // Only the day field is reset, so the result is the first of the current month in the
            // default time zone.
            c.set(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();
            int year  = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day   = c.get(Calendar.DAY_OF_MONTH);
            startDate =df.format(c.getTime());
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return startDate;
    }
    public static String GetCurrentDate()
    {
        String startDate = null;
        try{
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();
            int year  = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day   = c.get(Calendar.DAY_OF_MONTH);
            startDate =df.format(c.getTime());
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return startDate;
    }

    public static boolean CheckEnableGPS(Context Mcontext)
    {
        boolean Isenable=true;
        String locationProviders = Settings.Secure.getString(Mcontext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // A null or empty provider list means no location provider is allowed, so the result is
        // false.
        if (locationProviders == null || locationProviders.equals("")) {
            Isenable=false;
        }
        return Isenable;
    }
    public static  String EncryptString(String p_text )
    {
        String stringencode = null;
        try {
            StringBuilder encoded = new StringBuilder();
            for (int i = 0; i < p_text.length(); i++) {
                // Each char code is raised by 128 and cast back to char, so 'A' (65) becomes char
                // 193 and codes near the top of the char range wrap around; any exception, such as
                // null input, leaves the result null.
                encoded = encoded.append((char) (p_text.charAt(i) + 128));
            }
            stringencode= encoded.toString();
            System.out.println(stringencode);
        } catch (Exception e) {
        }
        return stringencode;
    }
    public static String ConvertIntToDate(int p_Idate)
    {
        int year=0;
        int month=0;
        int day=0;
        try{
            // Inverse of GetDateToInt: 30895 gives year 30895/416+1950 = 2024, remainder 111,
            // month 111/32 = 3 and day 111%32 = 15, so "15-03-2024".
            year= (p_Idate / 416) + 1950;
            month= (p_Idate % 416) / 32;
            day= (p_Idate % 416) % 32;
        }catch(Exception ex)
        {

        }
        return (String.format("%02d", day) + "-" +
                String.format("%02d", month) + "-" +
                String.format("%02d", year));

    }
    public static int GetDateToInt(String p_Sdate)
    {
        int res=0;
        int year=0;
        int month=0;
        int day=0;
        try{
            // Expects dd-MM-yyyy with separators at indices 2 and 5; "15-03-2024" packs to
            // 74*416+3*32+15 = 30895. Short or non-numeric input is caught and 0 is returned.
            day=Integer.parseInt(p_Sdate.substring(0, 2));
            month=Integer.parseInt(p_Sdate.substring(3, 5));
            year=Integer.parseInt(p_Sdate.substring(6, 10));
            res=(( year- 1950) * 416) + (month * 32)+day;

        }catch(Exception ex)
        {

        }
        return res;
    }
    public static String SetZerosBeforeInteger(String p_String,int p_len)
    {
        try{
            // The loop runs p_len times and prepends a zero only while the string is shorter, so
            // "7" with length 3 becomes "007" and longer strings stay unchanged; null input is
            // caught and returned as null.
            for (int u = 1; u <= p_len; u++) {
                if (p_String.length() < p_len) {
                    p_String = "0" + p_String;
                }
            }
        }catch(Exception ex)
        {

        }
        return p_String;
    }
    public static Cursor Execute_rawQuery(String q,SQLiteDatabase s)
    {
        Cursor srstocklist = null;
        // The literal "dblock" is an interned String, so this block and the one in Execute_execSQL
        // lock the same monitor, and SQL sent through these two helpers runs one statement at a
        // time.
        synchronized( "dblock")
        {
            try{
                // On failure the cursor stays null; on success the caller owns it and must close
                // it.
                srstocklist=s.rawQuery(q,null);
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return srstocklist;
    }
    public static void Execute_execSQL(String q,SQLiteDatabase s)
    {
        synchronized( "dblock")
        {
            try{
                s.execSQL(q);
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    public static String GetLine(int Length)
    {
        String sline="";
        try{
            // Length zero or negative returns an empty string.
            for(int v=0;v<Length;v++)
            {
                sline=sline+"-";
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return sline;
    }
}
