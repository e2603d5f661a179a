/*
 * Static helpers that turn date strings into Dates, zero-padded day numbers and three-letter
 * Spanish month names, plus a gate that shows a ProceedPopupDialog2 at most once per 24 hours. The
 * two month helpers share getNameOfMonthFromInteger. The gate keeps its last-shown time in
 * Settings, so the interval holds across calls and launches.
 */
package com.abc.futebol.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.settings.Settings;
import com.abc.futebol.ui.ProceedPopupDialog2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateConverterUtil {

    /**
     * Hours that must pass between two popups in setupBetDialog.
     */
    private static final int WHOLE_DAY = 24;

    /**
     * Swaps the first and third dash-separated parts, so yyyy-MM-dd becomes dd-MM-yyyy and back;
     * fewer than three parts throws ArrayIndexOutOfBoundsException, and extra parts are dropped.
     */
    public static String reverseDate(String string) {
        String[] strings = string.split("-");
        return strings[2] + "-" + strings[1] + "-" + strings[0];
    }

    /**
     * Reads the string as UTC wall-clock time; formatting and reparsing in the default zone keeps
     * the same instant, so 12:00:00 UTC shows as 14:00:00 on a UTC+2 device. Returns null on any
     * parse error.
     */
    public static Date convertDateWithTimezoneToDate(String string) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfLocalTimezone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdfLocalTimezone.setTimeZone(TimeZone.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdfLocalTimezone.parse(sdfLocalTimezone.format(sdf.parse(string)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDayOfMonth(String s) {
        String dayOfMonth = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails this current date is kept, so bad input yields today's value instead of
        // an error; getNameOfMonth does the same.
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dayOfMonth = (String) DateFormat.format("dd", d);
        return dayOfMonth;
    }

    public static String getNameOfMonth(String s) {
        String monthNumber = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = simpleDateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        monthNumber = (String) DateFormat.format("MM", d);
        int month = Integer.parseInt(monthNumber);
        String nameOfMonth = getNameOfMonthFromInteger(month);
        // Month 03 parses to 3, maps to MARZO and is cut to MAR.
        nameOfMonth = nameOfMonth.substring(0, 3);
        return nameOfMonth;
    }

    public static void setupBetDialog(Context context, AllLinks allLinks) {
        if ((allLinks != null) && (allLinks.getSponsor24Dialog().equals("1"))) {
            Date date = new Date();
            // Whole hours are found by integer division, so a 23 h 59 min gap gives 23 and nothing
            // shows; a stored -1 means the popup was never shown.
            long timeDiff = Math.abs(date.getTime() - Settings.getDialogTime(context));

            // dialog runs every 24 hours
            if ((timeDiff / (60 * 60 * 1000) >= WHOLE_DAY) || (Settings.getDialogTime(context) == -1)) {
                ProceedPopupDialog2 dialog = new ProceedPopupDialog2(context);
                dialog.showDialog();
                // The time is saved only after showing, so the next 24-hour window starts now.
                Settings.setDialogTime(context, Math.abs(date.getTime()));
            }
        }
    }

    /**
     * Maps 1 to 12 onto upper-case Spanish month names; any other number gives an empty string.
     */
    public static String getNameOfMonthFromInteger(int i) {

        switch (i){
            case 1:
                return "ENERO";
            case 2:
                return "FEBRERO";
            case 3:
                return "MARZO";
            case 4:
                return "ABRIL";
            case 5:
                return "MAYO";
            case 6:
                return "JUNIO";
            case 7:
                return "JULIO";
            case 8:
                return "AGOSTO";
            case 9:
                return "SEPTIEMBRE";
            case 10:
                return "OCTUBRE";
            case 11:
                return "NOVIEMBRE";
            case 12:
                return "DICIEMBRE";
        }
        return "";
    }
}
