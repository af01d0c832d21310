/*
 * Handles the result of an FRM coding API request and answers with message 72. On success it sends
 * 00 followed by the returned data, and it sends 01 for a non-zero code, an exception or a
 * failure.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.util.Log;

import com.google.gson.Gson;
import observer.ApiObserver;
import com.evratix.common.bean.CodingFRMResultBean;

/**
 * FRM 编码结果回调
 */
public class CodingResultSubscriber extends ApiObserver<CodingFRMResultBean> {
    public final DialogCallbacks owner;

    public CodingResultSubscriber(DialogCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CodingFRMResultBean codingFrmResultBean) {
        Log.e("alex", new Gson().toJson(codingFrmResultBean));
        // Only code 0 counts as success, and the data is appended right after the 00 marker, so
        // data ABCD is sent as 00ABCD.
        if (codingFrmResultBean.getCode() == 0) {
            owner.controller.sendStringMessage("72", "00" + codingFrmResultBean.getData(), 3);

        } else {
            owner.controller.sendStringMessage("72", "01", 3);
        }
    }

    @Override
    public void onException(Throwable e) {
        super.onException(e);
        owner.controller.sendStringMessage("72", "01", 3);
    }

    @Override
    public void onFailure(String message, int code) {
        super.onFailure(message, code);
        owner.controller.sendStringMessage("72", "01", 3);
    }
}
