/*
 * Passes the body of a POST answered with a non-2xx status to onResult as a failure, so the
 * server's text is still available there.
 */
package com.renvenix.diagnose.module.base;

/**
 * 提交失败时的回调
 */
public class PostErrorRunnable implements Runnable {
    public final PostCallback callback;
    public final String json;

    public PostErrorRunnable(PostCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.module.onResult(false, json, callback.requestCode);
    }
}
