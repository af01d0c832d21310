package com.renvenix.feedback.action;

import android.content.Context;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.bean.DiagHisBean;
import com.evratix.common.bean.DiagHisDetailBean;
import com.evratix.common.utils.MLog;
import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo;
import com.renvenix.feedback.model.DiagnosticLogCategoryResponse;
import com.renvenix.feedback.model.UploadDiagnosticLogResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The diagnostic-log feedback calls on the app's server (ApiConfig.APP_DOMAIN): upload a zipped
 * log with its remark, read a fed-back log's detail and category, add to its feedback. Blocking;
 * callers run it off the UI thread.
 */
public class SettingAction extends BaseHttpAction {

    public static final String UPLOAD_PATH = "api/v2/diagLog/upload";
    public static final String HISTORY_PATH = "api/v2/diagLog/history";
    public static final String DETAIL_PATH = "api/v2/diagLog/detail";
    public static final String CATEGORY_PATH = "api/v2/diagLog/category";
    public static final String CONTINUE_PATH = "api/v2/diagLog/continueFeedback";

    /** A result code and its value. */
    public interface Callback<T> {
        void onResult(int code, T result);
    }

    /** A log upload's outcome: 0 uploaded, -1 failed, any other code refused. */
    public interface UploadCallback<T> extends Callback<T> {
    }

    public SettingAction(Context context) {
        super(context);
    }

    public static String url(String path) {
        return ApiConfig.APP_DOMAIN + path;
    }

    /**
     * Sends the log's zip (its zipFilePath) with the device, car and the user's remark. The callback
     * gets the server's code and message, or -1 when the file is missing or the call fails.
     */
    public void uploadDiagnosticLog(DiagnoseLogFileInfo logInfo, String remark, String logType, String lang,
                                    String subLogType, Callback<String> callback) {
        File zip = logInfo.getZipFilePath() == null ? null : new File(logInfo.getZipFilePath());
        if (zip == null || !zip.exists()) {
            callback.onResult(-1, "no log file");
            return;
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("serialNo", text(logInfo.getDeviceSN()))
                .addFormDataPart("vehicleSoftname", text(logInfo.getVehicleSoftname()))
                .addFormDataPart("model", text(logInfo.getModel()))
                .addFormDataPart("year", text(logInfo.getYear()))
                .addFormDataPart("vin", text(logInfo.getVIN()))
                .addFormDataPart("remark", text(remark))
                .addFormDataPart("logType", text(logType))
                .addFormDataPart("lang", text(lang))
                .addFormDataPart("subLogType", text(subLogType))
                .addFormDataPart("file", zip.getName(),
                        RequestBody.create(zip, MediaType.parse("application/zip")))
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(url(UPLOAD_PATH)).post(body).build()).execute()) {
            UploadDiagnosticLogResponse answer = response.isSuccessful() && response.body() != null
                    ? jsonToBean(response.body().string(), UploadDiagnosticLogResponse.class) : null;
            if (answer == null) {
                callback.onResult(-1, "HTTP " + response.code());
            } else {
                callback.onResult(answer.getCode(), answer.getMessage());
            }
        } catch (Exception e) {
            MLog.e("SettingAction", "uploadDiagnosticLog: " + e);
            callback.onResult(-1, e.toString());
        }
    }

    /** The logs fed back from the device, newest first. */
    public DiagHisBean queryLogHistory(String serialNo) throws HttpException {
        return jsonToBean(httpManager.get(url(HISTORY_PATH), new RequestParams("serialNo", serialNo)),
                DiagHisBean.class);
    }

    /** The fed-back log's detail; the callback gets the server's appCode (or -1) and the detail. */
    public void queryLogDetail(String logId, Callback<DiagHisDetailBean> callback) {
        DiagHisDetailBean detail = null;
        try {
            detail = jsonToBean(httpManager.get(url(DETAIL_PATH), new RequestParams("logId", logId)),
                    DiagHisDetailBean.class);
        } catch (HttpException e) {
            MLog.e("SettingAction", "queryLogDetail: " + e);
        }
        int code = -1;
        if (detail != null && detail.getAppCode() != null) {
            try {
                code = Integer.parseInt(detail.getAppCode());
            } catch (NumberFormatException notANumber) {
                code = -1;
            }
        }
        callback.onResult(code, detail);
    }

    public DiagnosticLogCategoryResponse queryLogCategory(String logId) throws HttpException {
        return jsonToBean(httpManager.get(url(CATEGORY_PATH), new RequestParams("logId", logId)),
                DiagnosticLogCategoryResponse.class);
    }

    /** Adds the user's further words to a fed-back log. */
    public BaseResponse submitContinueFeedback(String logId, String content) throws HttpException {
        RequestParams params = new RequestParams("logId", logId);
        params.put("content", content);
        return jsonToBean(httpManager.post(url(CONTINUE_PATH), params), BaseResponse.class);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
