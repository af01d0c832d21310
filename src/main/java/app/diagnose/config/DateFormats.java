package app.diagnose.config;

/**
 * Date patterns of the diagnosis screens and their uploads.
 */
public class DateFormats {
    /** Compact stamp sent with readiness data, e.g. 20240131235959. */
    public static final String DATE_FORMAT = "yyyyMMddHHmmss";
    /** A stamp as shown to the user. */
    public static final String OUTPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Request time of a readiness query. */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Prefix of each line of a feedback conversation. */
    public static final String timestampFormat = "yyyy-MM-dd HH:mm:ss";
}
