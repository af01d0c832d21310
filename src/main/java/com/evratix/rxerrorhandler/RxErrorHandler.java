package com.evratix.rxerrorhandler;

import android.content.Context;

/**
 * The app graph's handler for errors of Rx streams; it holds the application context.
 */
public class RxErrorHandler {
    public final Context context;

    public RxErrorHandler(Context context) {
        this.context = context;
    }
}
