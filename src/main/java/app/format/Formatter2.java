package app.format;

/**
 * Turns a log entry, with the time it was made, into one line.
 */
public interface Formatter2 {
    CharSequence format(long timeMillis, int logLevel, String tag, String message);
}
