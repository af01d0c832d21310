package app.logformat;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Line heads and throwable texts for the log factory's own messages to System.out/err.
 */
public class LogFormat {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /** "time [LEVEL] name: ", the time of now in the date pattern given (a default when null). */
    public static StringBuilder header(String datePattern, String level, String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat(datePattern == null ? DEFAULT_DATE_FORMAT : datePattern, Locale.US).format(new Date()));
        sb.append(" [").append(level).append("] ").append(name).append(": ");
        return sb;
    }

    /** The throwable's class and message. */
    public static String describe(Throwable t) {
        return String.valueOf(t);
    }

    /** The throwable with its stack trace. */
    public static String describeDetail(Throwable t) {
        if (t == null) {
            return "null";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
