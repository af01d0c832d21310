/*
 * Connects callers to RequestManager2. load checks connectivity when forced, then runs the request
 * with this object as the RequestListener. handleError turns RequestManager2 error codes into
 * ResultCallback failures. As written here, doInBackground returns null, and onSuccess and
 * onFailure do nothing.
 */
package com.renvenix.diagnose.module.base;

import android.content.Context;
import android.os.Handler;

import app.diagnose.config.NetworkUtils3;
import app.request.RequestListener;
import app.request.RequestManager2;
import com.renvenix.framework.network.http.HttpException;

/**
 * 数据加载
 */
public class DataLoadTask implements RequestListener {
    public static final int NETWORK_ERROR_CODE = 1;

    public RequestManager2 loader;
    public ResultCallback callback;
    public Context context;
    public Handler handler;

    public DataLoadTask(Context context) {
        this.context = context;
    }

    public boolean isSuccess(int code) {
        return code == 0;
    }

    /**
     * 加载数据
     *
     * @param type  参数
     * @param force 是否强制
     */
    public void load(int type, boolean force) {
        // The connectivity check runs only when force is true, so a non-forced load goes to
        // RequestManager2 even while offline. When offline and forced, callback, if set, gets
        // NETWORK_ERROR_CODE and nothing is requested.
        if (force && !NetworkUtils3.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onFailure(NETWORK_ERROR_CODE);
            }
            return;
        }
        // RequestManager2 is fetched on the first load and reused afterwards.
        if (loader == null) {
            loader = RequestManager2.getInstance(context);
        }
        loader.execute(type, force, this);
    }

    @Override
    public Object doInBackground(int type) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int type, Object result) {

    }

    /**
     * 错误代码处理
     *
     * @param error   错误代码
     * @param message 消息
     */
    public void handleError(int error, String message) {
        if (callback == null) {
            return;
        }
        // Unknown, no-network and HTTP errors all become NETWORK_ERROR_CODE (1); any other code is
        // passed to onFailure unchanged.
        if (error == RequestManager2.RESULT_UNKNOWN_ERROR || error == RequestManager2.RESULT_NO_NETWORK||error==RequestManager2.RESULT_HTTP_ERROR) {
            callback.onFailure(NETWORK_ERROR_CODE);
            return;
        }
        callback.onFailure(error);
    }

    @Override
    public void onFailure(int type, int error, Object message) {
    }


}
