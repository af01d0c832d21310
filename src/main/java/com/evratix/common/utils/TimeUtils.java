package com.evratix.common.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and time texts of the screens. Times are milliseconds unless a method says otherwise.
 */
public class TimeUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getCurTimeYMD() {
        return format(System.currentTimeMillis(), DEFAULT_PATTERN);
    }

    /** One year from now, as yyyy-MM-dd HH:mm:ss. */
    public static String getTimeAddOneYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return format(calendar.getTimeInMillis(), DEFAULT_PATTERN);
    }

    /**
     * @param time seconds since the epoch, as the community API sends them
     */
    public static String getTimeFormat(long time) {
        return format(time * 1000L, "yyyy-MM-dd HH:mm");
    }

    public static String getDayMonthYear(long millis) {
        return format(millis, "dd/MM/yyyy");
    }

    public static String millis2StringMDYOnly(long millis) {
        return format(millis, "MM/dd/yyyy");
    }

    public static String millis2StringMDY(long millis) {
        return format(millis, "MM/dd/yyyy HH:mm");
    }

    public static String millis2StringMY(long millis) {
        return format(millis, "MM/yyyy");
    }

    public static String getMonthDayHourMin(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    /** "Just now", "5 minutes ago", "yesterday"... */
    public static String getTimeFriendlyNormal(long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The day the user registered, as yyyy-MM-dd. */
    public static String handleUserRegistTime(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static long string2MillisDefaultLocal(String time) {
        return string2MillisDefaultLocal(time, DEFAULT_PATTERN);
    }

    /**
     * @return the time the text names, or -1 when it can't be read
     */
    public static long string2MillisDefaultLocal(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * @param time yyyy-MM-dd HH:mm:ss
     * @return the day, yyyy-MM-dd; the text itself when it is no such time
     */
    public static String getStandardTimeWithYea(String time) {
        long millis = string2MillisDefaultLocal(time);
        return millis == -1 ? time : format(millis, "yyyy-MM-dd");
    }

    /** Whole days from the given time to now. */
    public static int getDays(long millis) {
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - millis);
    }

    /** Whole days from the given time to now (negative before it). */
    public static long getifferenceDays(long millis) {
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - millis);
    }
}
