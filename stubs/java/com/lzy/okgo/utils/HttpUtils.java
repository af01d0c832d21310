/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * the main-thread runner and the file name a download is saved under.
 */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** From Content-Disposition, else the last path segment of the URL, else a time-stamped name. */
    public static String getNetFileName(okhttp3.Response response, String url) {
        String fileName = null;
        String disposition = response == null ? null : response.header("Content-Disposition");
        if (disposition != null) {
            String split = "filename=";
            int index = disposition.indexOf(split);
            if (index != -1) {
                fileName = disposition.substring(index + split.length()).replace("\"", "");
                try {
                    fileName = URLDecoder.decode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }
        if (TextUtils.isEmpty(fileName) && url != null) {
            String path = url;
            int query = path.indexOf('?');
            if (query != -1) path = path.substring(0, query);
            fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "unknownfile_" + System.currentTimeMillis();
        }
        return fileName;
    }
}
