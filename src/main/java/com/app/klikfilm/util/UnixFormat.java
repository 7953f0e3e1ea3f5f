/*
 * Converts between date strings and timestamps, and renders dates as relative Indonesian labels.
 * Every formatter is created per call. The relative-time helpers parse input as GMT+7 and return
 * the input unchanged on any exception. Dates old enough to need it are reformatted to "dd MMM
 * yyyy" through changeFormat.
 */
package com.app.klikfilm.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class UnixFormat {
    /**
     * Returns whole seconds since the epoch, unlike getUnix, which returns milliseconds.
     */
    public static long getTimestamp() {
        return new Date().getTime() / 1000;
    }

    /**
     * Parses in the device's default time zone and returns epoch milliseconds as a string. Null,
     * empty or unparsable input gives null.
     */
    public static String getUnix(String dateString) {
        SimpleDateFormat sdfObjFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            if (dateString != null && !TextUtils.isEmpty(dateString)) {
                date = sdfObjFrom.parse(dateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date != null ? String.valueOf(date.getTime()) : null;
    }

    /**
     * Expects epoch milliseconds, such as getUnix output, and labels with one-second granularity.
     * A null or non-numeric string throws NumberFormatException.
     */
    public static String toTimeAgo(String unix){
        long timestamp = Long.parseLong(unix);
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
    }

    /**
     * parse reads only as far as the pattern needs, so a "yyyy-MM-dd HH:mm:ss" string parses by
     * its date part. Input that cannot be parsed is returned as given.
     */
    public static String changeFormat(String date){
        String dateFrom = "yyyy-MM-dd";
        String dateTo = "dd MMM yyyy";

        String dateChanged = date;
        SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat(dateFrom, Locale.getDefault());
        SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat(dateTo, Locale.getDefault());

        try {
            dateChanged = simpleDateFormatTo.format(simpleDateFormatFrom.parse(date));
        } catch (ParseException e) {
        }

        return dateChanged;
    }

    /**
     * Valid only if reformatting the parsed date reproduces the input exactly. This rejects
     * lenient parses such as a month of 13 rolling into the next year, or a missing zero pad.
     */
    public static boolean isValidFormat(String format, String strDate) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            date = sdf.parse(strDate);
            if (!strDate.equals(sdf.format(date))) {
                date = null;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date != null;
    }

    /**
     * Each unit is a truncated conversion of the same elapsed time, and the next smaller unit is
     * tried only when the larger one is zero. Example: 90 minutes ago gives days 0 and hours 1, so
     * the label is "1 jam yang lalu". One day gives "kemarin", 2 to 6 days give "N hari yang
     * lalu", and 7 or more days fall to changeFormat.
     */
    public static String getRelativeTimeSpanString(String date){
        String changed = date;
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            Date past = format.parse(date);
            Date now = new Date();
            long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());
            if (days == 0){
                long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - past.getTime());
                if (hours == 0){
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - past.getTime());
                    if (minutes == 0){
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - past.getTime());
                        if (seconds == 0){
                            // toMillis on milliseconds is the raw difference, under one second at
                            // this point. It is zero only when the two times are exactly equal.
                            long milliseconds = TimeUnit.MILLISECONDS.toMillis(now.getTime() - past.getTime());
                            if (milliseconds == 0){
                                changed = date;
                            } else {
                                changed = milliseconds+" mili detik yang lalu";
                            }
                        } else {
                            changed = seconds+" detik yang lalu";
                        }
                    } else {
                        changed = minutes+" menit yang lalu";
                    }
                } else {
                    changed = hours+" jam yang lalu";
                }
            } else {
                if (days < 7){
                    if (days == 1){
                        changed = "kemarin";
                    } else {
                        changed = days+" hari yang lalu";
                    }
                } else {
                    changed = changeFormat(date);
                }
            }
        } catch (Exception e) {
        }
        return changed;
    }

    /**
     * Date-only input, so past is midnight GMT+7 of that day and days counts whole 24-hour spans
     * since then. Any moment before the next midnight gives "hari ini", and the following day
     * gives "kemarin".
     */
    public static String lastSeenTimeAgo(String date){
        String changed = date;
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            Date past = format.parse(date);
            Date now = new Date();
            long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());
            if (days == 0){
                changed = "hari ini";
            } else {
                if (days == 1){
                    changed = "kemarin";
                } else {
                    changed = changeFormat(date);
                }
            }
        } catch (Exception e) {
        }
        return changed;
    }

    /**
     * Formats in the device's default time zone, whereas the parsers above use GMT+7.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    public static String getCurrentTimeStamp(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * Positive once the date is past and negative before it, truncated toward zero. Example: at
     * 10:00 GMT+7, an expiry three dates ahead is 2 days 14 hours away, so the result is -2. A
     * parse failure returns 0, the same value as for today.
     */
    public static long getDays(String expiredDate){
        long days = 0;
        try{
            String dateTime = expiredDate;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            Date past = format.parse(dateTime);
            Date now = new Date();
            days = TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());
        } catch (Exception e) {
        }
        return days;
    }


    /**
     * Returns the date 90 days from now in "dd MMM yyyy". Calendar is lenient by default, so a
     * DAY_OF_YEAR past the year's end rolls into the next year.
     */
    public static String getNextDay(){
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date now = new Date();
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + 90);

            return sdfDate.format(c.getTime());
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
