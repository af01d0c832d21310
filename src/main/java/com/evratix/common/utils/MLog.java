package com.evratix.common.utils;

import android.util.Log;

import com.evratix.common.config.ApplicationConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: every line goes to logcat and, while file logging is switched on, is also
 * appended to the log file that the settings and home screens upload and clear.
 */
public class MLog {
    private static final String LOG_FILE_NAME = "app_log.txt";
    private static volatile boolean writeLogToFile = false;

    /** Whether the extra debug lines some callers guard with it are wanted; off in a release. */
    public static boolean isDebug = false;

    public static void openWriteLogtoFileFlag(boolean open) {
        writeLogToFile = open;
    }

    public static String getLogFile() {
        File dir = null;
        if (ApplicationConfig.context != null) {
            dir = ApplicationConfig.context.getExternalFilesDir("log");
            if (dir == null) {
                dir = new File(ApplicationConfig.context.getFilesDir(), "log");
            }
        } else {
            dir = new File(System.getProperty("java.io.tmpdir"), "log");
        }
        return new File(dir, LOG_FILE_NAME).getPath();
    }

    public static void clearLog() {
        File file = new File(getLogFile());
        if (file.exists()) {
            file.delete();
        }
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        write("V", tag, msg, null);
    }

    public static void d(String msg) {
        d("MLog", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg, null);
    }

    /** A debug line with the bytes as hex, e.g. "read: 55 AA 01". */
    public static void d_bytes(String tag, String msg, byte[] bytes) {
        StringBuilder sb = new StringBuilder(msg).append(':');
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(' ').append(String.format("%02X", b & 0xff));
            }
        }
        d(tag, sb.toString());
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
        write("D", tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg, null);
    }

    public static void w(String msg) {
        w("MLog", msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg, null);
    }

    public static void e(String msg) {
        e("MLog", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        write("E", tag, msg, tr);
    }

    private static synchronized void write(String level, String tag, String msg, Throwable tr) {
        if (!writeLogToFile) {
            return;
        }
        File file = new File(getLogFile());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
            if (tr != null) {
                writer.write(Log.getStackTraceString(tr) + "\n");
            }
        } catch (IOException ignored) {
        }
    }
}
