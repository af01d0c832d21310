/*
 * Caches the detected logger's line separator once, at class load.
 */
package app.log;

public class LineSeparators {
    public static String LINE_SEPARATOR = BaseLogger.getInstance().getLineSeparator();

}
