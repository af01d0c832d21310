/*
 * Starts a background upload of diagnosis log feedback when the device is online and has logs to
 * send. getInstance builds one shared instance. startAutoFeedback posts a task to TaskQueue that
 * checks the network and pending files, then submits request id 200 through RequestManager2 with
 * this object as listener. The lock, enabled and running flags are static and shared by every
 * caller, under two sets of accessor names. This class reads none of those flags itself, and its
 * listener callbacks do nothing.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.renvenix.diagnosemodule.diagnoselog.DiagnoseLogOfflineFeedbackManager;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

import java.io.File;

import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.config.TaskQueue;
import app.request.RequestListener;
import app.request.RequestManager2;

/**
 * 自动反馈诊断日志压缩文件
 */
public class DiagnoseLogAutoFeedback implements RequestListener{
    public final String tag = DiagnoseLogAutoFeedback.class.getSimpleName();
    public  Context context;
    /**
     * Used as the request id whose status is checked before sending. The send below passes the
     * literal 200, so the two values must stay equal for that check to see the same request.
     */
    public  final int Feedback_limit = 200;
    public static boolean isAutoFeedbackLock = false;
    public static  boolean isAutoFeedback = false;
    public static  boolean isAutoFeedbackRunning = false;
    public  RequestManager2 requestManager;

    public static  DiagnoseLogAutoFeedback autoFeedback = null;
    public DiagnoseLogAutoFeedback( Context context) {
        this.context = context;
        requestManager = RequestManager2.getInstance(context);
    }
    /**
     * Creates the shared instance on first use with that caller's context. Later calls return it
     * unchanged, and the context they pass is ignored.
     */
    public static DiagnoseLogAutoFeedback getInstance(Context context){
        if (autoFeedback == null){
            synchronized (DiagnoseLogAutoFeedback.class){
                if (autoFeedback == null){
                    autoFeedback = new DiagnoseLogAutoFeedback(context);
                }
            }
        }
        return autoFeedback;
    }

    public static boolean isIsAutoFeedbackLock() {
        return isAutoFeedbackLock;
    }

    public static boolean isIsAutoFeedback() {
        return isAutoFeedback;
    }

    public static boolean isIsAutoFeedbackRunning() {
        return isAutoFeedbackRunning;
    }


    public static void setIsAutoFeedbackLock(boolean isAutoFeedbackLock) {
        DiagnoseLogAutoFeedback.isAutoFeedbackLock = isAutoFeedbackLock;
    }

    public static void setIsAutoFeedbackRunning(boolean isAutoFeedbackRunning) {
        DiagnoseLogAutoFeedback.isAutoFeedbackRunning = isAutoFeedbackRunning;
    }

    public static void setIsAutoFeedback(boolean isAutoFeedback) {
        DiagnoseLogAutoFeedback.isAutoFeedback = isAutoFeedback;
    }

    // The names the diagnosis screens call these flags by.
    public static boolean isFeedbackFinished() { return isAutoFeedbackLock; }
    /**
     * Each alias reads or writes the same static field as its isIs/set counterpart above, so a
     * value set through either name is seen through both.
     */
    public static void setFeedbackFinished(boolean b) { isAutoFeedbackLock = b; }
    public static boolean isSendingFeedback() { return isAutoFeedbackRunning; }
    public static void setSendingFeedback(boolean b) { isAutoFeedbackRunning = b; }
    public static boolean isAutoFeedbackEnabled() { return isAutoFeedback; }
    public static void setAutoFeedbackEnabled(boolean b) { isAutoFeedback = b; }

    /**
     * Returns null for every request id; onSuccess and onFailure below are also empty, so nothing
     * here handles the request's outcome.
     */
    @Override
    public Object doInBackground(int what) throws HttpException {
        return null;
    }

    /**
     * Registers this object as the listener for the request, so the callbacks below are the ones
     * tied to it.
     */
    public void sendFeedbackRequest(int what, boolean bll){
        requestManager.execute(what, bll, this);
    }

    public void  startAutoFeedback(){
        TaskQueue.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // With no network the task ends at once, before any directory is listed.
                if (!NetworkUtils3.isNetworkConnected(context))
                    return;
                File spacialDiagnoseLogFile = new File(StoragePaths.getSpecialDiagnoseLogDir());
                String[] fileList = spacialDiagnoseLogFile.list();
                // Offline feedback items are consulted only when the special-function log
                // directory is missing or empty. If either source has something, execution falls
                // through to the send step. If neither does, the task ends after logging.
                if (fileList == null || fileList.length == 0){
                    MLog.e(tag,"特殊功能诊断日志文件不存在");
                    DiagnoseLogOfflineFeedbackManager offlineFeedbackMgr = new DiagnoseLogOfflineFeedbackManager(context, StoragePaths.getOfflineFeedbackDir());
                    if (!offlineFeedbackMgr.hasOfflineFeedbackItems() ){
                        MLog.d(tag,"离线反馈诊断日志文件不存在");
                        return;
                    }
                }
                AsyncTask.Status status = RequestManager2.getInstance(context).getStatus(Feedback_limit);
                // 开启自动反馈线程
                if (status==null || status == AsyncTask.Status.FINISHED ) {
                    if (status==null){
                        MLog.e(tag, "SPACIAL_DIAGNOSE_LOG_FEEDBACK status is null");
                    }
                        MLog.e(tag, "AUTO SPACIAL_DIAGNOSE_LOG_FEEDBACK ");

                    sendFeedbackRequest(200, true);
                }
            }
        });
    }

    @Override
    public void onFailure(int what, int code, Object result) {
    }

    @Override
    public void onSuccess(int what, Object result) {
    }


}
