package com.renvenix.diagnose.module.base;

import android.os.Bundle;

/**
 * 返回回调
 */
public interface ResultCallback {


    /**
     * 成功时数据回调
     *
     * @param data
     */
    void onSuccess(Bundle data);

    /**
     * 失败回调
     *
     * @param what
     */
    void onFailure(int what);
}
