package com.renvenix.diagnose.Activity.diagnose.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.history.model.VehicleInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DiagTimeRecorder;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.SerialNoUtils;
import com.renvenix.diagnose.widget.dialog.AbstractConfirmDialog;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.renvenix.diagnosemodule.DiagnoseUIDataBusiness;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import callback.DiagBinder;
import app.diag.callback.DiagnosePageListener;
import app.diag.callback.DiagnoseView;
import app.diag.callback.ProgressCallback;
import app.diag.callback.TimeSyncListener;

import dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.carlist.CarIconManager;
import chart.RefreshControl;
import app.diagnose.config.AppConstants;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StoragePaths;
import device.BinVersionReader;
import connection.ConnectionManager;
import com.evratix.common.utils.ActivityHandler;
import prefs.PreferenceHelper;
import app.report2.ToastUtils2;
import app.diagnose.ui.DeviceInfoNotifier;
import app.diagnose.ui.DiagnoseManager;

/**
 * Screen for a diagnose session: it starts the diagnose library for the chosen car, relays UI,
 * command and record messages to the diagnose service, and reacts to the states reported to
 * onDiagStateChange.
 */
@SuppressLint("HandlerLeak")
public class DiagnoseActivity extends BaseActivity implements DiagnoseView, TimeSyncListener, DiagInterface {
    public static final String LOG_TAG = "ykw";
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static boolean isDiagnosing;
    public static int diagnoseCount;
    public ArrayList<CarVersionInfo> carVersions;
    public Handler uiHandler;
    public DiagBinder diagBinder;
    public Context context2;
    public VinSelectDialog carIconDialog;
    public boolean isDestroyed;
    public ProgressCallback commandHandler;
    public String serialNumber;
    public String carSerial;
    public String carName;
    public RemoteDiagRunningInfo remoteRunningInfo = null;
    public LoadingDialog loadingDialog;
    public RemoteDiagDispatcher remoteDiagManager;
    public boolean exitConfirmed = false;
    public boolean exitConfirmed2;
    public Timer timer;
    public TimeoutTask timerTask;
    public PreferenceHelper prefHelper;
    public MessageDialog alertDialog2;
    public AbstractConfirmDialog confirmDialog;
    public StoragePaths diagPathHelper;
    public String diagLibPath;
    public String vin;
    public String softPackageId;
    public String carModelName;
    public boolean hasVin;
    public boolean diagnosingFlag;
    public int selectedIndex;
    public DeviceInfoNotifier connectionController;
    public Long diagEndTime;
    public Long diagDuration;
    public boolean authPassed;
    public Messenger replyMessenger;
    public boolean bluetoothChecked;
    public boolean diagRunning;

