/*
 * Sends the bus frame records captured in a diagnosis session as one JSON payload with upload type
 * 7 through ConfigUploader, as a persisted job that needs the network. onRun first reports the
 * stored serial number to ServerSerialReporter and resolves the VIN. It then converts each
 * BasicTotelLineBean into a CanDataListBean and posts them all together. Any exception cancels the
 * job without a retry.
 */
package com.renvenix.diagnose.module.diagnose.model;

import android.text.TextUtils;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.VinListData.BasicTotelLineBean;
import com.renvenix.diagnosemodule.bean.VinListData.PostTotalLineInfo;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.socket.utils.DiagCarInfo;
import com.google.gson.Gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diagnose.config.StoragePaths;
import app.diagnose.ui.DiagnoseManager;
import prefs.PreferenceHelper;

import java.util.ArrayList;

import api.register.ConfigUploader;

import app.sync.ServerSerialReporter;

public class SoftTotalLineJob extends Job {
    int type;
    String sn;
    String startTime;
    String content;
    /**
     * Declared with element type BasicBean, but onRun casts every element to BasicTotelLineBean. A
     * null or empty list makes onRun do nothing, not even the serial-number report.
     */
    ArrayList<BasicBean> list;
    public SoftTotalLineJob(String sn, String startTime, ArrayList<BasicBean> list) {
        // The group "line" differs from SoftSystemJob's "sys", so bus uploads run one at a time
        // among themselves but are not held back by system uploads.
        super(new Params(100).persist().requireNetwork().groupBy("line"));
        this.sn = sn;
        this.startTime = startTime;
        this.content = content;
        this.list = list;
    }

    @Override
    public void onAdded() {
        Log.v("xlc","总线上传");
    }

    @Override
    public void onRun() throws Throwable {

        ConfigUploader uploader = new ConfigUploader(AppBootstrap.getContext());

        if (list != null && list.size() > 0) {
            // Reports the serial number stored under the serialNo preference, together with the
            // default storage path, before the payload is built.
            ServerSerialReporter.getInstance().uploadSerialNo(PreferenceHelper.from(AppBootstrap.getContext()).getString("serialNo"), StoragePaths.getDefaultPath());
            // The upload below uses this stored serial number, not the sn passed to the
            // constructor.
            String snNo = PreferenceHelper.from(getApplicationContext()).getString("serialNo");
            DiagCarInfo carInfo = DiagnoseManager.getInstance().getCarInfo();
            // The VIN comes from the current car info when that exists and its VIN is non-empty;
            // otherwise it comes from DiagnoseInfo. A car info with an empty VIN therefore falls
            // back the same way as a missing one.
            String vin;
            if (carInfo != null) {
                vin = carInfo.getVin();
                if (TextUtils.isEmpty(vin)) {
                    vin = DiagnoseInfo.getInstance().getVin();
                }
            } else {
                vin = DiagnoseInfo.getInstance().getVin();
            }
            ArrayList<PostTotalLineInfo.CanDataListBean> data=new ArrayList<>();
            PostTotalLineInfo info=new PostTotalLineInfo();
            info.setVin(vin);
            for (int i = 0; i < list.size(); i++) {
                BasicTotelLineBean b= (BasicTotelLineBean) list.get(i);
                PostTotalLineInfo.CanDataListBean j=new PostTotalLineInfo.CanDataListBean();
                j.setProtocol_type(b.getProtocolType());
                j.setBaud_rate(b.getBaud_rate());
                j.setCommunicate_pin(b.getCommunicatePin());
                j.setData(b.getData());
                j.setId(b.getId());
                j.setData_length(b.getDataDiamonLength());
                data.add(j);
            }
            info.setCan_data_list(data);

          String   gt  =new Gson().toJson(info);
            // Type 7 is passed as a literal, and the response code is only logged.
            BaseResponse baseResponse = uploader.uploadData(snNo, startTime, 7, gt);
            Log.v("xlc","总线-"+baseResponse.getCode()+"-"+gt);

        }
    }


    /**
     * Any exception, including a failed cast in the conversion loop, cancels the job on its first
     * run.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable t, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }


}
