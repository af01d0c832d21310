package com.evratix.common.base;

import android.app.Application;
import android.content.Context;

import com.evratix.common.config.ApplicationConfig;

/**
 * Base of the program's Application: keeps the application context for code that has none at hand
 * ({@link #getContext()}) and registers it with ApplicationConfig.
 */
public class BaseApplication extends Application {

    /**
     * The running Application; set in onCreate.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ApplicationConfig.setAppInfo(this);
    }
}
