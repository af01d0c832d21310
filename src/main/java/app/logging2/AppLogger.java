/*
 * Android logger that sends each message to logcat and, depending on DiagnosticConfig switches, to
 * a diagnostic log sink and to a daily log file on external storage. Each logging method checks
 * one of four level gates, calls the matching android.util.Log method, then hands the line to
 * writeLog, which builds the text once and routes it. File output goes through rotateLogFile,
 * which tracks the current day in static fields, switches to a new file when the date changes and
 * prunes old files. Level and file state are static, so all instances share them, and each new
 * instance resets the level for every logger.
 */
package app.logging2;

import android.os.Environment;
import android.util.Log;

import com.daltania.log.enums.LogLevelEnum;
import com.mibevik.expedition.cto.CToJava;

import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

import app.diagnostic.AppInfo;
import app.diagnostic.DiagnosticConfig;
import app.logging.CharsetConfig;
import app.logging.Logger;
import app.logutil.LogUtils;

public class AppLogger implements Logger {
    public static final String DEFAULT_TAG = "";
    /**
     * Written at the start of each file line. It changes only through setLogPrefix, which ignores
     * blank values.
     */
    public static String logPrefix = DEFAULT_TAG;
    /**
     * Date string of the day the log file currently covers. It is empty until the first rotation,
     * so that first call always sees a change of date.
     */
    public static String currentDate = DEFAULT_TAG;

    /**
     * Start and end of the current day in epoch milliseconds. Both begin at 0, so the first
     * updateDayRange call with a non-negative time recomputes them.
     */
    public static long dayStartMillis;
    public static long dayEndMillis;
    /**
     * Equals 86,400,000 ms, which fits in an int; adding it to the long day start is done in long
     * arithmetic.
     */
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Largest number of this app's log files left in the logs directory after a new file is
     * created.
     */
    public static final int MAX_LOG_FILES = 10;
    /**
     * Target of file writes. It stays null until rotateLogFile finds a writable file for today,
     * and it is reset to null while a new file is being set up.
     */
    public static File currentLogFile;
    /**
     * Cleared when the diagnostic sink throws NoSuchMethodException or ClassNotFoundException;
     * nothing in this class sets it back to true.
     */
    public static boolean diagnosticLogEnabled = true;
    public final String tag;

    /**
     * Shared by all instances. While it is null and debug mode is off, the info gate passes but
     * the warn, debug and trace gates do not.
     */
    public static LogLevelEnum logLevel = null;

    public AppLogger(final Class<?> clazz) {
        // A null class gives an empty tag.
        this(null == clazz ? "" : clazz.getName());
    }

