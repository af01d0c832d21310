/*
 * Uploads diagnosis report data to the cloud when the network is up. With no network, it queues
 * the data on a thread pool for caching, as long as FileUtils2 reports more than 5 units of free
 * storage. Each entry method stores the list and a copy of it, then calls uploadCloudData.
 * uploadCloudData builds fault codes from each item's JSON and passes the list to ReportUploader.
 * The upload result fills reportInfo from the uploaded item's JSON and is published twice: as an
 * EventBus CommonEvent (134 for success, 135 for failure, 53 for a cached result) and as a local
 * broadcast. All state lives in instance fields, and each new upload call overwrites them.
 */
package app.diag.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.SystemUtils;
import app.diagnose.config.ThreadPoolManager;

import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.diagnose.module.report.TCarReportInfo;
import com.renvenix.diagnose.pdf.DiagnoseAllResultBean;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.google.gson.Gson;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 诊断报告上传管理类
 */
public class CloudReportUploader {
    public ArrayList<CloudData> cloudDataList;
    /**
     * A separate list holding the same items; postReportEvent attaches it to every event under
     * "data".
     */
    public ArrayList<CloudData> cloudDataCopy;
    public ArrayList<BasicSystemStatusBean> systemStatusHistory;
    public ArrayList<BasicSystemStatusBean> systemStatusItems;
    public ArrayList<BasicSystemStatusBean> systemStatusRecords;
    public ArrayList<BasicDataStreamBean> dataStreamList;
    /**
     * Accumulator cleared at the start of uploadCloudData and appended to by buildFaultCodes;
     * after the loop faultCodeList points to this same list.
     */
    public ArrayList<BasicFaultCodeBean> faultCodes = new ArrayList<>();
    public List<BasicFaultCodeBean> faultCodeList;
    public DiagReportOrHistoryInfo reportHistoryInfo;
    public Context context;
    /**
     * Set by callers or created on a successful upload; sendReportBroadcast sends nothing while it
     * is null.
     */
    public TCarReportInfo reportInfo;

    public CloudReportUploader(Context context) {
        this.context = context;
    }

    public void printDebug(String debugMsg) {
        Log.e("ssss", "123");
    }

    /**
     * 开始上传诊断报告
     */
    public void uploadReportWithSubType(ArrayList<CloudData> cloudDataList, TCarReportInfo infoData,String subType) {
        // subType only reaches the offline caching task; unlike the other two entry methods, this
        // one leaves the loading dialog open when offline.
        this.cloudDataList = cloudDataList;
        this.cloudDataCopy = new ArrayList<>();
        cloudDataCopy.addAll(cloudDataList);
        this.reportInfo = infoData;
        MLog.e("wxt","startUploadReport:"+cloudDataList.size());
        //如果有网络直接上传，如果没有网络先缓存
        if (SystemUtils.isNetworkAvailable(context)) {
            uploadCloudData();
        } else {
            MLog.e("wxt", "没有网络，开始保存诊断报告");
            //判断内存空间是否已满
            if (FileUtils2.getAvailableStorage() > 5) {
                // With storage at or below the threshold, only a toast is shown; nothing is cached
                // and no event is posted.
                ThreadPoolManager.getInstance().execute(new ReportUploadTask(cloudDataList,subType));
            } else {
                ToastUtils.showToast( R.string.sd_no_storage_space);
            }
        }
    }
    /**
     * 开始上传诊断报告
     */
    public void uploadReport(ArrayList<CloudData> cloudDataList) {
        // reportInfo is not reset here, so a value left from an earlier call is reused.
        this.cloudDataList = cloudDataList;
        this.cloudDataCopy = new ArrayList<>();
        cloudDataCopy.addAll(cloudDataList);
        MLog.e("wxt","startUploadReport:"+cloudDataList.size());
        //如果有网络直接上传，如果没有网络先缓存
        if (SystemUtils.isNetworkAvailable(context)) {
            uploadCloudData();
        } else {
            LoadingDialog3.dismissLoading(null);
            MLog.e("wxt", "没有网络，开始保存诊断报告");
            //判断内存空间是否已满
            if (FileUtils2.getAvailableStorage() > 5) {
                ThreadPoolManager.getInstance().execute(new ReportUploadTask(cloudDataList));
            } else {
                ToastUtils.showToast( R.string.sd_no_storage_space);
            }
        }
    }
    /**
     * 开始上传诊断报告
     */
    public void uploadReportWithInfo(ArrayList<CloudData> cloudDataList, TCarReportInfo infoData) {
        this.cloudDataList = cloudDataList;
        this.reportInfo = infoData;
        this.cloudDataCopy = new ArrayList<>();
        cloudDataCopy.addAll(cloudDataList);
        MLog.e("wxt","startUploadReport:"+cloudDataList.size());
        //如果有网络直接上传，如果没有网络先缓存
        if (SystemUtils.isNetworkAvailable(context)) {
            uploadCloudData();
        } else {
            LoadingDialog3.dismissLoading(null);
            MLog.e("wxt", "没有网络，开始保存诊断报告");
            //判断内存空间是否已满
            if (FileUtils2.getAvailableStorage() > 5) {
                ThreadPoolManager.getInstance().execute(new ReportUploadTask(cloudDataList));
            } else {
                ToastUtils.showToast( R.string.sd_no_storage_space);
            }
        }
    }

