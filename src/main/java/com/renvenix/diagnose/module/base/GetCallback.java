/*
 * Receives a sendGet outcome on OkHttp's thread, wraps it in a Get runnable and posts it to the
 * module's mainHandler, where onResult runs with the stored requestCode.
 */
package com.renvenix.diagnose.module.base;

import com.evratix.common.utils.MLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Get回调
 */
public class GetCallback implements Callback {
    public final BaseHttpModule module;
    public final int requestCode;

    public GetCallback(BaseHttpModule module, int requestCode) {
        this.module = module;
        this.requestCode = requestCode;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        MLog.d("haizhi", "onFailure:" + e.toString());
        module.mainHandler.post(new GetFailureRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // Only a 2xx status reads the body. Otherwise the body is closed unread, so a 404 arrives
        // as onResult(false, "", requestCode).
        if (response.isSuccessful()) {
            final String responseData = response.body().string();
            module.mainHandler.post(new GetSuccessRunnable(this, responseData));
        } else {
            response.close();
            module.mainHandler.post(new GetErrorRunnable(this));
        }
    }
}
