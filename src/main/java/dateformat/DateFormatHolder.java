package dateformat;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date formats the chat screens share: message time stamps, day headers, video durations, and
 * the offset between two time zones.
 */
public final class DateFormatHolder {

    /** Message time stamps, e.g. "2024-05-01 13:45:10". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final SimpleDateFormat videoTimeFormat = new SimpleDateFormat("mm:ss", Locale.US);

    static {
        // A length is a count of milliseconds, not a time of day: read in UTC, whatever the phone's zone.
        videoTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private DateFormatHolder() {
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /** Day headers of the media and file lists, e.g. "2024-05-01". */
    public static SimpleDateFormat getDayFormat() {
        return dayFormat;
    }

    public static SimpleDateFormat getDateFormatDay() {
        return dayFormat;
    }

    /** Video length and position, e.g. "03:07". */
    public static SimpleDateFormat videoTimeFormat() {
        return videoTimeFormat;
    }

    public static SimpleDateFormat getVideoTimeFormat() {
        return videoTimeFormat;
    }

    /**
     * Milliseconds to add to a time so that, shown in zone fromId, it reads as the wall time of zone
     * toId: toId's current UTC offset minus fromId's.
     */
    public static long getTimeZoneOffset(String fromId, String toId) {
        long now = System.currentTimeMillis();
        return (long) TimeZone.getTimeZone(toId).getOffset(now) - TimeZone.getTimeZone(fromId).getOffset(now);
    }
}
