/*
 * Builds and uploads the diagnostic report for the car currently held by DiagnoseManager.
 * uploadDiagnoseReport gets the car info and system status list, asks ReportManager for the cloud
 * data list and the report info, and adds the scan results to the first cloud data entry through
 * fillScanResult. It then passes everything to CloudReportUploader with the report's sub type.
 * Without car info nothing is built or sent.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

import app.diag.report.CloudReportUploader;
import app.diagnose.ui.DiagnoseManager;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.report.TCarReportInfo;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.common.R;
import diag.report.ReportManager;
import prefs.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 生成并上传当前车辆的诊断报告
 */
public class ReportUploader {

    /**
     * Synchronized, so overlapping calls on the same instance run one after another.
     */
    public synchronized void uploadDiagnoseReport(Context context) {
        DiagCarInfo carInfo = DiagnoseManager.getInstance().getCarInfo();
        if (carInfo == null) {
            return;
        }
        ArrayList<BasicSystemStatusBean> systemStatusList = DiagnoseManager.getInstance().getSystemStatusList();
        ArrayList<CloudData> cloudDataList = ReportManager.getInstance(context).getCloudDataList(carInfo, systemStatusList, true);
        TCarReportInfo reportInfo = ReportManager.getInstance(context).getReportInfo(carInfo, systemStatusList, 1);
        // "3" is the sub type sent when ReportManager returns no report info.
        String reportCode = "3";
        if (reportInfo != null) {
            reportCode = reportInfo.getSub_report_type();
        }
        if (cloudDataList != null && cloudDataList.size() > 0) {
            // Only the first cloud data entry gets the system names and scan time.
            fillScanResult(cloudDataList.get(0), context);
        }
        new CloudReportUploader(context).uploadReportWithSubType(cloudDataList, reportInfo, reportCode);
    }

    public final void fillScanResult(CloudData cloudData, Context context) {
        try {
            ArrayList<BasicSystemStatusBean> faultCodeList = DiagnoseManager.getInstance().getFaultStatusList();
            JSONObject oldObj = new JSONObject();
            JSONObject newObj = new JSONObject();
            if (null != faultCodeList) {
                for (int i = 0; i < faultCodeList.size(); i++) {

                    String systemName = faultCodeList.get(i).getSystemName();
                    String initializing = "";
                    String system = "";
                    String communicating = "";
                    if (context != null) {
                        initializing = context.getString(
                                R.string.tcar_full_system_scan_initializing);
                        system = context.getString(
                                R.string.tcar_full_system_scan_system);
                        communicating = context.getString(
                                R.string.tcar_full_system_scan_communicating);
                    }
                    // Rows whose name is one of the scan progress strings are skipped; with a null
                    // context those strings are empty, so only empty names are skipped.
                    if (!systemName.equals(initializing)
                            && !systemName.equals(system)
                            && !systemName.equals(communicating)) {
                        // An isNew value of 0xFF puts the system in the new-names object; any
                        // other value puts it in the old-names object.
                        if (faultCodeList.get(i).getIsNew() != 0xFF) {
                            // Keys are the list index, so skipped rows leave gaps, for example
                            // {"0": first, "2": third} when row 1 was a progress row.
                            oldObj.putOpt(String.valueOf(i), systemName);
                        } else {
                            newObj.putOpt(String.valueOf(i), systemName);
                        }
                    }
                }
            }
            cloudData.setSystemNames(oldObj.toString());
            cloudData.setNewSystemNames(newObj.toString());
            PreferenceHelper pref = PreferenceHelper.getInstance(context);
            // Scan time stored under "full_scan_diagnose_time", or 0 when never saved.
            int diagnoseTime = pref.getInt("full_scan_diagnose_time", 0);
            cloudData.setDiagnoseTime(diagnoseTime);
        } catch (Exception e) {
            // Any failure, such as a null system name, skips the rest of the fill, so the entry
            // may be uploaded without names or time.
            e.printStackTrace();
        }
    }
}
