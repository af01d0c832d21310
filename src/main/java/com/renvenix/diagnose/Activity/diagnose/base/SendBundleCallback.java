/*
 * Shared query callback. On success it hands the stored request code and data string to the
 * diagnosis fragment in a Bundle. On failure it reports the stored failure code through
 * SysListTopViewUtils as a no-login JSON query error.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.os.Bundle;

import com.renvenix.diagnosemodule.bean.SysListTopViewData.SysListTopViewUtils;

/**
 * 统一的查询回调
 */
public class SendBundleCallback implements DiagnoseActivity.ResultCallback {
    public final DialogCallbacks owner;
    public final int requestCode;
    public final String data;
    public final int failureCode;

    public SendBundleCallback(DialogCallbacks owner, int requestCode, String data, int failureCode) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.data = data;
        this.failureCode = failureCode;
    }

    @Override
    public void onSuccess2(Object trueData) {
        // The result object passed in is not used; only values fixed at construction go into the
        // Bundle.
        Bundle bundle2 = new Bundle();
        bundle2.putInt("RequestCode", requestCode);
        bundle2.putString("data", data);
        owner.controller.activity.refreshDiagFragment(bundle2);
    }

    @Override
    public void onFailure2(Object errorCode) {
        SysListTopViewUtils.getInstance().retDiagWhenFailure(failureCode,
                SysListTopViewUtils.QUERY_WITH_JSON_ERROR_NO_LOGIN, null);
    }
}
