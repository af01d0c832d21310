/*
 * Does for postFormCallback what GetCallback does for sendGet: it posts one of the Post runnables
 * to mainHandler so onResult runs there with the stored requestCode.
 */
package com.renvenix.diagnose.module.base;

import com.evratix.common.utils.MLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * post 回调
 */
public class PostCallback implements Callback{
    public final BaseHttpModule module;
    public final int requestCode;

    public PostCallback(BaseHttpModule module, int requestCode) {
        this.module = module;
        this.requestCode = requestCode;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        MLog.d("haizhi", "onFailure:" + e.toString());
        module.mainHandler.post(new PostFailureRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // The body is read before the status check, so unlike a GET, a non-2xx reply still hands
        // the server's text to onResult; a 500 with an error page arrives as (false, page text).
        final String json = response.body().string();
        if (response.isSuccessful()) {
            module.mainHandler.post(new PostSuccessRunnable(this, json));
        } else {
            module.mainHandler.post(new PostErrorRunnable(this, json));
        }
    }
}
