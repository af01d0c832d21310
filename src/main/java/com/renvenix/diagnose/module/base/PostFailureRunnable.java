/*
 * Reports a POST that got no response, such as after a timeout or connection error, to onResult
 * with false and the exception's toString text.
 */
package com.renvenix.diagnose.module.base;

import java.io.IOException;

/**
 * 提交因错误导致的失败回调
 */
public class PostFailureRunnable implements Runnable {
    public final PostCallback callback;
    public final IOException e;

    public PostFailureRunnable(PostCallback callback, IOException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.module.onResult(false, e.toString(), callback.requestCode);
    }
}
