/*
 * A persistent job-queue job that performs one upload through ConfigUploader with the serial
 * number, start time, the fixed value 8 and an empty string, then keeps the reply in response.
 */
package com.renvenix.diagnose.module.diagnose.model;

import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.utils.AppBootstrap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.register.ConfigUploader;

public class VinListEnd extends Job {
    private String sn;
    private String startTime;
    public String vin;
    public String softPackId;
    public BaseResponse response;

    public VinListEnd(String sn, String startTime, String softPackId, String vin) {
        // Priority 1; the job is persisted across restarts and waits until the network is
        // available.
        super(new Params(1).persist().requireNetwork());
        this.sn = sn;
        this.startTime = startTime;
        this.vin = vin;
        this.softPackId = softPackId;
    }

    @Override
    public void onAdded() {
        Log.v("xlc", "开始上传vinlist结束包");
    }

    @Override
    public void onRun() throws Throwable {
        // Any throwable from this call fails the run.
        response = new ConfigUploader(AppBootstrap.getContext()).uploadData(sn, startTime, 8, "");
        Log.v("xlc", "完成结束---" + response.getCode());
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job instead of retrying, so a failed upload is not attempted
        // again.
        return RetryConstraint.CANCEL;
    }
}
