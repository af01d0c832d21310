package app.logutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.logformat.LogFormat;

/**
 * Line heads and dates of the log files.
 */
public class LogUtils {

    public static final String LINE_END = "\n";

    /** "prefix time [LEVEL] name: " for a new log line; the caller appends the message. */
    public static StringBuilder newLogLine(String prefix, String level, String name) {
        StringBuilder head = LogFormat.header(null, level, name);
        if (prefix != null && !prefix.isEmpty()) {
            head.insert(0, prefix + " ");
        }
        return head;
    }

    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    /** The date in the text, in the given zone and locale (the device's when null), or null. */
    public static Date parseDate(String text, String pattern, TimeZone zone, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
