/*
 * Queued background job that reports the diagnostic software just entered, with the car's VIN and
 * device details, to a server. The constructor captures the start time and entered-software bean;
 * onRun later gathers the VIN, preference values and download info, packs them into a
 * PostSoftVinInfo, serializes it with Gson and uploads it through ConfigUploader. A failure is
 * never retried.
 */
package com.renvenix.diagnose.module.diagnose.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.bluetooth.SelnoNoInfo;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnosemodule.bean.VinListData.BasicSoftEnterBean;
import com.renvenix.diagnosemodule.bean.VinListData.PostSoftVinInfo;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.socket.utils.DiagCarInfo;
import com.google.gson.Gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import prefs.PreferenceHelper;

import app.diagnose.config.StoragePaths;

import api.register.ConfigUploader;

import app.sync.ServerSerialReporter;

import app.diagnose.ui.DiagnoseManager;

public class SoftInfoJob extends Job {
    /**
     * These fields are saved with the persisted job and read when onRun executes; sn is stored but
     * onRun takes the serial number from preferences instead.
     */
    BasicSoftEnterBean basicSoftEnterBean;
    String startTime;
    String sn;

    public SoftInfoJob(String sn,String startTime,  BasicSoftEnterBean basicSoftEnterBean) {
        // Priority 100; persist keeps the job across app restarts and requireNetwork holds it
        // until a network connection exists.
        super(new Params(100).persist().requireNetwork());


        this.sn = sn;
        this.startTime = startTime;
        this.basicSoftEnterBean = basicSoftEnterBean;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ConfigUploader client = new ConfigUploader(AppBootstrap.getContext());

        DiagCarInfo diagCarInfo = DiagnoseManager.getInstance().getCarInfo();
        // Prefer the VIN of the current car info, fall back to the diagnose session's VIN
        String vin = null;
        if (diagCarInfo != null) {
            if (TextUtils.isEmpty(diagCarInfo.getVin())) {
                vin = DiagnoseInfo.getInstance().getVin();
            } else {
                vin = diagCarInfo.getVin();
            }
        } else {
            vin = DiagnoseInfo.getInstance().getVin();
        }
        // Download info is looked up by the stored serial number and storage path; when it is
        // null, download_version stays unset.
        SelnoNoInfo mSelnoNoInfo = ServerSerialReporter.getInstance().getDownloadInfo(PreferenceHelper.getInstance(AppBootstrap.getContext()).get("serialNo"), StoragePaths.getPath());
        String apkSoftname = PreferenceHelper.getInstance(AppBootstrap.getContext()).get("apk_soft_name");
        String serial_no = PreferenceHelper.getInstance(AppBootstrap.getContext()).get("serialNo");
        PostSoftVinInfo softVinInfo = new PostSoftVinInfo();
        softVinInfo.setVin(vin);
        softVinInfo.setSerial_number(serial_no);
        softVinInfo.setSoft_id(basicSoftEnterBean.getSoftId());
        softVinInfo.setVersion(basicSoftEnterBean
                .getVersionNo());
        if (mSelnoNoInfo != null) {
            softVinInfo.setDownload_version(mSelnoNoInfo.getVersion());
        }
        if (diagCarInfo != null) {
            softVinInfo.setApk_version(diagCarInfo.getApkVersion());
        }
        // Device model and OS release joined by a hyphen, such as X-11 for model X on release 11.
        softVinInfo.setAndroid_version(android.os.Build.MODEL + "-"
                + Build.VERSION.RELEASE);
        softVinInfo.setDevice_name(apkSoftname);
        softVinInfo.setGgp_name1(basicSoftEnterBean
                .getGGPName1());
        softVinInfo.setGgp_name2(basicSoftEnterBean
                .getGGPName2());
        softVinInfo.setLanguage(basicSoftEnterBean
                .getLanguage());
        softVinInfo.setSoft_info(
                basicSoftEnterBean.getReserve());


        // Gson omits null fields by default, so unset values such as download_version or a null
        // VIN are absent from the JSON.
        String data = new Gson().toJson(softVinInfo);

        // The upload runs synchronously inside the log call and its code is only logged; any
        // throwable from it leaves onRun and cancels the job.
        Log.v("xlc", "VIN基本信息---" + client.uploadData(serial_no, startTime, 1, data).getCode() + data);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {


    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Cancels on the first throwable whatever runCount is, so onCancel runs and the report is
        // dropped.
        return RetryConstraint.CANCEL;
    }
}
