package app.format;

/**
 * Turns a log entry into one line, without its time.
 */
public interface LegacyFormatter {
    CharSequence format(int logLevel, String tag, String message);
}
