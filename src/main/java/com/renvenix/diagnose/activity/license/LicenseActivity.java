package com.renvenix.diagnose.activity.license;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.renromex.net.LicenseFetcher;
import app.config4.ServerUrls;

import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.renvenix.diagnose.utils.LicenseManager;
import com.renvenix.diagnose.utils.TaskScheduler;
import com.us.evtavo.R;
import com.evratix.common.utils.MLog;

import androidx.annotation.Nullable;

import telvedex.DeviceConnection;

import prefs.PreferenceHelper;

import connection.ConnectionManager;

/**
 * Each button handler queues its step on the TaskScheduler instance keyed by this class name. The
 * step then runs there instead of in the view callback. The steps share fields, so their order
 * matters: loadInfosFromConnection sets selectedInfo, fetchLicenseFromServer sets licenseData, and
 * verifyLicense uses both.
 */
public class LicenseActivity extends Activity {
    public String licenseData;
    public LicenseFetcher licenseApi;
    public String[] infos;
    public String selectedInfo;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        licenseApi = new LicenseFetcher(this);
    }


    public void smartBoxMode(View view) {
        TaskScheduler.getInstance(getClass().getName()).submit(this::initSmartBox);
    }


    // 辅助方法：十六进制数转换为四位字符串，不足前补0
    public String toPaddedHex(int value) {
        String hex = Integer.toHexString(value);
        while (hex.length() < 4) {
            hex = "0" + hex;
        }
        return hex;
    }



    /**
     * 异步任务：切换连接模式，同时存储解析结果。
     */
    public final void loadInfosFromConnection() {
        MLog.e("jdoe", "开始判断并切换接头模式");
        // Overwrites the shared infos field, which verifyLicense also writes.
        infos = DeviceCommandUtils.executeSimpleQuery(
                (ConnectionManager.getInstance().getDeviceConnection()));
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                MLog.e("jdoe", "infos=" + infos[i]);
                // Only the second entry is kept. With fewer than two entries, selectedInfo keeps
                // its earlier value.
                if (i == 1) {
                    selectedInfo = infos[i];
                }
            }
        } else {
            MLog.e("jdoe", "infos is null");
        }
    }



    /**
     * Needs selectedInfo set by loadInfosFromConnection first, because its length is sent along
     * with it.
     */
    public final void fetchLicenseFromServer() {
        String serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
        String mVin = PreferenceHelper.getInstance(this).getString("current_mvin");
        MLog.e("jdoe", "serialNo=" + serialNo + " ,vin=" + mVin);
        String licenseDatPath = "/storage/emulated/0/cnlaunch/Thinkcar/"+ serialNo +"/DIAGNOSTIC/VEHICLES/MAZDA/V41.60/LICENSE.DAT";
        // The license file path is built from the stored serial number, so an empty serialNo
        // changes the folder that is read.
        String licenseContent = LicenseManager.hashFile(licenseDatPath);
        // Both lengths are sent as decimal strings of the character counts, e.g. a 40-character
        // hash gives "40".
        LicenseNewBean licenseNewBean = licenseApi.fetchNewLicense(serialNo, mVin, "MAZDA", selectedInfo, String.valueOf(selectedInfo.length()), licenseContent, String.valueOf(licenseContent.length()), ServerUrls.sessionToken);
        if(licenseNewBean != null){
            MLog.e("jdoe", "bean=" + licenseNewBean.toString());
            // licenseData is replaced only when a bean comes back. On a null bean it keeps its
            // previous value.
            licenseData = licenseNewBean.getData();
            MLog.e("jdoe", "data=" + licenseData);
        }else {
            MLog.e("jdoe", "bean is null");
        }
    }


    public void getLicenseFromConn(View view) {
        TaskScheduler.getInstance(getClass().getName()).submit(this::loadInfosFromConnection);

    }

    public void getLicenseFromServer(View view) {
        TaskScheduler.getInstance(getClass().getName()).submit(this::fetchLicenseFromServer);

    }

    /**
     * 异步任务：将许可证数据交给接头校验，并存储解析结果。
     */
    public final void verifyLicense() {
        MLog.e("jdoe", "开始校验");
        // Needs licenseData from fetchLicenseFromServer. The length argument is half the character
        // count, padded to four hex digits, e.g. a 256-character string gives 128 and "0080".
        infos = DeviceCommandUtils.executeDoubleArgQuery(
                (ConnectionManager.getInstance().getDeviceConnection()), toPaddedHex(licenseData.length() / 2),licenseData);
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                MLog.e("jdoe", "infos=" + infos[i]);
                // As in loadInfosFromConnection, only the second response entry is kept in
                // selectedInfo.
                if(i == 1){
                    selectedInfo = infos[i];
                }
            }
        } else {
            MLog.e("jdoe", "infos is null");
        }
    }

    /**
     * 异步任务：智能盒子模式，切换连接模式并打印返回结果。
     */
    public final void initSmartBox() {
        MLog.e("jdoe", "开始判断并切换接头模式");
        DeviceConnection sdkConnection = ConnectionManager.getInstance().getDeviceConnection();
        // This local infos shadows the field, so this step leaves the infos field and selectedInfo
        // untouched.
        String[] infos = DeviceCommandUtils.executeReadQuery(sdkConnection, "01");
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                MLog.e("jdoe", "infos=" + infos[i]);
            }
        } else {
            MLog.e("jdoe", "infos is null");
        }

        // A fixed two-second pause separates the "01" query from the serial and VIN read. If the
        // sleep is interrupted, the read still runs.
        try {
            Thread.sleep(2000); // 欲停顿时间，单位：毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        DeviceCommandUtils.readSerialAndVin(sdkConnection,this);
    }

    public void licenseCheck(View view) {
        TaskScheduler.getInstance(getClass().getName()).submit(this::verifyLicense);
    }
}
