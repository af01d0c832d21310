/*
 * Turns a cloud report and its subsystem list into a VehicleInfo holding the report's package id,
 * VIN, series and model years, the serial number kept in preferences, the device language id, and
 * one CloudSystemInfo per subsystem. If any subsystem lacks a system_uid, it instead logs the case
 * and starts diagnosis by package id for that report, leaving the list unattached.
 */
package diag.report;

import android.app.Activity;
import android.text.TextUtils;

import com.renvenix.diagnose.module.cloud.model.CloudDiagSystemInfo;
import com.renvenix.diagnose.module.cloud.model.CloudReportListInfo;
import com.renvenix.diagnose.module.cloud.model.CloudSystemInfo;
import com.renvenix.diagnose.module.diagnose.model.VehicleInfo;
import locale.LocaleUtils;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import app.diagnose.config.DeviceUtils2;

public class CloudReportHelper {

    /**
     * A null sysInfo skips the loop, so an empty list is attached; otherwise the first subsystem
     * with an empty system_uid ends the method at once, and later subsystems are never converted.
     */
    public static void submitReport(Activity this6Mainfrag, CloudReportListInfo cloudReportListInfo, List<CloudDiagSystemInfo> sysInfo) {
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setVehicleUID(cloudReportListInfo.getSoftpackageid());
        vehicleInfo.setVIN(cloudReportListInfo.getVin());
        // The serial number comes from the preference key "serialNo", not from the report.
        vehicleInfo.setSN(PreferenceHelper.getInstance(this6Mainfrag).getString("serialNo"));
        vehicleInfo.setMark(cloudReportListInfo.getVehicle_series());
        vehicleInfo.setYear(cloudReportListInfo.getModel_years());

        // The device language string is mapped to a numeric language id by LocaleUtils.
        vehicleInfo.setLanguage(LocaleUtils.getLanId(DeviceUtils2.getLanguage(this6Mainfrag)));
        ArrayList<CloudSystemInfo> sysInfoList = new ArrayList<>();
        if (sysInfo != null) {
            for (CloudDiagSystemInfo subSystem : sysInfo) {
                CloudSystemInfo info = new CloudSystemInfo();
                info.setSystemVersion(subSystem.getName_id());

                // The system_uid value goes into the system-name field, and the name_id above into
                // the system-version field.
                String system_uid = subSystem.getSystem_uid();
                info.setSystemName(system_uid);

                String system = subSystem.getSystem();
                info.setSystemId(system);

                sysInfoList.add(info);

                // Reports without a stored system_uid cannot be tested quickly; fall back to the package id
                if (TextUtils.isEmpty(system_uid)) {
                    MLog.e("XEE", "获取的报告是之前服务器没有将system_uid入库的的记录，导致APK无法快速测试! 改用packageid进入");
                    DeviceUtils2.startDiagnoseByPackageId(this6Mainfrag, "", cloudReportListInfo.getSoftpackageid());
                    // Returning here means setSysInfo below is only reached when every subsystem
                    // had a system_uid.
                    return;
                }

            }
        }
        vehicleInfo.setSysInfo(sysInfoList);
    }
}
