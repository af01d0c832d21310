/*
 * Hands the already-read body of a 2xx GET to onResult on the handler thread, together with true
 * and the caller's requestCode.
 */
package com.renvenix.diagnose.module.base;

/**
 * 成功
 */
public class GetSuccessRunnable implements Runnable {
    public final GetCallback callback;
    public final String responseData;

    public GetSuccessRunnable(GetCallback callback, String responseData) {
        this.callback = callback;
        this.responseData =responseData;
    }

    @Override
    public void run() {
        callback.module.onResult(true, responseData, callback.requestCode);
    }
}
