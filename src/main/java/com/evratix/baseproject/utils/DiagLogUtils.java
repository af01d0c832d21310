package com.evratix.baseproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.bean.LogParamsBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The diagnosis session log: each LogInfo is appended as a JSON line to the current log file
 * (folder "diaglog" of the app's files). The device and vehicle a log belongs to (LogParamsBean)
 * are kept by file name for its upload. resetLogFile ends the session; the next write starts a new
 * file. Finished files wait in the folder until they are uploaded and removed.
 */
public class DiagLogUtils {
    private static final String DIR = "diaglog";
    private static final String PREFS = "diag_log_params";
    private static volatile DiagLogUtils instance;

    private final Gson gson = new Gson();
    private String currentLogName;

    private DiagLogUtils() {
    }

    public static DiagLogUtils getInstance() {
        if (instance == null) {
            synchronized (DiagLogUtils.class) {
                if (instance == null) {
                    instance = new DiagLogUtils();
                }
            }
        }
        return instance;
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    private static File logDir() {
        File dir = new File(context().getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The current log's file name, or null when no session log is open. */
    public synchronized String getCurrentLogName() {
        return currentLogName;
    }

    /**
     * Appends info to the current log, opening a new one first if none is open. params, when
     * given, becomes the log's device and vehicle.
     */
    public synchronized void writeLogFile(LogInfo info, LogParamsBean params) {
        if (currentLogName == null) {
            currentLogName = "diag_" + System.currentTimeMillis() + ".log";
        }
        if (params != null) {
            prefs().edit().putString(currentLogName, gson.toJson(params)).apply();
        }
        if (info == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(logDir(), currentLogName), true)) {
            out.write((gson.toJson(info) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The current log's content, or "" when none is open. */
    public synchronized String readLogFile() {
        if (currentLogName == null) {
            return "";
        }
        File file = new File(logDir(), currentLogName);
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Ends the current session log. */
    public synchronized void resetLogFile() {
        currentLogName = null;
    }

    /** The finished log files (not the one being written), oldest name first; null when none. */
    public synchronized List<File> getAllLogFiles() {
        File[] files = logDir().listFiles();
        if (files == null) {
            return null;
        }
        List<File> result = new ArrayList<>();
        for (File f : files) {
            if (f.isFile() && !f.getName().equals(currentLogName)) {
                result.add(f);
            }
        }
        java.util.Collections.sort(result, (a, b) -> a.getName().compareTo(b.getName()));
        return result.isEmpty() ? null : result;
    }

    /** The device and vehicle stored for the log named fileName, or null. */
    public LogParamsBean getLoginParams(String fileName) {
        String json = prefs().getString(fileName, null);
        return json == null ? null : gson.fromJson(json, LogParamsBean.class);
    }

    /** Deletes an uploaded log and what was stored for it. */
    public synchronized void removeFile(File file) {
        if (file == null) {
            return;
        }
        file.delete();
        prefs().edit().remove(file.getName()).apply();
    }
}
