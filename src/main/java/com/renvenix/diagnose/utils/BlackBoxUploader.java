/*
 * Uploads a recorded file to the cloud reporting API through the shared request manager and
 * reports the outcome on the EventBus. upload stores the serial, time and path in fields, then
 * hands request code 151 to RequestManager2 with this object as listener. doInBackground reads
 * whatever those fields hold when it runs and returns the API reply. onSuccess and onFailure turn
 * that reply into a Bundle posted as event type 65, with "is_result" telling listeners which
 * outcome it was.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.os.Bundle;

import com.renvenix.diagnose.module.diagnose.model.BaseDataResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;

import org.simple.eventbus.EventBus;

import app.cloud.CloudReportApi;
import app.request.RequestListener;
import app.request.RequestManager2;

public class BlackBoxUploader implements RequestListener {
    public static BlackBoxUploader instance;
    public CloudReportApi uploadClient;
    public Context context;
    public RequestManager2 client;
    /**
     * Parameters of the pending upload: upload writes them and doInBackground reads them, so they
     * describe one upload at a time.
     */
    public String filePath, serialNumber;
    public int dateTime;

    public BlackBoxUploader(Context context) {
        this.context = context;
        client = RequestManager2.getInstance(context);
        uploadClient = new CloudReportApi(context);
    }

    /**
     * Lazy double-checked singleton; the context of the first caller builds the clients, and
     * context arguments on later calls are ignored.
     */
    public static BlackBoxUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (BlackBoxUploader.class) {
                if (instance == null) {
                    instance = new BlackBoxUploader(context);
                }
            }
        }
        return instance;
    }

    private void postResult(int code, Bundle bundle) {
        CommonEvent<Bundle> event = new CommonEvent<>();
        event.setEventType(code);
        event.setSuccessful(true);
        event.setData(bundle);
        EventBus.getDefault().post(event);
    }

    private void sendRequest(int requesCode) {
        client.execute(requesCode, true, this);
    }

    /**
     * Only drops the static reference; the next getInstance builds a new uploader with fresh
     * clients.
     */
    public void release() {
        instance = null;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case 151: {
                MLog.e("xqz", "upload data serial:" + serialNumber + ",datetime:" + dateTime);
                return uploadClient.uploadBlackBox(filePath, serialNumber, dateTime);
            }
        }

        return null;
    }

    public void upload(String sn, long datetime, String path) {
        this.serialNumber = sn;
        this.dateTime = (int) datetime;
        this.filePath = path;
        sendRequest(151);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case 151: {
                MLog.e("xqz", "请求失败:" + requestCode);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_result", false);
                postResult(65, bundle);
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 151: {
                // The cast expects the result to be a BaseDataResponse or null.
                BaseDataResponse response = (BaseDataResponse) result;
                if (response != null) {
                    MLog.e("xqz", "BaseDataResponse:" + response.toString());
                    // Success needs code 0 and non-null data; the break below skips the failure
                    // event, so each call posts exactly one event.
                    if (response.getCode() == 0 && response.getData() != null) {
                        MLog.e("xqz", "baserespens record id:" + response.getData().getBlack_box_record_id() + ",url:" + response.getData().getUrl());
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_result", true);
                        bundle.putString("record_id", response.getData().getBlack_box_record_id());
                        bundle.putString("share_url", response.getData().getUrl());
                        postResult(65, bundle);
                        break;
                    }
                }

                // Reached when the response is null, its code is non-zero, or its data is null.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_result", false);
                postResult(65, bundle);
                break;
            }
        }
    }
}
