package app.format;

/**
 * The default log line: "time|level|tag|message", the level as its one-letter name (V, D, I, W,
 * E, A). Without a time the current time is used.
 */
public class DefaultFormatter implements LegacyFormatter, Formatter2 {

    @Override
    public CharSequence format(int logLevel, String tag, String message) {
        return format(System.currentTimeMillis(), logLevel, tag, message);
    }

    @Override
    public CharSequence format(long timeMillis, int logLevel, String tag, String message) {
        return timeMillis + "|" + levelName(logLevel) + "|" + tag + "|" + message;
    }

    static String levelName(int logLevel) {
        switch (logLevel) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            case 7:
                return "A";
            default:
                return logLevel < 2 ? "V-" + (2 - logLevel) : "A+" + (logLevel - 7);
        }
    }
}
