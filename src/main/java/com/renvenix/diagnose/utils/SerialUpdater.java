/*
 * Sends the device serial number to the server through RequestManager2 and also reports it to
 * ServerSerialReporter. setSerialNo stores the number in a field and queues codeUpdateSerial with
 * this object as listener. doInBackground then builds a SerialUpdateApi and calls
 * updateSerialState with the stored field, and onSuccess only logs a successful response. Only
 * codeUpdateSerial has a case in either callback; other codes return null and do nothing.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

import api.register.SerialUpdateApi;
import app.request.RequestListener;
import app.request.RequestManager2;
import app.sync.ServerSerialReporter;

public class SerialUpdater implements RequestListener {
    public static SerialUpdater instance;
    public Context context;
    public RequestManager2 requestManager;

    public static synchronized SerialUpdater getInstance(Context context) {
        // Created once from whichever context comes first, always as its application context.
        if (instance == null)
            instance = new SerialUpdater(context.getApplicationContext());
        return instance;
    }

    public SerialUpdater(Context context) {
        this.context = context.getApplicationContext();
        this.requestManager = RequestManager2.getInstance(this.context);
    }

    /**
     * Shortcut that passes cancel as true.
     */
    public void sendRequest(int requestCode) {
        sendRequest(requestCode, true);
    }

    public void sendRequest(int requestCode, boolean cancel) {
        requestManager.execute(requestCode, cancel, this);
    }

    public String serialNo;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
        // The request reads serialNo from the field when it runs, so a second call before then
        // changes the number sent.
        sendRequest(codeUpdateSerial);
        // Reported at once with the fixed argument "2", whatever the request's result.
        ServerSerialReporter.getInstance().reportSerial(serialNo, "2");
    }

    public static final int codeSerialInit = 90001;
    public static final int codeUpdateSerial = 90002;
    public static final int codeSerialCheck = 90003;
    public static final int codeSerialReset = 90004;

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case codeUpdateSerial:
                SerialUpdateApi api = new SerialUpdateApi(context);
                return api.updateSerialState(serialNo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case codeUpdateSerial:
                // Only a non-null BaseResponse with isSuccess true is logged; other results
                // produce no output.
                if (result != null) {
                    BaseResponse response = (BaseResponse) result;
                    if (response.isSuccess()) {
                        MLog.d("yhx", "update Serial state success.");
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
    }
}
