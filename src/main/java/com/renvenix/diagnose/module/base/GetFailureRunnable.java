/*
 * Carries the IOException of a failed GET to the handler thread, where onResult gets false, the
 * exception's toString text and the requestCode.
 */
package com.renvenix.diagnose.module.base;

import java.io.IOException;

/**
 * 获取因错误导致的失败回调
 */
public class GetFailureRunnable implements Runnable {
    public final GetCallback callback;
    public final IOException e;

    public GetFailureRunnable(GetCallback callback, IOException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.module.onResult(false, e.toString(), callback.requestCode);
    }
}
