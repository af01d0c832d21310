/*
 * Collects diagnostic commands and appends them to a log file. Until a target path is known, each
 * command is buffered in memory with a trailing newline. Each buffering call scans logPath for
 * ".tmp" files to find that path. Once a path is set, the next call writes the buffered text
 * together with the current command in one append. renameAllDiagnoseLog turns the ".tmp" files
 * into ".dat" files, and clear resets the state so buffering and scanning start again.
 */
package com.evratix.common.utils;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class DiagnoseFeedBackCommand {
    private static final String TAG = "DiagnoseFeedBackCommand";
    /**
     * Holds commands received while no path is known; null when nothing is pending.
     */
    public StringBuilder sb;
    public String path;
    private static DiagnoseFeedBackCommand instance;

    public static DiagnoseFeedBackCommand getInstance() {
        if (instance == null) {
            instance = new DiagnoseFeedBackCommand();
        }
        return instance;
    }

    /**
     * Directory scanned for ".tmp" files; it must be set before renameAllDiagnoseLog runs, because
     * a null value makes new File throw.
     */
    public String logPath;

    private void checkLog() {
        if (!TextUtils.isEmpty(logPath)) {
            File f = new File(logPath);
            if (f.exists() && f.isDirectory()) {
                File[] files = f.listFiles((dir, filename) -> {
                    return filename.endsWith(".tmp");
                });
                if (files != null && files.length > 0) {
                    for (File childFile : files) {
                        if (childFile != null) {
                            String oldName = childFile.getAbsolutePath();
                            // Each match overwrites path, so the last file listed wins, and the
                            // stored path drops the extension, e.g. "/logs/a.tmp" becomes
                            // "/logs/a".
                            path = oldName.substring(0, oldName.lastIndexOf("."));//去除.tmp的路径，用于记录
                        }
                    }
                }
            }
        }
    }

    private void saveCurrentLog(File f, String log) {
        Writer writer = null;
        BufferedWriter buffWriter = null;
        try {
            // The true flag opens the file in append mode, so earlier lines are kept.
            writer = new FileWriter(f, true);
            buffWriter = new BufferedWriter(writer);
            buffWriter.write(log);
            buffWriter.newLine();
            buffWriter.close();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // If writing failed part way, the streams that were opened are still closed here.
            try {
                if (buffWriter != null) buffWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (writer != null) writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After this, commands are buffered again until a new scan finds a path.
     */
    public void clear() {
        path = "";
        sb = null;
    }

    public void renameAllDiagnoseLog() {
        File f = new File(logPath);
        if (f.exists() && f.isDirectory()) {
            File[] files = f.listFiles((dir, filename) -> {
                return filename.endsWith(".tmp");
            });
            if (files != null && files.length > 0) {
                for (File childFile : files) {
                    if (childFile != null) {
                        String oldName = childFile.getAbsolutePath();
                        // The extension is swapped, e.g. "/logs/a.tmp" becomes "/logs/a.dat";
                        // success and failure are both only logged.
                        String newName = oldName.substring(0, oldName.lastIndexOf("."));
                        newName += ".dat";
                        if (childFile.renameTo(new File(newName))) {
                            MLog.e(TAG, "文件名变更成功  原名：" + oldName + " 更改后文件名：" + newName);
                        } else {
                            MLog.e(TAG, "文件名变更失败  原名：" + oldName + " 更改后文件名：" + newName);
                        }
                    }
                }
            }
        }
    }

    public void writeDiagnoseCommand(String command) {
        // In this branch the command is only buffered; it reaches the file on a later call, after
        // checkLog has set path.
        if (TextUtils.isEmpty(path)) {
            if (sb == null) sb = new StringBuilder();
            sb.append(command);
            sb.append("\n");
            checkLog();
        } else {
            File logFile = new File(path);
            // Buffered lines already end in newlines, so the current command is joined directly
            // and saveCurrentLog adds the final newline.
            if (sb != null && !TextUtils.isEmpty(sb.toString())) {
                sb.append(command);
                command = sb.toString();
                sb = null;
            }
            saveCurrentLog(logFile, command);
        }
    }
}
