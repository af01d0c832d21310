/*
 * Appends raw bytes to files and offers logging entry points whose bodies are empty, so only
 * appendToFile writes anything; noticeWithCause and info forward to log, which discards its
 * arguments.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.io.File;
import java.io.RandomAccessFile;

public class LogFileWriter {
    public static final int logLevel = 7;
    public static final boolean debugEnabled = false;
    public static final boolean traceEnabled = false;

    // Appends the bytes to the file; with no bytes, only makes sure the file exists.
    public static synchronized void appendToFile(String filename, byte[] msg) throws Exception {
        // Runs under the class lock, so appends from different threads in this JVM don't
        // interleave.
        File file = new File(filename);
        // With a null msg nothing is written; an empty file is created only when no regular file
        // exists at the path.
        if (msg == null || "".equals(msg)) {
            if (!file.isFile()) {
                new File(filename).createNewFile();
            }
            return;
        }
        // RandomAccessFile in rw mode creates a missing file but not its directories, so the
        // directories are made first.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(filename, "rw");
            // Seeking to the end makes the write append: a 10-byte file given 4 bytes grows to 14
            // bytes instead of being overwritten from offset 0.
            raf.seek(raf.length());
            raf.write(msg, 0, msg.length);
        } finally {
            if (raf != null) {
                try {
                    // A failing close is printed and swallowed, so an exception from the write
                    // still reaches the caller.
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Log output is disabled.
    public static void log(String level, String subSystem, String msg, Throwable throwable) {
    }

    public static void verbose(String st) {
    }

    public static void trace(String st) {
    }

    public static void debug(String subSystem, String msg) {
    }

    public static void notice(String subSystem, String st) {
    }

    public static void noticeWithCause(String subSystem, String st, Throwable throwable) {
        log("INFO", subSystem, st, throwable);
    }

    public static void info(String subSystem, String st, Throwable throwable) {
        log("INFO", subSystem, st, throwable);
    }

    public static void warn(String subSystem, String st) {
    }

    public static void warnWithCause(String subSystem, String st, Throwable throwable) {
    }
}
