/*
 * Uploads a list of CloudData reports to the cloud one at a time, head first, and reports the last
 * server response to a ResultCallback. startUpload takes shared metadata from the first entry,
 * scans the list for the report subtype, deletes the cache file and starts the first load. Each
 * accepted upload removes the head and loads again until the list is empty. A rejected upload is
 * retried on the same head with a budget of MAX_RETRY attempts that resets after every success,
 * and the local report file is deleted when the sequence ends either way.
 */
package app.diag.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.cloud.model.CloudReportUploadResponse;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.utils.MLog;

import java.util.List;

import app.cloud.CloudReportApi;
import app.diagnose.config.FileUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告上传：将报告数据逐条上传云端。
 *
 * <p>流程：startUpload(reports, callback) → DataLoadTask.load → CloudReportApi.uploadReport →
 * 全部成功后回调 callback.onSuccess(Bundle{report_url, report_id, isSuccess, ...}) 或
 * onFailure。失败重试由任务内部执行（最多 MAX_RETRY 次）。
 */
public class ReportUploader extends DataLoadTask {

    /** 上传报告请求码 */
    public static final int REQUEST_UPLOAD_REPORT = 0x5101;

    /** 失败最大重试次数 */
    public final int MAX_RETRY = 3;

    /**
     * Attempts left for the current head report; decremented on each rejected response and reset
     * to MAX_RETRY after each accepted one.
     */
    public int retryLeft = MAX_RETRY;

    public Context mContext;

    /**
     * Consumed from the front by onSuccess, so the list passed to startUpload is shortened in
     * place.
     */
    public List<CloudData> reports;

    /** 报告文件本地路径 */
    public String reportFilePath;

    public String remoteType;

    public String userId;

    public String userName;

    /** 是否 CCC 报告；是则上传成功后不回调 */
    public boolean isCccReport = false;

    /** 缓存文件路径 */
    public String cacheFilePath = "";

    /** 报告子类型，取自类型为 "1" 的数据项中的 sub_report_type。 */
    public String subReportType = "3";

    /** 支持的系统 */
    public String supportSystem;

    /** 未支持系统 */
    public String unSupportSystem;

    /** 诊断时长 */
    public int diagTime;

