/*
 * Runs the licence check that a diagnostic session must pass before it starts on the connected
 * interface box. diagnoseInit stores the context, data folder, running info and callback, and
 * diagnoseStart then does the device and network work on a background task. That task may reset
 * the connector, put the box into download mode, fetch a licence and dlicense through
 * LicenseUtils, send the licence bytes with FirmwareUpdater and judge the box's reply. Failures
 * are posted to mHandler as message codes that show a blocking dialog and record statistics;
 * success posts authSucess to the callback. The fields num and start are shared by the recursive
 * retry calls, so diagnoseInit must run before diagnoseStart.
 */
package com.renvenix.diagnose.module.license;

import firmware.FirmwareUpdater;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.TaskScheduler;
import com.renvenix.diagnose.utils.OpenApiSigner;
import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.lzy.okserver.ZipDecode;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StringUtils;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.diagnose.config.StoragePaths;

import app.sync.ByteUtils;
import app.diagnose.config.DeviceUtils2;

import app.carlist.CarIconManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import connection.ConnectionManager;

/**
 * EasyDiag Box
 */
public class EasyDiag4DiagnoseAuthLogic {
    private static final String TAG = EasyDiag4DiagnoseAuthLogic.class.getSimpleName();
    private Context mContext;
    private DiagnoseRunningInfo mDiagnoseRunningInfo;
    /**
     * Folder name under StoragePaths.getDiagnosePath() where the licence file lx and LICENSE.DAT
     * are written and read.
     */
    private String path;