    public final void uploadCloudData() {
        // A null or empty list only logs; no event or broadcast follows.
        if (cloudDataList == null || cloudDataList.size() <= 0) {
            Log.e("wxt","mListCloudData == null");
        } else {
            // The list is cleared once, before the loop, so codes from all items add up: items
            // with 2 and 3 DTCs give 5 entries.
            faultCodes.clear();
            for (int i = 0; i < cloudDataList.size(); i++) {
                String data = cloudDataList.get(i).getData();
                Gson gson=new Gson();
                DiagnoseAllResultBean diagnoseAllResultBean = gson.fromJson(data, DiagnoseAllResultBean.class);
                List<DiagnoseAllResultBean.DtcsBean> dtcs = diagnoseAllResultBean.getDtcs();
                faultCodeList = buildFaultCodes(dtcs);
            }
            //开始上传数据
            new ReportUploader(context).startUpload(cloudDataList, new ResultCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    MLog.e("wxt", "--upLoadCloudData--onSuccess--");
                    if (bundle == null) {
                        return;
                    }
                    // When the flag "cache" is set, a type-53 event is posted and the report URL
                    // and sub type are saved to preferences before the normal events.
                    boolean isHistory = bundle.getBoolean("cache");
                    MLog.e("wxt", "----sendResult------" + bundle.toString());
                    MLog.e("wxt", "----cache------" + isHistory);
                    //保存上传的数据
                    if (isHistory) {
                        sendCacheResult(bundle);
                        PreferenceHelper.getInstance(context).putString("diagnose_result_url", bundle.getString("report_url"));
                        PreferenceHelper.getInstance(context).putString("diagnose_result_type", bundle.getString("tcar_sub_type"));
                    }
                    //封装返回数据
                    if (reportInfo == null) {
                        // Creating reportInfo here means a successful upload always leads to a
                        // broadcast.
                        reportInfo = new TCarReportInfo();
                    }
                    try {
                        MLog.e("wxt", "bundle=" + bundle.toString());
                        // The "info" parcelable is the uploaded CloudData; its JSON data supplies
                        // the car fields.
                        CloudData cloudData = (CloudData) bundle.getParcelable("info");
                        if (cloudData != null) {
                            JSONObject sentCarObj = new JSONObject(cloudData.getData());
                            reportInfo.setCar_brand(sentCarObj.optString("car_series"));
                            reportInfo.setCar_style(sentCarObj.optString("car_model"));
                            reportInfo.setCar_year(sentCarObj.optString("car_producing_year"));
                            reportInfo.setSupport_system_sum(sentCarObj.optInt("sys_num", 0));
                            reportInfo.setVin(sentCarObj.optString("vin"));
                            reportInfo.setCreate_time(cloudData.getCreateTime());
                            reportInfo.setSub_report_type(bundle.getString("tcar_sub_type"));
                            reportInfo.setDevice_sn(cloudData.getSerialNo());
                            reportInfo.setDiag_time(cloudData.getDiagTime());
                            reportInfo.setSupport_system(bundle.getString("supportSystem"));
                            reportInfo.setUn_support_system(bundle.getString("unSupportSystem"));
                            // This overwrites the diag time set two lines above; Bundle.getInt
                            // gives 0 when "diagTime" is missing.
                            reportInfo.setDiag_time(bundle.getInt("diagTime"));
                            // The count covers the fault codes gathered from all uploaded items,
                            // not only the one in "info".
                            reportInfo.setFault_count(String.valueOf(faultCodeList.size()));
                            if (faultCodeList.size() > 0) {
                                // Titles are joined with commas and the trailing comma is dropped:
                                // P0101 and P0300 give "P0101,P0300".
                                StringBuilder sb = new StringBuilder();
                                for (BasicFaultCodeBean item : faultCodeList) {
                                    sb.append(item.getTitle());
                                    sb.append(",");
                                }
                                String joinedTitles = sb.toString();
                                if (joinedTitles.length() > 1) {
                                    sb = new StringBuilder();
                                    sb.append(joinedTitles.substring(0, joinedTitles.length() - 1));
                                    sb.append("");
                                    reportInfo.setFault_codes(sb.toString());
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(joinedTitles);
                                    sb.append("");
                                    reportInfo.setFault_codes(sb.toString());
                                }
                            }

                            MLog.e("wxt", "infoData=" + reportInfo.toString());
                        } else {
                            MLog.e("wxt", "----cloudData is null------");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //发送事件通知
                    postReportEvent(134, bundle);
                    sendReportBroadcast(bundle);
                }

                @Override
                public void onFailure(int code) {
                    // A fresh bundle is used, so listeners get only isSuccess=false and the "data"
                    // copy.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSuccess", false);
                    postReportEvent(135, bundle);
                    // The broadcast goes out only if reportInfo was set by a caller or by an
                    // earlier success.
                    sendReportBroadcast(bundle);
                }
            });
        }
    }

