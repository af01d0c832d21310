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

    /** "time [LEVEL] name: " for the given time, or now when it is null. */
    public static StringBuilder header(Date time, String level, String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(time == null ? new Date() : time));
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
