/*
 * Hands the body of a 2xx POST response to onResult with true and the requestCode given to
 * postFormCallback.
 */
package com.renvenix.diagnose.module.base;

/**
 * 提交因成功导致的回调
 */
public class PostSuccessRunnable implements Runnable {
    public final PostCallback callback;
    public final String json;

    public PostSuccessRunnable(PostCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.module.onResult(true, json, callback.requestCode);
    }
}
