package com.renvenix.diagnose.Activity.diagnose.base;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.AppUtils;
import chat.ChatRoomManager;
import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.VinInputFragment;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.license.EasyDiag4DiagnoseAuthLogic;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.utils.LicenseManager;
import com.renvenix.diagnose.utils.SerialCheckUtil;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.TipDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.evratix.common.R;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.utils.MLog;
import connection.ConnectionManager;
import connection.SerialCache;
import telvedex.DeviceConnection;
import devicecallback.DeviceDataCallback;
import deviceinfo.DeviceRecord;
import deviceinfo.SerialRecord;
import deviceserver.DeviceLinkHelper;
import app.sync.ServerSerialReporter;
import diagcallback.DiagnoseCallback;
import diagcallback.DiagnoseDataListener;
import diagcallback.DiagnoseStateCallback;
import app.diagnose.config.AppConstants;
import app.diagnose.config.AppState;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import bluetooth3.BluetoothConnection;
import link.TpmsGunConnection;
import android.annotation.SuppressLint;
import locale.LocaleUtils;
import mode.AppMode;
import prefs.PreferenceHelper;
import protocol.DeviceProtocol;
import report.ReportManager;
import router.Router;
import serial.SerialHelper;
import smartdiag.SmartDiagManager;
import app.config5.SocketClient;
import app.report2.ToastUtils2;
import app.sytevex.SyteVexManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The lint suppression covers the anonymous Handler subclasses built in the constructor; as
 * anonymous inner classes they hold a reference to this activity, and a queued message keeps its
 * target handler reachable, including the delayed 500 ms and 1000 ms messages posted below.
 */
@SuppressLint("HandlerLeak")
public class DiagnoseActivity extends BaseActivity implements DiagnoseCallback, DiagnoseStateCallback, DiagInterface {
    /**
     * Static, so it is shared by every instance in the process. The LaunchRemoteDiag broadcast
     * sets it to true before starting a remote session, and while it is true a further
     * LaunchRemoteDiag only shows the already-connected toast and returns without touching the
     * session info.
     */
    public static boolean isRemoteDiagnosing;
    public static int activeMode;
    public DiagnoseEdgeParameters edgeParameters;
    public PreferenceHelper preferenceHelper;
    public String[] softIdArray;
    public MessageDialog messageDialog;
    public StoragePaths storagePaths;
    public ReportManager reportManager;
    public String diagnoseType;
    public TipDialog tipDialog;
    public DiagnoseHelper diagnoseHelper;
    public boolean pendingConnect;
    public boolean pendingExit;
    public ResultFromAutoSearch autoSearchResult;
    public final int defaultInterval;
    public final int statusIdle;
    public final int statusExistLogin;
    public final int statusExist;
    public boolean isStopped;
    public boolean isLoaded;
    public String currentPath;
    public final int requestCodeDiagnose;
    /**
     * Holds 20501, the value mainHandler switches on to show car selection; the VIN_CAR_ARRAY
     * branch of the receiver posts that value with a 500 ms delay. The handler and the receiver
     * use the literal, not this field, so changing the field alone does not reroute any message.
     */
    public final int msgShowCarSelection;
    /**
     * Holds 20502, the connect-progress message: mainHandler treats arg1 above zero as a
     * successful link and starts diagnosis, and zero or below as a failure that restarts the
     * connection and reports result -1.
     */
    public final int messageCodeProgress;
    /**
     * Holds 20505, the service-polling message; mainHandler acts on it only when arg1 is 1 and
     * re-posts it to itself with arg1 1 while polling continues.
     */
    public final int connectTimeout;
    /**
     * Holds 20503; mainHandler answers it with handleDisconnect and nothing else.
     */
    public final int msgConnectFailed;
    /**
     * Holds 20504; mainHandler disconnects the device through ConnectionManager only when
     * DiagnoseConstants.driviceConnStatus is true. The DIAG_UNCONNECTED broadcast sends it with no
     * delay.
     */
    public final int msgDiagnoseExit;
    public final int requestCodeFirst;
    public final int requestCodeSecond;
    /**
     * Holds 20512; mainHandler answers it with onDiagnoseConnectResult(-1, ...) using the library
     * path and language stored in DiagnoseConstants.
     */
    public final int msgVinCheckFailed;
    public final int msgVinCheckDone;
    /**
     * Holds 20545; mainHandler answers it with startEobdDiagnose, and the AUTOSEARCH2EOBD
     * broadcast posts it 500 ms after releasing the running diagnosis.
     */
    public final int msgDiagnoseBusy;
    public String carName;
    public String libPath;
    public String libLanguage;
    public String serialNumber;
    public String softVersion;
    public String vinText;
    public int selectedIndex;
    public DiagnoseDataListener dataListener;
    public int pendingAction;
    public boolean exitConfirmed;
    public boolean destroyedFlag;
    public boolean exiting;
    public boolean diagnosingFlag;
    public boolean btIntPending;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Built in the constructor around an anonymous Handler created without a Looper argument, so
     * incoming service messages are handled on the looper of the thread that constructs the
     * activity. The InitClientMessager broadcast hands the service whatever getReplyMessenger
     * returns as the replyTo of its first message.
     */
    public Messenger clientMessenger;
    public boolean messengerBound;
    public boolean serviceBound;
    public int retryCount;
    public boolean syteVexReconnect;
    /**
     * Final and created once in the constructor; onReceive compares the intent action with a fixed
     * list of action strings in order and handles one action per call.
     */
    public final BroadcastReceiver diagnoseReceiver;
    public boolean receiverRegistered;
    public MessageDialog exitDialog;
    public boolean connectingBt;
    public boolean topSoftwareBusy;
    /**
     * Counts consecutive 20505 checks that found the diagnose service not running while the
     * running info reports binding. It is reset to 0 whenever a check finds the service running,
     * and the tenth failing check broadcasts the error instead of retrying.
     */
    public int serviceCheckCount;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the constructing
     * thread. Codes it does not know fall into the switch default and are dropped.
     */
    public Handler mainHandler;
    public RemoteDiagDispatcher remoteDiagDispatcher;
    /**
     * Only onData acts: onProgress and onMessage have empty bodies, and onData ignores every type
     * except 18.
     */
    public DeviceDataCallback voltageListener;

