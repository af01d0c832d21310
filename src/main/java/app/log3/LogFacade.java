/*
 * Routes static log calls to one replaceable Logger held in a shared static field. The static
 * initializer installs a logger that discards everything and reports isEnabled as false, so calls
 * made before setLogger do nothing instead of failing. setLogger swaps the target for all callers
 * at once.
 */
package app.log3;

import android.util.Log;

public class LogFacade {

    /**
     * Read on every call, so setting it to null makes every facade method throw a
     * NullPointerException.
     */
    public static Logger logger;

    static {
        installNoOpLogger();
    }

    public static void installNoOpLogger() {

        Logger NO_OP_LOGGER = new Logger() {
            @Override
            public void verbose(String format, Object... args) {

            }

            @Override
            public void error(String format, Object... args) {

            }

            @Override
            public void errorWithThrowable(Throwable throwable, String format, Object... args) {

            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public void info(String format, Object... args) {

            }
        };

        setLogger(NO_OP_LOGGER);

    }

    public static void verbose(String format, Object... args) {

        logger.verbose(format, args);

    }

    public static void error(String format, Object... args) {

        logger.error(format, args);

    }

    public static void errorWithThrowable(Throwable e, String format, Object... args) {

        logger.errorWithThrowable(e, format, args);

    }

    public static boolean isEnabled() {
        return logger.isEnabled();
    }

    public static void setLogger(Logger logger) {
        LogFacade.logger = logger;
    }

    public static void info(String format, Object... args) {
        logger.info(format, args);
    }

    /**
     * Writes only error calls to Logcat under its tag, formatting them with String.format; verbose
     * and info calls are dropped and isEnabled reports false.
     */
    public static class LogcatLogger implements Logger {

        public static final String TAG = "JobManager";

        @Override
        public void verbose(String format, Object... args) {
        }

        @Override
        public void error(String format, Object... args) {
            // A format string whose placeholders do not match args throws from String.format here.
            Log.e(TAG, String.format(format, args));
        }

        @Override
        public void errorWithThrowable(Throwable throwable, String format, Object... args) {
            Log.e(TAG, String.format(format, args), throwable);
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void info(String format, Object... args) {
        }

    }

}
