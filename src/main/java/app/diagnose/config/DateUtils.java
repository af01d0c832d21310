package app.diagnose.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date text helpers. Server times come either as text (yyyy-MM-dd HH:mm:ss) or as epoch numbers
 * in seconds (ten digits or fewer) or milliseconds.
 */
public class DateUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The present moment in the pattern. */
    public static String now(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatNow(String pattern) {
        return now(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return now(pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return now(pattern);
    }

    /**
     * A server time in the pattern. Unreadable text comes back unchanged, e.g. "soon" stays
     * "soon".
     */
    public static String formatDate(String time, String pattern) {
        Date date = parse(time);
        return date == null ? time : format(date, pattern);
    }

    /** A server time as yyyy-MM-dd HH:mm:ss. */
    public static String formatTime(String time) {
        return formatDate(time, SERVER_FORMAT);
    }

    /** The same (the order pages' date and time). */
    public static String formatDateTime(String time) {
        return formatTime(time);
    }

    /** A DateFormats.DATE_FORMAT stamp in another pattern; an unreadable stamp is kept. */
    public static String convertFormat(String stamp, String pattern) {
        try {
            Date date = new SimpleDateFormat(DateFormats.DATE_FORMAT, Locale.getDefault()).parse(stamp);
            return format(date, pattern);
        } catch (ParseException | NullPointerException e) {
            return stamp;
        }
    }

    /** Whole days from the first server time to the second (negative once the second is past). */
    public static int getDaysBetween(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        if (start == null || end == null) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /** Timer ticks in milliseconds as seconds, e.g. 5230 gives 5.23. */
    public static double millisToSeconds(long millis) {
        return millis / 1000.0;
    }

    static Date parse(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long value = Long.parseLong(t);
            return new Date(t.length() > 10 ? value : value * 1000L);
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).parse(t);
        } catch (ParseException e) {
            return null;
        }
    }
}