    public ReportUploader(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 启动上传流程。
     *
     * @param reports 待上传的报告数据列表
     * @param callback 上传完成的回调；成功时返回 Bundle{report_url, report_id, isSuccess, ...}
     */
    public void startUpload(List<CloudData> reports, ResultCallback callback) {
        this.callback = callback;
        this.reports = reports;
        // The list must hold at least one entry: all metadata below comes from index 0, and get(0)
        // on an empty list throws.
        reportFilePath = reports.get(0).getReportFilePath();
        remoteType = this.reports.get(0).getRemoteType();
        userId = this.reports.get(0).getUserId();
        userName = this.reports.get(0).getUserName();
        isCccReport = reports.get(0).getCccReportFlag() == 1;
        cacheFilePath = reports.get(0).getCacheFilePath();
        diagTime = reports.get(0).getDiagTime();
        supportSystem = reports.get(0).getSupportSystem();
        unSupportSystem = reports.get(0).getUnSupportSystem();
        // 解析报告子类型（sub_report_type），上传成功后放入 Bundle
        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i).getType().equals("1")) {
                try {
                    JSONObject jsonObject1 = new JSONObject(reports.get(i).getContent());
                    String tcarSubType = jsonObject1.optString("sub_report_type");
                    subReportType = tcarSubType;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The cache file is removed before any upload starts, whatever the later outcome.
        if (!TextUtils.isEmpty(cacheFilePath)) {
            FileUtils2.deleteFile(cacheFilePath);
            MLog.e("wxt", "开始上传报告，删除缓存文件:" + cacheFilePath);
        }
        load(REQUEST_UPLOAD_REPORT, true);
    }

    /** 删除本地报告文件并埋点统计。 */
    public final void deleteCacheFile() {
        // Deletes reportFilePath, not cacheFilePath, and records the statistics event only when
        // there was a path to delete.
        if (!TextUtils.isEmpty(reportFilePath)) {
            FileUtils2.deleteFile(reportFilePath);
            MessageBean msg = new MessageBean();
            msg.setName(reportFilePath);
            StatisticsUtils.click("key_del_report", msg);
            MLog.e("wxt", "删除文件:" + reportFilePath);
        }
    }

    /** 上传失败埋点。 */
    public final void reportUploadFailed(String errorMsg) {
        MessageBean msg = new MessageBean();
        msg.setErrorMsg(errorMsg);
        StatisticsUtils.click("key_upload_fail", msg);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case REQUEST_UPLOAD_REPORT:
                // Only the head is uploaded per load; onSuccess advances the list. An empty list
                // yields true, which onSuccess treats as a failure because it is not a
                // CloudReportUploadResponse.
                if (reports.size() > 0) {
                    return new CloudReportApi(mContext).uploadReport(reports.get(0));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case REQUEST_UPLOAD_REPORT:
                if (result == null || !(result instanceof CloudReportUploadResponse)) {
                    reportUploadFailed("上传报告失败");
                    // No retry on this branch: a missing or unexpected result fails the whole
                    // upload at once.
                    callback.onFailure(1);
                } else {
                    CloudReportUploadResponse response = (CloudReportUploadResponse) result;
                    if (response.isSuccess()) {
                        // The retry budget is per report, so each new head starts with MAX_RETRY
                        // attempts.
                        retryLeft = MAX_RETRY;
                        CloudData cloudData = null;
                        if (reports.size() > 0) {
                            cloudData = reports.get(0);
                            // cloudData keeps the removed head so the final Bundle describes the
                            // last uploaded report.
                            reports.remove(0);
                        }
                        if (reports.size() > 0) {
                            load(REQUEST_UPLOAD_REPORT, true);
                        } else {
                            MLog.e("wxt", "*********所有数据上传成功******** isCCCReport:" + isCccReport + " url:" + response.getUrl());
                            deleteCacheFile();
                            if (!isCccReport) {
                                Bundle bundle = new Bundle();
                                // cache is true when no local report file path was set.
                                bundle.putBoolean("cache", TextUtils.isEmpty(reportFilePath));
                                if (cloudData != null) {
                                    bundle.putParcelable("info", cloudData);
                                    MLog.e("wxt", "cloudData=" + cloudData.toString());
                                }
                                // The URL and id come only from the last upload's response.
                                bundle.putString("report_url", response.getUrl());
                                bundle.putString("report_id", response.getReport_id());
                                bundle.putBoolean("isSuccess", true);
                                bundle.putString("user_id", userId);
                                bundle.putString("remote_type", remoteType);
                                bundle.putString("user_name", userName);
                                bundle.putString("tcar_sub_type", subReportType);
                                bundle.putString("supportSystem", supportSystem);
                                bundle.putString("unSupportSystem", unSupportSystem);
                                bundle.putInt("diagTime", diagTime);
                                MLog.e("wxt", "diagTime=" + diagTime + ",supportSystem=" + supportSystem + ",unSupportSystem=" + unSupportSystem);
                                callback.onSuccess(bundle);
                            }
                        }
                    } else {
                        // With MAX_RETRY 3 the head is tried three times: failures take retryLeft
                        // 3→2 and 2→1, each reloading, and the third takes it to 0 and ends the
                        // sequence.
                        retryLeft--;
                        if (retryLeft != 0) {
                            load(REQUEST_UPLOAD_REPORT, true);
                        } else {
                            MLog.e("wxt", "*********所有数据上传失败********");
                            deleteCacheFile();
                            // Once retries run out the caller is told only for non-CCC uploads
                            // without a local report file; in every other case the failure is
                            // silent.
                            if (!isCccReport && TextUtils.isEmpty(reportFilePath)) {
                                callback.onFailure(1);
                                reportUploadFailed("上传报告失败");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object message) {
        switch (requestCode) {
            case REQUEST_UPLOAD_REPORT:
                // Transport errors skip the retry budget and fail with code 1 immediately.
                if (callback != null) {
                    callback.onFailure(1);
                }
                break;
            default:
                break;
        }
    }
}
