package app.util3;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates to and from text, and the java.sql date types from their JDBC text forms.
 */
public class DateParser {

    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");

    public static String format(Date date, String pattern, TimeZone zone, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(zone);
        return format.format(date);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }

    /** "yyyy-[m]m-[d]d". */
    public static java.sql.Date toSqlDate(String text) {
        return java.sql.Date.valueOf(text.trim());
    }

    /** "hh:mm:ss". */
    public static Time toSqlTime(String text) {
        return Time.valueOf(text.trim());
    }

    /** "yyyy-[m]m-[d]d hh:mm:ss[.f...]". */
    public static Timestamp toTimestamp(String text) {
        return Timestamp.valueOf(text.trim());
    }
}
