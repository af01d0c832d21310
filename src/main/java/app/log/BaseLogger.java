/*
 * Picks a platform-specific logger once, at class load. createDefault tries to load
 * android.os.Build and returns an AndroidLogger if that works, otherwise a plain BaseLogger. Other
 * code reaches it through getInstance for type formatters, the printer to use, the line separator
 * and the final print call.
 */
package app.log;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.annotation.SuppressLint;
import app.log2.ConsolePrinter;
import app.log2.LineSplittingPrinter;
import app.log2.LogPrinter;
import app.log4.BundleFormatter;
import app.log4.Formatter2;
import app.log4.IntentFormatter;

public class BaseLogger {
    public static final BaseLogger INSTANCE = createDefault();

    public static BaseLogger createDefault() {
        // 能加载 android.os.Build 说明运行在 Android 上
        try {
            Class.forName("android.os.Build");
            return new AndroidLogger();
        } catch (ClassNotFoundException e) {
            // ignored
        }
        return new BaseLogger();
    }

    public BaseLogger() {
    }

    public static BaseLogger getInstance() {
        return INSTANCE;
    }

    /**
     * Off Android there are no type-specific formatters.
     */
    public Map<Class<?>, Formatter2<?>> getConverters() {
        return Collections.emptyMap();
    }

    public LogPrinter createEncoder() {
        return new ConsolePrinter();
    }

    @SuppressLint("NewApi")
    public String getLineSeparator() {
        return System.lineSeparator();
    }

    /**
     * Off Android each message goes to standard output with one println.
     */
    public void print(String message) {
        System.out.println(message);
    }

    public static class AndroidLogger extends BaseLogger {
        /**
         * Built once in the static block and wrapped unmodifiable, so callers of getConverters
         * cannot add or replace entries.
         */
        public static final Map<Class<?>, Formatter2<?>> converters;

        static {
            Map<Class<?>, Formatter2<?>> converted = new HashMap<Class<?>, Formatter2<?>>();
            converted.put(Bundle.class, new BundleFormatter());
            converted.put(Intent.class, new IntentFormatter());
            converters = Collections.unmodifiableMap(converted);
        }

        public AndroidLogger() {
        }

        @Override
        public Map<Class<?>, Formatter2<?>> getConverters() {
            return converters;
        }

        @Override
        public LogPrinter createEncoder() {
            return new LineSplittingPrinter();
        }

        @Override
        public String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public void print(String message) {
            // On Android messages go to logcat at warning level under a fixed tag instead of
            // standard output.
            Log.w("XLog", message);
        }
    }
}
