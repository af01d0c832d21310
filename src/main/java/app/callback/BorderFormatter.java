package app.callback;

import app.log.LineSeparators;

/**
 * Frames the non-empty parts of a log entry (thread, stack trace, message) in a box, one part
 * per section. With no non-empty part the result is empty.
 */
public class BorderFormatter implements StringArrayCallback {
    private static final String TOP = "╔════════════════════════════════════════════════════════════════════════════";
    private static final String DIVIDER = "╟────────────────────────────────────────────────────────────────────────────";
    private static final String BOTTOM = "╚════════════════════════════════════════════════════════════════════════════";
    private static final String LEFT = "║ ";

    @Override
    public String format(String[] segments) {
        if (segments == null || segments.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean any = false;
        for (String segment : segments) {
            if (segment == null || segment.length() == 0) {
                continue;
            }
            sb.append(any ? DIVIDER : TOP).append(LineSeparators.LINE_SEPARATOR);
            for (String line : segment.split("\\r?\\n")) {
                sb.append(LEFT).append(line).append(LineSeparators.LINE_SEPARATOR);
            }
            any = true;
        }
        if (!any) {
            return "";
        }
        return sb.append(BOTTOM).toString();
    }
}