    /**
     * Assigns every field in declaration order. clientMessenger, diagnoseReceiver, mainHandler and
     * voltageListener are created here, so they exist as soon as the object does and need no
     * separate set-up call before they can be handed out.
     */
    public DiagnoseActivity() {
        defaultInterval = 200;
        statusIdle = 0;
        statusExistLogin = 1;
        statusExist = 2;
        isStopped = false;
        isLoaded = false;
        currentPath = "";
        requestCodeDiagnose = 4352;
        msgShowCarSelection = 20501;
        messageCodeProgress = 20502;
        connectTimeout = 20505;
        msgConnectFailed = 20503;
        msgDiagnoseExit = 20504;
        requestCodeFirst = 274;
        requestCodeSecond = 275;
        msgVinCheckFailed = 20512;
        msgVinCheckDone = 20528;
        msgDiagnoseBusy = 20545;
        carName = "";
        libPath = "";
        libLanguage = "";
        serialNumber = "";
        softVersion = "";
        vinText = "";
        selectedIndex = 0;
        dataListener = null;
        pendingAction = 0;
        exitConfirmed = false;
        destroyedFlag = false;
        exiting = false;
        diagnosingFlag = false;
        btIntPending = false;
        layoutListener = null;
        // Receives messages sent by the diagnose service
        clientMessenger = new Messenger(new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Dispatch is by nested checks on what: 50 is handled at the bottom, 51, 102 and
                // 107 return from their own blocks, 104 and 106 land in the two else branches
                // further down, and every other code goes to the switch, whose default passes the
                // message to Handler's base method.
                int what = message.what;
                // Stays empty except in case 57, where it receives the device_information_key
                // extra; the what 50 branch uses it as the fallback screen path, and on that path
                // it is still empty.
                String value = "";
                // Default used by case 58 when the message carries no bundle, so a bare 58 message
                // sets the not-quit-car state in ConnectionManager to false.
                boolean notQuitCar = false;
                if (what != 50) {
                    // arg1 carries a remote-session state and arg2 a version number. The version
                    // goes to the diagnose view and, when a remote session info object exists, to
                    // its other-version field; the state is stored on the remote handler and then
                    // sent to it as the what of a new message, so the handler receives the same
                    // number twice.
                    if (what == 51) {
                        int state = message.arg1;
                        DiagnoseActivity.this.getDiagnoseView().setCurrentVer(message.arg2);
                        if (DiagnoseActivity.getRemoteDiagInfo(DiagnoseActivity.this) != null) {
                            DiagnoseActivity.getRemoteDiagInfo(DiagnoseActivity.this).setOtherVer(message.arg2);
                        }
                        DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).setState(state);
                        DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(state).sendToTarget();
                        return;
                    }
                    // The vehicle_info extra is logged and passed unchanged to SmartDiagManager; a
                    // missing extra passes null.
                    if (what == 102) {
                        String vehicleInfo = message.getData().getString("vehicle_info");
                        MLog.e("XEE",
                                "\u6536\u5230\u670d\u52a1\u5668\u7aef\u53d1\u8fc7\u6765\u7684\u8f66\u8f86\u4fe1\u606f:"
                                + vehicleInfo);
                        SmartDiagManager.getInstance().setVehicleInfo(vehicleInfo);
                        return;
                    }
                    if (what != 104) {
                        if (what != 106) {
                            if (what == 107) {
                                // The sendData extra is logged and forwarded as it is over the
                                // SocketClient singleton.
                                String sendData = message.getData().getString("sendData");
                                MLog.e("haizhi", "WEB\u6280\u5e08\u53d1\u9001\u547d\u4ee4:" + sendData);
                                SocketClient.getInstance().send(sendData);
                                return;
                            }
                            switch (what) {
                                case 53:
                                    {
                                        // The type extra picks the action and defaults to 0: 0
                                        // shows the data text as a centred toast (gravity 17 is
                                        // Gravity.CENTER), 1 uploads diagnosis logs found under
                                        // the path in data, and 2 submits the automatic log
                                        // feedback. Any other type, or a message without a bundle,
                                        // breaks out of the switch and nothing happens.
                                        BaseBundle data = message.getData();
                                        if (data != null) {
                                            int type = data.getInt("type", 0);
                                            if (type != 0) {
                                                if (type != 1) {
                                                    if (type != 2) {
                                                        break;
                                                    }
                                                    MLog.e("ykw",
                                                            "\u7279\u6b8a\u529f\u80fd\u8bca\u65ad\u65e5\u5fd7\u8def\u5f84"
                                                            + data.getString("data", ""));
                                                    // Type 2 only logs the data path; the submit call
                                                    // does not receive it.
                                                    DiagnoseLogAutoFeedback.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this)).submit();
                                                    return;
                                                }
                                                String logPath = data.getString("data", "");
                                                MLog.e("ykw",
                                                        "\u5feb\u901f\u53cd\u9988\u8bca\u65ad\u65e5\u5fd7\u8def\u5f84"
                                                        + logPath);
                                                // Quick feedback is switched off before the search,
                                                // so it ends up off on both the upload path and the
                                                // failure path.
                                                DiagnoseActivity.setQuickFeedback(DiagnoseActivity.this, false);
                                                // searchLogFiles gets the path and 0. A null or
                                                // empty result goes to the failure toast, whose text
                                                // is the failed_get_diagnose_log format filled with
                                                // the activity's log description.
                                                Vector<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> logFiles = DiagnoseLogInfoSearchUtil.searchLogFiles(logPath,
                                                        0);
                                                if (logFiles != null && logFiles.size() > 0) {
                                                    // Uploads the found files with the serial number and
                                                    // soft package id taken from the current
                                                    // DiagnoseRunningInfo, passing true as the third
                                                    // argument.
                                                    DiagnoseLogInfoSearchUtil.uploadLogFiles(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                            logFiles, true, DiagnoseActivity.this.getDiagnoseInfo().getSerialNum(),
                                                            DiagnoseActivity.this.getDiagnoseInfo().getSoftPackageid());
                                                    return;
                                                }
                                                ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                        String.format(DiagnoseActivity.this.getString(R.string.failed_get_diagnose_log),
                                                        DiagnoseActivity.getLogDescription(DiagnoseActivity.this)));
                                                return;
                                            }
                                            String toastText = data.getString("data", "");
                                            ToastUtils2.showWithGravity(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), toastText, 17);
                                            return;
                                        }
                                        break;
                                    }
                                case 54:
                                    {
                                        // The same remote bookkeeping appears in cases 54 and 56
                                        // and in the what 50 branch: when a remote handler exists
                                        // it gets message 105, and also 108 while the diagnose
                                        // status is below 2; only after that is the command passed
                                        // to the JSON handler.
                                        String cmd = message.getData().getString("cmd");
                                        if (DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this) != null) {
                                            DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(105).sendToTarget();
                                            if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() < 2) {
                                                DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(108)
                                                        .sendToTarget();
                                            }
                                        }
                                        DiagnoseActivity.this.getJsonHandler().handleCommand(cmd);
                                        return;
                                    }
                                case 55:
                                case 59:
                                    {
                                        // Cases 55 and 59 share this block. While the diagnose
                                        // status is 0 the config is dropped by the break; any
                                        // other status hands the config string to
                                        // AppState.applyConfig.
                                        String config = message.getData().getString("config");
                                        if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() == 0) {
                                            break;
                                        }
                                        AppState.applyConfig(config);
                                        return;
                                    }
                                case 56:
                                    {
                                        // The position extra is 0 when absent, since Bundle.getInt
                                        // returns 0 for a missing key; it reaches the JSON handler
                                        // after the same remote notifications as case 54.
                                        int position = message.getData().getInt("position");
                                        if (DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this) != null) {
                                            DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(105).sendToTarget();
                                            if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() < 2) {
                                                DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(108)
                                                        .sendToTarget();
                                            }
                                        }
                                        DiagnoseActivity.this.getJsonHandler().handlePosition(position);
                                        return;
                                    }
                                case 57:
                                    {
                                        // The device_information_key extra selects one of four
                                        // responses; a missing bundle or an unknown key leaves
                                        // value unmatched and the break ends handling with no
                                        // effect. The status key is only logged.
                                        BaseBundle data = message.getData();
                                        if (data != null) {
                                            value = data.getString("device_information_key", "");
                                        }
                                        if (value.equals("device_information_status")) {
                                            MLog.d("ykw", "GET SERVICE WANT STATUS INFORMATION");
                                            return;
                                        }
                                        if (value.equals("device_information_reset")) {
                                            MLog.d("ykw", "GET SERVICE RESET INFORMATION");
                                            // Only the flag is set here; the
                                            // DPUDeviceConnectSuccess branch later reads it to
                                            // pick the restart path and then clears it.
                                            ConnectionManager.getInstance().setResetState(true);
                                            return;
                                        }
                                        if (value.equals("device_information_change_device")) {
                                            MLog.d("ykw", "GET SERVICE CHANGE DEVICE INFORMATION");
                                            // Change-device resets the connection through
                                            // resetConnect without setting any ConnectionManager
                                            // flag first, unlike the reconnect key below.
                                            DiagnoseActivity.resetConnect(DiagnoseActivity.this);
                                            return;
                                        }
                                        if (value.equals("device_information_reconnect")) {
                                            // The reconnect flag is set before reconnect is
                                            // called, so a following DPUDeviceConnectSuccess
                                            // outside a device switch skips the plain-connect
                                            // path, restarts diagnosis and then clears the flag.
                                            MLog.d("ykw", "DEVICE INFORMATION RECONNECT");
                                            ConnectionManager.getInstance().setReconnectState(true);
                                            DiagnoseActivity.reconnect(DiagnoseActivity.this);
                                            return;
                                        }
                                        break;
                                    }
                                case 58:
                                    {
                                        // The device_not_quit_car_key extra is copied into
                                        // ConnectionManager, defaulting to false.
                                        Bundle data = message.getData();
                                        if (data != null) {
                                            notQuitCar = data.getBoolean("device_not_quit_car_key", false);
                                        }
                                        MLog.d("ykw", "SERVICE_DEVICE_INFORMATION_NOT_QUIT_CAR" + notQuitCar);
                                        ConnectionManager.getInstance().setNotQuitCar(notQuitCar);
                                        return;
                                    }
                                default:
                                    // Handler's own handleMessage does nothing, so unknown codes
                                    // are dropped here.
                                    super.handleMessage(message);
                                    return;
                            }
                        } else {
                            // what 106: the type extra defaults to 2, so a bundle without a type
                            // is treated like type 2 and only logged; other types, and a missing
                            // bundle, fall through with no effect.
                            BaseBundle data = message.getData();
                            if (data != null && data.getInt("type", 2) == 2) {
                                MLog.d("ykw", "MessagerInfo.SERVICE_DIAGNOSE_ERROR_STATE_TYPE_DISCONNECT_STATUS");
                                return;
                            }
                        }
                    } else {
                        // what 104: the remote_other_message extra is matched against fixed
                        // strings with the literal on the left, so a null extra matches nothing.
                        // Each match calls one method of the remote download listener when it is
                        // set; with no listener, or no match, the message is only logged.
                        String otherMessage = message.getData().getString("remote_other_message");
                        MLog.e("XEE",
                                "\u6536\u5230\u670d\u52a1\u5668\u7aef\u53d1\u8fc7\u6765\u7684\u5176\u4ed6\u4fe1\u606f:"
                                + otherMessage);
                        if ("remote_start_downloading".equals(otherMessage)) {
                            MLog.e("XEE", "\u6280\u5e08\u7aef\u5f00\u59cb\u4e0b\u8f7d:" + otherMessage);
                            if (DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this) != null) {
                                DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this).onStartDownload();
                                return;
                            }
                        } else if ("remote_download_finished".equals(otherMessage)) {
                            MLog.e("XEE", "\u7528\u6237\u7aef\u4e0b\u8f7d\u5b8c\u6210:" + otherMessage);
                            if (DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this) != null) {
                                DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this).onDownloadFinished();
                                return;
                            }
                        } else if ("remote_download_failed".equals(otherMessage)) {
                            MLog.e("XEE", "\u7528\u6237\u7aef\u4e0b\u8f7d\u5931\u8d25:" + otherMessage);
                            if (DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this) != null) {
                                DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this).onDownloadFailed();
                                return;
                            }
                        } else if ("remote_start_downloading".equals(otherMessage)) {
                            MLog.e("XEE", "\u7528\u6237\u7aef\u6b63\u5728\u4e0b\u8f7d:" + otherMessage);
                            if (DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this) != null) {
                                DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this).onDownloading();
                                return;
                            }
                        } else if ("remote_download_finished_confirm".equals(otherMessage)) {
                            MLog.e("XEE",
                                    "\u6280\u5e08\u70b9\u51fb\u4e0b\u8f7d\u5b8c\u6210\u540e\u70b9\u51fb\u786e\u5b9a:"
                                    + otherMessage);
                            if (DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this) != null) {
                                DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this).onFinishConfirmed();
                                return;
                            }
                        } else if ("remote_download_cancel".equals(otherMessage)) {
                            MLog.e("XEE", "\u6280\u5e08\u70b9\u51fb\u53d6\u6d88\u4e0b\u8f7d:" + otherMessage);
                            if (DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this) != null) {
                                DiagnoseActivity.getRemoteDownloadListener(DiagnoseActivity.this).onDownloadCancelled();
                                return;
                            }
                        }
                    }
                } else if (DiagnoseLogAutoFeedback.isEnabled()) {
                    SmartDiagManager.getInstance().setDiagnosing(true);
                    String json;
                    // When isFromFile is true the JSON is read from filePath and that file is
                    // deleted straight after, so the payload on disk is used by this one message
                    // only.
                    if (message.getData().getBoolean("isFromFile", false)) {
                        String filePath = message.getData().getString("filePath");
                        json = FileUtils2.readFile(filePath);
                        FileUtils2.deleteFile(filePath);
                    } else {
                        json = message.getData().getString("data");
                    }
                    // The JSON drives the diagnose view first; only in AppMode.mode 1 is the same
                    // text also sent over SocketClient.
                    DiagnoseActivity.this.getDiagnoseView().stdJsonToUI(json);
                    if (AppMode.mode == 1) {
                        SocketClient.getInstance().send(json);
                    }
                    DiagnoseActivity activity = DiagnoseActivity.this;
                    // The menu diagnose flag is copied from the view after it has rendered the
                    // JSON, so it reflects the screen just shown.
                    activity.setMenuDiagnoseFlag(activity.getDiagnoseView().getIsDiagnoseFlagAfterMenuIsDisplay());
                    if (DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this) != null) {
                        DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(105).sendToTarget();
                        if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() < 2) {
                            DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).obtainMessage(108).sendToTarget();
                        }
                    }
                    // Only at diagnose status 2 or above is the JSON posted to the chat room. The
                    // screen path is DIAGNOSE_CURRENT_PATH with " > " appended when that path is
                    // non-empty, so "Engine" becomes "Engine > "; otherwise it is value, which is
                    // empty on this path.
                    if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() >= 2) {
                        String screenPath = !StringUtils2.isEmpty(DiagnoseConstants.DIAGNOSE_CURRENT_PATH)
                                ? DiagnoseConstants.DIAGNOSE_CURRENT_PATH + " > " : value;
                        ChatRoomManager.getInstance().sendMessage(json, screenPath);
                        return;
                    }
                }
            }
        });
        messengerBound = false;
        serviceBound = false;
        retryCount = 0;
        syteVexReconnect = false;
        // Every branch that finishes its work returns at once, so the position of an action test
        // in the chain decides which branch wins when two tests could match.
        diagnoseReceiver = new BroadcastReceiver() {
            // Called from the lambda in the DPUDeviceConnectSuccess branch two seconds after the
            // connection is prepared, so the delayed restart goes through restartAfterConnect.
            public final void restartDelayed() {
                DiagnoseActivity.restartAfterConnect(DiagnoseActivity.this);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // getAction must be non-null, since every branch calls equals or equalsIgnoreCase
                // on it.
                String action = intent.getAction();
                MLog.d("ykw", "mReceiver action=" + action);
                // On a locale change the diagnosis is released and the activity finished before
                // the process kills itself; after killProcess and System.exit nothing else in the
                // receiver runs.
                boolean isLocaleChanged = action.equals("android.intent.action.LOCALE_CHANGED");
                // Loop counter for the soft-id join in VIN_CAR_ARRAY; that branch returns, so any
                // later branch that reads index sees 0, which VIN_START_DIAG uses as its
                // no-reconnect value.
                int index = 0;
                if (isLocaleChanged) {
                    DiagnoseActivity.this.releaseDiagnose();
                    DiagnoseActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    return;
                }
                // Answers the InitClientMessager broadcast by sending the service a message with
                // what 0 whose replyTo is the reply messenger, which gives the service the target
                // for its own messages.
                boolean isInitMessenger = action.equals("com.renvenix.pro.InitClientMessager");
                // Filled by instanceof checks in the connect-success, disconnect and fail
                // branches; each stays null when the connection at hand is of another type.
                TpmsGunConnection gunConnection = null;
                BluetoothConnection bluetoothConnection = null;
                if (isInitMessenger) {
                    Message message = Message.obtain(null, 0);
                    message.replyTo = DiagnoseActivity.getReplyMessenger(DiagnoseActivity.this);
                    DiagnoseActivity.this.sendMessageToService(message);
                    return;
                }
                boolean isExit = action.equals("com.renvenix.diagnose.exit");
                int needReconnect = 1;
                // Exit broadcast. Below diagnose status 2 the remote handler gets command 109 and
                // nothing else is torn down; at 2 or above the loading dialog closes, state
                // resets, finishDiagnose runs with the diagnose_flag extra before stopDiagnose,
                // and the exit sound plays unless isNeedPlaySound is false. Both paths then close
                // alert "100" when a view exists.
                if (isExit) {
                    SmartDiagManager.getInstance().setDiagnosing(false);
                    boolean needPlaySound = intent.getBooleanExtra("isNeedPlaySound", true);
                    if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() < 2) {
                        DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).sendCommand(109);
                    } else {
                        // The remote device is told to exit only when DeviceUtils2 reports a
                        // remote device and AppConstants.skipDeviceExit is false;
                        // AppConstants.deviceExitPending is cleared right after.
                        if (DeviceUtils2.isRemoteDevice(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))
                                && !AppConstants.skipDeviceExit) {
                            DiagnoseActivity.exitRemoteDevice(DiagnoseActivity.this);
                            AppConstants.deviceExitPending = false;
                        }
                        LoadingDialog3.dismiss(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                        DiagnoseActivity.resetDiagnoseState(DiagnoseActivity.this);
                        String diagnoseFlag = intent.getStringExtra("diagnose_flag");
                        MLog.d("ykw", "arg=" + diagnoseFlag);
                        DiagnoseActivity.this.finishDiagnose(diagnoseFlag);
                        DiagnoseActivity.this.stopDiagnose();
                        if (needPlaySound) {
                            DiagnoseActivity.playExitSound(DiagnoseActivity.this);
                        }
                    }
                    if (DiagnoseActivity.this.getDiagnoseView() != null) {
                        DiagnoseActivity.this.getDiagnoseView().closeAlertDialog("100", true);
                        return;
                    }
                } else {
                    // Error broadcast. If the activity was binding to the service, the
                    // errFromDiagnoseService extra marks a service error; mainHandler's 20505 loop
                    // sends that extra after ten failed checks. Binding is then cleared, and state
                    // is reset before diagnosis is stopped.
                    if (action.equals("com.renvenix.diagnose.err")) {
                        if (DiagnoseActivity.this.getDiagnoseView() != null) {
                            DiagnoseActivity.this.getDiagnoseView().closeAlertDialog("100", true);
                        }
                        if (DiagnoseActivity.this.getDiagnoseInfo().isBinding()) {
                            if (intent.hasExtra("errFromDiagnoseService")) {
                                DiagnoseActivity.setServiceError(DiagnoseActivity.this, true);
                            }
                            DiagnoseActivity.setBindingState(DiagnoseActivity.this, false);
                        }
                        DiagnoseActivity.resetDiagnoseState(DiagnoseActivity.this);
                        DiagnoseActivity.this.stopDiagnose();
                        return;
                    }
                    // USB attach only counts when ConnectionManager recognises the attached device
                    // as a diagnosis device; any other USB attach goes on through the remaining
                    // action tests and matches none of them.
                    boolean isUsbAttached = action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                    String extraText = "";
                    if (isUsbAttached && ConnectionManager.getInstance().isDiagnoseUsbDevice(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), intent)) {
                        MLog.d("ykw", "ACTION_USB_DEVICE_ATTACHED");
                        // With auto feedback disabled, a current connection in state 2 is
                        // disconnected first and the connect helper then restarts connecting.
                        if (!DiagnoseLogAutoFeedback.isEnabled()) {
                            DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
                            if (connection != null && connection.getState() == 2) {
                                DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                            }
                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).restartConnect();
                            return;
                        }
                        // In diagnosis and outside a reset, a link mode other than 3 closes the
                        // current link and reconnects; the tip text follows the old mode: 1 uses
                        // the wifi-to-USB string, 0 the Bluetooth-to-USB string, 2 the
                        // serial-port-to-USB string, and any other mode leaves it empty. In
                        // ethernet mode the connect is deferred 3000 ms through mainHandler.
                        if (DiagnoseActivity.this.isInDiagnose()) {
                            if (!ConnectionManager.getInstance().isResetState()) {
                                int linkMode = ConnectionManager.getInstance().getLinkMode();
                                if (linkMode != 3) {
                                    ConnectionManager.getInstance().closeConnection();
                                    if (linkMode == 1) {
                                        extraText = DiagnoseActivity.this.getResources()
                                                .getString(R.string.connect_auto_change_wifi_to_usb_tip_message);
                                    } else if (linkMode == 0) {
                                        extraText = DiagnoseActivity.this.getResources()
                                                .getString(R.string.connect_auto_change_bluetooth_to_usb_tip_message);
                                    } else if (linkMode == 2) {
                                        extraText = DiagnoseActivity.this.getResources()
                                                .getString(R.string.connect_auto_change_serialport_to_usb_tip_message);
                                    }
                                    DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).setMessage(extraText);
                                    if (ConnectionManager.getInstance().isEthernetMode(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))) {
                                        MLog.d("ykw", "\u5ef6\u8fdf3\u79d2\u5f00\u59cb\u8fde\u63a5\u4ee5\u592a\u7f51");
                                        // The deferred connect passes the same context and false
                                        // as the immediate connect call below.
                                        DiagnoseActivity.getMainHandler(DiagnoseActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ConnectionManager.getInstance().connect(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), false);
                                            }
                                        }, 3000L);
                                        return;
                                    }
                                    ConnectionManager.getInstance().connect(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), false);
                                    return;
                                }
                                // With link mode 3 the link is only handled as lost when no device
                                // switch is in progress; during a switch nothing happens.
                                if (!ConnectionManager.getInstance().isSwitchingDevice()) {
                                    DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                    return;
                                }
                            }
                        } else {
                            // Outside diagnosis, link modes -1 and 3 are left alone; any other
                            // mode is disconnected and the connect helper restarts.
                            int linkMode = ConnectionManager.getInstance().getLinkMode();
                            if (linkMode != -1 && linkMode != 3) {
                                DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).restartConnect();
                                return;
                            }
                        }
                    } else if (!action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")
                            && (Build.VERSION.SDK_INT < 23
                            || !action.equals("android.bluetooth.adapter.action.STATE_CHANGED")
                            || intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10) != 10)) {
                        // Device-disconnected broadcast; an isFix extra of true makes it a no-op.
                        if (action.equals("DPUDeviceConnectDisconnected")) {
                            if (!intent.getBooleanExtra("isFix", false)) {
                                // Outside diagnosis with auto feedback on, the alert is closed and
                                // the link handled as lost, except while ConnectionManager needs a
                                // link-mode change or is in reset state, when the event is only
                                // logged.
                                if (DiagnoseLogAutoFeedback.isEnabled()) {
                                    if (!DiagnoseActivity.this.isInDiagnose()) {
                                        if (DiagnoseActivity.this.getDiagnoseView() != null) {
                                            DiagnoseActivity.this.getDiagnoseView().closeAlertDialog("100", true);
                                        }
                                        if (!ConnectionManager.getInstance().isNeedChangeLinkMode()
                                                && !ConnectionManager.getInstance().isResetState()) {
                                            DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                            return;
                                        }
                                        MLog.d("ykw", "RESET STATE OR NeedChangeLinkMode");
                                        return;
                                    }
                                    // In diagnosis, status 1 and reset state ignore the event.
                                    // Link modes 1 and 2 end in handleDisconnect plus
                                    // onDisconnected; any other mode asks ConnectionManager to
                                    // connect again and then reads the link mode it chose.
                                    if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() != 1
                                            && !ConnectionManager.getInstance().isResetState()) {
                                        int linkMode = ConnectionManager.getInstance().getLinkMode();
                                        if (linkMode == 1) {
                                            DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onDisconnected();
                                            return;
                                        }
                                        if (linkMode == 2) {
                                            DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onDisconnected();
                                            return;
                                        }
                                        // The returned connection is only examined to see whether
                                        // it is a BluetoothConnection.
                                        DeviceConnection connection = ConnectionManager.getInstance().connect(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), false);
                                        int newLinkMode = ConnectionManager.getInstance().getLinkMode();
                                        // New mode 0 shows the USB-to-Bluetooth tip in the wait
                                        // dialog, and if connect returned a BluetoothConnection a
                                        // worker thread waits 3 s before connecting it. A
                                        // non-Bluetooth connection leaves the dialog showing with
                                        // no further step here.
                                        if (newLinkMode == 0) {
                                            String tipMessage = DiagnoseActivity.this.getResources()
                                                    .getString(R.string.connect_auto_change_usb_to_bluetooth_tip_message);
                                            DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).setMessage(tipMessage);
                                            DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).show();
                                            if (connection instanceof BluetoothConnection) {
                                                bluetoothConnection = (BluetoothConnection) connection;
                                            }
                                            if (bluetoothConnection != null) {
                                                final BluetoothConnection btConnection = bluetoothConnection;
                                                new Thread() {
                                                    @Override
                                                    public void run() {
                                                        DiagnoseActivity.setSwitchingToBluetooth(DiagnoseActivity.this, true);
                                                        try {
                                                            Thread.sleep(3000L);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        DiagnoseActivity.setSwitchingToBluetooth(DiagnoseActivity.this, false);
                                                        String serialNo = PreferenceHelper.getInstance(DiagnoseActivity.this).get("serialNo");
                                                        // The saved address is used only when the saved
                                                        // bluetooth_name equals the saved serialNo; for
                                                        // example serialNo "S1" with bluetooth_name "S1"
                                                        // passes the stored address, while bluetooth_name
                                                        // "S2" passes an empty address.
                                                        String address = serialNo.equals(PreferenceHelper.getInstance(DiagnoseActivity.this)
                                                                .get("bluetooth_name"))
                                                                ? PreferenceHelper.getInstance(DiagnoseActivity.this).get("bluetooth_address")
                                                                : "";
                                                        btConnection.connect(serialNo, address);
                                                    }
                                                }.start();
                                                return;
                                            }
                                        } else {
                                            // Modes 1 and 2 only show the matching USB-to-Wi-Fi or
                                            // USB-to-serial-port tip; the connect call above has
                                            // already been made. Any other mode ends here without
                                            // a tip.
                                            if (newLinkMode == 1) {
                                                String tipMessage = DiagnoseActivity.this.getResources()
                                                        .getString(R.string.connect_auto_change_usb_to_wifi_tip_message);
                                                DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).setMessage(tipMessage);
                                                DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).show();
                                                return;
                                            }
                                            if (newLinkMode == 2) {
                                                String tipMessage = DiagnoseActivity.this.getResources()
                                                        .getString(R.string.connect_auto_change_usb_to_serialport_tip_message);
                                                DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).setMessage(tipMessage);
                                                DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).show();
                                                return;
                                            }
                                        }
                                    }
                                } else if (DiagnoseConstants.driviceConnStatus) {
                                    DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onDisconnected();
                                    return;
                                }
                            }
                        } else {
                            // Remote launch. The static flag is set first, then diagnose mode 8,
                            // then the session info from the RemoteDiagInfo extra, which gets the
                            // current language and the user_id preference before
                            // startRemoteDiagnose receives its identify value.
                            if (action.equals("LaunchRemoteDiag")) {
                                if (DiagnoseActivity.isRemoteDiagnosing) {
                                    ToastUtils2.showResource(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                            DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                            R.string.remotediagnoseconnected);
                                    return;
                                }
                                DiagnoseActivity.isRemoteDiagnosing = true;
                                DiagnoseActivity.this.setDiagnoseMode(8);
                                DiagnoseActivity.setRemoteDiagInfo(DiagnoseActivity.this,
                                        (RemoteDiagRunningInfo) intent.getSerializableExtra("RemoteDiagInfo"));
                                DiagnoseActivity.getRemoteDiagInfo(DiagnoseActivity.this).setLan(LocaleUtils.getLanguage());
                                DiagnoseActivity.getRemoteDiagInfo(DiagnoseActivity.this)
                                        .setUserID(PreferenceHelper.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this)).get("user_id"));
                                DiagnoseActivity activity = DiagnoseActivity.this;
                                activity.startRemoteDiagnose(DiagnoseActivity.getRemoteDiagInfo(activity).getIndetify());
                                return;
                            }
                            // Cloud report result. For remote_type X2, compared ignoring case, the
                            // URL is saved under remote_report_url even when no listener is set;
                            // any other type is logged, and the URL reaches the report listener
                            // only when the type is D and a listener exists. upload_result is only
                            // logged.
                            if (action.equalsIgnoreCase("com.renvenix.cloudreport.action.result")) {
                                boolean uploadResult = intent.getBooleanExtra("upload_result", false);
                                String reportUrl = intent.getStringExtra("upload_result_url");
                                String remoteType = intent.getStringExtra("remote_type");
                                if ("X2".equalsIgnoreCase(remoteType)) {
                                    DiagnoseActivity.getPreferences(DiagnoseActivity.this).put("remote_report_url", reportUrl);
                                    if (DiagnoseActivity.getX2ReportListener(DiagnoseActivity.this) != null) {
                                        DiagnoseActivity.getX2ReportListener(DiagnoseActivity.this).onReportUrl(reportUrl);
                                        return;
                                    }
                                } else {
                                    MLog.e("ykw",
                                            "\u6536\u5230\u62a5\u544a\u4e0a\u4f20\u7ed3\u679c:" + uploadResult + " url:"
                                            + reportUrl + " remote_type:" + remoteType);
                                    if (DiagnoseActivity.getReportListener(DiagnoseActivity.this) != null
                                            && "D".equalsIgnoreCase(remoteType)) {
                                        DiagnoseActivity.getReportListener(DiagnoseActivity.this).onReportUploaded(reportUrl);
                                        return;
                                    }
                                }
                            } else {
                                // These actions each copy one extra into SmartDiagManager or start
                                // one of its flows; the action name is compared ignoring case.
                                if (action.equalsIgnoreCase("SPT_SET_VIN")) {
                                    SmartDiagManager.getInstance().setVin(intent.getStringExtra("SPT_SET_VIN"));
                                    return;
                                }
                                if (action.equalsIgnoreCase("remote_message_tip")) {
                                    if (DiagnoseActivity.getRemoteMessageTipView(DiagnoseActivity.this) != null) {
                                        // Visibility 0 is View.VISIBLE; nothing happens when the
                                        // tip view is null.
                                        DiagnoseActivity.getRemoteMessageTipView(DiagnoseActivity.this).setVisibility(0);
                                        return;
                                    }
                                } else {
                                    if (action.equalsIgnoreCase("GET_OTO")) {
                                        SmartDiagManager.getInstance().setOto(intent.getStringExtra("OTO"));
                                        return;
                                    }
                                    if (action.equalsIgnoreCase("LaunchCloudDiag")) {
                                        SmartDiagManager.getInstance().startCloudDiagnose(intent);
                                        return;
                                    }
                                    // With a package_id extra the session is started through
                                    // SmartDiagManager; without it, auto feedback is switched off
                                    // before the technician side starts, which changes every later
                                    // branch that checks DiagnoseLogAutoFeedback.isEnabled.
                                    if (action.equalsIgnoreCase("LaunchObveViaDiag")) {
                                        if (intent.hasExtra("package_id")) {
                                            SmartDiagManager.getInstance().startObveViaDiagnose(intent);
                                            return;
                                        }
                                        MLog.e("haizhi", "WEB\u8fdc\u7a0b\u534f\u8bae\u6280\u5e08\u7aef");
                                        DiagnoseLogAutoFeedback.setEnabled(false);
                                        DiagnoseActivity.startObveViaTechnician(DiagnoseActivity.this);
                                        return;
                                    }
                                    if (action.equals("CancelConnectBuletooth")) {
                                        DiagnoseActivity.cancelConnect(DiagnoseActivity.this);
                                        return;
                                    }
                                    // Stopping a remote session acts only below diagnose status 2
                                    // and while the remote handler state is below 6: the handler
                                    // stops, the service gets message 52, and diagnosis exits with
                                    // code 1. Otherwise the broadcast has no effect.
                                    if (action.equals("StopRemotoDiagnose")) {
                                        if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() < 2
                                                && DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).getState() < 6) {
                                            DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).stop();
                                            Message message = Message.obtain(null, 52);
                                            DiagnoseActivity.this.sendMessageToService(message);
                                            DiagnoseActivity.this.exitDiagnose(1);
                                            return;
                                        }
                                    } else if (action.equals("DPUDeviceConnectSuccess")) {
                                        if (DeviceTypeUtils.needsDelayedStart() && !DiagnoseConstants.deviceFrkReconnect
                                                && !DiagnoseActivity.this.isConnectPending()) {
                                            DeviceLinkHelper.prepareConnection(ConnectionManager.getInstance().getCurrentConnection());
                                            new Handler().postDelayed(() -> restartDelayed(), 2000L);
                                            return;
                                        }
                                        // An isFix extra of true, or a null or empty
                                        // DIAGNOSE_LIB_PATH, ends the branch without any change.
                                        if (!intent.getBooleanExtra("isFix", false)) {
                                            String diagLibPath = DiagnoseConstants.DIAGNOSE_LIB_PATH;
                                            if (diagLibPath != null && diagLibPath.length() >= 1) {
                                                // TPMS mode with a non-diagnosis device: the
                                                // TpmsGunConnection from SyteVexManager is recorded
                                                // and diagnosis starts. When that connection exists
                                                // and ConnectionManager already lists a connected
                                                // device the branch returns, so the gun is added to
                                                // that list at most once.
                                                if (DiagnoseActivity.this.isTpmsMode() && !ConnectionManager.getInstance().isDiagnoseDevice()) {
                                                    SyteVexManager gunManager = SyteVexManager.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                                    DeviceConnection connection = gunManager.getConnection();
                                                    if (connection instanceof TpmsGunConnection) {
                                                        gunConnection = (TpmsGunConnection) connection;
                                                    }
                                                    if (gunConnection != null) {
                                                        if (ConnectionManager.getInstance().getConnectedDevices().size() != 0) {
                                                            return;
                                                        }
                                                        ConnectionManager.getInstance().getConnectedDevices().add(gunConnection);
                                                        // The serial number saved under SyteVexSerialNo is
                                                        // replaced only by a non-empty, different serial;
                                                        // otherwise the saved one is used. For example a gun
                                                        // serial "G1" over a saved "G0" is stored, while an
                                                        // empty gun serial falls back to "G0".
                                                        String serialNo = gunConnection.getSerialNo();
                                                        String savedSerialNo = PreferenceHelper.getInstance(DiagnoseActivity.this).get("SyteVexSerialNo");
                                                        MLog.e("ykw",
                                                                "\u5f53\u524d\u8fde\u63a5\u7684\u80ce\u538b\u67aa\u84dd\u7259\u8bbe\u5907\uff1a"
                                                                + serialNo
                                                                + ",\u4fdd\u5b58\u7684\u80ce\u538b\u67aa\u84dd\u7259\u8bbe\u5907currentSerialNo:"
                                                                + savedSerialNo);
                                                        if (!StringUtils2.isEmpty(serialNo) && !serialNo.equals(savedSerialNo)) {
                                                            PreferenceHelper.getInstance(DiagnoseActivity.this)
                                                                    .put("SyteVexSerialNo", serialNo);
                                                        } else {
                                                            serialNo = savedSerialNo;
                                                        }
                                                        // A gun reconnect ends here with a toast and the
                                                        // ReconnectedSytevexSuccess broadcast, and diagnosis
                                                        // is not restarted.
                                                        if (gunManager.isReconnecting()) {
                                                            MLog.e("ykw",
                                                                    "\u80ce\u538b\u67aa\u84dd\u7259\u56de\u8fde\u6210\u529f");
                                                            ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                                    DiagnoseActivity.getActivityContext(DiagnoseActivity.this)
                                                                    .getString(R.string.bluetooth_connect_success));
                                                            gunManager.stopReconnect();
                                                            gunManager.setReconnecting(false);
                                                            DiagnoseActivity.this.sendBroadcast(new Intent("ReconnectedSytevexSuccess"));
                                                            return;
                                                        }
                                                        // The serial cache is filled from the device record
                                                        // only when it has no value for this serial, so an
                                                        // existing entry is kept; a null record leaves the
                                                        // cache unchanged.
                                                        SerialCache serialCache = SerialCache.getInstance(StoragePaths.getDataRoot());
                                                        if (TextUtils.isEmpty(serialCache.get(serialNo))) {
                                                            DeviceRecord record = DeviceProtocol.readDeviceRecord(gunConnection);
                                                            if (record != null) {
                                                                serialCache.put(serialNo, record.getValue());
                                                            }
                                                        }
                                                    }
                                                    // Reached also when the SyteVexManager connection is
                                                    // not a TpmsGunConnection; the wait dialog is
                                                    // dismissed and diagnosis starts with the stored
                                                    // path and language either way.
                                                    if (DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this) != null) {
                                                        DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                                    }
                                                    DiagnoseActivity.this.startDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                                            DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                                    return;
                                                }
                                                // From here on the device counts as connected; the
                                                // VIN_START_DIAG, 20504 and disconnect branches read
                                                // this flag.
                                                DiagnoseConstants.driviceConnStatus = true;
                                                // During a device switch diagnosis is not restarted:
                                                // only the reset case shows the loading alert and
                                                // clears the change-link-mode request and its
                                                // dialog, then the connect helper is told the link
                                                // is up and the reset flag is cleared. The reconnect
                                                // flag is left as it is.
                                                if (ConnectionManager.getInstance().isSwitchingDevice()) {
                                                    if (ConnectionManager.getInstance().isResetState()) {
                                                        DiagnoseActivity activity = DiagnoseActivity.this;
                                                        // The loading alert uses id "100", the id the exit,
                                                        // error, disconnect, NativeMethodNoFind and
                                                        // auto-search branches close with
                                                        // closeAlertDialog("100", true).
                                                        activity.showAlertDialog("100", "90",
                                                                activity.getString(R.string.custom_diaglog_title),
                                                                DiagnoseActivity.this.getString(R.string.common_loading_tips),
                                                                12);
                                                        if (ConnectionManager.getInstance().isNeedChangeLinkMode()) {
                                                            ConnectionManager.getInstance().setNeedChangeLinkMode(false);
                                                            Dialog dialog = ConnectionManager.getInstance().getChangeLinkModeDialog();
                                                            if (dialog != null) {
                                                                dialog.dismiss();
                                                                ConnectionManager.getInstance().setChangeLinkModeDialog(null);
                                                            }
                                                        }
                                                    }
                                                    DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).cancelTimeout();
                                                    DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onConnected();
                                                    if (ConnectionManager.getInstance().isResetState()) {
                                                        ConnectionManager.getInstance().setResetState(false);
                                                    }
                                                    DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                                    return;
                                                }
                                                // With no reset, reconnect or link-mode change
                                                // pending, this is the plain-connect path. With auto
                                                // feedback on it only clears the waiting flags when
                                                // in diagnosis, dismisses the dialog and toasts the
                                                // message extra. Otherwise the wait dialog is shown
                                                // for link mode 3, or with the reset-processing text
                                                // unless SmartDiagManager reports a cloud or
                                                // obve-via session, and the bin version for the soft
                                                // package is requested.
                                                if (!ConnectionManager.getInstance().isNeedChangeLinkMode()
                                                        && !ConnectionManager.getInstance().isResetState()
                                                        && !ConnectionManager.getInstance().isReconnectState()) {
                                                    if (DiagnoseLogAutoFeedback.isEnabled()) {
                                                        if (DiagnoseActivity.this.isInDiagnose()) {
                                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).cancelTimeout();
                                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).setWaiting(false);
                                                            DiagnoseActivity.setReconnecting(DiagnoseActivity.this, false);
                                                        }
                                                        DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                                        ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                                intent.getStringExtra("message"));
                                                        return;
                                                    }
                                                    if (ConnectionManager.getInstance().getLinkMode() == 3) {
                                                        DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).show();
                                                    }
                                                    if (!DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).isShowing()) {
                                                        DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this)
                                                                .setMessage(DiagnoseActivity.this.getString(R.string.connector_reset_processing_tips));
                                                        if (!SmartDiagManager.getInstance().isCloudDiagnose()
                                                                && !SmartDiagManager.getInstance().isObveViaDiagnose()) {
                                                            DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).show();
                                                        }
                                                    }
                                                    // mainHandler's what 4 issues the same bin-version
                                                    // request later, after also resetting the heavy-duty
                                                    // pairing preference.
                                                    DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this)
                                                            .getDownloadBinVersion(DiagnoseActivity.getSoftPackageId(DiagnoseActivity.this));
                                                    return;
                                                }
                                                // A pending reset, reconnect or link-mode change
                                                // restarts diagnosis. In TPMS mode with auth info,
                                                // EasyDiag4DiagnoseAuthLogic decides: failure stops
                                                // and finishes, the firmware case also opens
                                                // /app/firmwareselect, and success begins diagnosis
                                                // only if the activity is neither finishing nor
                                                // destroyed and diagnoseFragment is set. Without
                                                // auth info, beginDiagnose runs directly.
                                                if (DiagnoseActivity.this.isTpmsMode()
                                                        && DiagnoseActivity.getAuthInfo(DiagnoseActivity.this) != null) {
                                                    EasyDiag4DiagnoseAuthLogic logic = new EasyDiag4DiagnoseAuthLogic();
                                                    DiagnoseActivity activity = DiagnoseActivity.this;
                                                    logic.diagnoseInit(activity, DiagnoseActivity.getAuthConnection(activity),
                                                            DiagnoseActivity.this.getDiagnoseInfo(),
                                                            new EasyDiag4DiagnoseAuthLogic.AuthenticationCallBack() {
                                                        @Override
                                                        public void authFail() {
                                                            DiagnoseActivity.this.stopDiagnose();
                                                            DiagnoseActivity.this.finishDiagnose(null);
                                                        }

                                                        @Override
                                                        public void authSucess() {
                                                            if (!DiagnoseActivity.this.isFinishing()
                                                                    && !DiagnoseActivity.this.isDestroyed()) {
                                                                DiagnoseActivity activity = DiagnoseActivity.this;
                                                                if (activity.diagnoseFragment != null) {
                                                                    activity.beginDiagnose();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void firfix() {
                                                            DiagnoseActivity.this.stopDiagnose();
                                                            DiagnoseActivity.this.finishDiagnose(null);
                                                            Router.getInstance().build("/app/firmwareselect").navigation();
                                                        }
                                                    });
                                                    logic.diagnoseStart();
                                                } else {
                                                    DiagnoseActivity.this.beginDiagnose();
                                                }
                                                // These steps run right after diagnoseStart or
                                                // beginDiagnose returns, on both paths: the loading
                                                // alert, clearing of the change-link-mode request
                                                // and dialog, connect-helper notification, and
                                                // clearing of the reset and reconnect flags.
                                                DiagnoseActivity activity = DiagnoseActivity.this;
                                                activity.showAlertDialog("100", "90",
                                                        activity.getString(R.string.custom_diaglog_title),
                                                        DiagnoseActivity.this.getString(R.string.common_loading_tips),
                                                        12);
                                                if (ConnectionManager.getInstance().isNeedChangeLinkMode()) {
                                                    ConnectionManager.getInstance().setNeedChangeLinkMode(false);
                                                    Dialog dialog = ConnectionManager.getInstance().getChangeLinkModeDialog();
                                                    if (dialog != null) {
                                                        dialog.dismiss();
                                                        ConnectionManager.getInstance().setChangeLinkModeDialog(null);
                                                    }
                                                }
                                                DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).cancelTimeout();
                                                DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onConnected();
                                                if (ConnectionManager.getInstance().isResetState()) {
                                                    ConnectionManager.getInstance().setResetState(false);
                                                }
                                                if (ConnectionManager.getInstance().isReconnectState()) {
                                                    ConnectionManager.getInstance().setReconnectState(false);
                                                }
                                                DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                                return;
                                            }
                                        }
                                    } else if (action.equals("action.bt.device.con.coning")) {
                                        if (!intent.getBooleanExtra("isFix", false)) {
                                            DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
                                            if (connection instanceof BluetoothConnection) {
                                                bluetoothConnection = (BluetoothConnection) connection;
                                            }
                                            if (bluetoothConnection != null && bluetoothConnection.isAutoConnect()) {
                                                BaseBundle bundleExtra = intent.getBundleExtra("customBluetoothBroadcastIntentExtraBundle");
                                                if (bundleExtra != null) {
                                                    bundleExtra.getInt("auto_reconnect_count");
                                                    return;
                                                }
                                            }
                                        }
                                    } else if (action.equals("DPUDeviceConnectFail")) {
                                        LoadingDialog3.dismiss(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                        if (!intent.getBooleanExtra("isFix", false)) {
                                            DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                            if (DiagnoseActivity.this.isTpmsMode() && !ConnectionManager.getInstance().isDiagnoseDevice()) {
                                                if (intent.hasExtra("deviceName")) {
                                                    MLog.e("ykw",
                                                            "-----------\u80ce\u538b\u67aa\u84dd\u7259\u8fde\u63a5\u5931\u8d25\uff1a"
                                                            + intent.getStringExtra("deviceName"));
                                                }
                                                SyteVexManager.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))
                                                        .onConnectFail(intent, DiagnoseActivity.this);
                                                return;
                                            }
                                            // Auto feedback on with a non-diagnosis device: in
                                            // diagnosis outside a device switch the message is
                                            // toasted and the link handled as lost, and a pending
                                            // link-mode change or reset also toasts the message
                                            // and handles the loss.
                                            if (DiagnoseLogAutoFeedback.isEnabled() && !ConnectionManager.getInstance().isDiagnoseDevice()) {
                                                if (DiagnoseActivity.this.isInDiagnose() && !ConnectionManager.getInstance().isSwitchingDevice()) {
                                                    ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                            intent.getStringExtra("message"));
                                                    DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                                }
                                                if (ConnectionManager.getInstance().isNeedChangeLinkMode()
                                                        || ConnectionManager.getInstance().isResetState()) {
                                                    ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                            intent.getStringExtra("message"));
                                                    DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                                    return;
                                                }
                                            } else {
                                                // Otherwise the response depends on link mode: 1 and
                                                // 2 show a message dialog whose confirm listener has
                                                // an empty body and cancel the connect, 3 cancels
                                                // and toasts, and 0 with an auto-connecting
                                                // Bluetooth connection opens BluetoothActivity in
                                                // diagnosis mode with the library path, language,
                                                // is_connect_fail (default true) and, in TPMS mode,
                                                // isTpms.
                                                int linkMode = ConnectionManager.getInstance().getLinkMode();
                                                if (linkMode != 0) {
                                                    if (linkMode == 1) {
                                                        BaseDialog failDialog = new MessageDialog(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                                DiagnoseActivity.this.getResources()
                                                                .getString(R.string.dialog_title_default),
                                                                intent.getStringExtra("message"), false);
                                                        failDialog.setAlphaOnClickListener(R.string.btn_confirm, true,
                                                                new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {}
                                                        });
                                                        failDialog.show();
                                                        DiagnoseActivity.cancelConnect(DiagnoseActivity.this);
                                                        return;
                                                    }
                                                    if (linkMode == 2) {
                                                        BaseDialog failDialog = new MessageDialog(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                                DiagnoseActivity.this.getResources()
                                                                .getString(R.string.dialog_title_default),
                                                                intent.getStringExtra("message"), false);
                                                        failDialog.setAlphaOnClickListener(R.string.btn_confirm, true,
                                                                new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {}
                                                        });
                                                        failDialog.show();
                                                        DiagnoseActivity.cancelConnect(DiagnoseActivity.this);
                                                        return;
                                                    }
                                                    if (linkMode == 3) {
                                                        DiagnoseActivity.cancelConnect(DiagnoseActivity.this);
                                                        ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                                intent.getStringExtra("message"));
                                                        return;
                                                    }
                                                } else {
                                                    DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
                                                    if (connection instanceof BluetoothConnection) {
                                                        bluetoothConnection = (BluetoothConnection) connection;
                                                    }
                                                    if (bluetoothConnection != null && bluetoothConnection.isAutoConnect()) {
                                                        Intent bluetoothIntent = new Intent();
                                                        bluetoothIntent.setClass(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                                BluetoothActivity.class);
                                                        bluetoothIntent.putExtra("isDiagModel", true);
                                                        bluetoothIntent.putExtra("Lib_path",
                                                                DiagnoseConstants.DIAGNOSE_LIB_PATH);
                                                        bluetoothIntent.putExtra("Lib_language",
                                                                DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                                        bluetoothIntent.putExtra("is_connect_fail",
                                                                intent.getBooleanExtra("is_connect_fail", true));
                                                        if (DiagnoseActivity.this.isTpmsMode()) {
                                                            bluetoothIntent.putExtra("isTpms", true);
                                                        }
                                                        DiagnoseActivity.getActivityContext(DiagnoseActivity.this)
                                                                .startActivity(bluetoothIntent);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (action.equals("screen_change")) {
                                            DiagnoseActivity.onScreenChange(DiagnoseActivity.this);
                                            return;
                                        }
                                        // License check before starting: when
                                        // tcar_isneed_check_license is true and both the soft
                                        // package id and the library path are non-empty,
                                        // LicenseManager verifies them with mainHandler passed in;
                                        // if either is empty mainHandler gets what 9, which clears
                                        // licenseData and exits with code 5. Without the check,
                                        // diagnosis starts directly.
                                        if (action.equals("JumpDownloadBin")) {
                                            if (PreferenceHelper.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))
                                                    .getBoolean("tcar_isneed_check_license", false)) {
                                                MLog.e("ykw",
                                                        "\u8fdb\u884c\u52a0\u5bc6\u6821\u9a8c \u8f6f\u4ef6\u5305id:"
                                                        + DiagnoseActivity.getSoftPackageId(DiagnoseActivity.this)
                                                        + ",\u8bca\u65ad\u8def\u5f84:"
                                                        + DiagnoseConstants.DIAGNOSE_LIB_PATH);
                                                if (!StringUtils2.isEmpty(DiagnoseActivity.getSoftPackageId(DiagnoseActivity.this))
                                                        && !StringUtils2.isEmpty(DiagnoseConstants.DIAGNOSE_LIB_PATH)) {
                                                    LicenseManager.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))
                                                            .verifyLicense(DiagnoseActivity.getSoftPackageId(DiagnoseActivity.this),
                                                            DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                                            DiagnoseActivity.getMainHandler(DiagnoseActivity.this));
                                                    return;
                                                }
                                                DiagnoseActivity.getMainHandler(DiagnoseActivity.this).sendEmptyMessage(9);
                                                return;
                                            }
                                            DiagnoseActivity.this.startDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                                    DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                            return;
                                        }
                                        // Exit code 4 in DiagnoseLogAutoFeedback secondary mode
                                        // and 3 otherwise, then the connect helper is told of the
                                        // disconnect.
                                        if (action.equals("DownloadBin_DisConnBluetooth")) {
                                            if (DiagnoseLogAutoFeedback.isSecondaryMode()) {
                                                DiagnoseActivity.this.exitDiagnose(4);
                                            } else {
                                                DiagnoseActivity.this.exitDiagnose(3);
                                            }
                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onDisconnected();
                                            return;
                                        }
                                        // Missing native method. Below diagnose status 2 this ends
                                        // the remote session like StopRemotoDiagnose but without
                                        // the remote-state check; at 2 or above the remote device
                                        // is told to exit when required, then diagnosis stops and
                                        // finishes. A HadSoFileNotCopy type also shows a fixed
                                        // text toast.
                                        if (action.equals("NativeMethodNoFind")) {
                                            if (DiagnoseActivity.this.getDiagnoseView() != null) {
                                                DiagnoseActivity.this.getDiagnoseView().closeAlertDialog("100", true);
                                            }
                                            String type = intent.getType();
                                            if (type != null && type.equals("HadSoFileNotCopy")) {
                                                ToastUtils2.showText(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                        "Had .so File Not Copy");
                                            }
                                            if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() < 2) {
                                                DiagnoseActivity.getRemoteHandler(DiagnoseActivity.this).stop();
                                                Message message = Message.obtain(null, 52);
                                                DiagnoseActivity.this.sendMessageToService(message);
                                                DiagnoseActivity.this.exitDiagnose(1);
                                                return;
                                            }
                                            if (DeviceUtils2.isRemoteDevice(context) && !AppConstants.skipDeviceExit) {
                                                DiagnoseActivity.exitRemoteDevice(DiagnoseActivity.this);
                                                AppConstants.deviceExitPending = false;
                                            }
                                            DiagnoseActivity.this.stopDiagnose();
                                            DiagnoseActivity.this.finishDiagnose(null);
                                            return;
                                        }
                                        // Exit code 0 is the one used for the home-button exit.
                                        if (action.equals("ExitDiagnoseWithHomeBtn")) {
                                            DiagnoseActivity.this.exitDiagnose(0);
                                            return;
                                        }
                                        // Running info is reset before the extras start diagnosis;
                                        // an exception from getExtras or startDiagnoseWithExtras
                                        // is printed and swallowed.
                                        if (action.equals("startDiagnoseWithoutSelectVersion")) {
                                            MLog.e("ykw",
                                                    "startDiagnoseWithoutSelectVersion \u8df3\u8fc7SelectSoftVersionFragment\uff0c\u76f4\u63a5\u8fdb\u5165\u8bca\u65ad");
                                            DiagnoseActivity.resetDiagnoseInfo(DiagnoseActivity.this);
                                            try {
                                                Bundle extras = intent.getExtras();
                                                DiagnoseActivity.startDiagnoseWithExtras(DiagnoseActivity.this, extras);
                                                return;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                        }
                                        // Switch to EOBD: the loading dialog shows, auto search
                                        // stops and the running diagnosis is released; the start
                                        // itself is deferred 500 ms by posting 20545 to
                                        // mainHandler.
                                        if (action.equals("AUTOSEARCH2EOBD")) {
                                            LoadingDialog3.show(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                            DiagnoseActivity.setAutoSearching(DiagnoseActivity.this, false);
                                            if (DiagnoseActivity.this.getDiagnoseView() != null) {
                                                DiagnoseActivity.this.getDiagnoseView().closeAlertDialog("100", true);
                                            }
                                            DiagnoseActivity.this.releaseDiagnose();
                                            SmartDiagManager.stopAutoSearch(DiagnoseActivity.this);
                                            DiagnoseActivity.getMainHandler(DiagnoseActivity.this)
                                                    .sendEmptyMessageDelayed(20545, 500L);
                                            return;
                                        }
                                        // VIN car list. The array and the cur_vin_code extra are
                                        // stored first. A smart-diag listener receives the VIN, an
                                        // empty second argument and the joined soft ids; without a
                                        // listener a non-null array, even an empty one, opens car
                                        // selection after 500 ms through 20501, and a null array
                                        // clears the VIN, toasts, stops diagnosis and leaves auto
                                        // search.
                                        if (action.equals("VIN_CAR_ARRAY")) {
                                            LoadingDialog3.show(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                            DiagnoseActivity.setAutoSearching(DiagnoseActivity.this, false);
                                            if (DiagnoseActivity.this.getDiagnoseView() != null) {
                                                DiagnoseActivity.this.getDiagnoseView().closeAlertDialog("100", true);
                                            }
                                            DiagnoseActivity.this.releaseDiagnose();
                                            SmartDiagManager.stopAutoSearch(DiagnoseActivity.this);
                                            DiagnoseActivity.setVinCarArray(DiagnoseActivity.this,
                                                    intent.getStringArrayExtra("VinArray"));
                                            DiagnoseConstants.VIN_CODE = intent.getStringExtra("cur_vin_code");
                                            if (DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this) != null) {
                                                String softIds;
                                                if (DiagnoseActivity.getVinCarArray(DiagnoseActivity.this) != null
                                                        && DiagnoseActivity.getVinCarArray(DiagnoseActivity.this).length > 0) {
                                                    // For example the array {"A", "B", "C"} joins to
                                                    // "A,B,C": a comma follows every element but the
                                                    // last.
                                                    softIds = "";
                                                    // Join the soft ids with commas
                                                    for (; index < DiagnoseActivity.getVinCarArray(DiagnoseActivity.this).length; index++) {
                                                        if (index == DiagnoseActivity.getVinCarArray(DiagnoseActivity.this).length - 1) {
                                                            softIds = softIds + DiagnoseActivity.getVinCarArray(DiagnoseActivity.this)[index];
                                                        } else {
                                                            softIds = softIds + DiagnoseActivity.getVinCarArray(DiagnoseActivity.this)[index]
                                                                    + ",";
                                                        }
                                                    }
                                                } else {
                                                    softIds = "";
                                                }
                                                DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this)
                                                        .onVinResult(DiagnoseConstants.VIN_CODE, "", softIds);
                                                return;
                                            }
                                            if (DiagnoseActivity.getVinCarArray(DiagnoseActivity.this) != null) {
                                                DiagnoseActivity.getMainHandler(DiagnoseActivity.this)
                                                        .sendEmptyMessageDelayed(20501, 500L);
                                                return;
                                            }
                                            DiagnoseConstants.VIN_CODE = "";
                                            ToastUtils2.showResource(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                                                    DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                    R.string.vin_cararray_fail);
                                            LoadingDialog3.dismiss(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                            DiagnoseActivity.this.stopDiagnose();
                                            DiagnoseActivity.exitAutoSearch(DiagnoseActivity.this);
                                            return;
                                        }
                                        // VIN/CVN read result. With RET_AutoSearchSetArgs, modes
                                        // other than smart diag hand the raw args to the listener,
                                        // or, with none, parse them and rebroadcast them as
                                        // VIN_CAR_ARRAY. In smart diag mode only null args or args
                                        // containing Status=0 are handled: diagnosis is released
                                        // and the listener gets an empty, failed result.
                                        if (action.equals("CT_HEAD_RET_READVINCVN")) {
                                            if (intent.hasExtra("RET_AutoSearchSetArgs")) {
                                                String autoSearchArgs = intent.getStringExtra("RET_AutoSearchSetArgs");
                                                MLog.e("XEE", "RET_AutoSearchSetArgs ret:" + autoSearchArgs);
                                                if (!SmartDiagManager.getInstance().isMode(SmartDiagManager.SMART_DIAG_TYPE)) {
                                                    if (DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this) != null) {
                                                        DiagnoseActivity.this.releaseDiagnose();
                                                        SmartDiagManager.stopAutoSearch(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                                        DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this).onAutoSearchArgs(autoSearchArgs);
                                                        return;
                                                    }
                                                    MLog.e("XEE",
                                                            "\u975e\u667a\u80fd\u8bca\u65ad\u6a21\u5f0f:" + autoSearchArgs);
                                                    // The parsed result supplies the VIN for
                                                    // DiagnoseConstants.VIN_CODE and the soft ids, which
                                                    // SmartDiagManager filters for this context.
                                                    DiagnoseActivity.setAutoSearchResult(DiagnoseActivity.this, AppUtils.parseAutoSearchResult(autoSearchArgs));
                                                    DiagnoseConstants.VIN_CODE = DiagnoseActivity.getAutoSearchResult(DiagnoseActivity.this)
                                                            .getVin();
                                                    String softIds = DiagnoseActivity.getAutoSearchResult(DiagnoseActivity.this)
                                                            .getSoftIds();
                                                    String filteredSoftIds = SmartDiagManager.getInstance()
                                                            .filterSoftIds(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), softIds);
                                                    // The soft array is replaced only when the filtered
                                                    // ids contain a comma; a single id leaves the array
                                                    // from parseAutoSearchResult as it is. For example
                                                    // "A,B" becomes {"A", "B"}.
                                                    if (filteredSoftIds.contains(",")) {
                                                        DiagnoseActivity.getAutoSearchResult(DiagnoseActivity.this)
                                                                .setSoftArray(filteredSoftIds.split(","));
                                                    }
                                                    // Carries the soft array and VIN under the VinArray
                                                    // and cur_vin_code extras that the VIN_CAR_ARRAY
                                                    // branch reads.
                                                    Intent carArrayIntent = new Intent("VIN_CAR_ARRAY");
                                                    carArrayIntent.putExtra("VinArray",
                                                            DiagnoseActivity.getAutoSearchResult(DiagnoseActivity.this).getSoftArray());
                                                    carArrayIntent.putExtra("cur_vin_code",
                                                            DiagnoseActivity.getAutoSearchResult(DiagnoseActivity.this).getVin());
                                                    DiagnoseActivity.getActivityContext(DiagnoseActivity.this).sendBroadcast(carArrayIntent);
                                                    return;
                                                }
                                                if (autoSearchArgs == null || autoSearchArgs.contains("Status=0")) {
                                                    DiagnoseActivity.this.releaseDiagnose();
                                                    SmartDiagManager.stopAutoSearch(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                                    if (DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this) != null) {
                                                        DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this).onVinCvnResult("", "", "", false);
                                                        return;
                                                    }
                                                }
                                            } else {
                                                // Without the args extra, VINCVN holds tagged fields
                                                // ending in '}'. For
                                                // "{VIN:V1}{CVN:C1}{SoftID:S1}{EngSpd:750}" the code
                                                // yields VIN V1, CVN C1 (also stored in RECORD_CVN),
                                                // soft id S1 in extraText and engine speed 750. The
                                                // VIN end is the first '}' in the whole string,
                                                // while the other fields search from their own
                                                // start, which is why the example lists VIN first.
                                                String vinCvn = intent.getStringExtra("VINCVN");
                                                MLog.e("XEE", "CT_HEAD_RET:" + vinCvn);
                                                if (vinCvn.contains("VIN:")) {
                                                    DiagnoseConstants.VIN_CODE = vinCvn.substring(vinCvn.indexOf("VIN:")
                                                            + 4, vinCvn.indexOf("}"));
                                                }
                                                String cvn;
                                                if (vinCvn.contains("CVN:")) {
                                                    int start = vinCvn.indexOf("CVN:") + 4;
                                                    cvn = vinCvn.substring(start, vinCvn.indexOf("}", start));
                                                    DiagnoseConstants.RECORD_CVN = cvn;
                                                } else {
                                                    cvn = "";
                                                }
                                                if (vinCvn.contains("SoftID:")) {
                                                    int start = vinCvn.indexOf("SoftID:") + 7;
                                                    extraText = vinCvn.substring(start, vinCvn.indexOf("}", start));
                                                }
                                                if (vinCvn.contains("EngSpd:")) {
                                                    int start = vinCvn.indexOf("EngSpd:") + 7;
                                                    DiagnoseConstants.RECORD_ENGINESPEED = vinCvn.substring(start,
                                                            vinCvn.indexOf("}", start));
                                                }
                                                // Smart diag mode passes VIN, CVN and soft id to
                                                // onVinCvnResult with true. Other modes store the
                                                // VIN locally, release diagnosis and stop auto
                                                // search, read the VIN back from the local copy into
                                                // VIN_CODE, then call onVinResult; with no listener
                                                // they end there.
                                                if (SmartDiagManager.getInstance().isMode(SmartDiagManager.SMART_DIAG_TYPE)) {
                                                    if (DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this) != null) {
                                                        DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this)
                                                                .onVinCvnResult(DiagnoseConstants.VIN_CODE, cvn, extraText, true);
                                                        return;
                                                    }
                                                } else {
                                                    DiagnoseActivity.setLocalVin(DiagnoseActivity.this,
                                                            DiagnoseConstants.VIN_CODE);
                                                    DiagnoseActivity.this.releaseDiagnose();
                                                    SmartDiagManager.stopAutoSearch(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                                    DiagnoseConstants.VIN_CODE = DiagnoseActivity.getLocalVin(DiagnoseActivity.this);
                                                    if (DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this) != null) {
                                                        DiagnoseActivity.getSmartDiagListener(DiagnoseActivity.this)
                                                                .onVinResult(DiagnoseConstants.VIN_CODE, cvn, extraText);
                                                        return;
                                                    }
                                                }
                                            }
                                        } else if (action.equals("DPUDeviceConnectSuccessBackground")) {
                                            if (DiagnoseLogAutoFeedback.isEnabled() && DiagnoseActivity.this.isInDiagnose()) {
                                                DiagnoseRunningInfo info = DiagnoseActivity.this.getDiagnoseInfo();
                                                if (info != null && intent.getStringExtra("deviceName")
                                                        .equals(info.getSerialNum())) {
                                                    DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).setWaiting(false);
                                                    int linkMode = ConnectionManager.getInstance().getLinkMode();
                                                    if ((linkMode == 0 || linkMode == -1)
                                                            && DiagnoseActivity.isWaitingReconnect(DiagnoseActivity.this)
                                                            && DiagnoseActivity.getReconnectDialog(DiagnoseActivity.this) != null
                                                            && DiagnoseActivity.getReconnectDialog(DiagnoseActivity.this).isShowing()) {
                                                        DiagnoseActivity.getReconnectDialog(DiagnoseActivity.this).dismiss();
                                                        DiagnoseActivity.setWaitingReconnect(DiagnoseActivity.this, false);
                                                        DiagnoseActivity.setReconnecting(DiagnoseActivity.this, false);
                                                        DiagnoseActivity.setBackgroundReconnect(DiagnoseActivity.this, false);
                                                        return;
                                                    }
                                                }
                                            }
                                        } else if (action.equals("VIN_START_DIAG")) {
                                            DiagnoseActivity.resetDiagnoseInfo(DiagnoseActivity.this);
                                            if (DeviceUtils2.isVinScanDevice(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))) {
                                                DiagnoseConstants.DIAG_INPUT_TYPE = "9";
                                            } else {
                                                DiagnoseConstants.DIAG_INPUT_TYPE = "5";
                                            }
                                            DiagnoseActivity.setSoftPackageId(DiagnoseActivity.this,
                                                    intent.getStringExtra("softPackageid"));
                                            if (intent.getExtras().containsKey("diagModel")) {
                                                DiagnoseConstants.DIAG_INPUT_TYPE = ""
                                                        + intent.getExtras().getInt("diagModel");
                                            }
                                            if (!DiagnoseConstants.DIAG_INPUT_TYPE.equals("14")
                                                    || DiagnoseActivity.isInputTypeAllowed(DiagnoseActivity.this)) {
                                                SmartDiagManager.getInstance().setVinStart(true);
                                                MLog.e("ykw",
                                                        "VIN_START_DIAG \u6700\u7ec8\u8fdb\u5165\u65b9\u5f0f\u662f:"
                                                        + DiagnoseConstants.DIAG_INPUT_TYPE);
                                                // The running info takes car name, serial, package
                                                // id, version and language from the extras; the VIN
                                                // is taken from the local copy only when one is
                                                // held.
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setCarSoftName(intent.getStringExtra("carName"));
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setSerialNum(intent.getStringExtra("serialNo"));
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setSoftPackageid(intent.getStringExtra("softPackageid"));
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setSoftVersion(intent.getStringExtra("softVersion"));
                                                DiagnoseActivity.this.getDiagnoseInfo().setSoftLan(intent.getStringExtra("softLan"));
                                                if (DiagnoseActivity.hasLocalVin(DiagnoseActivity.this)) {
                                                    DiagnoseActivity.this.getDiagnoseInfo()
                                                            .setVin(DiagnoseActivity.getLocalVin(DiagnoseActivity.this));
                                                }
                                                // In auto-search mode startCalveNo gets true and the
                                                // device comparison below is skipped.
                                                if (SmartDiagManager.getInstance().isAutoSearchMode()) {
                                                    DiagnoseActivity.startCalveNo(DiagnoseActivity.this,
                                                            intent.getStringExtra("carName"),
                                                            intent.getStringExtra("path"),
                                                            intent.getStringExtra("language"), true);
                                                    return;
                                                }
                                                // needReconnect starts at 1. It stays 1, and
                                                // startCalveNo receives true, when
                                                // driviceConnStatus is off or there is no current
                                                // connection.
                                                if (DiagnoseConstants.driviceConnStatus) {
                                                    DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
                                                    if (connection != null) {
                                                        String deviceName = connection.getDeviceName();
                                                        MLog.e("ykw",
                                                                "deviceSerialNo:" + deviceName + "sn:"
                                                                + intent.getStringExtra("serialNo"));
                                                        // Reconnect only when another device is connected
                                                        needReconnect = !TextUtils.isEmpty(deviceName)
                                                                && !deviceName.equalsIgnoreCase(intent.getStringExtra("serialNo"))
                                                                ? 1 : index;
                                                    }
                                                }
                                                DiagnoseActivity.startCalveNo(DiagnoseActivity.this,
                                                        intent.getStringExtra("carName"), intent.getStringExtra("path"),
                                                        intent.getStringExtra("language"), needReconnect != 0);
                                                return;
                                            }
                                        } else {
                                            // Opens a new VinInputFragment with its class name as
                                            // tag and false as the third argument.
                                            if (action.equals("InputVinFragment")) {
                                                VinInputFragment vinInputFragment = new VinInputFragment();
                                                DiagnoseActivity.this.addFragment(vinInputFragment, VinInputFragment.class.getName(), false);
                                                return;
                                            }
                                            if (action.equals("DownloadBin_DisConnBluetooth")) {
                                                DiagnoseActivity.this.stopDiagnose();
                                                return;
                                            }
                                            // History re-diagnosis: the running info is rebuilt
                                            // from the extras (VID defaults to -1) and the VIN is
                                            // taken only when the vin extra exists. rediag 1 sets
                                            // input type "0", anything else "2". The car version
                                            // list is reduced to one entry built from the extras,
                                            // selected as index 0, and startCalveNo runs with
                                            // true. The action tests after this block do not match
                                            // HISTORY_DIAG, so nothing else runs.
                                            if (action.equals("HISTORY_DIAG")) {
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setCarSoftName(intent.getStringExtra("carName"));
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setSerialNum(intent.getStringExtra("serialNo"));
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setSoftPackageid(intent.getStringExtra("softPackageid"));
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setSoftVersion(intent.getStringExtra("softVersion"));
                                                DiagnoseActivity.this.getDiagnoseInfo().setSoftLan(intent.getStringExtra("softLan"));
                                                DiagnoseActivity.this.getDiagnoseInfo().setVID(intent.getIntExtra("VID", -1));
                                                DiagnoseActivity.setSoftPackageId(DiagnoseActivity.this,
                                                        intent.getStringExtra("softPackageid"));
                                                if (intent.hasExtra("vin")) {
                                                    DiagnoseActivity.this.getDiagnoseInfo().setVin(intent.getStringExtra("vin"));
                                                    DiagnoseConstants.VIN_CODE = intent.getStringExtra("vin");
                                                }
                                                if (intent.getIntExtra("rediag", 0) == 1) {
                                                    DiagnoseConstants.DIAG_INPUT_TYPE = "0";
                                                } else {
                                                    DiagnoseConstants.DIAG_INPUT_TYPE = "2";
                                                }
                                                // A null version list is created first, so clear and
                                                // add have a list to work on.
                                                if (DiagnoseActivity.getCarVersionList(DiagnoseActivity.this) == null) {
                                                    DiagnoseActivity.setCarVersionList(DiagnoseActivity.this, new ArrayList<>());
                                                }
                                                DiagnoseActivity.getCarVersionList(DiagnoseActivity.this).clear();
                                                CarVersionInfo info = new CarVersionInfo();
                                                info.setVersion(intent.getStringExtra("softVersion"));
                                                info.setLanguage(intent.getStringExtra("softLan"));
                                                DiagnoseActivity.getCarVersionList(DiagnoseActivity.this).add(info);
                                                DiagnoseActivity.setSelectedVersionIndex(DiagnoseActivity.this, 0);
                                                DiagnoseActivity.startCalveNo(DiagnoseActivity.this,
                                                        intent.getStringExtra("carName"), intent.getStringExtra("path"),
                                                        intent.getStringExtra("language"), true);
                                            }
                                            // Missing native library: the serial, package id,
                                            // version and the softPath extra are reported through
                                            // the helper, a no_this_carversion toast is shown and
                                            // the vehicle software for the current package id is
                                            // downloaded.
                                            if (action.equals("NativeSoNotFind")) {
                                                String serialNum = DiagnoseActivity.this.getDiagnoseInfo().getSerialNum();
                                                String softPackageid = DiagnoseActivity.this.getDiagnoseInfo().getSoftPackageid();
                                                String softVersion = DiagnoseActivity.this.getDiagnoseInfo().getSoftVersion();
                                                String softPath = intent.getStringExtra("softPath");
                                                DiagnoseActivity.getSelnoNoHelper(DiagnoseActivity.this)
                                                        .reportMissingSoftware(serialNum, softPackageid, softPath, softVersion);
                                                ToastUtils2.showText(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                        DiagnoseActivity.this.getResources()
                                                        .getString(R.string.no_this_carversion));
                                                DeviceUtils2.downloadVehicleSoft(DiagnoseActivity.this, softPackageid);
                                            }
                                            // count defaults to 0 when the extra is absent.
                                            if (action.equals("UpdateDatastreamCount")) {
                                                DiagnoseActivity.this.getDiagnoseInfo()
                                                        .setDataStreamCount(intent.getIntExtra("count", 0));
                                                return;
                                            }
                                            // The vehicles extra goes straight to
                                            // DeviceUtils2.downloadVehicleSoft, the call that
                                            // receives a package id in the branch above.
                                            if (action.equals("NEED_DOWN_LOAD_VEHICLES")) {
                                                DeviceUtils2.downloadVehicleSoft(DiagnoseActivity.this, intent.getStringExtra("vehicles"));
                                                return;
                                            }
                                            // Posts 20504 with no delay; mainHandler disconnects
                                            // only while driviceConnStatus is true.
                                            if (action.equals("com.renvenix.intent.action.DIAG_UNCONNECTED")) {
                                                DiagnoseActivity.getMainHandler(DiagnoseActivity.this).sendEmptyMessage(20504);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Bluetooth link lost or adapter switched off
                        BluetoothDevice btDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        String savedSerialNo = PreferenceHelper.getInstance(DiagnoseActivity.this).getOrDefault("serialNo", "");
                        // STATE_CHANGED qualifies on its own; ACL_DISCONNECTED only when the
                        // device name equals the saved serialNo, because && binds tighter than ||.
                        if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED") || btDevice != null
                                && btDevice.getName() != null && btDevice.getName().equals(savedSerialNo)) {
                            // Link mode 1 returns from onReceive, so the SyteVex reconnect step
                            // below is skipped as well.
                            if (ConnectionManager.getInstance().getLinkMode() == 1) {
                                return;
                            }
                            // Auto feedback on: outside diagnosis nothing happens and status 1
                            // returns. Otherwise, with no reset, link mode 3 or device switch, a
                            // non-null connection not in state 2 that was not manually
                            // disconnected is handled as lost; failing that, a library containing
                            // BT_INT puts the connect helper into waiting.
                            if (DiagnoseLogAutoFeedback.isEnabled()) {
                                if (DiagnoseActivity.this.isInDiagnose()) {
                                    if (DiagnoseActivity.this.getDiagnoseInfo().getDiagnoseStatue() == 1) {
                                        return;
                                    }
                                    if (!ConnectionManager.getInstance().isResetState()
                                            && ConnectionManager.getInstance().getLinkMode() != 3
                                            && !ConnectionManager.getInstance().isSwitchingDevice()) {
                                        MLog.d("ykw", "current link mode is LINK_MODE_Bluetooth");
                                        DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
                                        if (connection != null && connection.getState() != 2
                                                && !DiagnoseActivity.isManualDisconnect(DiagnoseActivity.this)) {
                                            DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onDisconnected();
                                        } else if (StoragePaths.hasDiagLibrary(DiagnoseConstants.DIAGNOSE_LIB_PATH, "BT_INT")) {
                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).setWaiting(true);
                                        }
                                    }
                                }
                            } else if (DiagnoseConstants.driviceConnStatus && ConnectionManager.getInstance().getLinkMode() != 3) {
                                DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).onDisconnected();
                            }
                        }
                        // This runs after the block above unless that block returned early. Only a
                        // device whose name equals the saved SyteVexSerialNo triggers a gun
                        // reconnect, and only when the gun connection is not in state 2.
                        if (DiagnoseActivity.this.isTpmsMode() && DiagnoseLogAutoFeedback.isEnabled()) {
                            String gunSerialNo = PreferenceHelper.getInstance(DiagnoseActivity.this).getOrDefault("SyteVexSerialNo", "");
                            // btDevice is null when the intent has no device extra, and then this
                            // step does nothing.
                            if (btDevice != null && btDevice.getName() != null
                                    && btDevice.getName().equals(gunSerialNo)) {
                                MLog.e("ykw",
                                        "\u84dd\u7259\u8fde\u63a5\u4e2d\u65ad\uff0c\u80ce\u538b\u67aa\u5e8f\u5217\u53f7\uff1a"
                                        + gunSerialNo + ",btDevice:" + btDevice.getName());
                                DeviceConnection connection = SyteVexManager.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this)).getConnection();
                                if (connection != null && connection.getState() != 2) {
                                    SyteVexManager.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this)).reconnect(DiagnoseActivity.this);
                                }
                            }
                        }
                    }
                }
            }
        };
        receiverRegistered = false;
        exitDialog = null;
        connectingBt = false;
        topSoftwareBusy = false;
        serviceCheckCount = 0;
        // The receiver posts 20501, 20504 and 20545 here, the JumpDownloadBin branch sends 9 or
        // hands this handler to LicenseManager, and the 20505 case re-posts itself.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Dispatch by nested checks: 1 ends a log search, 2 finishes after a reconnect
                // dialog, 3 calls setAutoConnBluetooth, 4 requests the bin version, 8 starts
                // diagnosis, 9 clears licenseData and exits with code 5, 12309 hands its obj to
                // handleObveViaData, 20512 and 20545 start their flows, and the switch takes the
                // other 205xx codes.
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                if (what != 8) {
                                    if (what != 9) {
                                        if (what != 12309) {
                                            if (what != 20512) {
                                                if (what != 20545) {
                                                    switch (what) {
                                                        case 20501:
                                                            DiagnoseActivity.showCarSelection(DiagnoseActivity.this);
                                                            return;
                                                        case 20502:
                                                            // arg1 above 0 means connected: the serial from
                                                            // preferences is refreshed through SerialHelper and
                                                            // looked up in ServerSerialReporter; a record whose
                                                            // key equals the fixed string in the condition and
                                                            // passes SerialCheckUtil ends with exitDiagnose(2),
                                                            // otherwise diagnosis starts and the wait dialog
                                                            // closes.
                                                            if (message.arg1 > 0) {
                                                                DiagnoseConstants.driviceConnStatus = true;
                                                                String serialNo = PreferenceHelper.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this))
                                                                        .get("serialNo");
                                                                SerialCache.getInstance(StoragePaths.getDataRoot()).get(serialNo);
                                                                SerialHelper.updateSerial(DiagnoseActivity.getActivityContext(DiagnoseActivity.this), serialNo);
                                                                SerialRecord record = ServerSerialReporter.getInstance().findRecord(serialNo, StoragePaths.getDataRoot());
                                                                if (record != null && record.getKey() != null
                                                                        && record.getKey().equalsIgnoreCase("123456789abc")
                                                                        && SerialCheckUtil.checkSerial(DiagnoseActivity.getActivityContext(DiagnoseActivity.this),
                                                                        serialNo)) {
                                                                    DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                                                    DiagnoseActivity.this.exitDiagnose(2);
                                                                    return;
                                                                }
                                                                DiagnoseActivity.this.startDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                                                        DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                                                // startDiagnose is called before the wait dialog is
                                                                // dismissed.
                                                                DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).dismiss();
                                                                return;
                                                            }
                                                            // arg1 of 0 or less restarts connecting and reports
                                                            // result -1 with the stored library path and
                                                            // language.
                                                            DiagnoseActivity.getConnectHelper(DiagnoseActivity.this).restartConnect();
                                                            DiagnoseActivity.this.onDiagnoseConnectResult(-1,
                                                                    DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                                                    DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                                            return;
                                                        case 20503:
                                                            DiagnoseActivity.handleDisconnect(DiagnoseActivity.this);
                                                            return;
                                                        case 20504:
                                                            // This case breaks instead of returning; the return
                                                            // after the switch ends handling the same way.
                                                            if (DiagnoseConstants.driviceConnStatus) {
                                                                ConnectionManager.getInstance()
                                                                        .disconnect(DiagnoseActivity.getActivityContext(DiagnoseActivity.this));
                                                            }
                                                            break;
                                                        case 20505:
                                                            // Polls until the diagnose service is running, gives up after 10 tries while binding
                                                            if (message.arg1 == 1) {
                                                                DiagnoseActivity activity = DiagnoseActivity.this;
                                                                // A running service resets the counter and schedules
                                                                // the next check in 1000 ms, so polling goes on for
                                                                // as long as the service keeps running.
                                                                if (activity.isServiceRunning(activity.getApplicationContext(),
                                                                        "com.renvenix.diagnosemodule.service.DiagnoseService")) {
                                                                    DiagnoseActivity owner = DiagnoseActivity.this;
                                                                    owner.serviceCheckCount = 0;
                                                                    Message retryMessage = DiagnoseActivity.getMainHandler(owner)
                                                                            .obtainMessage(20505, 1, 0);
                                                                    DiagnoseActivity.getMainHandler(DiagnoseActivity.this)
                                                                            .sendMessageDelayed(retryMessage, 1000L);
                                                                    return;
                                                                }
                                                                // For example, while binding with the service
                                                                // absent, checks one to nine each re-post after 500
                                                                // ms, and the tenth raises serviceCheckCount to 10
                                                                // and broadcasts com.renvenix.diagnose.err with
                                                                // errFromDiagnoseService. With the service absent
                                                                // and no binding, the break ends polling.
                                                                if (DiagnoseActivity.this.getDiagnoseInfo().isBinding()) {
                                                                    DiagnoseActivity owner = DiagnoseActivity.this;
                                                                    if (++owner.serviceCheckCount < 10) {
                                                                        Message retryMessage = DiagnoseActivity.getMainHandler(owner)
                                                                                .obtainMessage(20505, 1, 0);
                                                                        DiagnoseActivity.getMainHandler(DiagnoseActivity.this)
                                                                                .sendMessageDelayed(retryMessage, 500L);
                                                                        return;
                                                                    }
                                                                    Intent intent = new Intent("com.renvenix.diagnose.err");
                                                                    intent.putExtra("errFromDiagnoseService", "1");
                                                                    DiagnoseActivity.this.sendBroadcast(intent);
                                                                    return;
                                                                }
                                                            }
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    return;
                                                }
                                                DiagnoseActivity.startEobdDiagnose(DiagnoseActivity.this);
                                                return;
                                            }
                                            DiagnoseActivity.this.onDiagnoseConnectResult(-1, DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                                    DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                            return;
                                        }
                                        // message.obj must be non-null; its string form is logged
                                        // and handed to handleObveViaData.
                                        MLog.e("haizhi", "WEB\u7aef\u8fdc\u7a0b\u4f20\u8f93:" + message.obj.toString());
                                        DiagnoseActivity.this.handleObveViaData(message.obj.toString());
                                        return;
                                    }
                                    // Clears AppConstants.licenseData before exiting with code 5,
                                    // the path the JumpDownloadBin branch also takes when the
                                    // package id or library path is empty.
                                    MLog.e("ykw", "\u6821\u9a8c\u5931\u8d25\u9000\u51fa\u8bca\u65ad");
                                    AppConstants.licenseData = null;
                                    DiagnoseActivity.this.exitDiagnose(5);
                                    return;
                                }
                                // Starts diagnosis with the library path and language stored in
                                // DiagnoseConstants.
                                MLog.e("ykw", "\u6821\u9a8c\u6210\u529f\u540e\u8fdb\u5165\u8bca\u65ad");
                                DiagnoseActivity.this.startDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH,
                                        DiagnoseConstants.DIAGNOSE_LANGUAGE);
                                return;
                            }
                            MLog.e("ykw",
                                    "DiagnoseActivity.mBluetoothConnectWaitDialog.getDownloadBinVersion();\u5ef6\u65f6\u7ed3\u675f");
                            // Resets the is_pairing_heavyduty_device preference to false before
                            // requesting the bin version for the current soft package id.
                            PreferenceHelper.getInstance(DiagnoseActivity.getActivityContext(DiagnoseActivity.this)).putBoolean("is_pairing_heavyduty_device", false);
                            DiagnoseActivity.getBluetoothConnectWaitDialog(DiagnoseActivity.this).getDownloadBinVersion(DiagnoseActivity.getSoftPackageId(DiagnoseActivity.this));
                            return;
                        }
                        MLog.e("wzx", "DiagnoseActivity.setAutoConnBluetooth();\u5ef6\u65f6\u7ed3\u675f");
                        DiagnoseActivity.this.setAutoConnBluetooth();
                        return;
                    }
                    // cancel and dismiss are both called on the reconnect dialog before the stored
                    // reference is cleared; the activity then finishes diagnosis and plays the
                    // exit sound.
                    DiagnoseActivity.getReconnectDialog(DiagnoseActivity.this).cancel();
                    DiagnoseActivity.getReconnectDialog(DiagnoseActivity.this).dismiss();
                    DiagnoseActivity.setReconnectDialog(DiagnoseActivity.this, null);
                    DiagnoseActivity.this.finishDiagnose(null);
                    DiagnoseActivity.playExitSound(DiagnoseActivity.this);
                    return;
                }
                // what 1: the log timer is cancelled only when both the search task and the timer
                // exist. An OUTTIME flag adds the timeout toast, filled with the activity's log
                // description, and the loading dialog is dismissed in every case.
                if (DiagnoseActivity.getLogSearchTask(DiagnoseActivity.this) != null
                        && DiagnoseActivity.getLogTimer(DiagnoseActivity.this) != null) {
                    DiagnoseActivity.getLogTimer(DiagnoseActivity.this).cancel();
                }
                if (message.getData().getBoolean("OUTTIME")) {
                    ToastUtils2.show(DiagnoseActivity.getToastContext(DiagnoseActivity.this),
                            String.format(DiagnoseActivity.this.getString(R.string.failed_get_diagnose_log_with_timeout),
                            DiagnoseActivity.getLogDescription(DiagnoseActivity.this)));
                }
                LoadingDialog3.dismiss(DiagnoseActivity.this);
            }
        };
        remoteDiagDispatcher = null;
        // The only stored result is DiagnoseConstants.CurrentVehicleVoltage, a static string, so
        // each type 18 report overwrites the previous value.
        voltageListener = new DeviceDataCallback() {
            @Override
            public void onProgress(int code, long current, long total) {}

            @Override
            public void onMessage(String text) {}

            @Override
            public void onData(int type, String data) {
                // Type 18 carries the vehicle voltage in millivolts as hex
                if (type == 18) {
                    // Integer.parseInt with radix 16 throws NumberFormatException for non-hex
                    // text. For example "3039" is 12345 and gives 12.345, and "2EE0" is 12000 and
                    // gives 12.0.
                    float volts = Integer.parseInt(data, 16) / 1000.0F;
                    // setScale(3, 4) rounds to three decimals with BigDecimal.ROUND_HALF_UP; new
                    // BigDecimal(float) takes the float's exact binary value, which the rounding
                    // trims back, so 12.345f is stored as the string "12.345".
                    DiagnoseConstants.CurrentVehicleVoltage = Float.toString(new BigDecimal(volts).setScale(3, 4)
                            .floatValue());
                }
            }
        };
    }
}