    public AppLogger(final String tag) {
        this.tag = tag;

        // Every construction rereads the configured level name and overwrites the shared level. If
        // that fails, the level falls back to ERROR for all instances.
        try {
            final String logLevelName = DiagnosticConfig.getLogLevelName();
            logLevel = LogLevelEnum.toLogLevelEnum(logLevelName);
        } catch (Exception e) {
            logLevel = LogLevelEnum.ERROR;
            System.err.println(DEFAULT_TAG + ".<init>: exception=" + e);
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED; a null state counts
     * as not ready.
     */
    public static boolean isExternalStorageReady() {
        final String externalStorageStateResult = Environment.getExternalStorageState();
        return externalStorageStateResult != null && externalStorageStateResult.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void trace(String message) {
        // Routes to debug, so the line is written as DEBUG under the trace gate.
        debug(message);
    }

    @Override
    public void trace(String message, Throwable throwable) {
        // Routes to info3, so the line is written as INFO under the debug gate.
        info3(message, throwable);
    }

    @Override
    public void trace(Object message) {
        // Routes to fatal(Object), so the line is written as DEBUG under the trace gate.
        fatal(message);
    }

    @Override
    public void debug(String message) {
        if (isTraceEnabled()) {
            Log.d(tag, message);
            writeLog(logPrefix, "DEBUG", tag, message, null);
        }
    }

    /**
     * Trace gate: it passes in debug mode; otherwise it needs a non-null level of at least 7, the
     * highest threshold of the four gates.
     */
    @Override
    public boolean isTraceEnabled() {
        if (DiagnosticConfig.isDebug()) {
            return true;
        }

        return logLevel != null && logLevel.getLevel() >= 7;
    }

    @Override
    public void error(String message) {
        // Uses the info gate, so error lines are still written when the level is null.
        if (isInfoEnabled()) {
            Log.e(tag, message);
            writeLog(logPrefix, "ERROR", tag, message, null);
        }
    }

    @Override
    public void debug3(String message, Throwable throwable) {
        // Routes to warn3, so the line is written as WARN with the throwable.
        warn3(message, throwable);
    }

    /**
     * Debug gate: it needs a non-null level of 6 or more unless debug mode is on.
     */
    @Override
    public boolean isDebugEnabled() {
        if (DiagnosticConfig.isDebug()) {
            return true;
        }

        return logLevel != null && logLevel.getLevel() >= 6;
    }

    @Override
    public void debug2(Object message) {
        // Routes to logMessage, so the line is written as INFO under the debug gate.
        logMessage(message);
    }

    @Override
    public void fatal(String message) {
        // Routes to info, so the line is written as INFO under the debug gate.
        info(message);
    }

    @Override
    public void info(String message) {
        if (isDebugEnabled()) {
            Log.i(tag, message);
            writeLog(logPrefix, "INFO", tag, message, null);
        }
    }

    @Override
    public void info3(String message, Throwable throwable) {
        if (isDebugEnabled()) {
            Log.i(tag, message, throwable);
            writeLog(logPrefix, "INFO", tag, message, throwable);
        }
    }

    @Override
    public void warn3(String message, Throwable throwable) {
        if (isWarnEnabled()) {
            Log.w(tag, message, throwable);
            writeLog(logPrefix, "WARN", tag, message, throwable);
        }
    }

    @Override
    public void info2(Object message) {
        if (isInfoEnabled()) {
            // String.valueOf turns a null message into the text "null" instead of failing; the
            // line is written as ERROR under the info gate.
            String text = String.valueOf(message);
            Log.e(tag, text);
            writeLog(logPrefix, "ERROR", tag, text, null);
        }
    }

    @Override
    public void warn2(Object message) {
        // Routes to info2, so the line is written as ERROR.
        info2(message);
    }

    @Override
    public void error3(String message, Throwable throwable) {
        if (isInfoEnabled()) {
            Log.e(tag, message, throwable);
            writeLog(logPrefix, "ERROR", tag, message, throwable);
        }
    }

    /**
     * Info gate: it is the only gate that passes when the level is null, and otherwise it needs
     * level 3 or more.
     */
    @Override
    public boolean isInfoEnabled() {
        if (DiagnosticConfig.isDebug()) {
            return true;
        }

        return logLevel == null || logLevel.getLevel() >= 3;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void fatal(String message, Throwable throwable) {
        // Writes a DEBUG line with the throwable under the trace gate.
        if (isTraceEnabled()) {
            Log.d(tag, message, throwable);
            writeLog(logPrefix, "DEBUG", tag, message, throwable);
        }
    }

    @Override
    public void error2(Object message) {
        if (isWarnEnabled()) {
            // Writes a WARN line under the warn gate.
            String text = String.valueOf(message);
            Log.w(tag, text);
            writeLog(logPrefix, "WARN", tag, text, null);
        }
    }

    @Override
    public void fatal(Object message) {
        if (isTraceEnabled()) {
            String text = String.valueOf(message);
            Log.d(tag, text);
            writeLog(logPrefix, "DEBUG", tag, text, null);
        }
    }

    /**
     * Warn gate: it needs a non-null level of 4 or more unless debug mode is on.
     */
    @Override
    public boolean isWarnEnabled() {
        if (DiagnosticConfig.isDebug()) {
            return true;
        }

        return logLevel != null && logLevel.getLevel() >= 4;
    }

    @Override
    public void log(String message, Throwable throwable) {
        // Routes to fatal(String, Throwable), so the line is written as DEBUG.
        fatal(message, throwable);
    }

    @Override
    public void logObject(Object message) {
        // Routes to error2, so the line is written as WARN.
        error2(message);
    }

    @Override
    public void logThrowable(String message, Throwable throwable) {
        // Routes to error3, so the line is written as ERROR with the throwable.
        error3(message, throwable);
    }

    @Override
    public void warn(String message) {
        if (isWarnEnabled()) {
            Log.w(tag, message);
            writeLog(logPrefix, "WARN", tag, message, null);
        }
    }

    @Override
    public void logMessage(Object message) {
        if (isDebugEnabled()) {
            String text = String.valueOf(message);
            Log.i(tag, text);
            writeLog(logPrefix, "INFO", tag, text, null);
        }
    }

    @Override
    public void logInfo(String message) {
        // Routes to warn, so the line is written as WARN.
        warn(message);
    }

    @Override
    public void logError(String message) {
        // Routes to error, so the line is written as ERROR under the info gate.
        error(message);
    }

    public static void setLogPrefix(final String logPrefix) {

        // Null or blank values are ignored, so this method cannot set the prefix back to empty.
        if (null != logPrefix && !DEFAULT_TAG.equals(logPrefix.trim())) {
            AppLogger.logPrefix = logPrefix;
        }
    }

    /**
     * Builds one line from prefix, level, logger name, message and an optional stack trace. It
     * then sends that line to the diagnostic sink and to the daily file, each according to its own
     * config switch.
     */
    public static void writeLog(final String prefix, final String level, final String logName, final String msg, final Throwable tr) {

        String logContent = "";
        // The line is built only when some switch is on, except that an ERROR line is always
        // built; each sink below still checks its own switch before writing.
        if ("ERROR".equalsIgnoreCase(level) || (diagnosticLogEnabled && DiagnosticConfig.isLogWriteToDiagnosticLogFileEnable())
                || DiagnosticConfig.isLogWriteToFileEnable()) {
            try {
                final StringBuilder logContentBuilder = LogUtils.newLogLine(prefix, level, logName);
                logContentBuilder.append(msg);
                if (null != tr) {
                    logContentBuilder.append(Log.getStackTraceString(tr));
                }

                logContentBuilder.append(LogUtils.LINE_END);

                logContent = logContentBuilder.toString();
            } catch (Throwable e) {
                Log.e(DEFAULT_TAG, "togetherLog: logContent Throwable logName=" + logName, e);
            }
        }

        // An empty or blank line writes nothing. This covers both a build that was skipped and a
        // build that threw.
        if (null == logContent || DEFAULT_TAG.equals(logContent.trim())) {
            return;
        }

        // The sink receives the encoded bytes with offset 0 and the full length. If
        // DiagnosticConfig supplies a method, it is invoked statically by reflection; otherwise
        // the CToJava entry point is called directly.
        if (diagnosticLogEnabled && DiagnosticConfig.isLogWriteToDiagnosticLogFileEnable()) {
            try {
                byte[] buffer = logContent.getBytes(CharsetConfig.CHARSET);
                final int offset = 0;
                final int length = buffer.length;
                Method diagnoseLogRecordMethod = DiagnosticConfig.getDiagnoseLogRecordMethod();
                if (diagnoseLogRecordMethod == null) {
                    CToJava.diagnoseLogRecordForDiagnosticOnline(buffer, offset, length);
                } else {
                    diagnoseLogRecordMethod.invoke(null, buffer, offset, length);
                }
            } catch (Throwable e) {
                // Only a missing method or class disables the sink. Any other failure is logged,
                // and the next line tries the sink again.
                if (e instanceof NoSuchMethodException || e instanceof ClassNotFoundException) {
                    diagnosticLogEnabled = false;
                }
                Log.e(DEFAULT_TAG, "togetherLog: writeToDiagnosticLogFile: canLogWriteToDiagnosticLog=" + diagnosticLogEnabled + " Throwable logName=" + logName, e);
            }
        }

        if (DiagnosticConfig.isLogWriteToFileEnable()) {
            try {
                // Rotated first, so the first line of a day goes to that day's file, not a null one.
                rotateLogFile(System.currentTimeMillis());
                // currentLogFile is read after the rotation above. appendToFile rotates again and
                // checks for null itself.
                appendToFile(currentLogFile, logContent.getBytes(CharsetConfig.CHARSET));
            } catch (Throwable e) {
                Log.e(DEFAULT_TAG, "togetherLog: writeToFile: Throwable logName=" + logName, e);
            }
        }
    }

    /**
     * Synchronized on the class, so two appends never run at the same time; each call opens,
     * writes and closes the file.
     */
    public static synchronized void appendToFile(final File file, final byte[] bytes) {
        RandomAccessFile randomFile = null;
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // Rotates again before writing and gives up if no usable file exists for today. The
            // file parameter is checked separately below.
            rotateLogFile(currentTimeMillis);
            if (currentLogFile == null) {
                Log.e(DEFAULT_TAG, "LOG_FILE = null");
                return;
            }

            // A null array maps to -1 and an empty array to 0; the length check catches both, so
            // nothing is written.
            final int length = null == bytes ? -1 : bytes.length;
            final int offset = 0;
            if (length <= offset) {
                return;
            }

            if (null == file) {
                Log.w(DEFAULT_TAG, "appendToFile file == null");
                return;
            }

            // A missing file is created, together with its parent directories if needed. If either
            // cannot be created, the write is skipped.
            if (!file.isFile()) {
                final File parentFile = file.getParentFile();
                if (null != parentFile && !parentFile.exists()) {
                    final boolean mkdirs = parentFile.mkdirs();
                    if (!mkdirs) {
                        Log.e(DEFAULT_TAG, "appendToFile mkdirsResult = " + mkdirs + " parentFile=" + parentFile);
                        return;
                    }
                }

                if (parentFile.isDirectory()) {
                    final boolean createNewFileResult = file.createNewFile();
                    if (!createNewFileResult) {
                        Log.e(DEFAULT_TAG, "appendToFile createNewFileResult = " + createNewFileResult + " file=" + file);
                        return;
                    }
                }
            }

            // The file is opened for read-write and the pointer moved to its current length, so
            // the new bytes land after the existing content.
            randomFile = new RandomAccessFile(file, "rw");
            final long fileLength = file.length();
            randomFile.seek(fileLength);
            randomFile.write(bytes, offset, length);


        } catch (Throwable e) {
            Log.e(DEFAULT_TAG, "appendToFile Throwable: ", e);
        } finally {
            // Closing is attempted on every path, and any error from close is swallowed.
            if (null != randomFile) {
                try {
                    randomFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Recomputes the day window only when the time falls outside [dayStartMillis, dayEndMillis).
     * The date string is parsed back to find the start of that day as LogUtils reads it. If
     * parsing returns null, the window starts at the current time instead, and in every case it
     * ends 86,400,000 ms after its start.
     */
    public static void updateDayRange(final long currentTimeMillis) {
        if (currentTimeMillis >= dayStartMillis && currentTimeMillis < dayEndMillis) {
            return;
        }

        final String currentDateStr = LogUtils.formatDate(currentTimeMillis, "yyyy-MM-dd");
        AppLogger.currentDate = currentDateStr;
        final Date dayStart = LogUtils.parseDate(currentDateStr, "yyyy-MM-dd", null, null);
        dayStartMillis = (null != dayStart) ? dayStart.getTime() : currentTimeMillis;
        dayEndMillis = dayStartMillis + MILLIS_PER_DAY;
    }

    /**
     * Keeps currentLogFile pointing at a writable file for the current day. It returns early when
     * the date is unchanged and storage is not ready, or when a file is already set. Otherwise it
     * names the day's file from the application id and date, creates directories and the file as
     * needed, prunes old files, and sets currentLogFile only when the file exists and is writable.
     */
    public static void rotateLogFile(final long currentTimeMillis) {
        try {
            final String lastDate = AppLogger.currentDate;

            {
                updateDayRange(currentTimeMillis);
            }

            // On the same day with storage ready but no file set, the call goes on to retry setup,
            // so a failed setup is attempted again on a later line.
            if (lastDate.equals(AppLogger.currentDate) && (!isExternalStorageReady() || currentLogFile != null)) {
                return;
            }

            boolean isExternalStorageReadWriteResult = isExternalStorageReady();

            File externalFilesDirLogsDirectory = null;

            if (isExternalStorageReadWriteResult) {
                externalFilesDirLogsDirectory = AppInfo.getLogsDir();
            }

            // Returning here keeps the previous currentLogFile, even after a change of date.
            if (null == externalFilesDirLogsDirectory) {
                Log.e(DEFAULT_TAG, "externalStorage unavailable: externalFilesDirLogsDirectory == null isExternalStorageReadWriteResult=" + isExternalStorageReadWriteResult);
                return;
            }

            // The name is the application id, then the date, then .log. Because the date uses the
            // yyyy-MM-dd pattern, an app's file names sort by date when compared as strings.
            final String logFilePath = AppInfo.getApplicationId() + "" + AppLogger.currentDate + ".log";
            // Cleared before setup, so if setup fails below, no file is selected until a later
            // call succeeds.
            currentLogFile = null;

            final File logFileToUse = new File(AppInfo.getLogsDir(), logFilePath);

            final File parentFile = logFileToUse.getParentFile();
            if (null != parentFile && !parentFile.exists()) {
                final boolean mkdirsResult = parentFile.mkdirs();

                final String mkdirsResultMessage = "logFile.getParentFile().mkdirs()"
                        + " mkdirsResult=" + mkdirsResult
                        + " logFile.getParentFile()=" + parentFile
                        ;

                if (mkdirsResult) {
                    Log.d(DEFAULT_TAG, mkdirsResultMessage);
                } else {
                    Log.e(DEFAULT_TAG, mkdirsResultMessage);
                }
            }

            if (!logFileToUse.isFile()) {
                final boolean createNewFileResult = logFileToUse.createNewFile();
                final String createNewFileResultMessage =
                        "createNewFileResult=" + createNewFileResult
                                + " logFilePath=" + logFilePath;

                // Pruning runs only when this call created the file.
                if (createNewFileResult) {
                    {
                        // Keep only the newest MAX_LOG_FILES log files; names sort by date.
                        final File externalStorageLogDirectoryTmp = logFileToUse.getParentFile();
                        final String[] listFiles = (null != externalStorageLogDirectoryTmp) ? externalStorageLogDirectoryTmp.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                // Matches any name that contains the application id and ends in
                                // .log, not only names that start with the id.
                                return name.indexOf(AppInfo.getApplicationId() + "") >= 0
                                        && name.endsWith(".log")
                                        ;
                            }
                        }) : null;


                        // A null listing counts as -1 files. Example: with 13 matching files,
                        // sorting puts the oldest first and the loop deletes indices 0 to 2,
                        // leaving 10.
                        final int length = null == listFiles ? -1 : listFiles.length;
                        if (length > MAX_LOG_FILES) {
                            Arrays.sort(listFiles);
                            int end = length - MAX_LOG_FILES;
                            for (int i = 0; i < end; i++) {
                                final String tmpLogFilePath = listFiles[i];
                                final File tmpLogFile = new File(externalStorageLogDirectoryTmp, tmpLogFilePath);

                                final boolean tmpLogFileDeleteResult = tmpLogFile.delete();
                                Log.d(DEFAULT_TAG, "tmpLogFileDeleteResult=" + tmpLogFileDeleteResult
                                        + " logDirectory=" + externalStorageLogDirectoryTmp
                                        + " tmpLogFilePath=" + tmpLogFilePath
                                );
                            }
                        }
                    }

                    Log.d(DEFAULT_TAG, createNewFileResultMessage);
                } else {
                    Log.e(DEFAULT_TAG, createNewFileResultMessage);
                }
            }

            final boolean canWriteResult = logFileToUse.canWrite();
            final String canWriteResultMessage = "logFile.getCanonicalPath()=" + logFileToUse.getCanonicalPath()
                    + " logFile.canWrite()=" + canWriteResult;

            if (canWriteResult) {
                Log.d(DEFAULT_TAG, canWriteResultMessage);
            } else {
                Log.e(DEFAULT_TAG, canWriteResultMessage);
            }

            final String logs = "logFile.isFile()=" + logFileToUse.isFile()
                    + " canWriteResult=" + canWriteResult
                    ;
            // The file is used only if it exists and is writable. Otherwise currentLogFile stays
            // null and file writes are skipped until a later rotation succeeds.
            if (logFileToUse.isFile() && canWriteResult) {
                Log.i(DEFAULT_TAG, logs);

                currentLogFile = logFileToUse;
            } else {
                Log.e(DEFAULT_TAG, logs);
            }

        } catch (Throwable e) {
            // Any failure, such as getCanonicalPath throwing, is logged and leaves currentLogFile
            // as it was at that point.
            Log.e(DEFAULT_TAG, "static throwable", e);
        }
    }


}
