/*
 * Declares the logging operations that LogFacade forwards to, most taking a format string and
 * arguments.
 */
package app.log3;

public interface Logger {
    void verbose (String format, Object... args);

    void error(String format, Object... args);

    void errorWithThrowable(Throwable throwable, String format, Object... args);

    boolean isEnabled();

    void info(String format, Object... args);
}