    /**
     * Runs on the Timer's worker thread, not the main thread, so anything it touches in the view
     * hierarchy has to be posted back to the main thread.
     */
    public class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            DiagnoseActivity.onConnectTimeout(DiagnoseActivity.this, true);
        }
    }


    @Override
    public void onTimeSynced(long adjustedLocalMs) {
    }

    /**
     * Demo packages, matched by name in three spellings or by the HD_DEMO id, fall through to the
     * status check below. Any other package either hands off to the loading dialog, when not
     * forced to bluetooth and a device is connected, or calls connectDeviceByType(-1, ...).
     */
    public final void startDiagnose(String carName, String path, String language, boolean bluetooth) {
        MLog.e(LOG_TAG, "packageId=" + carSerial + ",name=" + carName);
        this.diagLibPath = path;
        // 演示程序（含 HD_DEMO）
        if (carName.equalsIgnoreCase("Demo") || carName.equalsIgnoreCase("演示程序") || carName.equalsIgnoreCase("演示程式") ||
                "HD_DEMO".equals(carSerial)) {
            // Trial timing starts only when tryFlag is set and isFlagA is not. isFlagB is the gate
            // recordDiagTime checks before it adds up the elapsed time.
            if (PreferenceHelper.getInstance(context2).getBoolean("tryFlag", false) &&
                    !AppConstants.isFlagA) {
                long diag_start_time = System.currentTimeMillis();
                PreferenceHelper.getInstance(context2).putLong("diagStartTime", diag_start_time);
                AppConstants.isFlagB = true;
            }
        } else {
            // The path and language are stored in DiagnoseConstants because this branch returns
            // without passing them on directly.
            if (!bluetooth && DiagnoseConstants.driviceConnStatus) {
                DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
                DiagnoseConstants.DIAGNOSE_LANGUAGE = language;
                loadingDialog.startWithPackage(carSerial);
                return;
            }
            connectDeviceByType(-1, path, language);
            return;
        }
        // Only the demo branch above reaches this check; every other package has already returned.
        // With a status of 2 or more there are four paths. The first goes straight on when the log
        // feedback is finished or the device is busy. The second disconnects first for input type
        // "2". The third asks the user when the stored serial differs from the demo device serial.
        // Otherwise it disconnects, resets and reconnects.
        if (getRunningInfo().getDiagnoseStatue() >= 2) {
            if (DiagnoseLogAutoFeedback.isFeedbackFinished() || DeviceUtils2.isDeviceBusy(context2)) {
                onDiagnoseMessage(path, language);
                return;
            } else if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("2")) {
                //外部输入诊断，不做设备序列号类型判断连接逻辑
                disconnectDevice();
                onDiagnoseMessage(path, language);
                return;
            } else if (!ApplicationConfig.mDemo.getDevice_sn().equals(PreferenceHelper.getInstance(this).getString("serialNo"))) {//断开蓝牙
                new AbstractConfirmDialog() {
                    @Override
                    public void onConfirm() {
                        markDeviceDisconnected(DiagnoseActivity.this, true);
                        DiagnoseActivity.this.disconnectDevice();
                        // The connection is reset only for connect type 0 with the connected flag
                        // set. The flag is cleared before resetConnection is called.
                        if (ConnectionManager.getInstance().getConnectType() == 0
                                && DiagnoseConstants.driviceConnStatus) {
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().resetConnection();
                        }
                        // A reconnect is skipped while BaseActivity.sFlag is set.
                        if (!BaseActivity.sFlag) {
                            ConnectionManager.getInstance().connectDevice();
                        }
                        DiagnoseActivity.this.onDiagnoseMessage(path, language);
                    }


                    @Override
                    public void onCancel() {
                        // Cancelling keeps the current link and connects with type 0 instead of
                        // disconnecting.
                        DiagnoseActivity.this.connectDeviceByType(0, path, language);
                    }
                }.showDialogWithButtonIds(
                        this,
                        R.string.dialog_title_default,
                        R.string.if_connect_bluetooth_message,
                        R.string.if_connect_bluetooth_left_btn,
                        R.string.if_connect_bluetooth_right_btn, false);
            } else {
                authPassed = true;
                disconnectDevice();
                if (ConnectionManager.getInstance().getConnectType() == 0
                        && DiagnoseConstants.driviceConnStatus) {
                    DiagnoseConstants.driviceConnStatus = false;
                    ConnectionManager.getInstance().resetConnection();
                }
                if (!BaseActivity.sFlag) {
                    ConnectionManager.getInstance().connectDevice();
                }
                onDiagnoseMessage(path, language);
                return;
            }
        } else {
            onDiagnoseMessage(path, language);
        }
    }

    @Override
    public void setUiCallback(DiagnosePageListener diagPageListener) {
        this.diagnoseSession.setUiCallback(diagPageListener);
    }

    public DiagnoseServiceController getDiagnoseSession() {
        return diagnoseSession;
    }

    @Override
    public String getScreenName() {
        return "诊断页面";
    }

    public DiagnoseUIDataBusiness getUiDataBusiness() {
        DiagnoseServiceController session = diagnoseSession;
        if (session != null) {
            return session.getUiDataBusiness();
        }

        return null;
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(contentView, context2, message);
        }
    }

    @Override
    public void setProgressCallback(ProgressCallback h) {
        this.commandHandler = h;
    }

    public boolean isDiagRunning() {
        return diagRunning;
    }

    /***
     *
     *拆分版本号
     * */
    public final void startCalveNo(int version) {
        MLog.e(LOG_TAG, "startCalveNo 拆分版本号" + carSerial);
        if (null == diagPathHelper) {
            return;
        }
        // version is an index into carVersions. A missing list or serial, or an index at or past
        // the size, returns without any message.
        if (null == carVersions || null == serialNumber || version >= carVersions.size()) {
            return;
        }
        String _v = carVersions.get(version).getVersion();
        String path = diagPathHelper.getLibPath(context2, serialNumber, carSerial, _v);
        String hfp = diagPathHelper.getFunParaDir(context2, serialNumber, carSerial, _v);
        // AUTOSEARCH picks its entry args from the VIN state and the marker found in FunPara.so.
        // For example, a product-A device with a VIN and a WRITE_INFO marker gets
        // "{FunType=2}{VIN=<vin>}". When no marker matches, DIAG_AutoSearchSetArgs is not written,
        // so it keeps whatever value it held before.
        if ("AUTOSEARCH".equalsIgnoreCase(carSerial)) {
            if (DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.AUTOSEARCH_SETDTYPE)) {
                DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=7}";
            } else {
                String funParaPath = hfp + File.separator + "FunPara.so";
                if (hasVin) {//有VIN
                    if (DeviceUtils2.isProductAppA(serialNumber, context2)) {
                        if (StoragePaths.containsMarker(funParaPath, "WRITE_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=2}" +
                                    "{VIN=" + vin + "}";
                        }
                    } else if (DeviceUtils2.isProductAppB(serialNumber, context2)) {
                        if (StoragePaths.containsMarker(funParaPath, "HD_WRITE_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=4}" +
                                    "{VIN=" + vin + "}";
                        }
                    }
                }// 无VIN
                else {
                    if (DeviceUtils2.isProductAppA(serialNumber, context2)) {
                        if (StoragePaths.containsMarker(funParaPath, "READ_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=1}";
                        }
                    } else if (DeviceUtils2.isProductAppB(serialNumber, context2)) {
                        if (StoragePaths.containsMarker(funParaPath, "HD_READ_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=3}";
                        }
                    }
                }


            }
            MLog.e("ykw", "最终AUTOSEARCH进入方式:" + DiagnoseConstants.DIAG_AutoSearchSetArgs);
        }
        if (path == null || path.length() == 0) {
            BaseDialog alertDialog = new MessageDialog(context2, R.string.dialog_title_default, R.string.msg_get_vehicle_data_failed_with_connector_changed, false);
            alertDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            alertDialog.show();

        } else {
            // A failure in fillRunningInfo or startDiagnose is only printed, so the caller cannot
            // tell that the start failed.
            try {
                fillRunningInfo(version);
                MLog.e("ykw", "path=" + path);
                // Passing false for bluetooth lets a connected device take the loading-dialog path
                // in startDiagnose.
                startDiagnose(carName, path, carVersions.get(version).getLanguage(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendUiMessage(String ui_type, String msg_type, String title, String message, int action) {
        Message msg = Message.obtain(null, action);
        msg.replyTo = replyMessenger;
        Bundle data = new Bundle();
        // The keys are crossed: ui_type is stored under "type" and msg_type under "ui_type". The
        // action also serves as the message's what code.
        data.putString("type", ui_type);
        data.putString("ui_type", msg_type);
        data.putString("title", title);
        data.putString("message", message);
        msg.setData(data);
        sendMessageToService(msg);
    }

    /**
     * 组装诊断启动参数
     */
    public final Bundle buildDiagnoseBundle() {
        // Both softPackageId and the "carName" entry use the package id upper-cased with the
        // default locale.
        softPackageId = getRunningInfo().getSoftPackageid().toUpperCase(Locale.getDefault());
        Bundle data = new Bundle();
        data.putString("serialNum", getRunningInfo().getSerialNum());
        data.putString("appVer", getRunningInfo().getAppVersion());
        data.putString("carName", getRunningInfo().getSoftPackageid().toUpperCase(Locale.getDefault()));
        data.putString("softVer", getRunningInfo().getSoftVersion());
        data.putString("softLan", getRunningInfo().getSoftLan());
        // The bin version is read from the version file only when the running info has none. A
        // non-empty result is cached there, so later bundles skip the read.
        if (TextUtils.isEmpty(getRunningInfo().getBinVersion())) {
            String binVersion = BinVersionReader.getInstance(StoragePaths.getBinVersionPath()).getBinVersion(getRunningInfo().getSerialNum());
            if (!TextUtils.isEmpty(binVersion)) {
                getRunningInfo().setBinVersion(binVersion);
            }
        }
        MLog.d(LOG_TAG, "downloadVersion=" + getRunningInfo().getBinVersion());
        data.putString("binVer", getRunningInfo().getBinVersion());
        // vin_scan is added only when a VIN is known; otherwise the key is absent from the bundle.
        if (hasVin) {
            data.putString("vin_scan", getRunningInfo().getVin());
        }
        boolean logSwitch = PreferenceHelper.getInstance(context2).getBoolean("diagnose_log_switch", false);
        data.putBoolean("diagnoseLogSwitch", logSwitch);
        String logPath = StoragePaths.getDiagnoseLogPath();
        data.putString("diagnoseLogPath", logPath);
        data.putString("specificLogsPath", StoragePaths.getSpecificLogsPath());
        MLog.e("DiagnoseActivity", "diagnoseLogSwitch=" + logSwitch + " diagnoseLogPath = " + logPath);
        return data;
    }

    public void showCarSelectDialog(final String[] _carNames,
                                    final VinSelectDialog.OnCarSelectListener mCarSelectListener) {
        // A null array shows nothing, and empty names are skipped. A name with no known icon gets
        // a placeholder marked not downloaded, with the name used as its id, name and Chinese
        // name.
        if (_carNames == null) {
            return;
        }
        List<CarIcon> carIcons = new ArrayList<>();
        // 读取SN号
        String serialNo = PreferenceHelper.getInstance(context2).getString("serialNo");
        for (String name : _carNames) {
            if (!TextUtils.isEmpty(name)) {
                String upperCaseName = name.toUpperCase();
                CarIconManager.getInstance(context2);
                CarIcon carIconData = CarIconManager.getInstance(context2).findIcon(serialNo, upperCaseName);
                if (null != carIconData) {
                    carIcons.add(carIconData);
                } else {
                    CarIcon carIcon = new CarIcon();
                    carIcon.setIsDownload(false);
                    carIcon.setSoftPackageId(name);
                    carIcon.setName(name);
                    carIcon.setName_zh(name);
                    carIcons.add(carIcon);
                }
            }
        }
        carIconDialog = new VinSelectDialog(context2, carIcons, mCarSelectListener);
        // Not cancelable, so the dialog closes only through the listener's selection.
        carIconDialog.setCancelable(false);
        carIconDialog.show();

    }

    public void sendDelayedStatusMessage() {
        // What code 20505 with arg1 1 reaches uiHandler after 1000 ms.
        Message msg = uiHandler.obtainMessage(20505, 1, 0);
        uiHandler.sendMessageDelayed(msg, 1000L);// 延时消息
    }

    public boolean isDiagnosingFlag() {
        return diagnosingFlag;
    }

    /**
     * Returns false without touching remoteRunningInfo when the ip or domain is empty or the port
     * is 0. remoteRunningInfo starts out null and has to be assigned before this is called.
     */
    public final boolean setServiceInfo(String serviceIp, int servicePort, String serviceDomain) {
        if (TextUtils.isEmpty(serviceIp) || servicePort == 0 || TextUtils.isEmpty(serviceDomain))
            return false;

        remoteRunningInfo.setService_ip(serviceIp);
        remoteRunningInfo.setService_port(servicePort);
        remoteRunningInfo.setService_domain(serviceDomain);
        // Binds with mode 1 only when the running info is not already bound, so repeated calls do
        // not bind twice.
        if (!getRunningInfo().isBinding())
            this.diagnoseSession.bindDiagnoseService(1);

        return true;
    }

    @Override
    public void sendCommand(byte[] command) {
        // What code 30 carries the raw command bytes under "cmd".
        Message msg = Message.obtain(null, 30);
        msg.replyTo = getReplyMessenger();
        Bundle data = new Bundle();
        data.putByteArray("cmd", command);
        msg.setData(data);
        sendMessageToService(msg);
    }

    public RemoteDiagRunningInfo getRemoteRunningInfo() {
        return this.remoteRunningInfo;
    }

    /**
     * Schedules the connection timeout task (120 seconds).
     */
    public final void scheduleTimeout() {
        // Only one timeout is kept pending: the Timer is reused and any earlier task is cancelled.
        // A cancelled TimerTask cannot be scheduled again, so a fresh one is created on every
        // call. The delay is 120000 ms, which is 120 s.
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        } else {
            timer = new Timer();
        }
        timerTask = new TimeoutTask();
        timer.schedule(timerTask, 120000L);
    }

    @Override
    public void sendDatastreamRecord(boolean open, int tag) {
        Message msg = Message.obtain(null, tag);
        msg.replyTo = replyMessenger;
        Bundle data = new Bundle();
        data.putBoolean("datastream_record", open);
        msg.setData(data);
        sendMessageToService(msg);
    }

    public DiagBinder getDiagBinder() {
        return diagBinder;
    }

    /**
     * 清理诊断相关的对话框和连接状态
     */
    public void cleanupDiagnose() {
        // Action 12 tells the service to show the loading tip before the connection dialogs and
        // flags are cleared.
        sendUiMessage(
                "100", "90", getString(R.string.custom_diaglog_title),
                getString(R.string.common_loading_tips), 12);
        if (ConnectionManager.getInstance().isDialogShowing()) {
            ConnectionManager.getInstance().setDialogShowing(false);
            Dialog auxDialog = ConnectionManager.getInstance().getDialog();
            if (auxDialog != null) {
                auxDialog.dismiss();
                ConnectionManager.getInstance().setDialog(null);
            }
        }
        connectionController.sendLinkMode();
        connectionController.sendConnectState();
        if (ConnectionManager.getInstance().isReconnecting()) {
            ConnectionManager.getInstance().setReconnecting(false);
        }
        if (ConnectionManager.getInstance().isConnecting()) {
            ConnectionManager.getInstance().setConnecting(false);
        }
        loadingDialog.dismiss();


    }

    /**
     * 启动车辆诊断
     */
    public void launchDiagnose(Activity activity, VehicleInfo vehicleInfo, boolean isDefault) {
        startVehicleDiagnose(activity, vehicleInfo, isDefault, "2");
    }

    /**
     * 诊断时间统计
     */
    public final void recordDiagTime() {
        // The duration is now minus the stored diagStartTime, and it is added to the running
        // total. For example, a start at 1,000,000 and an end at 1,090,000 adds 90,000 ms.
        if (PreferenceHelper.getInstance(context2).getBoolean("tryFlag", false) && AppConstants.isFlagB && !AppConstants.isFlagA) {
            diagEndTime = System.currentTimeMillis();
            diagDuration = diagEndTime - PreferenceHelper.getInstance(context2).getLong("diagStartTime", 0L);
            long totalDiagTime = PreferenceHelper.getInstance(context2).getLong("totalDiagTime", 0L) + diagDuration;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.getDefault());
            String date_text = sdf.format(new Date());
            PreferenceHelper.getInstance(context2).putLong("totalDiagTime", totalDiagTime);
            PreferenceHelper.getInstance(context2).putString("diagTime_date", date_text);
            DiagTimeRecorder diagTime = new DiagTimeRecorder(context2, getRunningInfo().getSerialNum());
            diagTime.setTotalTime(totalDiagTime);
            diagTime.setDateText(date_text);
            diagTime.setSerialNo(getRunningInfo().getSerialNum());
        }
    }

    @Override
    public void onDiagStateChange(int state) {
        // Every state change resets diagnose_evtavo_type to "0" before branching.
        PreferenceHelper.getInstance(context2).putString("diagnose_evtavo_type", "0");
        switch (state) {
            // State 0 and any unknown state ask the user to confirm leaving. exitConfirmed stops a
            // second dialog from opening while one is pending. It is set only when the status is 2
            // or more, and here only onConfirm clears it.
            case 0:
            default:
                if (getUiDataBusiness() != null)
                    getUiDataBusiness().closeAlertDialog("", true);
                if (exitConfirmed) {
                    break;
                }
                if (getRunningInfo().getDiagnoseStatue() >= 2) {
                    exitConfirmed = true;
                }
                exitConfirmed2 = false;
                this.confirmDialog = new AbstractConfirmDialog() {
                    @Override
                    public void onCancel() {
                        onExitCancelled(DiagnoseActivity.this);
                    }

                    @Override
                    public void onConfirm() {
                        applyExitChoice(DiagnoseActivity.this, false);
                        DiagnoseActivity.this.exitConfirmed = false;
                    }
                };

                this.confirmDialog.showTrackedDialog(this, R.string.dialog_title_default,
                        R.string.dialog_diagnose_exit, false);

                break;
            case 1:
                // This check runs before the status is overwritten on the next line, so
                // endDiagnose and sendVehicleInfo see the old status 0.
                if (getRunningInfo().getDiagnoseStatue() == 0) {
                    DiagnoseManager.getInstance().endDiagnose();
                    DiagnoseManager.getInstance().sendVehicleInfo();
                }
                getRunningInfo().setDiagnoseStatue(RefreshControl.getRefreshInterval());
                DiagnoseConstants.setDiagIdentity(getRunningInfo().getDiagnoseStatue());
                releaseDiagnose();
                // Message 52 goes to the service only while isDestroyed is false. The flag is then
                // reset, so the next teardown sends it again.
                Message msgStop = Message.obtain(null, 52);
                if (!isDestroyed)
                    sendMessageToService(msgStop);
                isDestroyed = false;
                if (getUiDataBusiness() != null)
                    getUiDataBusiness().closeAlertDialog("100", true);
                DiagnoseLogAutoFeedback.setAutoFeedbackEnabled(false);
                disconnectDevice();
                bluetoothChecked = true;
                exitDiagnose(null);
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                    String currentActivityName = cn.getShortClassName();
                    if (currentActivityName.equals("com.renvenix.x431pro.activity.bluetooth.BluetoothActivity")) {
                        ActivityHandler.finishActivity(BluetoothActivity.class);//关闭蓝牙页面
                    }
                }
                break;
            // State 2 reports the failure, including the buffered commands when present. It clears
            // commandSb so a later failure does not report the same commands twice.
            case 2:
                MessageBean errorMessage = new MessageBean();
                errorMessage.setErrorMsg("蓝牙读取下位机信息失败时退出诊断");
                StatisticsUtils.click("key_diagnose_bin_beasy", errorMessage);
                if (ApplicationConfig.commandSb != null) {
                    MessageBean errorCommand = new MessageBean();
                    errorCommand.setErrorMsg("启动诊断失败 下位机命令打印"+ApplicationConfig.commandSb.toString());
                    StatisticsUtils.click("command_error", errorCommand);
                }
                ApplicationConfig.commandSb = null;
                String errorVersion = "2";
                // The version suffix is "2.2" when errorCode is 1 and "2.1" for any other value.
                if (ApplicationConfig.errorCode == 1) {
                    errorVersion += ".2";
                } else {
                    errorVersion += ".1";
                }
                String title = this.getResources().getString(R.string.vci_fix_war_till_tip_tile) + errorVersion;
                String message = title + "\n" + this.getResources().getString(R.string.vci_license_code_2);
                reportDiagnoseFail(title);
                boolean isInBlackList = SerialNoUtils.isInBlackList(context2, PreferenceHelper.getInstance(context2).getString("serialNo"));
                // For a blacklisted serial the message is replaced entirely, so the title and
                // license text are dropped.
                if (isInBlackList) {
                    if (MLog.isDebug) {
                        MLog.d(LOG_TAG, "SerialNoUtils.isInBlackList currentSerialNo=" + PreferenceHelper.getInstance(context2).getString("serialNo") + " state=" + isInBlackList);
                    }
                    message = this.getResources().getString(R.string.connector_in_back_list_process_tips);
                }
                if (!isFinishing() || !isDestroyed()) {
                    final MessageDialog dialog = new MessageDialog(context2);
                    dialog.setTitle(this.getResources().getString(R.string.dialog_title_default));
                    dialog.setMessage(message);
                    dialog.setCancelable(false);
                    dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DiagnoseActivity.this.disconnectDevice();
                            DiagnoseActivity.this.exitDiagnose(null);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case 3:
                disconnectDevice();
                exitDiagnose(null);
                break;
            // Same as state 3, except that alert dialog "100" is closed first.
            case 4:
                if (getUiDataBusiness() != null)
                    getUiDataBusiness().closeAlertDialog("100", true);
                disconnectDevice();
                exitDiagnose(null);
                break;
            // States 5 and 6 show a message whose button disconnects the device and exits the
            // diagnosis.
            case 5:
                if (!isFinishing()) {
                    final String errorMessage1 = getString(R.string.tcar_connector_check_failed);
                    final MessageDialog dialog = new MessageDialog(this) {
                        @Override
                        public void doningAlphaClick(View v, int id) {
                            DiagnoseActivity.this.disconnectDevice();
                            DiagnoseActivity.this.exitDiagnose(null);
                            dismiss();
                        }
                    };
                    dialog.showStringMessageCancelable(getResources().getString(R.string.dialog_title_default), errorMessage1, false);
                }
                break;
            case 6:
                if (!isFinishing()) {
                    final String errorMessage2 = this.getString(com.evratix.baseproject.R.string.vehicle_support) + " "
                            + DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID;
                    final MessageDialog dialog = new MessageDialog(this) {
                        @Override
                        public void doningAlphaClick(View v, int id) {
                            DiagnoseActivity.this.disconnectDevice();
                            DiagnoseActivity.this.exitDiagnose(null);
                            dismiss();
                        }
                    };
                    dialog.showStringMessageCancelable(getResources().getString(R.string.dialog_title_default), errorMessage2, false);
                }
                break;
        }

    }


}