    /**
     * 将诊断到的故障码集合组装
     */
    public final List<BasicFaultCodeBean> buildFaultCodes(List<DiagnoseAllResultBean.DtcsBean> dts) {
        if (dts == null || dts.isEmpty())
            return faultCodes;
        BasicFaultCodeBean item;
        for (int i = 0; i < dts.size(); i++) {
            DiagnoseAllResultBean.DtcsBean dtc = dts.get(i);
            item = new BasicFaultCodeBean();
            // The status is appended on its own line when present: "Sensor fault" and "Active"
            // give "Sensor fault\nActive".
            item.setContext(dtc.getFault_description() + (TextUtils.isEmpty(dtc.getStatus()) ? "" : "\n" + dtc.getStatus()));
            item.setTitle(dtc.getCode());
            item.setSys(dtc.getShowsystem());
            faultCodes.add(item);
        }
        return faultCodes;
    }

    public final void postReportEvent(int type, Bundle info) {
        MLog.e("wxt", "cloud report util 将事件发送给监听者:" + type);
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(type);
        // Every event is marked successful whatever its type, the 135 failure event included.
        commonEvent.setSuccessful(true);
        // This writes into the caller's bundle, so the same bundle then carries "data" into
        // sendReportBroadcast.
        info.putParcelableArrayList("data", cloudDataCopy);
        commonEvent.setData(info);
        EventBus.getDefault().post(commonEvent);
    }

    public final void sendReportBroadcast(Bundle info) {
        if (reportInfo != null) {
            // The intent is limited to this app's package and sent through LocalBroadcastManager.
            Intent mIntent = new Intent("com.renvenix.thinkall.reportinfo");
            mIntent.setPackage(context.getPackageName());
            // isSuccess is read from the bundle and is false when absent.
            mIntent.putExtra("result_report", info.getBoolean("isSuccess"));
            reportInfo.setSupport_system(info.getString("supportSystem"));
            reportInfo.setUn_support_system(info.getString("unSupportSystem"));
            reportInfo.setDiag_time(info.getInt("diagTime"));
            // Only on success are the system count, URL and report id set and reportInfo attached
            // as "tcar_reportinfo".
            if (info.getBoolean("isSuccess")) {
                CloudData cloudData = (CloudData) info.getParcelable("info");
                JSONObject sentCarObj = null;
                if (cloudData != null) {
                    try {
                        sentCarObj = new JSONObject(cloudData.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    reportInfo.setSupport_system_sum(sentCarObj.optInt("sys_num", 0));
                }
                reportInfo.setUrl(info.getString("report_url"));
                reportInfo.setReport_id(info.getString("report_id"));
                mIntent.putExtra("tcar_reportinfo", reportInfo);
            }
            MLog.e("wxt", "广播发送报告数据： infodata:" + reportInfo);
            LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
        }
    }

    public final void sendCacheResult(Bundle info) {
        // Cached results reuse the event path with type 53.
        postReportEvent(53, info);
    }
}