    /**
     * Message codes for mHandler, each mapped to one failure dialog in handleMessage. The suffix
     * each dialog shows, such as ":8", is written into that case's text by hand.
     */
    private final int MESSAGE_BIND_MCU_AND_SE_FAIL = 0;
    private final int MESSAGE_GET_SE_INFORMATION_FAIL = 1;
    private final int MESSAGE_GET_SE_INFORMATION_FAIL_WITH_CODE = 5;
    private final int MESSAGE_GET_LICENSE_FAIL = 2;
    private final int MESSAGE_GET_LICENSE_FAIL_WITH_CODE = 3;
    private final int MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL = 4;
    private final int MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_WITH_CODE = 6;
    private final int MESSAGE_SE_SECURITY_D_AUTHENTICATION_FAIL_WITH_CODE = 7;
    private final int MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_EMPTY = 8;
    private final int MESSAGE_SE_SECURITY_D_AUTHENTICATION_FAIL_EMPTY = 9;
    private final int RESTE_FAIL = 10;
    private final int MESSAGE_SE_SECURITY_SOFT_RENEW = 11;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * object. The background task posts here so that dialogs and callbacks run on that thread,
     * which also shows dialogs and so has to be a UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case closes the loading dialog and shows a non-cancelable failure dialog; the
            // last argument decides whether a firmware-fix button is added. Some cases also report
            // the shown text through saveFailStatistics.
            switch (msg.what) {
                case MESSAGE_BIND_MCU_AND_SE_FAIL:
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_mcu_se_failed), false);
                    break;
                case MESSAGE_GET_SE_INFORMATION_FAIL_WITH_CODE:
                    saveFailStatistics(mContext.getString(R.string.vci_fix_war_till_tip_tile) + "5\n");
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_fix_war_till_tip_tile) + "5\n" + mContext.getString(R.string.vci_license_fix_tip), false);
                    break;
                case MESSAGE_GET_SE_INFORMATION_FAIL:
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_get_license_failed) + ":1", true);
                    break;
                case MESSAGE_GET_LICENSE_FAIL:
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_get_control_information_failed) + ":2", false);
                    break;
                case MESSAGE_GET_LICENSE_FAIL_WITH_CODE:
                    saveFailStatistics(mContext.getString(R.string.vci_failed_to_load_data) + ":3");
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_failed_to_load_data) + ":3\n" + mContext.getString(R.string.vci_dlicense_info_failed), false);
                    break;
                case MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL:
                    saveFailStatistics(mContext.getString(R.string.vci_fix_war_till_tip_tile) + "4");
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_fix_war_till_tip_tile) + "4\n" + mContext.getString(R.string.vci_license_fix_tip), true);
                    break;
                case MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_WITH_CODE:
                    LoadDialog.dismiss(mContext);
                    saveFailStatistics(mContext.getString(R.string.vci_fix_war_till_tip_tile) + ":6");
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_fix_war_till_tip_tile) + ":6\n" + mContext.getString(R.string.vci_license_fix_tip), true);
                    break;
                case MESSAGE_SE_SECURITY_D_AUTHENTICATION_FAIL_WITH_CODE:
                    LoadDialog.dismiss(mContext);
                    // This is the only case that reads msg.arg1; for example, arg1 of 3 shows
                    // "dlicense fail code 3:7".
                    failMessageDialog(R.string.custom_diaglog_title, String.format("dlicense fail code %1$s", msg.arg1 + ":7"), false);
                    break;
                case MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_EMPTY:
                    LoadDialog.dismiss(mContext);
                    saveFailStatistics(mContext.getString(R.string.vci_failed_to_load_data) + ":8");
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_failed_to_load_data) + ":8\n" + mContext.getString(R.string.vci_dlicense_info_failed), false);
                    break;
                case MESSAGE_SE_SECURITY_D_AUTHENTICATION_FAIL_EMPTY:
                    LoadDialog.dismiss(mContext);
                    saveFailStatistics(mContext.getString(R.string.vci_delicense_failed) + "9");
                    failMessageDialog(R.string.custom_diaglog_title, mContext.getString(R.string.vci_delicense_failed) + "9\n" + mContext.getString(R.string.vci_dlicense_info_failed), false);
                    break;
                // Matches RESTE_FAIL (10), which both reset paths send when
                // DeviceUtils2.resetConnector returns false.
                case 10:
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, "Box reset fail" + mContext.getString(R.string.vci_license_fix_tip), true);
                    break;
                case MESSAGE_SE_SECURITY_SOFT_RENEW:
                    LoadDialog.dismiss(mContext);
                    failMessageDialog(R.string.custom_diaglog_title, "The software has expired, please renew", false);
                    break;
            }
            // Runs after every message. The command log gathered in ApplicationConfig.commandSb is
            // reported under two event names and then cleared, so the next failure does not send
            // it again.
            if (ApplicationConfig.commandSb != null) {
                MessageBean carBean = new MessageBean();
                carBean.setErrorMsg("启动诊断失败 下位机命令打印" + ApplicationConfig.commandSb.toString());
                StatisticsUtils.click("command_error", carBean);
                MessageBean messageBean = new MessageBean();
                HashMap<String, String> map = new HashMap<>();
                map.put("key_start_id", ApplicationConfig.KEY_START_ID);
                map.put("key_error_message", "启动诊断失败 下位机命令打印" + ApplicationConfig.commandSb.toString());
                map.put("key_current_times", String.valueOf(System.currentTimeMillis()));
                messageBean.saveChildMessage(map);
                StatisticsUtils.click("key_diagnose_fail", messageBean);
            }
            ApplicationConfig.commandSb = null;
        }
    };

    /**
     * Sends one key_diagnose_fail event tagged with the current start id and a timestamp, so
     * failures can be grouped per diagnose launch.
     */
    private void saveFailStatistics(String msg) {
        MessageBean carBean = new MessageBean();
        HashMap<String, String> map = new HashMap<>();
        map.put("key_start_id", ApplicationConfig.KEY_START_ID);
        map.put("key_error_message", msg);
        map.put("key_current_times", String.valueOf(System.currentTimeMillis()));
        carBean.saveChildMessage(map);
        StatisticsUtils.click("key_diagnose_fail", carBean);
    }

    /**
     * Reported as key_license_failed near the end of startLicense whenever it is non-null; nothing
     * in this class assigns it.
     */
    public static MessageBean messageBean;

    /**
     * Builds a dialog that is left only through its buttons: confirm calls authFail, and the
     * optional second button calls firfix. The dialog is shown only when mContext is non-null and,
     * if it is an Activity, not finishing; otherwise neither button can fire and the caller gets
     * no callback.
     */
    private void failMessageDialog(int title, String message, boolean isShowFixFM) {
        MessageDialog mMessageDialog = new MessageDialog(mContext);
        mMessageDialog.setTitle(title);
        mMessageDialog.setMessage(message);
        mMessageDialog.setCancelable(false);
        mMessageDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authenticationCallBack != null) {
                    authenticationCallBack.authFail();
                }
            }
        });
        if (isShowFixFM) {
            mMessageDialog.setBetaOnClickListener(R.string.firmware_fix, true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (authenticationCallBack != null) {
                        authenticationCallBack.firfix();
                    }
                }
            });
        }
        if (null != mContext && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            mMessageDialog.show();
        }
    }

    /**
     * Outcome of the check for the caller: authSucess is posted on the handler when the licence
     * steps pass, while authFail and firfix come only from the failure dialog's buttons.
     */
    public interface AuthenticationCallBack {
        void authSucess();

        void authFail();

        void firfix();
    }

    private AuthenticationCallBack authenticationCallBack;
    /**
     * Retry counter shared by startLicense and hmlStart. diagnoseStart resets it to 0, and it is
     * set to 3 or 4 to end a retry loop once a try succeeds.
     */
    int num = 0;

    /**
     * Call this before diagnoseStart, which reads mContext, path and mDiagnoseRunningInfo.
     * versionDetailId, and the running info's fault-code version, version number and parent package id
     * that the licence requests send, are taken only when a car icon is found for the serial number and
     * package id.
     */
    public void diagnoseInit(Context context, String path, DiagnoseRunningInfo diagnoseRunningInfo, AuthenticationCallBack authenticationCallBack) {
        if (MLog.isDebug) {
            MLog.d(TAG, "CarGeniusDiagnoseEdgeLogic diagnoseInit");
        }
        this.mContext = context;
        this.mDiagnoseRunningInfo = diagnoseRunningInfo;
        this.path = path;
        this.authenticationCallBack = authenticationCallBack;
        // When no icon is found, versionDetailId and the running info's version fields keep their
        // earlier values.
        CarIcon carIcon = CarIconManager.getInstance(context).getCarIcon(mDiagnoseRunningInfo.getSerialNum(), mDiagnoseRunningInfo.getSoftPackageid());
        if (carIcon != null) {
            versionDetailId = carIcon.getVersionDetailId();
            mDiagnoseRunningInfo.setZyVersion(carIcon.getZyVersion());
            mDiagnoseRunningInfo.setVersionCloud(carIcon.getVersionNo());
            mDiagnoseRunningInfo.setPSoftPackageId(getPSoftPackageId(carIcon));
        }
    }

    //在后台线程中向授权服务器请求license和dlicense
    public void diagnoseStart() {
        // Resets the shared retry counter, so each run starts with a fresh budget of retries.
        num = 0;
        // Failure messages in mHandler dismiss this dialog; the success paths call authSucess
        // without touching it.
        LoadDialog.show(mContext, mContext.getString(R.string.loading));
        // The licence work blocks on sleeps and device I/O, so it is handed to a TaskScheduler
        // named after this class; the usage counting further down runs on the calling thread.
        TaskScheduler.getInstance(getClass().getName()).submit(new Runnable() {
            @Override
            public void run() {
                // Boxes whose serial starts with this prefix, or that match isSnType13, skip the
                // server licence exchange. They are reset and put into download mode, after which
                // type-13 boxes go to motorLicense and the rest succeed directly.
                if (mDiagnoseRunningInfo.getSerialNum().startsWith("98927") || DeviceTypeUtils.isSnType13()) {
                    // A failed reset on this path ends the run with RESTE_FAIL before download
                    // mode is tried.
                    if (!DeviceUtils2.resetConnector(ConnectionManager.getInstance().getCurrentDevice())) {
                        MLog.d("接头复位失败");
                        mHandler.obtainMessage(RESTE_FAIL).sendToTarget();
                        return;
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    MLog.d(TAG, "开始跳入download");
                    // The download-mode result is only logged, so a failure here does not stop the
                    // flow.
                    if (FirmwareUpdater.enterDownloadMode(ConnectionManager.getInstance().getCurrentDevice())) {
                        if (MLog.isDebug) {
                            MLog.d(TAG, "成功跳入download");
                        }
                    } else {
                        MLog.d(TAG, "跳入download失败");
                    }
                    try {
                        Thread.sleep(3000);//注意过度休眠
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (DeviceTypeUtils.isSnType13()) {
                        motorLicense();
                        return;
                    }
                    // Boxes with the prefix that are not type 13 succeed right after download
                    // mode, without any licence request.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MLog.d("xlc", "dlicense 成功 进入诊断");
                            if (null != authenticationCallBack) {
                                authenticationCallBack.authSucess();
                            }
                        }
                    });
                    return;
                }
                // All other boxes take the licence exchange. The first try passes local = true,
                // and a box rejection of a licence marked isLocal leads to a second try with
                // false.
                LicenseUtils mLicenseUtils = new LicenseUtils(mContext);
                mLicenseUtils.num = 0;
                startLicense(true, mLicenseUtils);
            }
        });

        // Counts how many times each software name has been started, kept as a map in shared
        // preferences under car_use_number. For example, a stored count of 4 becomes 5, and a name
        // not yet in the map starts at 1.
        Map<String, Integer> carStatistics = (Map<String, Integer>) SharePreferenceUtils.getObject(mContext, "car_use_number");
        if (carStatistics == null) {
            carStatistics = new HashMap<>();
        }
        Integer n = carStatistics.get(mDiagnoseRunningInfo.getSoftName());
        if (n == null) {
            n = 1;
        } else {
            n = n + 1;
        }
        carStatistics.put(mDiagnoseRunningInfo.getSoftName(), n);
        SharePreferenceUtils.saveObject(mContext, "car_use_number", carStatistics);
    }

    /**
     * 下位机跳入download后请求license和dlicense并交给下位机验证
     */
    private boolean startLicense(boolean local, LicenseUtils mLicenseUtils) {
        // Polls the box's work status once a second while it is busy, at most five times (about
        // five seconds), then carries on whether or not it is still busy.
        int v = 0;
        while (isBusy() && v < 5) {
            try {
                Thread.sleep(1000);
                v++;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (v > 5) {
            MessageBean carBean = new MessageBean();
            carBean.setErrorMsg("下位机忙碌状态进入诊断  v > 5");
            StatisticsUtils.click("key_store_click_vip_package", carBean);
        }
        //判断是否是eobd
        if (mDiagnoseRunningInfo.getSoftPackageid().contains("EOBD")) {
            setObdISO();
        }
        //重置接头状态
        if (!DeviceTypeUtils.matchesDeviceIcon(mDiagnoseRunningInfo.getSerialNum()) && !DeviceUtils2.resetConnector(ConnectionManager.getInstance().getCurrentDevice())) {
            MLog.d("接头复位失败");
            mHandler.obtainMessage(RESTE_FAIL).sendToTarget();
            return false;
        }

        try {
            Thread.sleep(3000);//注意过度休眠
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //跳入download
        MLog.d(TAG, "开始跳入download");
        if (FirmwareUpdater.enterDownloadMode(ConnectionManager.getInstance().getCurrentDevice())) {
            if (MLog.isDebug) {
                MLog.d(TAG, "成功跳入download");
            }
        } else {
            MLog.d(TAG, "跳入download失败");
        }

        try {
            Thread.sleep(3000);//注意过度休眠
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String sn = mDiagnoseRunningInfo.getSerialNum();
        // Type 7 and newer boxes use the hml exchange, and hmlStart must accept the licence before
        // the dlicense is fetched. start is cleared so that hmlStart may run its one round of
        // server retries.
        if (DeviceTypeUtils.isSnType7OrNew()) {
            start = false;
            if (!hmlStart(sn, mLicenseUtils, null, true))
                return false;
            // The dlicense key is the parent package id plus _SF, or the bare id on a 32-bit app;
            // for example, parent id ABC gives ABC_SF on a 64-bit app and ABC on a 32-bit one.
            String key = mDiagnoseRunningInfo.getPSoftPackageId() + "_SF";
            if (DeviceUtils.getAppBit().equals("32")) {
                key = mDiagnoseRunningInfo.getPSoftPackageId();
            }
            BaseResponse dres = mLicenseUtils.getDLicenseFromServer(path, mDiagnoseRunningInfo.getZyVersion(), key);
            // For keys with the HD_ prefix, or equal to either of the two fixed keys, the dlicense
            // response is not checked and the run succeeds.
            if (key.startsWith("HD_") || key.equals("CUMMINS_SF") || key.equals("MACK_SF")) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MLog.v("xlc", "dlicense 成功 进入诊断");
                        MLog.d("dlicense 成功 进入诊断");
                        if (null != authenticationCallBack) {
                            authenticationCallBack.authSucess();
                        }
                    }
                });
                return true;
            }
            // For any other key, a missing or non-zero dlicense response fails with code 9.
            if (null == dres || dres.getCode() != 0) {
                MLog.d("没有dlicense");
                MessageBean carBean = new MessageBean();
                carBean.setErrorMsg("没有dlicense");
                StatisticsUtils.click("key_dlicense_failed", carBean);
                mHandler.obtainMessage(MESSAGE_SE_SECURITY_D_AUTHENTICATION_FAIL_EMPTY).sendToTarget();
                return false;
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MLog.v("xlc", "dlicense 成功 进入诊断");
                        MLog.d("dlicense 成功 进入诊断");
                        if (null != authenticationCallBack) {
                            authenticationCallBack.authSucess();
                        }
                    }
                });
            }
            return true;
        }
        try {
            // Older boxes get their licence through getLicense, and it is sent to the box with a
            // four-byte big-endian length in front; for example, a 300-byte licence is preceded by
            // 00 00 01 2C.
            LicenseNewBean vLicenseNetResponseData = mLicenseUtils.getLicense(path,
                    mDiagnoseRunningInfo.getZyVersion(), mDiagnoseRunningInfo.getPSoftPackageId(), local,
                    mDiagnoseRunningInfo.getVersionCloud());
            if (vLicenseNetResponseData == null || vLicenseNetResponseData.getCode() != 0) {
                MLog.d("服务器请求失败 licenseNetResponseData " + (vLicenseNetResponseData == null ? " = null" : String.valueOf(vLicenseNetResponseData.getCode())));
                // A null response is reported with arg1 -2 and a server error with its own code;
                // the code 8 dialog does not display arg1.
                int code = vLicenseNetResponseData != null ? vLicenseNetResponseData.getCode() : -2;
                MessageBean carBean = new MessageBean();
                carBean.setErrorMsg("服务器请求失败 licenseNetResponseData " + (vLicenseNetResponseData != null ? String.valueOf(vLicenseNetResponseData.getCode()) : " = null"));
                StatisticsUtils.click("key_license_fail_with_code", carBean);

                mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_EMPTY, code, 0).sendToTarget();
                // Returns true although the step failed, because the failure is already posted.
                // The retry loop in the catch block stops on true, so only failures that return
                // false lead to another try there.
                return true;
            }
            // getData holds the licence as a hex string; null skips to the last branch, which
            // posts code 8 and returns false.
            String vlicense = vLicenseNetResponseData.getData();
            if (vlicense != null) {
                MLog.d("license= " + vlicense);
                //license转成二进制
                byte[] bytes = ByteUtils.hexStringToBytes(vlicense);
                byte[] bytesSend = new byte[bytes.length + 4];
                System.arraycopy(intToByteWithBigEndian(bytes.length), 0, bytesSend, 0, 4);
                System.arraycopy(bytes, 0, bytesSend, 4, bytes.length);

                byte[] res = FirmwareUpdater.sendLicense(ConnectionManager.getInstance().getCurrentDevice(), bytesSend);
                // A null reply from the box fails with code 4, whose dialog offers the
                // firmware-fix button.
                if (res == null) {
                    MessageBean carBean = new MessageBean();
                    carBean.setErrorMsg("下位机没有dlicense");
                    StatisticsUtils.click("key_dlicense_failed", carBean);
                    mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL).sendToTarget();
                    return true;
                }
                String strRes = ByteUtils.bytesToHexString(res);
                MLog.d("license验证返回=" + strRes);
                //验证证书有问题
                if (res.length < 100) {
                    if (vLicenseNetResponseData.isLocal) {
                        MLog.v("xlc", "本地验证失败重新请求服务器License");
                        MLog.d("本地验证失败重新请求服务器License");
                        startLicense(false, mLicenseUtils);
                        return false;
                    } else {
                        MLog.d("在线license验证失败");
                        MessageBean carBean = new MessageBean();
                        carBean.setErrorMsg("在线license验证失败");
                        StatisticsUtils.click("key_license_fail_with_code", carBean);
                        mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_WITH_CODE, res[0], 0).sendToTarget();
                        return true;
                    }
                } else {
                    // An accepted reply holds a usage-count byte, then a two-byte big-endian
                    // length, then that many log bytes. These are saved as lx with the count in
                    // front; for example, res = 05 00 02 AA BB gives len 2 and lx = 05 AA BB.
                    int times = ByteUtils.byteToInt(res[0]);
                    MLog.v("xlc", "使用次数" + times);
                    MLog.d("使用次数" + times);
                    byte[] howHandle = new byte[]{res[1], res[2]};
                    int len = byteToIntWithBigEndian(howHandle);

                    byte[] log = new byte[len + 1];
                    // Math.min keeps the copy inside res, leaving zeros at the end of log when len
                    // is larger than the bytes that follow.
                    System.arraycopy(res, 3, log, 1, Math.min(len, res.length - 3));
                    log[0] = ByteUtils.intToByte(times);

                    // A failed write is only logged; the dlicense step runs either way.
                    boolean flag = LicenseUtils.whiteFileText(log, StoragePaths.getDiagnosePath() + path, "lx");
                    MLog.v("xlc", "刷新license数据" + (flag ? "成功" : "失败"));
                    MLog.d("刷新license数据" + (flag ? "成功" : "失败"));
                    String key = mDiagnoseRunningInfo.getPSoftPackageId() + "_SF";
                    if (DeviceUtils.getAppBit().equals("32")) {
                        key = mDiagnoseRunningInfo.getPSoftPackageId();
                    }
                    MLog.v("xlc", key);
                    BaseResponse dres = mLicenseUtils.getDLicenseFromServer(path, mDiagnoseRunningInfo.getZyVersion(), key);
                    // A missing or non-zero dlicense response fails with code 9; otherwise
                    // authSucess is posted.
                    if (null == dres || dres.getCode() != 0) {
                        MLog.d("没有dlicense");
                        MessageBean carBean = new MessageBean();
                        carBean.setErrorMsg("没有dlicense");
                        StatisticsUtils.click("key_dlicense_failed", carBean);
                        mHandler.obtainMessage(MESSAGE_SE_SECURITY_D_AUTHENTICATION_FAIL_EMPTY).sendToTarget();
                        return true;
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MLog.v("xlc", "dlicense 成功 进入诊断");
                                MLog.d("dlicense 成功 进入诊断");
                                if (null != authenticationCallBack) {
                                    authenticationCallBack.authSucess();
                                }
                            }
                        });
                    }
                    return true;
                }
            } else {
                MessageBean carBean = new MessageBean();
                carBean.setErrorMsg("没有license  startLicense = ");
                StatisticsUtils.click("key_dlicense_failed", carBean);
                mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_EMPTY).sendToTarget();
                return false;
            }
        } catch (Exception e) {
            // Any exception deletes the saved lx file and retries the whole sequence with local =
            // true. num is shared, so nested calls that also throw draw on the same budget of
            // three tries, and a try that returns true ends the loop.
            LicenseUtils.deleteFile(StoragePaths.getDiagnosePath() + path, "lx");
            boolean start = false;
            while (num < 3) {
                num++;
                start = startLicense(true, mLicenseUtils);
                if (start) {
                    num = 3;
                }
            }
            // When no retry returned true, posts code 3 with arg1 -2 and reports the exception
            // text followed by the current thread's stack.
            if (!start) {
                MessageBean carBean = new MessageBean();
                StackTraceElement[] laststackTrace = Thread.currentThread().getStackTrace();
                StringBuffer buffer = new StringBuffer(e.toString());
                buffer.append("\n");
                for (int i = 0; i < laststackTrace.length; i++) {
                    buffer.append(laststackTrace[i]);
                }
                carBean.setErrorMsg(" error = " + buffer.toString());
                StatisticsUtils.click("key_license_fail_with_code", carBean);
                e.printStackTrace();
                mHandler.obtainMessage(MESSAGE_GET_LICENSE_FAIL_WITH_CODE, -2, 0).sendToTarget();
                MLog.d("服务器请求异常 error = " + e.toString() + buffer.toString());
            }
        }
        if (null != messageBean) {
            StatisticsUtils.click("key_license_failed", messageBean);
        }
        return true;
    }

    /**
     * Set once hmlStart has started its server retry loop, so a nested call that gets status 03 or
     * 04 returns false instead of starting another loop. startLicense clears it before each hml
     * exchange.
     */
    boolean start = false;

    /**
     * Fetches the hml licence, where s is the value the box returned on the previous try, or null
     * on the first. The raw licence bytes go to the box with no length prefix, and the first reply
     * byte, read as hex, is the status. Returns true when the box accepts the licence or reports a
     * status not handled here, and false after posting a failure.
     */
    public boolean hmlStart(String sn, LicenseUtils mLicenseUtils, String s, boolean local) {
        LicenseNewBean vLicenseNetResponseData = mLicenseUtils.getHmlLicense(sn, path,
                mDiagnoseRunningInfo.getZyVersion(), mDiagnoseRunningInfo.getPSoftPackageId(), local, s, mDiagnoseRunningInfo.getSoftPackageid());
        // An empty licence body is treated like a failed request and posts code 8.
        if (vLicenseNetResponseData == null || vLicenseNetResponseData.getCode() != 0 || StringUtils.isEmpty(vLicenseNetResponseData.getData())) {
            MessageBean carBean = new MessageBean();
            carBean.setErrorMsg("没有获取到License  hmlStart");
            StatisticsUtils.click("key_license_fail_with_code", carBean);
            mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_EMPTY, 0, 0).sendToTarget();
            return false;
        }
        String vlicense = vLicenseNetResponseData.getData();
        if (vlicense != null)
            MLog.d("license= " + vlicense);
        //license转成二进制
        byte[] bytes = ByteUtils.hexStringToBytes(vlicense);
        bytes.toString();
        byte[] res = FirmwareUpdater.sendLicense(ConnectionManager.getInstance().getCurrentDevice(), bytes);
        if (res == null) {
            MessageBean carBean = new MessageBean();
            carBean.setErrorMsg("获取license 为空");
            StatisticsUtils.click("key_license_fail_with_code", carBean);
            mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL).sendToTarget();
            return false;
        }
        String strRes = ByteUtils.bytesToHexString(res);
        MLog.v("xlc", ByteUtils.bytesToHexString(res));
        // The first two hex characters of the box reply are the status that the branches below
        // compare.
        String code = strRes.substring(0, 2);
        MLog.v("xlc", "验证code码=" + code);
        // Statuses 05 to 0a post code 5, with the status value in arg1 (for example, 0a gives 10);
        // the dialog shows only its own text.
        if (code.equals("05") || code.equals("06") || code.equals("07") || code.equals("08") || code.equals("09") || code.equals("0a")) {
            MLog.v("xlc", "验证code码=" + code + "不返会随机码");
            MessageBean carBean = new MessageBean();
            carBean.setErrorMsg("验证code码=" + code + "不返会随机码");
            StatisticsUtils.click("key_license_fail_with_code", carBean);
            int key = Integer.valueOf(code, 16);
            mHandler.obtainMessage(MESSAGE_GET_SE_INFORMATION_FAIL_WITH_CODE, key, 0).sendToTarget();
            return false;
        } else if (code.equals("02")) {
            MessageBean carBean = new MessageBean();
            carBean.setErrorMsg("验证code码=" + code);
            StatisticsUtils.click("key_license_fail_with_code", carBean);
            mHandler.obtainMessage(MESSAGE_SE_SECURITY_SOFT_RENEW).sendToTarget();
            return false;
        } else if (code.equals("00") || code.equals("01")) {
            //验证解密成功
            String licenseHex = LicenseUtils.getFileByteHexString(StoragePaths.getDiagnosePath() + "/" + path + "/lx");
            if (!local || TextUtils.isEmpty(licenseHex)) {
                LicenseUtils.whiteFileText(bytes, StoragePaths.getDiagnosePath() + path, "lx");
            }
        } else {
            // Any other status is followed by eight hex characters, a four-byte value that is sent
            // back on the retry; for example, reply 04 1a2b3c4d gives code1 1a2b3c4d.
            String code1 = strRes.substring(2, 10);
            MLog.v("xlc", "随机数" + code1 + "-" + Long.parseLong(code1, 16));
            // Statuses 03 and 04 ask for a new licence. The first such call loops while num is
            // below 3, calling itself with code1 and local false. Nested calls see start set and
            // return false on 03 or 04, so only the outer loop retries; num = 4 ends it after a
            // success.
            if (code.equals("04") || code.equals("03")) {
                MLog.v("xlc", "重新请求=" + code);
                if (start)
                    return false;
                boolean flag = false;
                while (num < 3) {
                    num++;
                    start = true;
                    flag = hmlStart(sn, mLicenseUtils, code1, false);
                    if (flag) {
                        num = 4;
                    }
                }
                // When no retry succeeded, code 6 is posted with arg1 0.
                if (!flag) {
                    MessageBean carBean = new MessageBean();
                    carBean.setErrorMsg("验证code码=" + code + "加密狗问题");
                    StatisticsUtils.click("key_license_fail_with_code", carBean);
                    mHandler.obtainMessage(MESSAGE_SE_SECURITY_AUTHENTICATION_FAIL_WITH_CODE, 0, 0).sendToTarget();
                }
                return flag;
            }
        }
        return true;
    }

    /***
     * 获取下位机当前的工作状态
     */
    public boolean isBusy() {
        // Reads the work-status reply as a hex string and looks for the 612a marker. The two hex
        // characters after it are the status, and anything other than 00 means busy. A reply
        // without the marker, or with ff right after it, counts as not busy; for example,
        // "612a000009ffa4ff" gives status 00, so not busy.
        String response = FirmwareUpdater.readWorkStatus(ConnectionManager.getInstance().getCurrentDevice());
        MLog.e("qdd", "obd is busy = " + response);
        //612a000009ffa4ff
        if (response.contains("612a") && !response.contains("612aff")) {
            int index = response.indexOf("612a");
            String status = response.substring(index + 4, index + 6);
            if (!status.equals("00")) {
                return true;
            }
        }
        return false;
    }

    public void motorLicense() {
        // A non-null hex string read from lx counts as an earlier success, so no request is made.
        String licenseHex = LicenseUtils.getFileByteHexString(StoragePaths.getDiagnosePath() + "/" + path + "/lx");
        if (licenseHex != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MLog.d("xlc", "dlicense 成功 进入诊断");
                    if (null != authenticationCallBack) {
                        authenticationCallBack.authSucess();
                    }
                }
            });
            return;
        }

        // writeMotorFile reports on its own thread, so success posts to mHandler, which writes a
        // one-byte lx file holding 100 and then calls authSucess.
        writeMotorFile(mDiagnoseRunningInfo.getSerialNum(), path, mDiagnoseRunningInfo.getSoftPackageid(), mDiagnoseRunningInfo.getSoftVersion(), new ZipDecode.MotorLicenseCallBack() {
            @Override
            public void success() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        byte[] b = new byte[]{ByteUtils.intToByte(100)};
                        LicenseUtils.whiteFileText(b, StoragePaths.getDiagnosePath() + path, "lx");
                        MLog.d("xlc", "dlicense 成功 进入诊断");
                        if (null != authenticationCallBack) {
                            authenticationCallBack.authSucess();
                        }
                    }
                });

            }

            @Override
            public void failed() {
                // A download failure posts code 3 with arg1 -2.
                mHandler.obtainMessage(MESSAGE_GET_LICENSE_FAIL_WITH_CODE, -2, 0).sendToTarget();
            }
        });
    }

    /**
     * Runs the request on a new plain thread with 30-second connect and read timeouts, and
     * callBack is called on that thread. The version is sent with every V and v removed; for
     * example, V1.25 becomes 1.25.
     */
    public static void writeMotorFile(String sn, String path, String softName, String version, ZipDecode.MotorLicenseCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                Request.Builder builder = new Request.Builder();

                OpenApiSigner.fillLicenseRequest(builder, sn, softName, version.replace("V", "").replace("v", ""));
                Request request = builder.build();
                // dparams only feeds the statistics events below; the request itself is filled in
                // by OpenApiSigner.
                String dparams = "url=" + "https://api.diag-service.example" + "---sn=" + sn + "----softName=" + softName + "----version=" + version;
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        MLog.e("qdd", "诊断日志 " + jsonObject.toString());
                        MessageBean carBean = new MessageBean();
                        carBean.setErrorMsg("dparams=" + dparams + " json = " + json);
                        StatisticsUtils.click("key_write_motor_file", carBean);
                        // Only a JSON code of "10000" with a non-empty data.info counts as
                        // success. info is hex and is written as LICENSE.DAT under the path
                        // folder, and success is reported only when that write returns true.
                        if ("10000".equals(jsonObject.getString("code"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String info = data.getString("info");
                            if (TextUtils.isEmpty(info)) {
                                callBack.failed();
                                return;
                            }
                            boolean b = OpenApiSigner.writeBytesToFile(OpenApiSigner.hexToBytes(info), StoragePaths.getDiagnosePath() + "/" + path + "/" + "LICENSE.DAT");
                            if (b) {
                                callBack.success();
                            } else {
                                callBack.failed();
                            }
                        } else {
                            // Any other code is the server's refusal.
                            callBack.failed();
                        }
                    } else {
                        // An HTTP error status fails here. Network errors and JSON errors such as
                        // a missing key land in the catch and fail too, each with its own
                        // statistics event.
                        callBack.failed();
                        MessageBean carBean = new MessageBean();
                        carBean.setErrorMsg("dparams=" + dparams + " Exception = " + response.message());
                        StatisticsUtils.click("key_write_motor_file_failed", carBean);
                    }
                } catch (Exception e) {
                    callBack.failed();
                    MessageBean carBean = new MessageBean();
                    carBean.setErrorMsg("dparams=" + dparams + " Exception = " + e.toString());
                    StatisticsUtils.click("key_write_motor_file_failed", carBean);
                }
            }

        }).start();
    }

    /**
     * Parses the 6114 reply the same way as isBusy. A status of 02 triggers resetFrkState and
     * returns its result, any other status returns true, and a missing marker or ff right after it
     * returns false.
     */
    public boolean readFrkState() {
        String b = FirmwareUpdater.readFrkStatus(ConnectionManager.getInstance().getCurrentDevice());
        MLog.e("qdd", "obd is busy = " + b);
        if (b.contains("6114") && !b.toLowerCase().contains("6114ff")) {
            int index = b.indexOf("6114");
            String status = b.substring(index + 4, index + 6);
            if (status.equals("02")) {
                return resetFrkState();
            }
            return true;
        }
        return false;
    }

    /**
     * Parses the 65A5 reply the same way, with the marker matched in upper case. Status 02 returns
     * false and any other status true, while a missing marker or ff right after it returns false.
     */
    public boolean resetFrkState() {
        String b = FirmwareUpdater.resetFrkStatus(ConnectionManager.getInstance().getCurrentDevice());
        MLog.e("qdd", "obd is busy = " + b);
        if (b.contains("65A5") && !b.contains("65A5ff")) {
            int index = b.indexOf("65A5");
            String status = b.substring(index + 4, index + 6);
            if (status.equals("02")) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Value of one hex digit in either case, or -1 for any other character, which hex2Int uses to
     * reject the whole string.
     */
    public static int getHexValue(char hex) {
        int result = -1;
        if (hex >= '0' && hex <= '9')
            result = Integer.parseInt(String.valueOf(hex));
        else if ((hex >= 'a' && hex <= 'f') || (hex >= 'A' && hex <= 'F')) {
            switch (hex) {
                case 'a':
                case 'A':
                    result = 10;
                    break;
                case 'b':
                case 'B':
                    result = 11;
                    break;
                case 'c':
                case 'C':
                    result = 12;
                    break;
                case 'd':
                case 'D':
                    result = 13;
                    break;
                case 'e':
                case 'E':
                    result = 14;
                    break;
                case 'f':
                case 'F':
                    result = 15;
                    break;
            }
        }
        return result;
    }

    //十六进制字符串转 int
    public static int hex2Int(String hex) {
        char[] chars = hex.toCharArray();
        int result = 0;
        for (int i = 0; i < chars.length; i++) {
            if (getHexValue(chars[i]) == -1) {
                return -1;
            }
            int exponent = chars.length - i - 1;
            result += (getHexValue(chars[i]) * Math.pow(16, exponent));
        }
        return result;

    }

    /**
     * Fills the array low byte first and then reverses it, so the most significant byte comes
     * first; for example, 300 becomes 00 00 01 2C. startLicense uses it as the length prefix in
     * front of a licence.
     */
    public static byte[] intToByteWithBigEndian(int result) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (0xff & result);
        for (int i = 1; i < 4; i++) {
            result = result >> 8;
            bytes[i] = (byte) (0xff & result);
        }
        return reverse(bytes);
    }

    /**
     * Returns a new reversed copy and leaves source unchanged; null gives null.
     */
    public static byte[] reverse(byte[] source) {
        if (source == null) {
            return null;
        }
        byte[] result = new byte[source.length];
        int p = 0;
        for (int i = result.length - 1; i >= 0; i--) {
            result[i] = source[p++];
        }
        return result;
    }

    //前两个字节按大端序转 int
    public static int byteToIntWithBigEndian(byte[] data) {
        // For example, {0x01, 0x2C} gives 256 + 44 = 300; data must hold at least two bytes.
        int result = 0;
        for (int i = 0; i < 2; i++) {
            result += (data[i] & 0xff) << (8 * (1 - i));
        }
        return result;
    }

    private String versionDetailId;


    /**
     * 下载license和dlicense
     */
    public static void downloadLicenseAndDL(String useName, String softPackageId) {
        // A static prefetch that uses the application context and the serial number stored under
        // serialNo, not a running session. Both branches ask for a licence and then the dlicense,
        // and the returned values are not used here. An icon must exist for softPackageId.
        CarIcon carIcon = CarIconManager.getInstance(ApplicationConfig.context).getCarIconBySoftPackageId(softPackageId);
        String sn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        LicenseUtils licenseUtil = new LicenseUtils(ApplicationConfig.context);
        String key = getPSoftPackageId(carIcon) + "_SF";
        if (DeviceTypeUtils.isSnType7OrNew()) {
            licenseUtil.getHmlLicense(sn, useName, carIcon.getZyVersion(), getPSoftPackageId(carIcon), true, null, carIcon.getSoftPackageId());
            //请求判断有没有dLicense
            licenseUtil.getDLicenseFromServer(useName, carIcon.getZyVersion(), key);
        } else {
            //请求license
            licenseUtil.getLicense(useName, carIcon.getZyVersion(), getPSoftPackageId(carIcon), true, carIcon.getVersionNo());
            //请求判断有没有dLicense
            licenseUtil.getDLicenseFromServer(useName, carIcon.getZyVersion(), key);
        }
    }

    /**
     * Returns the icon's parent soft package id, so callers must pass a non-null icon.
     */
    public static String getPSoftPackageId(CarIcon carIcon) {
        return carIcon.getParentSoftPackageId();
    }

    /**
     * 读取下位机当前ISO标准(6129)并保存
     */
    public void setObdISO() {
        // Maps the two hex characters after the 6129 marker to a stored obd_iso value: 1 to 5 give
        // 13, 12, 16, 15 and 14, 6 to 12 give 11, and 0 or any other value gives 0. A missing
        // marker, or ff right after it, also stores 0; for example, status 04 stores 15.
        String b = FirmwareUpdater.readIsoStatus(ConnectionManager.getInstance().getCurrentDevice());
        MLog.e("qdd", "obd 协议 iso = " + b);
        if (b.contains("6129") && !b.contains("6129ff")) {
            int index = b.indexOf("6129");
            String status = b.substring(index + 4, index + 6);
            int iso = Integer.parseInt(status, 16);
            int value = 0;
            switch (Integer.parseInt(status, 16)) {
                case 0:
                    break;
                case 1:
                    value = 13;
                    break;
                case 2:
                    value = 12;
                    break;
                case 3:
                    value = 16;
                    break;
                case 4:
                    value = 15;
                    break;
                case 5:
                    value = 14;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    value = 11;
                    break;

            }
            MLog.e("qdd", "obd 协议 iso = " + b + " value = " + value);
            PreferenceHelper.getInstance(ApplicationConfig.context).putInt("obd_iso", value);

        } else {
            PreferenceHelper.getInstance(ApplicationConfig.context).putInt("obd_iso", 0);
        }
    }


}
