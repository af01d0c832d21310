/*
 * Reports a GET answered with a non-2xx status to onResult as a failure with an empty response
 * string.
 */
package com.renvenix.diagnose.module.base;

/**
 * 其它运行失败
 */
public class GetErrorRunnable implements Runnable {
    public final GetCallback callback;

    public GetErrorRunnable(GetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.module.onResult(false, "", callback.requestCode);
    }
}
