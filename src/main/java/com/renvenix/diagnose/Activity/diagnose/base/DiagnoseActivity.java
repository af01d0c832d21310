/*
 * Runs the vehicle diagnosis screen and its link to a separate diagnose service. Commands go to
 * the service through sendMessageToService, using the messenger diagnoseSession holds, and its
 * answers come back to replyMessenger. Two broadcast receivers turn app, engine, USB and Bluetooth
 * events into steps: actionReceiver handles session actions and linkReceiver handles dongle link
 * events. uiHandler runs the delayed and cross-thread steps. A start usually flows initCarInfo →
 * startCalveNo → startDiagnose → connectDeviceByType or onDiagnoseMessage → startDiagnoseAuth →
 * the session start, while exits go through stopDiagnose, exitDiagnose, releaseDiagnoseSession and
 * disconnectDiagnose. Much of the state is static and shared: DiagnoseConstants holds the library
 * path, language, VIN, input type and connected flag, and ConnectionManager holds the link. The
 * running info's diagnose status splits the paths: below 2 runs through the remote handler
 * diagTask, and 2 or more is handled here.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Messenger;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.widget.dialog.AbstractConfirmDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import app.dialog2.TipDialog;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.evratix.common.callback.DiagInterface;
import android.annotation.SuppressLint;
import app.carlist.CarIconManager;
import app.diag.callback.DiagnoseCallback;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.ProgressCallback;
import app.bluetooth2.StatusListener;
import app.bluetooth3.BluetoothPrintManager;
import app.diag.callback.TimeSyncListener;
import app.diag.callback.ValueCallback;
import app.diagnose.config.StoragePaths;
import com.renvenix.diagnose.widget.dialog.LoadingDialog;
import com.renvenix.diagnose.utils.DiagnoseFragmentController;
import com.evratix.baseproject.eventbus.CommonEvent;
import diag.report.ReportManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.bluetooth.BluetoothAdapter;
import androidx.fragment.app.FragmentManager;
import app.diag.callback.DiagListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemScanFragment;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.license.EasyDiag4DiagnoseAuthLogic;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.utils.LicenseManager;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog2;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.JsonUtils;
import com.google.gson.Gson;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.R;
import com.evratix.common.bean.EventInfo;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SoftKeyboardUtils;
import app.diag.callback.ActivityResultHandler;
import app.dialog.RemoteDiagHandler;
import app.diagnose.config.AppConstants;
import app.diagnose.config.AppState;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.ui.DeviceInfoNotifier;
import app.diagnose.ui.DiagnoseManager;
import app.carlist.CarVersion;
import app.config5.SocketClient;
import app.report2.ToastUtils2;
import bluetooth3.BluetoothConnection;
import bluetooth3.BluetoothConnector;
import telvedex.DeviceConnection;
import diag.packet.Diagnostics;
import locale.LocaleUtils;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import org.json.JSONObject;
import connection.ConnectionManager;
import com.evratix.common.utils.ActivityHandler;
import prefs.PreferenceHelper;
import firmware.FirmwareUpdater;
import com.renvenix.diagnose.Activity.diagnose.fragment.LoadingConnectFragment;
import com.renvenix.diagnose.utils.ndk.getDecryptData;
import com.renvenix.diagnosemodule.DiagnoseUIDataBusiness;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.bean.LogParamsBean;
import app.diag.callback.DiagListener;
import app.diagnose.config.FileUtils2;
import app.sytevex.SyteVexManager;
import chart.RemoteServiceInfoFetcher;
import router.Router;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import com.renvenix.diagnose.module.history.model.VehicleInfo;
import com.renvenix.diagnose.utils.DiagTimeRecorder;
import app.diag.callback.DiagnosePageListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import chart.RefreshControl;
import device.BinVersionReader;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.renvenix.diagnose.module.diagnose.model.RemoteServiceInfoData;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils;
import com.renvenix.diagnose.utils.SerialUpdater;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.diagnosemodule.utils.DiagnoseLogUtil;
import com.renvenix.diagnosemodule.utils.DialogContentPrintUtil;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.network.remote.DiagClient;
import com.evratix.common.utils.DiagnoseFeedBackCommand;
import app.dialog.DrawerController;
import history.SoftwareHistoryManager;
import app.connect.RemoteDiagnoseManager;
import report.DiagReportManager;
import schedulers.IoSchedulers;
import app.util2.AppUtils;
import com.renvenix.remotediag.RemoteDiagCommands;
import download.SelnoNoHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.simple.eventbus.EventBus;
import android.os.PersistableBundle;
import androidx.annotation.NonNull;
import vin.input.VinInputFragment;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import bond.BondUtils;
import diag.packet.MessageDispatcher;
import org.jetbrains.annotations.NotNull;

/**
 *  诊断页面
 */
@SuppressLint(value = {"HandlerLeak"})
public class DiagnoseActivity extends BaseActivity implements DiagnoseView, TimeSyncListener, DiagInterface {

    // Answer of the login screen that requestLogin opens; onActivityResult calls onSuccess2 for
    // RESULT_OK and onFailure2 for any other result, then drops the callback so it fires only
    // once.
    public interface ResultCallback {
        void onSuccess2(Object data);

        void onFailure2(Object data);
    }

    /**
     * Fires the connection timeout handling on the activity.
     */
    public class TimeoutTask extends TimerTask {
        @Override
        public void run() {
                        // Runs on the Timer's own thread; sendTimeoutMessage only posts code 1 to
                        // uiHandler, so the loading dialog and toast are handled on the main
                        // thread.
                        DiagnoseActivity.this.sendTimeoutMessage(true);
        }
    }

    // Sent through LocalBroadcastManager by showDisconnectDialog and showReconnectDialog just
    // before each builds its dialog, so it reaches only receivers inside this app.
    public static final String ACTION_DIALOG_DISMISS = "android.intent.action.DIALOG_DISMISS";
    public static final String LOG_TAG = "ykw";
    /** Diagnosis type that enters AUTOSEARCH with {FunType=7}. */
    public static final String AUTOSEARCH_SETDTYPE = "AUTOSEARCH_SETDTYPE";
    /** DiagnoseManager's current fragment when no diagnosis page is open. */
    public static final String HOME_FRAGMENT_TAG = "";
    // Static, so every instance shares it: LaunchRemoteDiag sets it and refuses a second launch
    // while it is set, and exitDiagnose clears it.
    public static boolean isDiagnosing;
    // setWindowOffset uses this as the window's y offset in pixels while the soft keyboard is
    // open.
    public static int diagnoseCount;
    // Set by onDiagStateChange state 0 to the exit confirmation it shows; its cancel button clears
    // the reference.
    public AbstractConfirmDialog confirmDialog;
    public CarIconManager carIconManager;
    public View contentView;
    public DiagnoseEdgeParameters edgeParameters;
    public TextView chatWindowName;
    public Window activityWindow;
    public Context mContext;
    public SoundPool soundPool;
    // Set in trial mode by onDiagnoseMessage and written to the diagStartTime preference when the
    // trial check passes.
    public Long diagStartTime;
    public DeviceInfoNotifier connectionController;
    public int soundId;
    // Created on the first scheduleTimeout and reused afterwards; onDestroy cancels it, which
    // drops any countdown still pending.
    public Timer timer;
    // Soft package ids from the last VIN_CAR_ARRAY broadcast; resolveCarModel reads them when
    // uiHandler code 20501 arrives.
    public String[] carIdList;
    public VinSelectDialog vinSelectDialog;
    // Set by recordDiagTime as the end of a trial session; diagDuration is this minus the stored
    // start.
    public Long diagEndTime;
    // The pending 120 s countdown; onLinkConnected, uiHandler code 1 and the auto-feedback connect
    // branch cancel it.
    public TimeoutTask timerTask;
    // One dialog slot shared by showExitDialog, showDisconnectDialog and showReconnectDialog; the
    // last two build a new dialog only while no dialog here is showing, and uiHandler code 2
    // expects it to be set.
    public MessageDialog exitDialog;
    public DiagnoseCallback diagnoseCallback;
    public Long diagDuration;
    public ProgressCallback progressCallback;
    public ValueCallback valueCallback;
    // Created in onCreate; startCalveNo returns at once while it is null, so nothing can start
    // before onCreate.
    public StoragePaths diagPathHelper;
    public CarIconManager carDataHelper;
    public DiagListener diagBinder;
    // Created in onCreate; the link handlers call it without null checks, so they rely on onCreate
    // having run first.
    public LoadingDialog loadingDialog;
    // The versions of the chosen package; initCarInfo sorts them newest first, and selectedIndex
    // picks one for updateRunningInfo and startDiagnose.
    public ArrayList<CarVersionInfo> carVersions;
    // The remote exit confirmation; showExitConfirmDialog keeps at most one showing.
    public MessageDialog exitTipDialog;
    public Button actionButton;
    public String carModelName;
    public TipDialog tipDialog;
    public ResultCallback resultCallback;
    public FrameLayout rootLayout;
    public boolean activityDestroyed;
    public boolean exiting;
    public TextView statusTextView;
    public ImageView logoImageView;
    // Parsed from RET_AutoSearchSetArgs in onVinCvnRead; resolveCarModel passes it with the chosen
    // package to updateVinLibrary.
    public ResultFromAutoSearch autoSearchResult;
    // The remote diagnosis mask, found in onCreate; its empty click listener keeps taps from
    // reaching the views under it, and setOverlayVisible shows or hides it.
    public RelativeLayout overlayLayout;
    public String pageTitle = "";
    public PowerManager powerManager = null;
    // Remote session data: startRemoteDiagnose creates it, LaunchRemoteDiag replaces it with the
    // intent's copy, and exitDiagnose clears it. setServiceInfo and request 20014 need it set.
    public RemoteDiagRunningInfo remoteRunningInfo = null;
    // Screen-bright lock made in onCreate; each onResume acquires it and each onPause releases it,
    // so the default reference count stays balanced.
    public PowerManager.WakeLock wakeLock = null;
    // The key handler onKeyDown asks first; setKeyHandler sets it and onDiagnoseStop clears it.
    public KeyHandler diagnoseRequest = null;
    // Remote session handler made by initDiagnoseHandler; it is null until a remote session
    // starts, which is why stopThroughHandler and closeRemoteDialogs test it.
    public RemoteDiagHandler diagTask = null;
    public boolean isReady = false;
    public StatusListener statusListener = null;
    public boolean connected = false;
    public int msgInitDiagnoseLib;
    public int msgProgress;
    public int msgDiagnoseLibExit;
    public int msgConnectDeviceFail;
    public boolean connectFailed;
    public boolean hasVin;
    public String lastVehicleVin;
    public int msgDeviceReady;
    public int msgVinReqFail;
    public int msgVinReqOk;
    public int msgStop;
    public int msgBusy;
    public int statusDialogShow;
    public int statusDialogDismiss;
    public int statusActivityFinish;
    public int statusDiagnoseExit;
    public int statusBtReady;
    public int statusReqVinExit;
    public String diagLibPath;
    public String diagLanguage;
    public String carSerial;
    public String serialNumber;
    public String areaId;
    public String carName;
    // How often request 20014 has been retried; onFailure retries once automatically, and success
    // or the second failure resets it to 0.
    public int retryCount;
    public KeyHandler keyHandler;
    // Index into carVersions of the version to start; every start path shown here sets it to 0,
    // the newest after sorting.
    public int selectedIndex;
    // Set while showReconnectDialog's dialog is up and cleared by either of its buttons;
    // onLinkBackInBackground closes that dialog only while this is set.
    public boolean isCarSelectShown;
    // The exit buttons of the disconnect and reconnect dialogs ask the service to stop only while
    // this is clear; checkDiagnoseRestart and the reconnect dialog clear it.
    public boolean authorized;
    // Set by loadOnlineConfig when an unexpired online config exists; input type "14" proceeds in
    // initCarInfo and onVinStartDiag only while it is set.
    public boolean diagnosingFlag;
    // When set, startDiagnoseAuth starts the session without the authentication step;
    // startDiagnose sets it when the saved serial is the demo device's.
    public boolean authPassed;
    // While set during status 1, onKeyDown consumes the back key and shows a toast.
    public boolean chatRoomOpen;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Receives the messages the diagnose service sends back (DiagnoseActivity.2's client
     * messenger): 51 the remote state and version, 53 a text to show or logs to send, 55 and 59
     * the remote config, 57 tells about the dongle (onDeviceInformation), 58 whether the car may
     * not be left, 106 an error state (only logged), 107 data from the web technician for the
     * socket, 54 and 56 the remote side's command and page scroll for the remote dispatcher.
     * Unknown codes go to the super handler.
     */
    public Messenger replyMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message.getData creates an empty Bundle when none was attached, so data is never
            // null here; a missing key falls back to each getter's default.
            Bundle data = message.getData();
            switch (message.what) {
                case 57:
                    // A missing key leaves the value "", which matches none of the keys.
                    onDeviceInformation(data != null ? data.getString("device_information_key", "") : "");
                    break;
                case 58:
                    boolean notQuitCar = data != null && data.getBoolean("device_not_quit_car_key", false);
                    MLog.d("ykw", "SERVICE_DEVICE_INFORMATION_NOT_QUIT_CAR" + notQuitCar);
                    ConnectionManager.getInstance().setNotQuitCar(notQuitCar);
                    break;
                case 106:
                    // The type defaults to 2 when absent; only type 2 is logged.
                    if (data != null && data.getInt("type", 2) == 2) {
                        MLog.d("ykw", "MessagerInfo.SERVICE_DIAGNOSE_ERROR_STATE_TYPE_DISCONNECT_STATUS");
                    }
                    break;
                case 51:
                    // arg2 is the other side's version; the remote handler's action 101 proceeds
                    // only when this stored value is 3 or more.
                    getUiDataBusiness().setCurrentVer(message.arg2);
                    if (remoteRunningInfo != null) {
                        remoteRunningInfo.setOtherVer(message.arg2);
                    }
                    // arg1 is both stored as the remote handler's state and posted to it as a
                    // message code; this case needs initDiagnoseHandler to have run, since
                    // diagTask is used without a check.
                    diagTask.setState(message.arg1);
                    diagTask.obtainMessage(message.arg1).sendToTarget();
                    break;
                case 53:
                    // Type 0 shows the text as a centred toast (17 is Gravity.CENTER). Type 1
                    // opens the log feedback with the diagnosis logs found, type 2 sends the
                    // special-function logs by auto feedback. Other types, or a missing bundle,
                    // are ignored.
                    if (data != null) {
                        int type = data.getInt("type", 0);
                        if (type == 0) {
                            ToastUtils2.showWithGravity(activityContext, data.getString("data", ""), 17);
                        } else if (type == 1) {
                            MLog.e("ykw", "\u5feb\u901f\u53cd\u9988\u8bca\u65ad\u65e5\u5fd7\u8def\u5f84" + data.getString("data", ""));
                            // Cleared before the search, whatever the search finds.
                            quickFeedback = false;
                            // Log files are searched with argument 0; an empty or null result
                            // shows the failed-log toast instead of uploading.
                            Vector<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> logFiles = DiagnoseLogInfoSearchUtil.searchLogFiles(0);
                            if (logFiles != null && logFiles.size() > 0) {
                                DiagnoseLogInfoSearchUtil.uploadLogFiles(activityContext, logFiles, true,
                                        getRunningInfo().getSerialNum(), getRunningInfo().getSoftPackageid());
                            } else {
                                ToastUtils2.showToast(activityContext, R.string.failed_get_diagnose_log);
                            }
                        } else if (type == 2) {
                            MLog.e("ykw", "\u7279\u6b8a\u529f\u80fd\u8bca\u65ad\u65e5\u5fd7\u8def\u5f84" + data.getString("data", ""));
                            DiagnoseLogAutoFeedback.getInstance(activityContext).startAutoFeedback();
                        }
                    }
                    break;
                case 55:
                case 59:
                    // A config is ignored while the diagnose status is 0.
                    if (getRunningInfo().getDiagnoseStatue() != 0) {
                        AppState.applyConfig(data.getString("config"));
                    }
                    break;
                case 54:
                    closeRemoteDialogs();
                    // The remote dialogs are closed first, so they are gone before the dispatcher
                    // acts on the command.
                    getRemoteDispatcher().dispatchCommand(data.getString("cmd"));
                    break;
                case 56:
                    closeRemoteDialogs();
                    // The page position comes as the int extra "position", and 0 when absent.
                    getRemoteDispatcher().notifyScrollPage(data.getInt("position"));
                    break;
                case 102:
                case 104:
                    onRemoteInfoMessage(message.what, data);
                    break;
                case 107:
                    String sendData = data.getString("sendData");
                    MLog.e("haizhi", "WEB\u6280\u5e08\u53d1\u9001\u547d\u4ee4:" + sendData);
                    // The technician's data goes unchanged to the socket client; nothing is sent
                    // back to the service.
                    SocketClient.getInstance().send(sendData);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    });
    public boolean bluetoothChecked;
    public boolean btInitPending;
    // Holds the sample id of the warning sound that showExitDialog loads, and both play calls
    // there use it.
    public int connectState;
    // Set by showExitDialog and by state 0 with status 2 or more; while it is set, state 0 closes
    // the alert but builds no new dialog, and confirming the exit clears it.
    public boolean exitConfirmed;
    /**
     * Hears the diagnosis service fail ("com.renvenix.diagnose.err", sent when the service drops)
     * and shows the disconnect dialog with the service-error message.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in registerActionReceiver lets only named actions through, so
            // action is set here.
            String action = intent.getAction();
            if (action.equals("com.renvenix.diagnose.err")) {
                // connectFailed makes showDisconnectDialog choose the service-error text and the
                // single OK button; the dialog clears it once used.
                connectFailed = true;
                showDisconnectDialog(false);
            } else {
                onDiagnoseAction(action, intent);
            }
        }
    };

    /**
     * The other actions of DiagnoseActivity.2's receiver: leaving the diagnosis (exit, the home
     * button, a missing native method), a remote session launched from the remote start screen,
     * the dongle connect screen left without a link.
     */
    public final void onDiagnoseAction(String action, Intent intent) {
        MLog.d("ykw", "mReceiver action=" + action);
        // Smart and cloud actions are handled first and end the method; everything else falls to
        // the chain below.
        if (onSmartDiagAction(action, intent)) {
            return;
        }
        if (action.equals("com.renvenix.diagnose.exit")) {
            // Cleared for both exit branches before the status is checked.
            DiagnoseManager.getInstance().setDiagStarted(false);
            // Sound plays by default; a sender passes isNeedPlaySound false to exit silently.
            boolean needPlaySound = intent.getBooleanExtra("isNeedPlaySound", true);
            // Status below 2 only sends the remote handler's exit (109). Status 2 or more runs the
            // full teardown. In both cases alert "100" is closed when a view exists.
            if (getRunningInfo().getDiagnoseStatue() < 2) {
                stopThroughHandler();
            } else {
                LoadingDialog3.dismissLoading(activityContext);
                resetDiagnoseState();
                String diagnoseFlag = intent.getStringExtra("diagnose_flag");
                MLog.d("ykw", "arg=" + diagnoseFlag);
                // A non-empty diagnose_flag makes exitDiagnose drop the page callback and clear
                // the fragment stack; a null or empty one only stops the data stream.
                exitDiagnose(diagnoseFlag);
                stopDiagnose();
                if (needPlaySound) playExitSound();
            }
            if (getUiDataBusiness() != null) {
                getUiDataBusiness().closeAlertDialog("100", true);
            }
        } else if (action.equals("ExitDiagnoseWithHomeBtn")) {
            // State 0 shows the exit confirmation, unless an exit was already confirmed.
            onDiagStateChange(0);
        } else if (action.equals("screen_change")) {
            refreshLayout();
        } else if (action.equalsIgnoreCase("remote_message_tip")) {
            showRemoteMessageTip();
        } else if (action.equals("DownloadBin_DisConnBluetooth")) {
            onDownloadBinLinkLost();
        } else if (action.equals("LaunchRemoteDiag")) {
            // isDiagnosing is static and shared by every instance. While it is set, a further
            // launch only shows the already-connected toast.
            if (isDiagnosing) {
                ToastUtils2.showToast(activityContext, R.string.remotediagnoseconnected);
                return;
            }
            isDiagnosing = true;
            // startRemoteDiagnose builds a fresh RemoteDiagRunningInfo, which is then replaced by
            // the RemoteDiagInfo extra; the extra must be present, since its language and user id
            // are set right after.
            startRemoteDiagnose();
            remoteRunningInfo = (RemoteDiagRunningInfo) intent.getSerializableExtra("RemoteDiagInfo");
            remoteRunningInfo.setLan(LocaleUtils.getCurrentLanguage());
            remoteRunningInfo.setUserID(PreferenceHelper.getInstance(activityContext).getString("user_id"));
        } else if (action.equals("CancelConnectBuletooth")) {
            handleConnectFailure();
        } else if (action.equals("NativeMethodNoFind")) {
            if (getUiDataBusiness() != null) {
                getUiDataBusiness().closeAlertDialog("100", true);
            }
            // The intent's MIME type serves as a marker here; only "HadSoFileNotCopy" adds the
            // toast.
            String type = intent.getType();
            if (type != null && type.equals("HadSoFileNotCopy")) {
                ToastUtils2.showToast(activityContext, "Had .so File Not Copy");
            }
            // Status below 2 ends the remote side and exits with code 1. Status 2 or more stops
            // the diagnosis before finishing it.
            if (getRunningInfo().getDiagnoseStatue() < 2) {
                if (diagTask != null) {
                    diagTask.cancelTimeout();
                }
                exitDiagnoseSession();
                onDiagStateChange(1);
                return;
            }
            stopDiagnose();
            exitDiagnose(null);
        } else if (action.equals("android.intent.action.LOCALE_CHANGED")) {
            // Release comes before finish and the process kill; no later cleanup runs.
            releaseDiagnoseSession();
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (action.equals("com.renvenix.pro.InitClientMessager")) {
            Message message = Message.obtain(null, 0);
            // Message 0 carries only replyTo, giving the service replyMessenger as the target of
            // its answers.
            message.replyTo = replyMessenger;
            sendMessageToService(message);
        } else if (action.equals("LaunchObveViaDiag")) {
            if (intent.hasExtra("package_id")) {
                // With package_id the manager starts the remote session from the intent; without
                // it the feedback-finished flag is cleared before the remote session starts here.
                DiagnoseManager.getInstance().startRemoteFromIntent(intent);
            } else {
                MLog.e("haizhi", "WEB\u8fdc\u7a0b\u534f\u8bae\u6280\u5e08\u7aef");
                DiagnoseLogAutoFeedback.setFeedbackFinished(false);
                startRemoteDiagnose();
            }
        } else if (action.equalsIgnoreCase("com.renvenix.cloudreport.action.result")) {
            onCloudReportResult(intent);
        } else if (action.equals("StopRemotoDiagnose")) {
            // The stop acts only when status is below 2 and the remote handler state is below 6.
            if (getRunningInfo().getDiagnoseStatue() < 2 && diagTask.getState() < 6) {
                diagTask.cancelTimeout();
                exitDiagnoseSession();
                onDiagStateChange(1);
            }
        } else if (action.equals("JumpDownloadBin")) {
            // With tcar_isneed_check_license set, diagnosis starts only through uiHandler: the
            // licence check answers 8 (start) or 9 (exit with code 5); an empty package id or
            // library path sends 9 at once.
            if (PreferenceHelper.getInstance(activityContext).getBoolean("tcar_isneed_check_license", false)) {
                MLog.e("ykw", "licence check package:" + carSerial + ", path:" + DiagnoseConstants.DIAGNOSE_LIB_PATH);
                if (!TextUtils.isEmpty(carSerial) && !TextUtils.isEmpty(DiagnoseConstants.DIAGNOSE_LIB_PATH)) {
                    LicenseManager.getInstance(activityContext).start(carSerial, DiagnoseConstants.DIAGNOSE_LIB_PATH, uiHandler);
                    return;
                }
                uiHandler.sendEmptyMessage(9);
                return;
            }
            // Without the licence preference the start runs at once with the stored library path
            // and language.
            onDiagnoseMessage(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
        } else if (action.equals("AUTOSEARCH2EOBD")) {
            // The EOBD start follows 500 ms later through code 20545.
            LoadingDialog3.showLoading(activityContext);
            isAutoSearching = false;
            if (getUiDataBusiness() != null) {
                getUiDataBusiness().closeAlertDialog("100", true);
            }
            releaseDiagnoseSession();
            stopAutoSearch();
            uiHandler.sendEmptyMessageDelayed(20545, 500L);
        } else if (action.equals("InputVinFragment")) {
            // Replaced without a back stack entry, so back does not return to the page before it.
            showFragment(new VinInputFragment(), VinInputFragment.class.getName(), false);
        } else if (action.equals("HISTORY_DIAG")) {
            DiagnoseRunningInfo info = getRunningInfo();
            info.setCarSoftName(intent.getStringExtra("carName"));
            info.setSerialNum(intent.getStringExtra("serialNo"));
            info.setSoftPackageid(intent.getStringExtra("softPackageid"));
            info.setSoftVersion(intent.getStringExtra("softVersion"));
            info.setSoftLan(intent.getStringExtra("softLan"));
            // VID defaults to -1 when the extra is missing.
            info.setVID(intent.getIntExtra("VID", -1));
            // carSerial mirrors softPackageid, because startDiagnose and the loading dialog read
            // the package id from carSerial.
            carSerial = intent.getStringExtra("softPackageid");
            if (intent.hasExtra("vin")) {
                info.setVin(intent.getStringExtra("vin"));
                DiagnoseConstants.VIN_CODE = intent.getStringExtra("vin");
            }
            // Example: rediag 1 gives input type "0", and any other value gives "2"; with "2",
            // startDiagnose disconnects and starts a demo package without the serial check.
            DiagnoseConstants.DIAG_INPUT_TYPE = intent.getIntExtra("rediag", 0) == 1 ? "0" : "2";
            // A one-entry version list is built, so carVersions.get(selectedIndex) finds this
            // version as other paths expect.
            carVersions = new ArrayList<>();
            CarVersionInfo version = new CarVersionInfo();
            version.setVersion(intent.getStringExtra("softVersion"));
            version.setLanguage(intent.getStringExtra("softLan"));
            carVersions.add(version);
            selectedIndex = 0;
            // bluetooth is true, so a non-demo car always goes through connectDeviceByType(-1)
            // rather than straight to the dongle.
            startDiagnose(intent.getStringExtra("carName"), intent.getStringExtra("path"), intent.getStringExtra("language"), true);
        } else if (action.equals("NativeSoNotFind")) {
            reportMissingSoftware(intent);
            ToastUtils2.showToast(activityContext, R.string.no_this_carversion);
            // The missing software is reported, and then the download of the running package
            // starts.
            DeviceUtils2.downloadVehicleSoft(this, getRunningInfo().getSoftPackageid());
        } else if (action.equals("UpdateDatastreamCount")) {
            // Stored in the running info; a missing count extra gives 0.
            getRunningInfo().setDataStreamCount(intent.getIntExtra("count", 0));
        } else if (action.equals("NEED_DOWN_LOAD_VEHICLES")) {
            DeviceUtils2.downloadVehicleSoft(this, intent.getStringExtra("vehicles"));
        } else if (action.equals("com.renvenix.intent.action.DIAG_UNCONNECTED")) {
            // Code 20504 disconnects only while a device is marked connected.
            uiHandler.sendEmptyMessage(20504);
        }
    }

    /**
     * The remote handler's exit (109); a local session, which has no remote handler, asks the
     * service to stop (52) at once, as 109 does.
     */
    public final void stopThroughHandler() {
        if (diagTask != null) {
            diagTask.performAction(109);
        } else {
            exitDiagnoseSession();
        }
    }

    // ---- DiagnoseActivity.2's smart/cloud diagnosis pieces (its SmartDiagManager stands here as
    // DiagnoseManager, its smart diagnosis listener as connectListener, the page that hears the car
    // search) ----

    /** The actions of DiagnoseActivity.2's receiver heard here in addition to onDiagnoseAction's. */
    public static final String[] SMART_DIAG_ACTIONS = {"LaunchCloudDiag", "startDiagnoseWithoutSelectVersion",
            "VIN_CAR_ARRAY", "CT_HEAD_RET_READVINCVN", "VIN_START_DIAG"};
    // Set by a page that follows remote downloads; onRemoteInfoMessage calls it for message 104
    // notices.
    public RemoteDownloadListener remoteDownloadListener;
    // Gets the report address of an X2 upload in onCloudReportResult.
    public ReportUrlListener x2ReportListener;
    // Gets the report address of a type "D" upload in onCloudReportResult.
    public ReportUploadListener reportListener;
    public boolean quickFeedback;
    // Set once onVinStartDiag passes its input-type check.
    public boolean vinStart;

    /** Handles the smart/cloud diagnosis actions; false for any other action. */
    public final boolean onSmartDiagAction(String action, Intent intent) {
        // Only this action is matched ignoring case; the others must match exactly.
        if (action.equalsIgnoreCase("LaunchCloudDiag")) {
            DiagnoseManager.getInstance().startDiagnoseFromIntent(intent);
        } else if (action.equals("startDiagnoseWithoutSelectVersion")) {
            MLog.e("ykw", "startDiagnoseWithoutSelectVersion \u8df3\u8fc7SelectSoftVersionFragment\uff0c\u76f4\u63a5\u8fdb\u5165\u8bca\u65ad");
            // The diagnose info is reset before the start, which takes the newest version of the
            // package the extras name. Any exception from the start is printed and dropped.
            diagnoseSession.resetRunningInfo();
            try {
                initCarInfo(intent.getExtras());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("VIN_CAR_ARRAY")) {
            onVinCarArray(intent);
        } else if (action.equals("CT_HEAD_RET_READVINCVN")) {
            onVinCvnRead(intent);
        } else if (action.equals("VIN_START_DIAG")) {
            onVinStartDiag(intent);
        } else {
            return false;
        }
        return true;
    }

    /** Smart diagnosis mode: the smart diagnosis page (DiagnoseFragment2) runs the session. */
    public final boolean isSmartDiagMode() {
        return DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.DIAG_FRAGMENT2);
    }

    /** Ends the car search: the manager leaves auto diagnosis. */
    public final void stopAutoSearch() {
        DiagnoseManager.getInstance().setAutoDiagnose(false);
    }

    /**
     * The cars a VIN search found (also sent by onVinCvnRead). Loading shows, the search and the
     * session end. A listening smart page gets the soft ids joined by commas, with no CVN, and picks
     * the car itself. Otherwise a non-null array, even an empty one, opens car selection 500 ms later
     * through code 20501; a null array clears the VIN, tells the search failed and ends.
     */
    public final void onVinCarArray(Intent intent) {
        LoadingDialog3.showLoading(activityContext);
        isAutoSearching = false;
        if (getUiDataBusiness() != null) {
            getUiDataBusiness().closeAlertDialog("100", true);
        }
        releaseDiagnoseSession();
        stopAutoSearch();
        // The array and VIN come as extras; onVinCvnRead fills them from a parsed search result
        // when it sends VIN_CAR_ARRAY again.
        carIdList = intent.getStringArrayExtra("VinArray");
        DiagnoseConstants.VIN_CODE = intent.getStringExtra("cur_vin_code");
        if (connectListener != null) {
            // The listener gets the VIN, an empty CVN and the ids joined by commas; for example
            // {"BMW","MINI"} becomes "BMW,MINI", and a null array becomes "".
            connectListener.updateStatus(DiagnoseConstants.VIN_CODE, "", carIdList != null ? TextUtils.join(",", carIdList) : "");
            return;
        }
        if (carIdList != null) {
            // resolveCarModel reads carIdList when code 20501 arrives, so the array set above must
            // still be current then.
            uiHandler.sendEmptyMessageDelayed(20501, 500L);
            return;
        }
        // A null array clears the VIN before the failure toast; the session was already released
        // above.
        DiagnoseConstants.VIN_CODE = "";
        ToastUtils2.showToast(activityContext, R.string.vin_cararray_fail);
        LoadingDialog3.dismissLoading(activityContext);
        stopDiagnose();
        resetDiagnoseStatus();
    }

    /**
     * What the engine read from the car (CT_HEAD_RET_READVINCVN). A car search answer
     * (RET_AutoSearchSetArgs) outside smart mode goes raw to a listening page, or is parsed, its
     * soft ids narrowed to the downloaded ones, and sent again as VIN_CAR_ARRAY; in smart mode only
     * a missing or failed (Status=0) answer ends the search with an empty result. A VINCVN answer
     * such as "{VIN:V1}{CVN:C2}{SoftID:S3}{EngSpd:800}" gives the VIN, CVN, soft id and engine
     * speed; outside smart mode the session ends first and the VIN is kept for VIN_START_DIAG.
     */
    public final void onVinCvnRead(Intent intent) {
        if (intent.hasExtra("RET_AutoSearchSetArgs")) {
            String autoSearchArgs = intent.getStringExtra("RET_AutoSearchSetArgs");
            MLog.e("XEE", "RET_AutoSearchSetArgs ret:" + autoSearchArgs);
            if (!isSmartDiagMode()) {
                if (connectListener != null) {
                    releaseDiagnoseSession();
                    stopAutoSearch();
                    connectListener.showError(autoSearchArgs);
                    return;
                }
                autoSearchResult = AppUtils.parseAutoSearchResult(autoSearchArgs);
                DiagnoseConstants.VIN_CODE = autoSearchResult.getVin();
                // The manager narrows the found ids to the downloaded packages and returns them as
                // one string.
                String softIds = DiagnoseManager.getInstance().resolveSoftPackage(activityContext, autoSearchResult.getSoftIds());
                // Only a comma-separated answer replaces the result's soft array; a single id
                // leaves the array the parser built.
                if (softIds.contains(",")) {
                    autoSearchResult.setSoftArray(softIds.split(","));
                }
                Intent carArrayIntent = new Intent("VIN_CAR_ARRAY");
                carArrayIntent.putExtra("VinArray", autoSearchResult.getSoftArray());
                carArrayIntent.putExtra("cur_vin_code", autoSearchResult.getVin());
                // Sent as a broadcast, so this activity's own actionReceiver picks it up and runs
                // onVinCarArray.
                activityContext.sendBroadcast(carArrayIntent);
            } else if (autoSearchArgs == null || autoSearchArgs.contains("Status=0")) {
                releaseDiagnoseSession();
                stopAutoSearch();
                if (connectListener != null) {
                    connectListener.updateStatus("", "", "");
                }
            }
            return;
        }
        String vinCvn = intent.getStringExtra("VINCVN");
        MLog.e("XEE", "CT_HEAD_RET:" + vinCvn);
        // The VIN ends at the first "}" of the whole string, not the first after "VIN:", so the
        // VIN field must come first; with "{VIN:V1}{CVN:C2}..." the result is "V1". The string
        // must be non-null.
        if (vinCvn.contains("VIN:")) {
            DiagnoseConstants.VIN_CODE = vinCvn.substring(vinCvn.indexOf("VIN:") + 4, vinCvn.indexOf("}"));
        }
        String cvn = "";
        if (vinCvn.contains("CVN:")) {
            int start = vinCvn.indexOf("CVN:") + 4;
            // The search for "}" starts after "CVN:", so "{VIN:V1}{CVN:C2}" gives "C2", wherever
            // the field stands.
            cvn = vinCvn.substring(start, vinCvn.indexOf("}", start));
            DiagnoseConstants.RECORD_CVN = cvn;
        }
        String softId = "";
        if (vinCvn.contains("SoftID:")) {
            int start = vinCvn.indexOf("SoftID:") + 7;
            softId = vinCvn.substring(start, vinCvn.indexOf("}", start));
        }
        if (vinCvn.contains("EngSpd:")) {
            int start = vinCvn.indexOf("EngSpd:") + 7;
            // With "{EngSpd:800}" the stored engine speed is the string "800".
            DiagnoseConstants.RECORD_ENGINESPEED = vinCvn.substring(start, vinCvn.indexOf("}", start));
        }
        if (!isSmartDiagMode()) {
            // The VIN is kept before the session ends and copied back after it.
            vin = DiagnoseConstants.VIN_CODE;
            hasVin = !TextUtils.isEmpty(vin);
            releaseDiagnoseSession();
            stopAutoSearch();
            DiagnoseConstants.VIN_CODE = vin;
        }
        if (connectListener != null) {
            // The listener gets the VIN left in DiagnoseConstants, together with the CVN and soft
            // id, which are "" when their fields are absent.
            connectListener.updateStatus(DiagnoseConstants.VIN_CODE, cvn, softId);
        }
    }

    /**
     * Starts the package a VIN found (VIN_START_DIAG) on a fresh diagnose info. The input type is
     * "9" on VIN scan devices and "5" otherwise, or the diagModel extra; "14" goes on only while VIN
     * diagnosis is allowed. A VIN read before replaces the info's. The dongle is connected again in
     * auto search, when none is linked, or when another one is.
     */
    public final void onVinStartDiag(Intent intent) {
        diagnoseSession.resetRunningInfo();
        // "9" for VIN scan devices, "5" otherwise; a diagModel extra overrides both with its
        // number as text.
        DiagnoseConstants.DIAG_INPUT_TYPE = DeviceUtils2.isVinScanDevice(activityContext) ? "9" : "5";
        carSerial = intent.getStringExtra("softPackageid");
        // getExtras must be non-null here; an intent without extras would fail at this call.
        if (intent.getExtras().containsKey("diagModel")) {
            DiagnoseConstants.DIAG_INPUT_TYPE = "" + intent.getExtras().getInt("diagModel");
        }
        // Type "14" needs diagnosingFlag from loadOnlineConfig; without it the method ends after
        // the info reset and carSerial update, and nothing starts.
        if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("14") && !isDiagnosingFlag()) {
            return;
        }
        vinStart = true;
        MLog.e("ykw", "VIN_START_DIAG \u6700\u7ec8\u8fdb\u5165\u65b9\u5f0f\u662f:" + DiagnoseConstants.DIAG_INPUT_TYPE);
        DiagnoseRunningInfo info = getRunningInfo();
        info.setCarSoftName(intent.getStringExtra("carName"));
        info.setSerialNum(intent.getStringExtra("serialNo"));
        info.setSoftPackageid(intent.getStringExtra("softPackageid"));
        info.setSoftVersion(intent.getStringExtra("softVersion"));
        info.setSoftLan(intent.getStringExtra("softLan"));
        if (hasVin) {
            info.setVin(vin);
        }
        // reconnect stays true unless, outside auto search with a device marked connected, the
        // current connection's name is empty or equals serialNo ignoring case.
        boolean reconnect = true;
        if (!DiagnoseManager.getInstance().isAutoDiagnose() && DiagnoseConstants.driviceConnStatus) {
            DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
            if (connection != null) {
                String deviceName = connection.getDeviceName();
                MLog.e("ykw", "deviceSerialNo:" + deviceName + "sn:" + intent.getStringExtra("serialNo"));
                reconnect = !TextUtils.isEmpty(deviceName) && !deviceName.equalsIgnoreCase(intent.getStringExtra("serialNo"));
            }
        }
        // With reconnect false and a device connected, startDiagnose hands a non-demo package
        // straight to the loading dialog instead of linking again.
        startDiagnose(intent.getStringExtra("carName"), intent.getStringExtra("path"), intent.getStringExtra("language"), reconnect);
    }

    /**
     * Service messages 102 (the car's information from the other side of a remote session, loaded
     * as the session's car) and 104 (a remote download notice, for the remote download listener
     * when one is set; otherwise only logged).
     */
    public final void onRemoteInfoMessage(int what, Bundle data) {
        if (what == 102) {
            String vehicleInfo = data.getString("vehicle_info");
            MLog.e("XEE", "\u6536\u5230\u670d\u52a1\u5668\u7aef\u53d1\u8fc7\u6765\u7684\u8f66\u8f86\u4fe1\u606f:" + vehicleInfo);
            // The JSON is loaded as the session's car; nothing else here uses it.
            DiagnoseManager.getInstance().loadCarInfoFromJson(vehicleInfo);
            return;
        }
        String otherMessage = data.getString("remote_other_message");
        MLog.e("XEE", "\u6536\u5230\u670d\u52a1\u5668\u7aef\u53d1\u8fc7\u6765\u7684\u5176\u4ed6\u4fe1\u606f:" + otherMessage);
        RemoteDownloadListener listener = remoteDownloadListener;
        if (listener == null) {
            return;
        }
        // Each notice is matched against a constant and calls one listener method; an unknown text
        // calls none.
        if (RemoteDiagCommands.REMOTE_START_DOWNLOADING.equals(otherMessage)) {
            listener.onStartDownload();
        } else if (RemoteDiagCommands.REMOTE_DOWNLOADING.equals(otherMessage)) {
            listener.onDownloading();
        } else if (RemoteDiagCommands.REMOTE_DOWNLOAD_FINISHED.equals(otherMessage)) {
            listener.onDownloadFinished();
        } else if (RemoteDiagCommands.REMOTE_DOWNLOAD_FAILED.equals(otherMessage)) {
            listener.onDownloadFailed();
        } else if (RemoteDiagCommands.REMOTE_DOWNLOAD_FINISHED_CONFIRM.equals(otherMessage)) {
            listener.onFinishConfirmed();
        } else if (RemoteDiagCommands.REMOTE_DOWNLOAD_CANCEL.equals(otherMessage)) {
            listener.onDownloadCancelled();
        }
    }

    /**
     * The cloud report upload answered. For type X2 the report address is saved to preferences and
     * given to the X2 report listener; among other types only "D" reaches the report listener. Both
     * types compare ignoring case.
     */
    public final void onCloudReportResult(Intent intent) {
        String reportUrl = intent.getStringExtra("upload_result_url");
        String remoteType = intent.getStringExtra("remote_type");
        if ("X2".equalsIgnoreCase(remoteType)) {
            // The X2 address is saved to preferences before the listener is told, so it stays even
            // when no listener is set.
            PreferenceHelper.getInstance(activityContext).putString("remote_report_url", reportUrl);
            if (x2ReportListener != null) {
                x2ReportListener.onReportUrl(reportUrl);
            }
            return;
        }
        MLog.e("ykw", "\u6536\u5230\u62a5\u544a\u4e0a\u4f20\u7ed3\u679c:" + intent.getBooleanExtra("upload_result", false)
                + " url:" + reportUrl + " remote_type:" + remoteType);
        if (reportListener != null && "D".equalsIgnoreCase(remoteType)) {
            reportListener.onReportUploaded(reportUrl);
        }
    }

    /** A car software the engine could not load is reported with the session's serial, package and version. */
    public final void reportMissingSoftware(Intent intent) {
        DiagnoseRunningInfo info = getRunningInfo();
        new SelnoNoHelper().reportMissingSoftware(info.getSerialNum(), info.getSoftPackageid(),
                intent.getStringExtra("softPath"), info.getSoftVersion());
    }
    /**
     * Hears the dongle link after connectDeviceByType(-1) started it (the connect handling of
     * DiagnoseActivity.2's receiver): once the dongle connects, the package whose library path
     * connectDeviceByType stored starts on it through the loading dialog; when the link fails, the
     * loading dialog closes and, for an automatic Bluetooth connect, the dongle connect screen
     * opens with the library path and language.
     */
    public final BroadcastReceiver linkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothConnection bluetoothConnection = null;
            if (action.equals("DPUDeviceConnectSuccess")) {
                // Events marked isFix are ignored by this branch entirely.
                if (!intent.getBooleanExtra("isFix", false)) {
                    String diagLibPath = DiagnoseConstants.DIAGNOSE_LIB_PATH;
                    // Without a stored library path nothing happens, since no package is waiting
                    // to start.
                    if (diagLibPath != null && diagLibPath.length() >= 1) {
                        // A TPMS package linked to the gun instead of a dongle is handled there
                        // and ends here.
                        if (onTpmsGunLinked()) return;
                        DiagnoseConstants.driviceConnStatus = true;
                        // During a device switch only the link bookkeeping runs and the package is
                        // not started again.
                        if (ConnectionManager.getInstance().isSwitchingDevice()) {
                            if (ConnectionManager.getInstance().isResetState()) {
                                // Asks the service, with action 12, to show alert "100" of type
                                // "90" with the loading tips, as enterDiagnose does.
                                sendUiMessage("100", "90", getString(R.string.custom_diaglog_title), getString(R.string.common_loading_tips), 12);
                                clearChangeLinkMode();
                            }
                            onLinkConnected();
                            if (ConnectionManager.getInstance().isResetState()) {
                                ConnectionManager.getInstance().setResetState(false);
                            }
                            loadingDialog.dismiss();
                            return;
                        }
                        // A plain connect, with no link change, reset or reconnect, shows the
                        // reset tip and goes on with the package on the dongle now linked.
                        if (!ConnectionManager.getInstance().isNeedChangeLinkMode()
                                && !ConnectionManager.getInstance().isResetState()
                                && !ConnectionManager.getInstance().isReconnectState()) {
                            // With auto feedback on it ends the waiting and shows the message as a
                            // toast.
                            if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                                // With auto feedback on, the countdown ends only while a diagnosis
                                // runs.
                                if (isDiagRunning() && timerTask != null) {
                                    timerTask.cancel();
                                }
                                if (isDiagRunning()) onLinkWaitOver();
                                loadingDialog.dismiss();
                                ToastUtils2.showToast(activityContext, intent.getStringExtra("message"));
                                return;
                            }
                            // Link mode 3 shows the dialog first, so the reset tip is not set in
                            // that mode.
                            if (ConnectionManager.getInstance().getLinkMode() == 3) {
                                loadingDialog.show();
                            }
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.setMessage(getString(R.string.connector_reset_processing_tips));
                                // The wait dialog stays hidden during cloud diagnosis.
                                if (!DiagnoseConstants.isCloudDiagnose) {
                                    loadingDialog.show();
                                }
                            }
                            // The package id goes to the loading dialog's startWithPackage,
                            // whether or not the dialog was shown above.
                            loadingDialog.startWithPackage(carSerial);
                            return;
                        }
                        // After a reset, reconnect or link change the diagnosis begins again at
                        // once; the loading alert and the flag clearing below run straight away.
                        onDiagnoseMessage(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
                        sendUiMessage("100", "90", getString(R.string.custom_diaglog_title), getString(R.string.common_loading_tips), 12);
                        clearChangeLinkMode();
                        // Reset and reconnect states are cleared only after onConnected, so it
                        // still sees them.
                        onLinkConnected();
                        if (ConnectionManager.getInstance().isResetState()) {
                            ConnectionManager.getInstance().setResetState(false);
                        }
                        if (ConnectionManager.getInstance().isReconnectState()) {
                            ConnectionManager.getInstance().setReconnectState(false);
                        }
                        loadingDialog.dismiss();
                    }
                }
            } else if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                // Only USB devices that ConnectionManager recognises as diagnose devices are handled.
                if (ConnectionManager.getInstance().isDiagnoseUsbDevice(activityContext, intent)) {
                    onUsbDeviceAttached();
                }
            } else if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")
                    || action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                onBluetoothDropped(intent);
            } else if (action.equals("DPUDeviceConnectSuccessBackground")) {
                onLinkBackInBackground(intent);
            } else if (action.equals("DPUDeviceConnectDisconnected")) {
                if (!intent.getBooleanExtra("isFix", false)) {
                    // With auto feedback on the drop goes to onLinkDisconnected; otherwise the
                    // service is told only while a device was marked connected.
                    if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                        onLinkDisconnected();
                    } else if (DiagnoseConstants.driviceConnStatus) {
                        connectionController.sendDisconnected(true);
                    }
                }
            } else if (action.equals("DPUDeviceConnectFail")) {
                // The loading closes for every failure, isFix included, before the isFix check.
                LoadingDialog3.dismissLoading(activityContext);
                if (!intent.getBooleanExtra("isFix", false)) {
                    loadingDialog.dismiss();
                    if (onTpmsGunLinkFailed(intent)) return;
                    DeviceConnection connection = ConnectionManager.getInstance().getCurrentConnection();
                    if (connection instanceof BluetoothConnection) {
                        bluetoothConnection = (BluetoothConnection) connection;
                    }
                    // Read once here; the branches below pick their handling from this mode.
                    int linkMode = ConnectionManager.getInstance().getLinkMode();
                    // With auto feedback on and no diagnose device, a failure during diagnosis
                    // outside a switch is shown and handled; a pending link change or reset shows
                    // it and disconnects as well, so one event can do both.
                    if (DiagnoseLogAutoFeedback.isFeedbackFinished() && !ConnectionManager.getInstance().isDiagnoseDevice()) {
                        if (isDiagRunning() && !ConnectionManager.getInstance().isSwitchingDevice()) {
                            ToastUtils2.showToast(activityContext, intent.getStringExtra("message"));
                            doDisconnectedAction();
                        }
                        if (ConnectionManager.getInstance().isNeedChangeLinkMode() || ConnectionManager.getInstance().isResetState()) {
                            ToastUtils2.showToast(activityContext, intent.getStringExtra("message"));
                            doDisconnectedAction();
                        }
                    } else if (linkMode == 1 || linkMode == 2) {
                        // Link modes 1 and 2 show a message dialog with an empty click listener,
                        // then cancel the connect; mode 3 cancels it and shows a toast.
                        BaseDialog failDialog = new MessageDialog(activityContext, getResources().getString(R.string.dialog_title_default),
                                intent.getStringExtra("message"), false);
                        failDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        failDialog.show();
                        // The dialog's empty listener leaves all handling to handleConnectFailure,
                        // which runs right after the dialog shows.
                        handleConnectFailure();
                    } else if (linkMode == 3) {
                        handleConnectFailure();
                        ToastUtils2.showToast(activityContext, intent.getStringExtra("message"));
                    } else if (linkMode == 0
                            && bluetoothConnection != null && bluetoothConnection.isAutoConnect()) {
                        // Link mode 0 with auto connect opens BluetoothActivity.
                        Intent bluetoothIntent = new Intent();
                        bluetoothIntent.setClass(activityContext, BluetoothActivity.class);
                        bluetoothIntent.putExtra("isDiagModel", true);
                        bluetoothIntent.putExtra("Lib_path", DiagnoseConstants.DIAGNOSE_LIB_PATH);
                        bluetoothIntent.putExtra("Lib_language", DiagnoseConstants.DIAGNOSE_LANGUAGE);
                        bluetoothIntent.putExtra("is_connect_fail", intent.getBooleanExtra("is_connect_fail", true));
                        // isTpms is added only for a TPMS package.
                        if (isTpmsPackage()) bluetoothIntent.putExtra("isTpms", true);
                        activityContext.startActivity(bluetoothIntent);
                    }
                }
            } else if (action.equalsIgnoreCase("SPT_SET_VIN")) {
                // The engine's VIN and odometer broadcasts (DiagnoseActivity.2's receiver).
                DiagnoseManager.getInstance().onVinBroadcast(intent.getStringExtra("SPT_SET_VIN"));
            } else if (action.equalsIgnoreCase("GET_OTO")) {
                // The odometer text from the OTO extra goes to the manager.
                DiagnoseManager.getInstance().onMileageReceived(intent.getStringExtra("OTO"));
            }
        }
    };

    /**
     * A remote command or page scroll closes the remote handler's dialog (105) and, while the
     * status is below 2, posts 108 to it.
     */
    public final void closeRemoteDialogs() {
        if (diagTask != null) {
            diagTask.obtainMessage(105).sendToTarget();
            if (getRunningInfo().getDiagnoseStatue() < 2) {
                diagTask.obtainMessage(108).sendToTarget();
            }
        }
    }

    /** The connect timeout is cancelled and the service told the link is up. */
    public final void onLinkConnected() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        connectionController.sendConnectState();
    }

    /** Ends a pending link-mode change: its flag and dialog are cleared. */
    public final void clearChangeLinkMode() {
        if (ConnectionManager.getInstance().isNeedChangeLinkMode()) {
            ConnectionManager.getInstance().setNeedChangeLinkMode(false);
            Dialog dialog = ConnectionManager.getInstance().getChangeLinkModeDialog();
            if (dialog != null) {
                dialog.dismiss();
                ConnectionManager.getInstance().setChangeLinkModeDialog(null);
            }
        }
    }

    /**
     * A diagnose USB device was attached (DiagnoseActivity.2's USB branch). With auto feedback off,
     * a connection in STATE_CONNECTING is dropped first, and the connect is restarted in every case. During
     * diagnosis outside reset state, every link mode except 3 is closed and reconnected, with a tip
     * naming the previous mode: 1 WiFi, 0 Bluetooth, 2 serial port. Mode 3 only disconnects when no
     * device switch is under way. Outside diagnosis, link modes -1 and 3 are left alone; any other
     * mode is disconnected and reconnected.
     */
    public final void onUsbDeviceAttached() {
        MLog.d("ykw", "ACTION_USB_DEVICE_ATTACHED");
        ConnectionManager manager = ConnectionManager.getInstance();
        if (!DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            DeviceConnection connection = manager.getCurrentConnection();
            if (connection != null && connection.getState() == DeviceConnection.STATE_CONNECTING) {
                doDisconnectedAction();
            }
            // connect(ctx, false) restarts the link even when nothing was dropped above.
            manager.connect(activityContext, false);
            return;
        }
        int linkMode = manager.getLinkMode();
        if (isDiagRunning()) {
            if (manager.isResetState()) {
                return;
            }
            if (linkMode != 3) {
                manager.closeConnection();
                String extraText = "";
                if (linkMode == 1) {
                    extraText = getResources().getString(R.string.connect_auto_change_wifi_to_usb_tip_message);
                } else if (linkMode == 0) {
                    extraText = getResources().getString(R.string.connect_auto_change_bluetooth_to_usb_tip_message);
                } else if (linkMode == 2) {
                    extraText = getResources().getString(R.string.connect_auto_change_serialport_to_usb_tip_message);
                }
                // extraText stays "" for any mode other than 0, 1 and 2, so the dialog text is
                // then cleared.
                loadingDialog.setMessage(extraText);
                // In Ethernet mode the reconnect waits 3000 ms on uiHandler; every other mode
                // reconnects at once.
                if (manager.isEthernetMode(activityContext)) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectionManager.getInstance().connect(activityContext, false);
                        }
                    }, 3000L);
                    return;
                }
                manager.connect(activityContext, false);
                return;
            }
            if (!manager.isSwitchingDevice()) {
                doDisconnectedAction();
            }
        } else if (linkMode != -1 && linkMode != 3) {
            doDisconnectedAction();
            manager.connect(activityContext, false);
        }
    }

    /**
     * The link dropped with auto feedback on (DiagnoseActivity.2's link-change branch). Outside
     * diagnosis the alert closes and the drop is handled, unless a link-mode change or reset is in
     * progress. In diagnosis, with status not 1 and no reset in progress, link modes 1 and 2
     * disconnect and report; otherwise connect() picks a new link, and the wait dialog names the
     * switch away from USB.
     */
    public final void onLinkDisconnected() {
        ConnectionManager manager = ConnectionManager.getInstance();
        if (!isDiagRunning()) {
            if (getUiDataBusiness() != null) {
                getUiDataBusiness().closeAlertDialog("100", true);
            }
            if (!manager.isNeedChangeLinkMode() && !manager.isResetState()) {
                doDisconnectedAction();
                return;
            }
            MLog.d("ykw", "RESET STATE OR NeedChangeLinkMode");
            return;
        }
        if (getRunningInfo().getDiagnoseStatue() == 1 || manager.isResetState()) {
            return;
        }
        int linkMode = manager.getLinkMode();
        if (linkMode == 1 || linkMode == 2) {
            doDisconnectedAction();
            return;
        }
        manager.connect(activityContext, false);
        // Read after connect(), so the tip names the link connect() chose: for example 0 shows the
        // USB-to-Bluetooth tip, and a mode outside 0 to 2 shows no dialog.
        int newLinkMode = manager.getLinkMode();
        int tip = newLinkMode == 0 ? R.string.connect_auto_change_usb_to_bluetooth_tip_message
                : newLinkMode == 1 ? R.string.connect_auto_change_usb_to_wifi_tip_message
                : newLinkMode == 2 ? R.string.connect_auto_change_usb_to_serialport_tip_message : 0;
        if (tip != 0) {
            loadingDialog.setMessage(getResources().getString(tip));
            loadingDialog.show();
        }
        if (newLinkMode == 0) {
            // The Bluetooth connect runs on its own thread to the saved dongle.
            connectBluetoothDevice();
        }
    }

    /**
     * What the diagnose service tells about the dongle (message 57 of DiagnoseActivity.2's client
     * messenger): a reset notice sets reset state, a device-change notice resets the connection,
     * and a reconnect notice sets reconnect state before reconnecting. The status key is only
     * logged.
     */
    public final void onDeviceInformation(String value) {
        if (value.equals("device_information_status")) {
            MLog.d("ykw", "GET SERVICE WANT STATUS INFORMATION");
        } else if (value.equals("device_information_reset")) {
            MLog.d("ykw", "GET SERVICE RESET INFORMATION");
            ConnectionManager.getInstance().setResetState(true);
        } else if (value.equals("device_information_change_device")) {
            MLog.d("ykw", "GET SERVICE CHANGE DEVICE INFORMATION");
            ConnectionManager.getInstance().resetConnection();
            ConnectionManager.getInstance().connect(activityContext, false);
        } else if (value.equals("device_information_reconnect")) {
            MLog.d("ykw", "DEVICE INFORMATION RECONNECT");
            ConnectionManager.getInstance().setReconnectState(true);
            ConnectionManager.getInstance().reconnect();
        }
    }

    // ---- DiagnoseActivity.2's TPMS gun, Bluetooth drop, background reconnect and exit sound ----

    /**
     * Connect success of a TPMS package whose link is not a diagnose dongle but the TPMS gun
     * (SyteVexManager's Bluetooth connector). The gun is added only to an empty connected-devices
     * list; a non-empty list ends here without starting. A new non-empty gun serial replaces the
     * saved SyteVexSerialNo. A gun reconnect ends with a toast and the ReconnectedSytevexSuccess
     * broadcast, and diagnosis is not restarted; otherwise the wait dialog closes and diagnosis
     * starts, even when no gun connection was found. Answers false for any other link.
     */
    public final boolean onTpmsGunLinked() {
        if (!isTpmsPackage() || ConnectionManager.getInstance().isDiagnoseDevice()) {
            return false;
        }
        SyteVexManager gunManager = SyteVexManager.getInstance(activityContext);
        // Only a BluetoothConnector counts as the gun's connection; any other device type leaves
        // gunConnection null and skips to the start below.
        DeviceConnection gunConnection = gunManager.getDevice() instanceof BluetoothConnector ? gunManager.getDevice() : null;
        if (gunConnection != null) {
            if (ConnectionManager.getInstance().getConnectedDevices().size() != 0) {
                return true;
            }
            // The gun joins the connected devices, so a later success finds the list non-empty and
            // returns at the check above.
            ConnectionManager.getInstance().getConnectedDevices().add(gunConnection);
            String serialNo = gunConnection.getDeviceName();
            String savedSerialNo = PreferenceHelper.getInstance(this).getString("SyteVexSerialNo");
            MLog.e("ykw", "\u5f53\u524d\u8fde\u63a5\u7684\u80ce\u538b\u67aa\u84dd\u7259\u8bbe\u5907\uff1a" + serialNo
                    + ",\u4fdd\u5b58\u7684\u80ce\u538b\u67aa\u84dd\u7259\u8bbe\u5907currentSerialNo:" + savedSerialNo);
            // An empty or unchanged serial leaves the saved SyteVexSerialNo as it is.
            if (!TextUtils.isEmpty(serialNo) && !serialNo.equals(savedSerialNo)) {
                PreferenceHelper.getInstance(this).putString("SyteVexSerialNo", serialNo);
            }
            if (gunManager.isReconnecting()) {
                MLog.e("ykw", "\u80ce\u538b\u67aa\u84dd\u7259\u56de\u8fde\u6210\u529f");
                ToastUtils2.show(activityContext, activityContext.getString(R.string.bluetooth_connect_success));
                gunManager.dismissReconnectDialog();
                gunManager.setReconnectingFlag(false);
                sendBroadcast(new Intent("ReconnectedSytevexSuccess"));
                return true;
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        onDiagnoseMessage(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
        return true;
    }

    /**
     * Connect failure of a TPMS package with no diagnose dongle: the gun manager handles it (its
     * reconnect dialog closes, and a gun still linked opens the gun list) and nothing else runs.
     * Answers false for any other link.
     */
    public final boolean onTpmsGunLinkFailed(Intent intent) {
        if (!isTpmsPackage() || ConnectionManager.getInstance().isDiagnoseDevice()) {
            return false;
        }
        if (intent.hasExtra("deviceName")) {
            MLog.e("ykw", "-----------\u80ce\u538b\u67aa\u84dd\u7259\u8fde\u63a5\u5931\u8d25\uff1a" + intent.getStringExtra("deviceName"));
        }
        // The gun manager gets the failing intent and this activity, and decides what to show.
        SyteVexManager.getInstance(activityContext).launchSyteVexActivity(intent, this);
        return true;
    }

    /**
     * Set while a BT_INT dongle that dropped its Bluetooth link is awaited to link again by itself;
     * cleared when it links again.
     */
    public boolean waitingForLink;

    /**
     * Taken as a manual disconnect: the connected flag is clear. disconnectDiagnose (the user's)
     * clears it, as do other closes of the link; a link success sets it again.
     */
    public final boolean isManualDisconnect() {
        return !DiagnoseConstants.driviceConnStatus;
    }

    /** The awaited link is back: the wait and a reconnect asked from the reconnect dialog end. */
    public final void onLinkWaitOver() {
        waitingForLink = false;
        btIntPending = false;
    }

    /**
     * Bluetooth link lost (ACL_DISCONNECTED) or adapter switched off (STATE_CHANGED to 10, a
     * missing state counting as off). STATE_CHANGED counts for any device, ACL_DISCONNECTED only
     * for the device named as the saved serialNo. Link mode 1 ignores drops, as does diagnose
     * status 1; both also skip the TPMS gun check. With auto feedback on, in diagnosis outside
     * reset state, link mode 3 or a device switch, a connection not in STATE_CONNECTING that was not
     * disconnected by hand is torn down and reported; otherwise a BT_INT library only waits for the
     * link. With auto feedback off, a connected device outside link mode 3 is reported
     * disconnected. Then, for a TPMS package with auto feedback on, the drop of the gun (the device
     * named as the saved SyteVexSerialNo) reconnects the gun when its connection is not in STATE_CONNECTING.
     */
    public final void onBluetoothDropped(Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")
                && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.STATE_OFF) != BluetoothAdapter.STATE_OFF) {
            return;
        }
        android.bluetooth.BluetoothDevice btDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        String savedSerialNo = PreferenceHelper.getInstance(this).getString("serialNo");
        ConnectionManager manager = ConnectionManager.getInstance();
        // && binds tighter than ||, so STATE_CHANGED passes on its own while ACL_DISCONNECTED
        // needs a device whose name equals the saved serialNo.
        if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED") || btDevice != null
                && btDevice.getName() != null && btDevice.getName().equals(savedSerialNo)) {
            if (manager.getLinkMode() == 1) {
                return;
            }
            if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                if (isDiagRunning()) {
                    if (getRunningInfo().getDiagnoseStatue() == 1) {
                        return;
                    }
                    if (!manager.isResetState() && manager.getLinkMode() != 3 && !manager.isSwitchingDevice()) {
                        MLog.d("ykw", "current link mode is LINK_MODE_Bluetooth");
                        DeviceConnection connection = manager.getCurrentConnection();
                        // Tear-down needs a connection not in STATE_CONNECTING and the connected
                        // flag still set; otherwise a BT_INT library only marks the wait.
                        if (connection != null && connection.getState() != DeviceConnection.STATE_CONNECTING && !isManualDisconnect()) {
                            doDisconnectedAction();
                        } else if (StoragePaths.hasDiagLibrary(DiagnoseConstants.DIAGNOSE_LIB_PATH, "BT_INT")) {
                            waitingForLink = true;
                        }
                    }
                }
            } else if (DiagnoseConstants.driviceConnStatus && manager.getLinkMode() != 3) {
                // With auto feedback off, only the service is told, and no dialog is shown here.
                connectionController.sendDisconnected(true);
            }
        }
        if (isTpmsPackage() && DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            String gunSerialNo = PreferenceHelper.getInstance(this).getString("SyteVexSerialNo");
            if (btDevice != null && btDevice.getName() != null && btDevice.getName().equals(gunSerialNo)) {
                MLog.e("ykw", "\u84dd\u7259\u8fde\u63a5\u4e2d\u65ad\uff0c\u80ce\u538b\u67aa\u5e8f\u5217\u53f7\uff1a" + gunSerialNo
                        + ",btDevice:" + btDevice.getName());
                DeviceConnection gunConnection = SyteVexManager.getInstance(activityContext).getDevice();
                // A gun still in STATE_CONNECTING is left alone, so a reconnect is not started
                // twice.
                if (gunConnection != null && gunConnection.getState() != DeviceConnection.STATE_CONNECTING) {
                    SyteVexManager.getInstance(activityContext).reconnectBluetooth(this);
                }
            }
        }
    }

    /**
     * A background connect (DPUDeviceConnectSuccessBackground) matters only during diagnosis with
     * auto feedback on, and only when the deviceName extra, which must be present, equals the
     * session serial: the link wait ends, and for link modes 0 or -1 a showing reconnect dialog
     * that awaits a reconnect closes, its flags cleared.
     */
    public final void onLinkBackInBackground(Intent intent) {
        if (DiagnoseLogAutoFeedback.isFeedbackFinished() && isDiagRunning()) {
            DiagnoseRunningInfo info = getRunningInfo();
            // Matching is exact and case-sensitive against the session serial.
            if (info != null && intent.getStringExtra("deviceName").equals(info.getSerialNum())) {
                waitingForLink = false;
                int linkMode = ConnectionManager.getInstance().getLinkMode();
                // Only link modes 0 and -1 close the reconnect dialog; other modes end the wait
                // but leave any dialog open.
                if ((linkMode == 0 || linkMode == -1) && isCarSelectShown && exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                    isCarSelectShown = false;
                    btIntPending = false;
                    setReconnectDialogBlocked(false);
                }
            }
        }
    }

    /**
     * The dongle's Bluetooth link went while its firmware was checked (DownloadBin_DisConnBluetooth):
     * a remote session (auto feedback enabled) exits with state 4, a local one with state 3; the
     * drop is reported in both cases.
     */
    public final void onDownloadBinLinkLost() {
        if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled()) {
            // 4 closes alert "100" before the exit; 3 exits without it.
            onDiagStateChange(4);
        } else {
            onDiagStateChange(3);
        }
        connectionController.sendDisconnected(true);
    }

    /** The remote side's message tip (remote_message_tip) shows; ignored without the view. */
    public final void showRemoteMessageTip() {
        View tip = findViewById(com.renvenix.x431.diag.R.id.remote_message_tip);
        if (tip != null) {
            tip.setVisibility(View.VISIBLE);
        }
    }

    public SoundPool exitSoundPool;
    // 0 until the first load; the first call loads the sound and its load listener plays it, while
    // later calls play the loaded id at once.
    private int exitSoundId;

    /** The exit sound, played once when a diagnosis ends; nothing plays when the device is silent. */
    public final void playExitSound() {
        if (DeviceUtils2.isSilent(activityContext)) {
            return;
        }
        if (exitSoundPool == null) {
            // One stream on the system stream; the third argument is SoundPool's unused quality
            // value.
            exitSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
            exitSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Status 0 means the sample loaded; the play arguments are full left and right
                    // volume, priority 0, no loop, normal rate.
                    if (status == 0) {
                        pool.play(sampleId, 1, 1, 0, 0, 1);
                    }
                }
            });
        }
        if (exitSoundId != 0) {
            exitSoundPool.play(exitSoundId, 1, 1, 0, 0, 1);
            return;
        }
        exitSoundId = exitSoundPool.load(this, com.renvenix.x431.diag.R.raw.diagnose_exit, 0);
    }
    // Read by isDiagRunning and changed only through setDiagnosing; onCreate starts it as false.
    public boolean diagRunning;
    public MessageDialog messageDialog;
    public boolean hasFaultCode;
    public boolean scriptRunCompleted;
    public int delayStopRetryCount;
    /**
     * Timed and cross-thread steps, keyed by message code: 1 ends the log wait, 20502 ends the
     * device check (arg1 1: connected), 20503 reports the missing link and 20505 polls the
     * diagnose service. Other codes are ignored.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    // TimeoutTask sends true, so an expired countdown shows the log-timeout toast
                    // before the loading closes.
                    if (message.getData().getBoolean("OUTTIME")) {
                        ToastUtils2.showToast(activityContext, R.string.failed_get_diagnose_log_with_timeout);
                    }
                    LoadingDialog3.dismissLoading(activityContext);
                    break;
                case 20502:
                    // The start call comes before the dialog dismiss.
                    if (message.arg1 > 0) {
                        DiagnoseConstants.driviceConnStatus = true;
                        SerialUpdater.getInstance(activityContext).setSerialNo(PreferenceHelper.getInstance(activityContext).getString("serialNo"));
                        onDiagnoseMessage(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
                        loadingDialog.dismiss();
                        break;
                    }
                    // arg1 0 (not connected, or no connection at all from connectDeviceByType)
                    // goes to the connect failure handling.
                    handleConnectFailure();
                    break;
                case 20503:
                    doDisconnectedAction();
                    break;
                case 20501:
                    // Picks the package from carIdList, which onVinCarArray stored before posting
                    // this code.
                    resolveCarModel();
                    break;
                case 2:
                    // The reconnect dialog is cancelled, dismissed and its reference cleared before
                    // the diagnosis finishes.
                    exitDialog.cancel();
                    // Needs exitDialog set; the diagnosis then exits as a local one, and the exit
                    // sound plays.
                    exitDialog.dismiss();
                    exitDialog = null;
                    exitDiagnose(null);
                    playExitSound();
                    break;
                case 3:
                    MLog.e("wzx", "DiagnoseActivity.setAutoConnBluetooth(); delay ended");
                    // tryConnectBluetooth is marked deprecated but still runs from this code.
                    tryConnectBluetooth();
                    break;
                case 4:
                    // The heavy-duty pairing flag is cleared before the package is asked for.
                    PreferenceHelper.getInstance(activityContext).putBoolean("is_pairing_heavyduty_device", false);
                    loadingDialog.startWithPackage(carSerial);
                    break;
                case 8:
                    MLog.e("ykw", "licence check passed, diagnosis starts");
                    // Answer 8 of the licence check starts with the stored library path and
                    // language.
                    onDiagnoseMessage(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
                    break;
                case 9:
                    MLog.e("ykw", "licence check failed, diagnosis exits");
                    // The licence data of the failed check is dropped, so the next check fetches its own.
                    LicenseManager.getInstance(activityContext).licenseData = null;
                    onDiagStateChange(5);
                    break;
                case 20504:
                    // Disconnect happens only while a device is marked connected.
                    if (DiagnoseConstants.driviceConnStatus) {
                        // Disconnects through ConnectionManager; the link events that follow reach
                        // linkReceiver.
                        ConnectionManager.getInstance().disconnect();
                    }
                    break;
                case 20512:
                    // The connect result -1: the link failed.
                    handleConnectFailure();
                    break;
                case 20545:
                    // AUTOSEARCH2EOBD posts it 500 ms after releasing the current diagnosis.
                    startEobd2Diagnose();
                    break;
                case 20505:
                    // Polls until the diagnose service is running: every 1000 ms while it runs;
                    // while binding, a missing service is re-checked nine times at 500 ms and
                    // the tenth consecutive miss broadcasts the error.
                    if (message.arg1 == 1) {
                        if (isServiceRunning(getApplicationContext(), "com.renvenix.diagnosemodule.service.DiagnoseService")) {
                            // A running service resets the miss counter, so only consecutive
                            // misses count towards the error.
                            serviceCheckCount = 0;
                            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(20505, 1, 0), 1000L);
                        } else if (getRunningInfo().isBinding()) {
                            // Example: misses 1 to 9 re-poll at 500 ms; the tenth broadcasts the
                            // error and posts no further poll. A missing service outside binding
                            // also stops the polling.
                            if (++serviceCheckCount < 10) {
                                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(20505, 1, 0), 500L);
                                break;
                            }
                            // The error broadcast reaches actionReceiver, which shows the
                            // disconnect dialog with the service-error text.
                            Intent intent = new Intent("com.renvenix.diagnose.err");
                            intent.putExtra("errFromDiagnoseService", "1");
                            sendBroadcast(intent);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    // Consecutive polls that found the diagnose service missing while binding.
    public int serviceCheckCount;
    // Created on the first getRemoteDispatcher call and kept afterwards.
    public RemoteDiagDispatcher remoteDiagManager;
    public ReportManager diagnoseReporter;
    // The current service-driven dialog set through setDiagDialog; releaseDiagnoseSession finishes
    // it while it shows.
    public BaseDialog alertDialog;
    // Set to this activity in onCreate, after super.onCreate and the layout.
    public Context activityContext;
    public MessageDialog addressFailedDialog;
    // The page listener set by setDiagnoseCallback; while it is set, link messages and loading
    // states go to it instead of the loading dialog.
    public DiagnoseCallback connectListener;
    public ProgressCallback commandHandler;
    public DiagnoseFragmentController diagFragment;
    public CarIconManager carDataManager;
    // Gets every activity result except request 275 and a 274 answered to activityResultListener;
    // without it, results go to super.
    public ActivityResultHandler activityResultHandler = null;
    // The VIN for the next start, from vin_scan or the engine's VINCVN read; it counts only while
    // hasVin is set.
    public String vin;
    public int requestCode;
    // Holds the paused flag set by setPaused: true between onPause and onResume; while true, state
    // 1 skips the stop message.
    public boolean isDestroyed;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // Stream of the looping warning sound; 0 or less means none is playing.
    public int soundStreamId;
    public boolean exiting2;
    public boolean exitConfirmed2;

    // Sorts car versions from newest to oldest
    public class CarVersionComparator implements Comparator<CarVersionInfo> {
        @Override
        public int compare(CarVersionInfo o1, CarVersionInfo o2) {
            double version1, version2;

            // The leading "V" is removed before parsing, so "V10.05" compares as 10.05; a version
            // that is not a number throws NumberFormatException out of the sort.
            version1 = Double.parseDouble(o1.getVersion().replace("V", ""));
            version2 = Double.parseDouble(o2.getVersion().replace("V", ""));
            // The arguments are reversed for newest first: V1.05 and V1.10 sort as V1.10, V1.05.
            return Double.compare(version2, version1);
        }
    }

    @Override
    public void sendCommand(int functionCode, byte[] langs) {
        // Service message 29 carries the function code as "type" and the bytes as "cmd"; answers
        // come back on replyMessenger.
        Message msg = Message.obtain(null, 29);
        msg.replyTo = this.getReplyMessenger();
        Bundle bundle = new Bundle();
        bundle.putInt("type", functionCode);
        bundle.putByteArray("cmd", langs);
        msg.setData(bundle);
        sendMessageToService(msg);
    }

    public void connectDriver() {
        // The link is enabled before the TPMS start command goes out.
        ConnectionManager.getInstance().setLinkEnabled(true);
        onTpmsConnected();
    }

    public final void reportDiagnoseFail(String errorMessage) {
        MessageBean bean = new MessageBean();
        Map<String, String> map = new HashMap<>();
        map.put("key_start_id", ApplicationConfig.KEY_START_ID);
        map.put("key_error_message", errorMessage);
        // The statistic carries the start id, the error text and the current time in milliseconds
        // as text.
        map.put("key_current_times", String.valueOf(System.currentTimeMillis()));
        bean.saveChildMessage(map);
        StatisticsUtils.click("key_diagnose_fail", bean);
    }

    public final void onTpmsConnected() {
        if (MLog.isDebug)
            MLog.d("ykw", " connectDriverSuccessfulForTPMSDiagnose ");
        // Sends the four fixed bytes under type "82" through sendData, which hands them to the
        // session.
        sendData("82", new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) 0x01});
    }

    public void sendStopCommand() {
        // Runs the remote handler's action 101: when the other side's version is 3 or more, it
        // sends the config and, in status 0, enters the diagnosis. Nothing happens without a
        // handler.
        if (diagTask != null)
            diagTask.performAction(101);
    }

    public final void resetDiagnoseState() {
    }

    public void sendRemoteOtherMessage(String body) {
        Message msg = Message.obtain(null, 104);
        msg.replyTo = replyMessenger;
        JSONObject jsonObject = new JSONObject();
        Bundle bundle = new Bundle();
        String json = JsonUtils.specialRemoteOtherJsonUser(jsonObject, body);
        // Auto feedback sends the JSON to the service as message 104; otherwise, once feedback is
        // finished, it goes straight to the socket. With neither flag, nothing is sent.
        if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled()) {
            bundle.putString("remote_other_message", json);
            msg.setData(bundle);
            sendMessageToService(msg);
        } else if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            SocketClient.getInstance().send(json);
        }
    }

    public final void showExitDialog(boolean sound) {
        if (!exitConfirmed) exitConfirmed = true;
        Dialog dialog = exitDialog;
        // An earlier exit dialog is closed and replaced, so only one shows at a time.
        if (dialog != null && dialog.isShowing())
            exitDialog.dismiss();
        exitDialog = null;
        exitDialog = new MessageDialog(activityContext);
        exitDialog.setIconIndicator(com.renvenix.x431.diag.R.drawable.warning);
        exitDialog.setCancelable(false);
        exitDialog.setMessage(R.string.exit_hint);
        exitDialog.setAlphaOnClickListener(android.R.string.ok, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK asks the service to stop (52) and drops the dialog reference.
                exitDiagnoseSession();
                exitDialog = null;
            }
        });
        // The first call only marks the manager ready and returns without showing; from the second
        // call on, the dialog shows and exiting is set.
        if (!DiagnoseManager.getInstance().isReady()) {
            DiagnoseManager.getInstance().setReady(true);
            return;
        }
        exitDialog.show();
        exiting = true;
        if (sound) {
            if (soundPool == null) {
                // Three streams on the system stream; the warning sample loads once, and its load
                // listener plays it the first time.
                soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
                connectState = soundPool.load(DiagnoseActivity.this, com.renvenix.x431.diag.R.raw.warning, 0);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // A previous warning stream is paused before a new one starts, so at most
                        // one loops.
                        if (soundStreamId > 0) {
                            soundPool.pause(soundStreamId);
                        }
                        if (DeviceUtils2.isSilent(activityContext)) return;
                        // Loop -1 repeats until paused; onPauseDiagnose or the next call pauses
                        // it.
                        soundStreamId = soundPool.play(connectState, 1, 1, 0, -1, 1);
                    }
                });
            } else {
                if (soundStreamId > 0) {
                    soundPool.pause(soundStreamId);
                }
                if (DeviceUtils2.isSilent(activityContext)) return;
                soundStreamId = soundPool.play(connectState, 1, 1, 0, -1, 1);
            }
        }
    }

    public final void sendDiagReport() {
        MLog.e(LOG_TAG, "退出诊断 send result: " + AppConstants.isFlagD + ",Constants.ALLSCAN_REPORT_BUNDLE:" + AppConstants.bundleCache);
        // Only a full scan (type "5") with flag D clear sends the report, and only when a bundle
        // is cached.
        if (!DiagnoseConstants.DIAG_INPUT_TYPE.equals("5") || AppConstants.isFlagD)
            return;
        Bundle reportBundle = AppConstants.bundleCache;
        if (reportBundle == null)
            return;

        // Event 72 carries the cached report bundle over the event bus.
        postCommonEvent(72, reportBundle);
    }

    public RemoteDiagRunningInfo getRemoteDiagRunningInfo() {
        return remoteRunningInfo;
    }

    public final void openBluetoothConnect() {
        // The device is marked disconnected and the connection reset before any open
        // BluetoothActivity closes and a new one opens.
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().resetConnection();
        MLog.e(LOG_TAG, "开启蓝牙连接界面");
        ActivityHandler.finishActivity(BluetoothActivity.class);
        Intent intent = new Intent();
        intent.setClass(activityContext, BluetoothActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets activityContext start the activity even when it is not an Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityContext.startActivity(intent);
    }

    public synchronized void sendMessageToService(Message message) {
        // synchronized on the activity, so concurrent callers send one at a time through the same
        // messenger.
        Messenger messenger = diagnoseSession.getServiceMessenger();
        if (messenger != null) try {
            messenger.send(message);
        } catch (DeadObjectException e) {
            MLog.e("Sanda", "android.os.DeadObjectException");
        } catch (Exception e2) {
            e2.printStackTrace();
            connectFailed = true;
            showDisconnectDialog(false);
        }
        else {
            connectFailed = true;
            showDisconnectDialog(false);
        }
    }

    @Override
    public void setActivityResultHandler(ActivityResultHandler activityResultHandler) {
        this.activityResultHandler = activityResultHandler;
    }

    public void checkDeviceConnected(final int remoteState) {
        if (MLog.isDebug)
            MLog.e(LOG_TAG, "device Connected Check isRemoteConnected=" + remoteState);
        // Checks the device off the UI thread; arg1 of the reply tells whether it is connected
        new Thread() {
            @Override
            public void run() {
                if (DeviceUtils2.isDeviceConnected(DiagnoseActivity.this,
                        PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo", ""))) {
                    // arg2 passes remoteState back unchanged; code 20502 reads only arg1.
                    Message msg = uiHandler.obtainMessage(20502, 1, remoteState);
                    uiHandler.sendMessage(msg);
                    return;
                }
                Message msg = uiHandler.obtainMessage(20502, 0, remoteState);
                uiHandler.sendMessage(msg);
            }
        }.start();
    }

    public final void sendDiagnosePath() {
        String diagnosePath = StoragePaths.getDiagnosePath();
        SocketClient.getInstance().send(diagnosePath);
    }

    @Override
    public void forwardCommand(String type, String data, int sendType) {
        // sendType 5 also writes a log entry of type 1 whose event type is "5" and counts the back
        // command in the statistics.
        if (sendType == 5) {
            LogInfo info = new LogInfo();
            info.setType(1);
            EventInfo infoq = new EventInfo();
            infoq.setType("5");
            info.setContent(new Gson().toJson(infoq));
            DiagLogUtils.getInstance().writeLogFile(info, null);
            MLog.e("qdd", "diagnose back");
            StatisticsUtils.diagnoseCommand("diagnose back");
        }
        // Every send type goes to the session with replyMessenger for the answer.
        diagnoseSession.sendStringMessageTo(type, data, sendType, replyMessenger);
    }

    public void enterDiagnose(String libPath, String diagLanguage) {
        // A null or empty path only logs and starts nothing.
        if (libPath == null || libPath.equals("")) {
            MLog.e(LOG_TAG, "activity diag path: " + libPath);
            return;
        }
        CarIcon carIcon = CarIconManager.getInstance(this).getCarIcon(serialNumber, carSerial);
        // replaceAll collapses each doubled slash: "/lib//BMW" becomes "/lib/BMW".
        String path = libPath.replaceAll("//", "/");
        // The bundle needs the running info's package id set, since it is upper-cased there.
        Bundle argsArg = buildDiagnoseBundle();
        argsArg.putString("Lib_path", path);
        argsArg.putString("Lib_language", diagLanguage);
        argsArg.putString("VehicleID", String.valueOf(this.getRunningInfo().getVID()));
        argsArg.putString("Diagnostic_path", StoragePaths.getDiagnosticPath());
        argsArg.putInt("DATASTREAM_PAGE_COUNT", DiagnoseConstants.DATASTREAM_PAGE);
        argsArg.putString("DiagInType", DiagnoseConstants.DIAG_INPUT_TYPE);
        argsArg.putString("LicensePlate", DiagnoseConstants.LICENSEPLATE);
        argsArg.putString("AutoSearchSetArgs", DiagnoseConstants.DIAG_AutoSearchSetArgs);
        argsArg.putBoolean("IsObveVia", DiagnoseLogAutoFeedback.isFeedbackFinished());
        argsArg.putString("TempFilePath", StoragePaths.getTempFilePath());
        argsArg.putBoolean("EnableHistoryDiagnose", PreferenceHelper.getInstance(activityContext).getBoolean("enable_history_diagnose", false));
        MLog.e(LOG_TAG, "进入诊断信息:" + argsArg.toString());
        // Full scan is on only for input type "5"; the manager gets the path, uiHandler, listener
        // and icon before the service is asked to start.
        DiagnoseManager.getInstance().setFullScanEnabled(DiagnoseConstants.DIAG_INPUT_TYPE.equals("5"));
        DiagnoseManager.getInstance().initDiagInfo(path, uiHandler, connectListener, carIcon);
        DiagnoseConstants.IS_Diglog_bottom = true;
        // The report flag and cache are cleared, so sendDiagReport sends only what this session
        // collects.
        AppConstants.isFlagD = false;
        AppConstants.bundleCache = null;
        if (Diagnostics.remoteActive) {
            sendDiagnosePath();
        }
        // Without a connected device, and outside TPMS, only a library whose path contains "DEMO"
        // in any case runs; any other path reports the missing link through code 20503.
        if (!DiagnoseConstants.driviceConnStatus && !isTpmsPackage()) {
            LoadingDialog3.dismissLoading(activityContext);
            if (!path.toUpperCase(Locale.ENGLISH).contains("DEMO")) {
                uiHandler.sendEmptyMessage(20503);
                return;
            }
            // The demo runs with a fixed voltage of "12" and starts with service message 1; a
            // connected device starts with message 6.
            DiagnoseConstants.CurrentVehicleVoltage = "12";
            sendUiMessage("100", "90", getString(R.string.custom_diaglog_title) , getString(R.string.common_loading_tips), 12);
            DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
            DiagnoseConstants.DIAGNOSE_LANGUAGE = diagLanguage;
            Message msg = Message.obtain(null, 1);
            msg.replyTo = replyMessenger;
            msg.setData(argsArg);
            sendMessageToService(msg);
        } else {
            // The loading alert is skipped in auto search and in remote mode.
            if (!DiagnoseManager.getInstance().isAutoDiagnose() && !DiagnoseManager.getInstance().isRemote())
                sendUiMessage("100", "90", getString(R.string.custom_diaglog_title) , getString(R.string.common_loading_tips), 12);
            DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
            DiagnoseConstants.DIAGNOSE_LANGUAGE = diagLanguage;

            // The voltage is read only for non-AUTOSEARCH packages, with enable_vehicle_voltage on
            // and the firmware version check against "V1.22.006" passing.
            if (!getRunningInfo().getCarSoftName().equalsIgnoreCase("AUTOSEARCH") &&
                    PreferenceHelper.getInstance(getApplicationContext()).getBoolean("enable_vehicle_voltage", false) &&
                    FirmwareUpdater.checkVersion(ConnectionManager.getInstance().getDevice(), PreferenceHelper.getInstance(this).getString("serialNo"), StoragePaths.getRootPath(), "V1.22.006")) {
                startDataUpload();
                try {
                    // The 100 ms sleep runs on the calling thread before the voltage is read for
                    // the toast; the toast shows whatever CurrentVehicleVoltage holds then.
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(DiagnoseConstants.CurrentVehicleVoltage)) {
                    ToastUtils2.show(activityContext, getString(R.string.current_vehicle_voltage) + DiagnoseConstants.CurrentVehicleVoltage + "V");
                }
            }
            connectionController.sendConnectState();
            Message msg = Message.obtain(null, 6);
            msg.setData(argsArg);
            sendMessageToService(msg);
            LoadingDialog3.dismissLoading(activityContext);
        }
        // A full scan blocks the service's dialogs and, for any package other than AUTOSEARCH,
        // shows the system scan page and starts the scan progress.
        if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")) {
            if (getUiDataBusiness() != null) {
                getUiDataBusiness().setbCanShowDialog(false);
            }
            if (!"AUTOSEARCH".equalsIgnoreCase(carSerial)) {
                showFragment(new SystemScanFragment(), null, false);
                ScanProgressManager.getInstance().startScan(DiagnoseActivity.this);
            }
        }
    }

    public void setDiagDialog(BaseDialog baseDialog) {
        this.alertDialog = baseDialog;
    }

    @Override
    public void forwardCommandWithExtra(String type, String data, int sendType, int extra) {
        diagnoseSession.sendPagedMessage(type, data, sendType, extra, replyMessenger);
    }

    public final void startDiagnoseAuth(final String libPath, final String language) {
        long startTime = System.currentTimeMillis();
        // The chain list is only timed and logged; its size does not change the flow.
        List chainList = connectionController.getEdgeLogicClasses(activityContext);
        if (MLog.isDebug) {
            MLog.d(LOG_TAG, "find diagnoseEdgeLogicChainList use " + (System.currentTimeMillis() - startTime) + " ms");
        }
        MLog.d(LOG_TAG, "diagnoseEdgeLogicChainList.size(): " + chainList.size());
        // Set by startDiagnose for the demo serial; the session then starts without
        // authentication.
        if (authPassed) {
            diagnoseSession.startDiagnoseSession(libPath, language);
            return;
        }
        EasyDiag4DiagnoseAuthLogic authLogic = new EasyDiag4DiagnoseAuthLogic();
        authLogic.diagnoseInit(this, libPath, getRunningInfo(), new EasyDiag4DiagnoseAuthLogic.AuthenticationCallBack() {
            @Override
            public void authFail() {
                // A failed check disconnects and exits; the firmware-fix answer does the same and
                // then opens the firmware selection route.
                DiagnoseActivity.this.disconnectDiagnose();
                DiagnoseActivity.this.exitDiagnose(null);
            }

            @Override
            public void authSucess() {
                DiagnoseActivity.this.diagnoseSession.startDiagnoseSession(libPath, language);
            }

            @Override
            public void firfix() {
                DiagnoseActivity.this.disconnectDiagnose();
                DiagnoseActivity.this.exitDiagnose(null);
                Router.getInstance().build("/app/firmwareselect").navigation();
            }
        });
        authLogic.diagnoseStart();
    }

    public void refreshDiagFragment(Bundle bundle) {
        if (diagFragment != null) {
            diagFragment.refresh(bundle);
        }
    }

    @Override
    public RemoteDiagDispatcher getRemoteDispatcher() {
        // Created once and kept, so every caller gets the same dispatcher.
        if (remoteDiagManager == null) {
            remoteDiagManager = new RemoteDiagDispatcher();
        }
        return remoteDiagManager;
    }

    public final void resetStatus() {
        contentFlipper.setDisplayedChild(0);
    }

    public void setWindowOffset(boolean isOpen) {
        if (diagnoseSession.activity != null) {
            Window window = diagnoseSession.activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // While the keyboard is open, the host window is shifted by diagnoseCount pixels on y.
            // When it is closed, the offset goes back to 0. Only a change is applied: each
            // setAttributes lays the window out again, which would call this listener again.
            int y = isOpen ? diagnoseCount : 0;
            if (attributes.y != y) {
                attributes.y = y;
                window.setAttributes(attributes);
            }
        }
    }

    @Deprecated
    public final void tryConnectBluetooth() {
        BluetoothConnection bluetoothConnection = null;
        DeviceConnection connection = ConnectionManager.getInstance().createConnection(activityContext, false);
        // Only while the connect state is 0 does it show the tip and try the saved address.
        if (ConnectionManager.getInstance().getConnectState() == 0) {
            String message = String.format("%1$s %2$s......", getResources().getString(R.string.try_to_connect_bluetooth), PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo"));
            loadingDialog.setMessage(message);
            if (connectListener != null) {
                connectListener.showMessage(message);
            } else {
                loadingDialog.show();
            }

            if (connection instanceof BluetoothConnection) {
                bluetoothConnection = (BluetoothConnection) connection;
            }

            if (bluetoothConnection != null) {
                final BluetoothConnection tempConnection = bluetoothConnection;
                new Thread() {
                    @Override
                    public void run() {
                        String key = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo");
                        String address = "";
                        // The saved address is used only when the saved Bluetooth name equals the
                        // serial; otherwise the address stays "" and no connect runs.
                        if (key.equals(PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_name"))) {
                            address = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_address");
                        }
                        if (!TextUtils.isEmpty(address)) {
                            tempConnection.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                        }
                    }
                }.start();
            }
        }
    }

    public final void updateRunningInfo(int versionIndex) {
        DiagnoseRunningInfo info = getRunningInfo();
        info.setCarSoftName(carName);
        info.setSerialNum(serialNumber);
        info.setSoftPackageid(carSerial);
        info.setAreaID(areaId);
        // versionIndex must be within carVersions; startCalveNo checks this before calling.
        info.setSoftVersion(carVersions.get(versionIndex).getVersion());
        // The language stored is the default locale's country code, for example "US", not the
        // version's language.
        info.setSoftLan(Locale.getDefault().getCountry());
        if (hasVin) {
            info.setVin(vin);
        }
        setRunningInfo(info);
    }

    public final void initCarInfo(Bundle bundle) {
        if (bundle != null) {
            if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
                if (TextUtils.isEmpty(carName = bundle.getString("carname"))) {
                    carName = bundle.getString("carname");
                }
            } else {
                carName = bundle.getString("carname");
            }
            areaId = bundle.getString("areaId");
            carSerial = bundle.getString("softpackageid");
            serialNumber = PreferenceHelper.getInstance(this).getString("serialNo");
            selectedIndex = 0;
            // vin_scan present sets the VIN for the start; without it the VIN is "" and hasVin is
            // cleared.
            if (bundle.getString("vin_scan") != null) {
                vin = bundle.getString("vin_scan");
                hasVin = true;
            } else {
                vin = "";
                hasVin = false;
            }
            if (bundle.getString("model") != null) {
                // A missing model gives input type "0".
                DiagnoseConstants.DIAG_INPUT_TYPE = bundle.getString("model");
            } else {
                DiagnoseConstants.DIAG_INPUT_TYPE = "0";
            }
            // Type "14" reads versions only while diagnosingFlag is set; otherwise nothing further
            // happens.
            if (!DiagnoseConstants.DIAG_INPUT_TYPE.equals("14") || isDiagnosingFlag()) {
                List<CarVersion> versionList = carDataManager.getCarVersions(serialNumber, carSerial);
                ArrayList versionInfoList = carDataManager.convertToVersionInfoList(versionList);
                carVersions = versionInfoList;
                if (versionInfoList != null) {
                    // Sorted newest first and started at index 0; an empty list makes startCalveNo
                    // return without starting.
                    Collections.sort(versionInfoList, new CarVersionComparator());
                    startCalveNo(selectedIndex);
                    return;
                }
                // A null list for AUTOSEARCH also stops the listener's loading before the
                // not-downloaded notice.
                if (connectListener != null && "AUTOSEARCH".equalsIgnoreCase(carSerial)) {
                    MLog.e("XEE", "xee autosearch not down load");
                    connectListener.setLoading(false);
                }
                DeviceUtils2.showNotDownloaded(this, carSerial);
            }
        }
    }

    public void setDiagnosing(boolean diagnosing) {
        if (this.diagRunning != diagnosing) {
            this.diagRunning = diagnosing;
        }
    }

    public void disconnectDiagnose() {
        // The open device is closed before the dialog and flags are cleared and the connection
        // manager is released.
        if (ConnectionManager.getInstance().getDevice() != null) {
            ConnectionManager.getInstance().getDevice().closeDevice();
        }
        try {
            // A failing dismiss is printed and the clearing below still runs.
            LoadingDialog2 dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DiagnoseLogAutoFeedback.setFeedbackFinished(false);
        setDiagnosing(false);
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().release(activityContext);
    }

    public void setPaused(boolean p_blnCondition) {
        // Stores the paused flag in isDestroyed: onResume clears it and onPause sets it.
        this.isDestroyed = p_blnCondition;
    }

    @Deprecated
    public final void legacyConnect() {
    }

    public final void listenKeyboardLayout() {
        // onStart calls this after every stop; the listener added the first time stays in place.
        if (layoutListener != null) {
            return;
        }
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (SoftKeyboardUtils.isKeyboardShown(rootView)) {
                    setWindowOffset(true);
                } else {
                    setWindowOffset(false);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    public int pendingAction;
    // Set when the user taps reconnect in showReconnectDialog; the next BT_INT drop in
    // doDisconnectedAction clears it and goes on to the disconnect dialog instead of asking again.
    public boolean btIntPending;
    public Window window;
    public String extraText;
    public boolean exitOnDisconnect;
    /**
     * The voltage listener (DiagnoseActivity.2's), handed to the dongle reader by startDataUpload:
     * only code 18 is used, the vehicle voltage in millivolts as hex; progress and text are ignored.
     */
    public StatusListener diagChannel = new StatusListener() {
        @Override
        public void onCode(int type, String data) {
            if (type == 18) {
                // Example: data "3039" parses to 12345, which gives 12.345 volts. Data that is
                // null or not hex makes parseInt throw NumberFormatException, and
                // CurrentVehicleVoltage then keeps its previous value. Rounding mode 4 is
                // BigDecimal.ROUND_HALF_UP, so the stored string has at most three decimals.
                float volts = Integer.parseInt(data, 16) / 1000.0F;
                DiagnoseConstants.CurrentVehicleVoltage = Float.toString(new java.math.BigDecimal(volts).setScale(3, 4)
                        .floatValue());
            }
        }

        @Override
        public void onProgress(int id, long current, long total) {
        }

        @Override
        public void onText(String text) {
        }
    };

    public ValueCallback diagCallbackHandler;
    // The login callback from requestLogin, used once for request 274.
    public ResultCallback activityResultListener;

    public final void doDisconnectedAction() {
         // The service hears of the drop first, whatever follows.
         connectionController.sendDisconnected(true);
        // For a single, non-remote diagnosis while feedback is sending with BT_INT set in the
        // library, the first drop shows the reconnect dialog and ends; a drop after a reconnect
        // attempt clears the flag and falls through.
        if (DiagnoseLogAutoFeedback.isSendingFeedback() && isSingleDiag()) {
            if(StoragePaths.readFlag(DiagnoseConstants.DIAGNOSE_LIB_PATH,"BT_INT")) {
                MLog.d(LOG_TAG,"BT_INT = 1");
                if(!btIntPending) {
                    showReconnectDialog();
                    return;
                }else {
                    btIntPending = false;
                }
            }
        }

        if(getUiDataBusiness() != null){
            getUiDataBusiness().closeAlertDialog("100", true);
        }

        // Status 1 closes the alert but shows no disconnect dialog.
        if (getRunningInfo().getDiagnoseStatue()==1) {
            return;
        }

        if (MLog.isDebug) {
            MLog.d(LOG_TAG, "-------doDisconnectedActionInDiagnoseStatus-------------");
        }
        boolean bRemainDiagnoseServicesWithDisconnect = PreferenceHelper.get
                (activityContext)
                .getBoolean("is_need_remain_diagnose_services_with_disconnect",
                        false);
        // The preference picks the two-button dialog that lets the user remain; otherwise only OK
        // is offered.
        if (bRemainDiagnoseServicesWithDisconnect) {
            showDisconnectDialog(true);
        } else {
            showDisconnectDialog(false);
        }
    }
    public final void setReconnectDialogBlocked(boolean blocked) {
        DiagnoseUIDataBusiness business = this.getUiDataBusiness();
        if (business != null) {
            business.setNotAllowShowReconnectDialog(blocked);
        }
    }
    @Override
    public int getLayoutType() {
        // The layout type this screen reports to the base activity.
        return 1;
    }

    /**
     * Maps diagnose_id to diagnose_evtavo_type: fullscan 1, OBD 2, web remote 3, car diagnose 4.
     * The match ignores case, and an unknown id does nothing.
     */
    public final void handleIntentAction(Intent intent) {
        if (intent.getExtras() != null) {
            Bundle metaBundle = intent.getExtras().getBundle("soft_data");
            if (metaBundle != null) {
                String type = metaBundle.getString("diagnose_id");
                MLog.e(LOG_TAG, "diagnose_id:" + type);
                if (type != null) {
                    if (type.equalsIgnoreCase("evtavo_fullscan")) {
                        MLog.e(LOG_TAG, "\u8df3\u8f6c\u81f3\u667a\u80fd\u8bca\u65ad");
                        // When checkDiagBusyAndEnter answers true, nothing else runs here: no type
                        // is stored and no page opens.
                        if(!DiagnoseManager.getInstance().checkDiagBusyAndEnter(this, LoadingConnectFragment.class.getName())) {
                            PreferenceHelper.get(activityContext).putString("diagnose_evtavo_type", "1");
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "fullscan_diag", metaBundle);
                        }
                    } else if (type.equalsIgnoreCase("evtavo_obd")) {
                        MLog.e(LOG_TAG, "\u8df3\u8f6c\u81f3EOBD");
                        if(!DiagnoseManager.getInstance().checkDiagBusyAndEnter(this, LoadingConnectFragment.class.getName())) {
                            PreferenceHelper.get(activityContext).putString("diagnose_evtavo_type", "2");
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "obd_diag", metaBundle);
                        }

                    } else if (type.equalsIgnoreCase("LaunchObveViaDiag")) {
                        MLog.e(LOG_TAG, "LaunchObveViaDiag");
                        // The web remote type is stored before either start, and no busy check
                        // runs for it.
                        PreferenceHelper.get(activityContext).putString("diagnose_evtavo_type", "3");

                        if (intent.hasExtra("package_id")) {
                            DiagnoseManager.getInstance().startRemoteFromIntent(intent);
                        } else {
                            MLog.e("lanfeng", "WEB\u8fdc\u7a0b\u534f\u8bae\u6280\u5e08\u7aef");
                            DiagnoseLogAutoFeedback.setFeedbackFinished(false);
                            startRemoteDiagnose();
                        }

                    } else if (type.equalsIgnoreCase("car_diag")) {
                        MLog.e(LOG_TAG, "\u8df3\u8f6c\u81f3\u4f20\u7edf\u8bca\u65ad");
                        if(!DiagnoseManager.getInstance().checkDiagBusyAndEnter(this, LoadingConnectFragment.class.getName())){
                            PreferenceHelper.get(activityContext).putString("diagnose_evtavo_type", "4");
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "car_diag", metaBundle);
                        }

                    } else if(type.equalsIgnoreCase("evtavo_tpms")) {
                        MLog.e("tpq", "tpms\u5feb\u6377\u65b9\u5f0f");
                        if(!DiagnoseManager.getInstance().checkDiagBusyAndEnter(this, LoadingConnectFragment.class.getName())) {
                            // TPMS opens the guard page with no bundle and stores no type.
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "tpms_diag", null);
                        }
                    }
                }
            }
        }
    }

    public void setOverlayVisible(boolean show) {
        if (overlayLayout != null) {
            overlayLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Manage clean logic here.
     */
    public void exitDiagnose(String type) {
        MLog.e(LOG_TAG, "doOnExitDiagnose fragmentName:" + type);

        // The link is closed first, before the manager lists and the session are cleared.
        disconnectDiagnose();

        DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID = "";
        DiagnoseManager.getInstance().clearReportSettings();
        DiagnoseManager.getInstance().clearStatusLists();
        if (diagTask != null) {
            diagTask.dismissIfDismissable();
        }
        // Cleared so a later LaunchRemoteDiag is accepted again.
        isDiagnosing = false;
        setTitleLeftVisibility(View.VISIBLE);
        // The session is released before the running info is reset, so the release still reads
        // this session's VIN and package.
        releaseDiagnoseSession();
        diagnoseSession.resetRunningInfo();

        remoteRunningInfo   = null;
        bluetoothChecked = false;
        ScanProgressManager.getInstance().reset();

        if (getUiDataBusiness() != null) {
            getUiDataBusiness().setbCanShowDialog(true);
        }

        // An empty type (null or "") only stops the data stream; a named one drops the page
        // callback and clears the fragment stack.
        if(TextUtils.isEmpty(type)) {

            stopDataStream();

        }else {

            if(getUiDataBusiness() != null){
                getUiDataBusiness().setCallbackListener(null);
            }
            resetFragmentStack();

        }

        setOverlayVisible(false);
        // Others hear of the exit both by broadcast and as event 52 on the event bus.
        sendBroadcast(new Intent("tcar_remote_diagnose_exit"));
        postCommonEvent(52, null);
    }

    public void requestRemoteStatus() {
        // Service message 103 with replyMessenger, so the answer comes back through the handler
        // above.
        Message msg = Message.obtain(null,103);
        msg.replyTo = replyMessenger;
        sendMessageToService(msg);
    }

    @Override
    public void setKeyHandler(KeyHandler handler) {
        diagnoseRequest = handler;
    }

    public final void loadOnlineConfig(){

        // Cleared first, so an empty dir, a missing file or any failure below leaves it false.
        diagnosingFlag = false;

        String onLineCfgDir = carDataManager.getOnlineCfgDir(getRunningInfo().getSerialNum(), getRunningInfo().getSoftPackageid());

        if(!onLineCfgDir.isEmpty()) {

            // The file name is joined directly to the directory string, so that string must end
            // with a separator.
            String onLineCfgPath = onLineCfgDir + "OnLineCfg.BIN";

            byte[] dataCfg = FileUtils2.readBytes(onLineCfgPath);

            if(dataCfg != null) {

                try {
                    String softPackagePath = DeviceUtils2.getSoftPackagePath(activityContext, getRunningInfo().getSerialNum(), getRunningInfo().getSoftPackageid());
                    getDecryptData dataDecrypt = new getDecryptData();
                    int maxSourceLen = dataCfg.length;
                    byte[] decryDataCfg = dataDecrypt.getDecryptData(softPackagePath, getRunningInfo().getSerialNum(), dataCfg, maxSourceLen);

                    // The first four decrypted bytes are a little-endian expiry in seconds; for
                    // example 80 96 98 00 gives 10000000.
                    long dwTime = bytesToLong(decryDataCfg, 4);
                    long currentTime = System.currentTimeMillis();

                    // an expired online config is deleted, a valid one enables the flag
                    if((currentTime / 1000) > dwTime) {

                        FileUtils2.deleteFile(onLineCfgPath);

                    } else {
                        diagnosingFlag = true;
                    }

                } catch (Exception e) {
                    // A decrypt failure or short data is printed, and the flag stays false.
                    e.printStackTrace();
                }
            }

        }

    }

    public void setDiagListener(DiagListener listener) {
        diagBinder = listener;
    }

    public final void handleConnectFailure() {
        MLog.e(LOG_TAG, "\u8bbe\u5907\u8fde\u63a5\u5931\u8d25\u5904\u7406\u903b\u8f91:" + connectListener);
        // A connected link has auto connect turned off, and the service is told the link mode and
        // state code 1.
        if (ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().setAutoConnect(false);
            connectionController.sendLinkMode();
            connectionController.sendStateCode(1);
        }
        // Without a page listener the diagnosis info and fragments are reset; a launch intent
        // carrying roxie_report_diag ends the method here, skipping the TPMS handling below.
        if (connectListener == null) {
            if(getIntent() != null && getIntent().hasExtra("roxie_report_diag")){
                return;
            }
            resetDiagnoseStatus();
        }
        if (DiagnoseManager.getInstance().isCurrentDiagType("SYTEVEX_DIAG")) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only a TPMS gun that was reconnecting shows the disconnect dialog, after its flag is
            // cleared.
            if (isTpmsPackage() && SyteVexManager.getInstance(activityContext).isReconnecting()) {
                SyteVexManager.getInstance(activityContext).setReconnectingFlag(false);
                showDisconnectDialog(false);
            }
        }

        if (connectListener != null) {
            connectListener.setLoading(false);
        }
    }
    public final void resetDiagnoseStatus() {
        // History and repair car-icon entries keep their diagnosis info and pages.
        if (!DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.HISTORY_GOTO_CAR_ICON)
                && !DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.REPAIR_GOTO_CAR_ICON)) {
            DiagnoseManager.getInstance().clearDiagInfo();
            resetFragmentStack();
        }
    }

    @Override
    public void onDiagnoseStop() {
        // The session's page callback and the key handler are dropped together.
        diagnoseSession.clearUiCallback();
        diagnoseRequest = null;
    }

    public final void showDisconnectDialog(boolean retain) {
        Intent dismiss = new Intent(ACTION_DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(this.activityContext).sendBroadcast(dismiss);
        if (this.exitDialog == null || !this.exitDialog.isShowing()) {
            // The session's diagnosis is stopped before the dialog is built; a dialog already
            // showing leaves everything as it is.
            diagnoseSession.stopDiagnose();
            if ((exitDialog == null || !exitDialog.isShowing())) {
                exitDialog = new MessageDialog(this.activityContext);
                exitDialog.setCancelable(false);
                String connectFailedMsg = getString(R.string.connector_disconnect_tips_message);

                // Every dialog built here also counts one service failure in the statistics.
                reportDiagnoseFail("Diagnostic service failed");
                // Retain with no service error offers remain and exit; the remain listener is
                // empty.
                if (retain && !connectFailed) {
                    exitDialog.setAlphaOnClickListener(R.string.connector_disconnect_remain_diagnose_action, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    exitDialog.setBetaOnClickListener(R.string.connector_disconnect_exit_action, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exit stops the running flag, and only when not authorized asks the
                            // service to stop and releases and disconnects.
                            setDiagnosing(false);
                            if(!authorized) {
                                exitDiagnoseSession();
                                releaseDiagnoseSession();

                                disconnectDiagnose();
                            }
                        }
                    });
                } else {
                    // connectFailed swaps in the service-error text and is cleared, so the next
                    // dialog uses the normal text.
                    if(connectFailed) {
                        connectFailedMsg = getString(R.string.toast_diagnoseservice_error);
                        connectFailed = false;
                    }
                    exitDialog.setAlphaOnClickListener(android.R.string.ok, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDiagnosing(false);
                            if(!authorized) {
                                exitDiagnoseSession();
                            }
                            // OK always releases and disconnects; only the stop message depends on
                            // authorized.
                            releaseDiagnoseSession();

                            disconnectDiagnose();
                        }
                    });
                }
                exitDialog.setMessage(connectFailedMsg);
                exitDialog.show();
            }
        }
    }

    public final void showExitConfirmDialog() {
        // A showing confirmation is kept, so repeated back presses open no second one.
        if (exitTipDialog != null && exitTipDialog.isShowing()) {
            return;
        }
        exitTipDialog = new MessageDialog(activityContext, R.string.dialog_remotediag_handler_title,
                R.string.dialog_remotediag_handler_MSG_ExitTip, false);
        exitTipDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog3.dismissLoading(activityContext);
                // exit(1) goes through stopDiagnose.
                exit(1);

            }
        });
        exitTipDialog.setBetaOnClickListener(R.string.btn_canlce, true, null);
        exitTipDialog.show();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    public final void checkDiagnoseRestart() {
        // With the device ready and flag A clear, the trial time is recorded and flag B cleared;
        // authorized is cleared in every case.
        if (DeviceUtils2.isDeviceReady(activityContext) && !AppConstants.isFlagA) {
            recordDiagTime();
            AppConstants.isFlagB = false;
        }
        authorized = false;
    }

    public void sendToFragment(Object obj) {
        if (diagFragment != null) {
            diagFragment.dispatch(obj);
        }
    }

    @Override
    public void dlicenseFail(String command) {
        // Posted to the main thread, where the statistics, the deletion and the dialog all run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageBean bean = new MessageBean();
                bean.setErrorMsg("dlicense \u6821\u9a8c\u5931\u8d25 command = "+command);
                StatisticsUtils.click("key_dlicense_failed", bean);
                String errorTips = getResources().getString(R.string.dlicense_type);
                // The library's "d" directory under the root is deleted before the dialog.
                FileUtils2.deleteDir(StoragePaths.getRootDir() + "/" + DiagnoseConstants.DIAGNOSE_LIB_PATH + "/d");
                reportDiagnoseFail("dlicense \u6821\u9a8c\u5931\u8d25");
                // Returns only when the activity is both finishing and destroyed; a finishing
                // activity not yet destroyed still shows the dialog.
                if (DiagnoseActivity.this.isFinishing() && DiagnoseActivity.this.isDestroyed()) {
                    return;
                }
                MessageDialog dialog = new MessageDialog(DiagnoseActivity.this) {
                    @Override
                    public void doningAlphaClick(View v, int doning) {
                        DiagnoseActivity.this.disconnectDiagnose();
                        DiagnoseActivity.this.exitDiagnose(null);
                        this.dismiss();
                    }
                };
                dialog.setBetaOnClickListener(R.string.firmware_fix, true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DiagnoseActivity.this.disconnectDiagnose();
                                DiagnoseActivity.this.exitDiagnose(null);
                                Router.getInstance().build("/app/firmwareselect").navigation();
                            }
                        });
                dialog.showStringMessageCancelable(getResources().getString(
                        R.string.dialog_title_default), errorTips, false);
            }
        });
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        switch (id) {
            case 20014: {
                RemoteServiceInfoFetcher fetcher = new RemoteServiceInfoFetcher(this);
                // Request 20014 fetches the remote service address for the other side's user id,
                // so remoteRunningInfo must be set.
                return fetcher.fetchRemoteServiceInfo(remoteRunningInfo.getOtherUseID()).getData();
            }
        }
        return super.doInBackground(id);
    }

    @Override
    public void onDiagnoseMessage(String cd, String data) {
        LogInfo logInfo = new LogInfo();
        logInfo.setType(0);
        EventInfo eventInfo = new EventInfo();
        eventInfo.setType("-1");
        // Each start logs an event of type "-1" whose content is the library path, with the serial
        // and package.
        eventInfo.setContent(cd);
        logInfo.setContent(new Gson().toJson(eventInfo));
        LogParamsBean paramsBean = new LogParamsBean(this.serialNumber, null, this.carSerial);
        DiagLogUtils.getInstance().writeLogFile(logInfo, paramsBean);

        // Trial mode: with tryFlagStartTime 1000, totalDiagTime 5000 and the time now 4000, 3000
        // is less than 5000, so the toast shows and the screen finishes.
        if (PreferenceHelper.get(activityContext).getBoolean("tryFlag", false) && !AppConstants.isFlagA) {
            diagStartTime = System.currentTimeMillis();
            if ((diagStartTime - PreferenceHelper.get(activityContext).getLong("tryFlagStartTime", 0L)) >=
                    PreferenceHelper.get(activityContext).getLong("totalDiagTime", 0L)) {
                PreferenceHelper.get(activityContext).putLong("diagStartTime", diagStartTime);
                AppConstants.isFlagB = true;
            } else {
                ToastUtils2.showToast(activityContext, getResources().getString(R.string.tryflag_illegal_operation));
                AppConstants.isFlagB = false;
                // finish() only schedules the close, so the start below still runs.
                finish();
            }

        }

        if (isTpmsPackage()) {
            // A TPMS start is skipped while the connection is busy, and it never goes through
            // authentication.
            if (ConnectionManager.getInstance().isBusy()) {
                return;
            }
            diagnoseSession.startDiagnoseSession(cd, data);
            return;
        }

        // A connected device goes through authentication first; without one (the demo) the session
        // starts directly.
        if(DiagnoseConstants.driviceConnStatus) {
            startDiagnoseAuth(cd, data);
        }else {
            diagnoseSession.startDiagnoseSession(cd, data);
        }

    }


    public final void startDataUpload() {
        DeviceConnection connection = ConnectionManager.getInstance().getConnection();
        // The reader gets diagChannel, whose code 18 stores the vehicle voltage.
        FirmwareUpdater task = new FirmwareUpdater(diagChannel, connection);
        task.start();
    }

    @Override
    public DiagnoseRunningInfo getRunningInfo() {
        // Gives null while diagnoseSession is unset; callers that chain on the result need it set.
        if (diagnoseSession != null) {
            return this.diagnoseSession.getDiagnoseRunningInfo2();
        }
        return null;
    }

    public Messenger getReplyMessenger() {
        return replyMessenger;
    }

    public final void showReconnectDialog() {
        Intent dismiss = new Intent(ACTION_DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(this.activityContext).sendBroadcast(dismiss);
        if (this.exitDialog == null || !this.exitDialog.isShowing()) {
            // Set together with the block flag, and cleared by either button or by
            // onLinkBackInBackground.
            isCarSelectShown = true;
            setReconnectDialogBlocked(true);
            this.exitDialog = new MessageDialog(activityContext);
            this.exitDialog.setCancelable(false);
            String connectFailedMsg = getString(R.string.reconnect_tips_message);
            this.exitDialog.setAlphaOnClickListener
                    (R.string.reconnect_diagnose_button, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks a reconnect attempt, so the next BT_INT drop goes on to the disconnect
                    // dialog instead of showing this dialog again.
                    btIntPending = true;
                    isCarSelectShown = false;
                    authorized = false;
                    ConnectionManager.getInstance().connect(activityContext, false);
                    DeviceConnection connection = ConnectionManager.getInstance().getConnection();
                    // The mode is taken from getConnectionType after connect(), and picks the tip
                    // below.
                    final int linkMode = ConnectionManager.getInstance().getConnectionType();
                    if (linkMode == 0) {
                        final BluetoothConnection bluetoothConnection;
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_bluetooth_tip_message),
                                PreferenceHelper.get(DiagnoseActivity.this).getString("serialNo"));
                        loadingDialog.setMessage(message);
                        loadingDialog.show();
                        if (connection instanceof BluetoothConnection) {
                            bluetoothConnection = (BluetoothConnection) connection;
                        } else {
                            bluetoothConnection = null;
                        }
                        if (bluetoothConnection != null) {
                            new Thread() {
                                @Override
                                public void run() {
                                    String address = "";
                                    String serialNo = PreferenceHelper.get(DiagnoseActivity.this).getString("serialNo");
                                    String bluetoothName = PreferenceHelper.get(DiagnoseActivity.this).getString("bluetooth_name");
                                    // The saved address is used only when the saved Bluetooth name
                                    // equals the serial.
                                    if (serialNo.equals(bluetoothName)) {
                                        address = PreferenceHelper.get(DiagnoseActivity.this).getString("bluetooth_address");
                                    }
                                    if (!TextUtils.isEmpty(address)) {
                                        bluetoothConnection.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                                    }
                                }
                            }.start();
                        }
                    } else if (linkMode == 3) {
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_dpu_device_with_usb_tip_message),
                                PreferenceHelper.get(activityContext).getString("serialNo"));
                        loadingDialog.setMessage(message);
                        loadingDialog.show();
                    } else if (linkMode == 1) {
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_dpu_device_with_wifi_tip_message),
                                PreferenceHelper.get(activityContext).getString("serialNo"));
                        loadingDialog.setMessage(message);
                        loadingDialog.show();
                    } else if (linkMode == 2) {
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_dpu_device_with_serialport_tip_message),
                                PreferenceHelper.get(activityContext).getString("serialNo"));
                        loadingDialog.setMessage(message);
                        loadingDialog.show();
                    }
                }
            });
            this.exitDialog.setBetaOnClickListener(R.string.connector_disconnect_exit_action, true,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // authorized is cleared just above, so the stop, release and disconnect below
                    // always run.
                    authorized = false;
                    if (getUiDataBusiness() != null) {
                        getUiDataBusiness().closeAlertDialog("100", true);
                    }
                    setDiagnosing(false);
                    if(!authorized) {
                        exitDiagnoseSession();
                        releaseDiagnoseSession();

                        disconnectDiagnose();
                    }
                    isCarSelectShown = false;
                }
            });
            this.exitDialog.setMessage(connectFailedMsg);
            this.exitDialog.show();

        }
    }
    public VinSelectDialog carIconDialog;
    // Fetched in onCreate; the methods here call PreferenceHelper directly instead.
    public PreferenceHelper prefHelper;
    // Set by buildDiagnoseBundle to the upper-cased package id of the running info.
    public String softPackageId;


    @Override
    public void onTimeSynced(long adjustedLocalMs) {
    }

    public final void startDiagnose(String carName, String path, String language, boolean bluetooth) {
        MLog.e(LOG_TAG, "packageId=" + carSerial + ",name=" + carName);
        // Kept even when the start below waits for the link.
        this.diagLibPath = path;
        // 演示程序（含 HD_DEMO）
        if (carName.equalsIgnoreCase("Demo") || carName.equalsIgnoreCase("演示程序") || carName.equalsIgnoreCase("演示程式") ||
                "HD_DEMO".equals(carSerial)) {
            if (PreferenceHelper.getInstance(activityContext).getBoolean("tryFlag", false) &&
                    !AppConstants.isFlagA) {
                long diag_start_time = System.currentTimeMillis();
                PreferenceHelper.getInstance(activityContext).putLong("diagStartTime", diag_start_time);
                AppConstants.isFlagB = true;
            }
        } else {
            // Non-demo: with bluetooth false and a device connected, the package goes straight to
            // the loading dialog; otherwise connectDeviceByType(-1) starts the link and
            // linkReceiver carries on.
            if (!bluetooth && DiagnoseConstants.driviceConnStatus) {
                DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
                DiagnoseConstants.DIAGNOSE_LANGUAGE = language;
                loadingDialog.startWithPackage(carSerial);
                return;
            }
            connectDeviceByType(-1, path, language);
            return;
        }
        // A demo with status 2 or more first checks the link state; status below 2 starts at once.
        if (getRunningInfo().getDiagnoseStatue() >= 2) {
            // With feedback finished, or with the device busy, the demo starts without touching
            // the link.
            if (DiagnoseLogAutoFeedback.isFeedbackFinished() || DeviceUtils2.isDeviceBusy(activityContext)) {
                onDiagnoseMessage(path, language);
                return;
            } else if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("2")) {
                //外部输入诊断，不做设备序列号类型判断连接逻辑
                disconnectDiagnose();
                onDiagnoseMessage(path, language);
                return;
            } else if (!ApplicationConfig.mDemo.getDevice_sn().equals(PreferenceHelper.getInstance(this).getString("serialNo"))) {//断开蓝牙
                new AbstractConfirmDialog() {
                    @Override
                    public void onConfirm() {
                        connected = false;
                        DiagnoseActivity.this.disconnectDiagnose();
                        if (ConnectionManager.getInstance().getConnectType()
                                && DiagnoseConstants.driviceConnStatus) {
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().resetConnection();
                        }
                        if (!BaseActivity.sFlag) {
                            ConnectionManager.getInstance().connectDevice();
                        }
                        DiagnoseActivity.this.onDiagnoseMessage(path, language);
                    }


                    @Override
                    public void onCancel() {
                        DiagnoseActivity.this.connectDeviceByType(0, path, language);
                    }
                }.showDialogWithButtonIds(
                        this,
                        R.string.dialog_title_default,
                        R.string.if_connect_bluetooth_message,
                        R.string.if_connect_bluetooth_left_btn,
                        R.string.if_connect_bluetooth_right_btn, false);
            } else {
                // The demo device's own serial skips authentication and reconnects before the
                // start.
                authPassed = true;
                disconnectDiagnose();
                if (ConnectionManager.getInstance().getConnectType()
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
    public void setPageListener(DiagnosePageListener diagPageListener) {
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
        // Null while the session is unset; callers here test for null before use.
        DiagnoseServiceController session = diagnoseSession;
        if (session != null) {
            return session.getUiDataBusiness();
        }

        return null;
    }

    public void showToast(String message) {
        // An empty or null message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(contentView, activityContext, message);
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
        // Nothing starts before onCreate, without versions or serial, or with an index outside the
        // list.
        if (null == diagPathHelper) {
            return;
        }
        if (null == carVersions || null == serialNumber || version >= carVersions.size()) {
            return;
        }
        String _v = carVersions.get(version).getVersion();
        String path = diagPathHelper.getLibPath(activityContext, serialNumber, carSerial, _v);
        // The library path and the function-parameter directory both come from the serial, package
        // and version.
        String hfp = diagPathHelper.getFunParaDir(activityContext, serialNumber, carSerial, _v);
        if ("AUTOSEARCH".equalsIgnoreCase(carSerial)) {
            if (DiagnoseManager.getInstance().isCurrentDiagType(AUTOSEARCH_SETDTYPE)) {
                DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=7}";
            } else {
                String funParaPath = hfp + File.separator + "FunPara.so";
                // Example: with VIN "V1" on an A product whose FunPara.so has WRITE_INFO, the args
                // become "{FunType=2}{VIN=V1}"; without a VIN and with READ_INFO they become
                // "{FunType=1}". When no marker matches, the earlier args stay.
                if (hasVin) {//有VIN
                    if (DeviceUtils2.isProductAppA(serialNumber, activityContext)) {
                        if (StoragePaths.containsMarker(funParaPath, "WRITE_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=2}" +
                                    "{VIN=" + vin + "}";
                        }
                    } else if (DeviceUtils2.isProductAppB(serialNumber, activityContext)) {
                        if (StoragePaths.containsMarker(funParaPath, "HD_WRITE_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=4}" +
                                    "{VIN=" + vin + "}";
                        }
                    }
                }// 无VIN
                else {
                    if (DeviceUtils2.isProductAppA(serialNumber, activityContext)) {
                        if (StoragePaths.containsMarker(funParaPath, "READ_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=1}";
                        }
                    } else if (DeviceUtils2.isProductAppB(serialNumber, activityContext)) {
                        if (StoragePaths.containsMarker(funParaPath, "HD_READ_INFO")) {
                            DiagnoseConstants.DIAG_AutoSearchSetArgs = "{FunType=3}";
                        }
                    }
                }


            }
            MLog.e("ykw", "最终AUTOSEARCH进入方式:" + DiagnoseConstants.DIAG_AutoSearchSetArgs);
        }
        // A missing library path shows a notice whose empty OK listener starts nothing.
        if (path == null || path.length() == 0) {
            BaseDialog alertDialog = new MessageDialog(activityContext, R.string.dialog_title_default, R.string.msg_get_vehicle_data_failed_with_connector_changed, false);
            alertDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            alertDialog.show();

        } else {
            try {
                // Running info is updated from the chosen version before the start; any exception
                // is printed and the start is dropped.
                updateRunningInfo(version);
                MLog.e("ykw", "path=" + path);
                startDiagnose(carName, path, carVersions.get(version).getLanguage(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendUiMessage(String ui_type, String msg_type, String title, String message, int action) {
        // The action is the message code; for example sendUiMessage("100", "90", ...) sends code
        // 12 with type "100" and ui_type "90".
        Message msg = Message.obtain(null, action);
        msg.replyTo = replyMessenger;
        Bundle data = new Bundle();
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
        // Upper-cased in the default locale, for both this field and the carName value.
        softPackageId = getRunningInfo().getSoftPackageid().toUpperCase(Locale.getDefault());
        Bundle data = new Bundle();
        data.putString("serialNum", getRunningInfo().getSerialNum());
        data.putString("appVer", getRunningInfo().getAppVersion());
        data.putString("carName", getRunningInfo().getSoftPackageid().toUpperCase(Locale.getDefault()));
        data.putString("softVer", getRunningInfo().getSoftVersion());
        data.putString("softLan", getRunningInfo().getSoftLan());
        // A missing bin version is read from the bin version file once and kept in the running
        // info.
        if (TextUtils.isEmpty(getRunningInfo().getBinVersion())) {
            String binVersion = BinVersionReader.getInstance(StoragePaths.getBinVersionPath()).getBinVersion(getRunningInfo().getSerialNum());
            if (!TextUtils.isEmpty(binVersion)) {
                getRunningInfo().setBinVersion(binVersion);
            }
        }
        MLog.d(LOG_TAG, "downloadVersion=" + getRunningInfo().getBinVersion());
        data.putString("binVer", getRunningInfo().getBinVersion());
        // The VIN goes in only while hasVin is set.
        if (hasVin) {
            data.putString("vin_scan", getRunningInfo().getVin());
        }
        boolean logSwitch = PreferenceHelper.getInstance(activityContext).getBoolean("diagnose_log_switch", false);
        data.putBoolean("diagnoseLogSwitch", logSwitch);
        String logPath = StoragePaths.getDiagnoseLogPath();
        data.putString("diagnoseLogPath", logPath);
        data.putString("specificLogsPath", StoragePaths.getSpecificLogsPath());
        MLog.e("DiagnoseActivity", "diagnoseLogSwitch=" + logSwitch + " diagnoseLogPath = " + logPath);
        return data;
    }

    public void showCarSelectDialog(final String[] _carNames,
                                    final VinSelectDialog.OnCarSelectListener mCarSelectListener) {
        // A null list shows nothing; empty names are skipped.
        if (_carNames == null) {
            return;
        }
        List<CarIcon> carIcons = new ArrayList<>();
        // 读取SN号
        String serialNo = PreferenceHelper.getInstance(activityContext).getString("serialNo");
        for (String name : _carNames) {
            if (!TextUtils.isEmpty(name)) {
                String upperCaseName = name.toUpperCase();
                CarIconManager.getInstance(activityContext);
                CarIcon carIconData = CarIconManager.getInstance(activityContext).findIcon(serialNo, upperCaseName);
                if (null != carIconData) {
                    carIcons.add(carIconData);
                } else {
                    // A package without a known icon gets a placeholder marked not downloaded,
                    // with the raw name for both name fields.
                    CarIcon carIcon = new CarIcon();
                    carIcon.setIsDownload(false);
                    carIcon.setSoftPackageId(name);
                    carIcon.setName(name);
                    carIcon.setName_zh(name);
                    carIcons.add(carIcon);
                }
            }
        }
        // Not cancelable, so the dialog closes only through a car being picked.
        carIconDialog = new VinSelectDialog(activityContext, carIcons, mCarSelectListener);
        carIconDialog.setCancelable(false);
        carIconDialog.show();

    }

    public void sendDelayedStatusMessage() {
        // Starts the 20505 poll after 1000 ms with arg1 1, which keeps it polling.
        Message msg = uiHandler.obtainMessage(20505, 1, 0);
        uiHandler.sendMessageDelayed(msg, 1000L);// 延时消息
    }

    public boolean isDiagnosingFlag() {
        return diagnosingFlag;
    }

    public final boolean setServiceInfo(String serviceIp, int servicePort, String serviceDomain) {
        // An empty ip or domain, or port 0, is refused before anything is stored.
        if (TextUtils.isEmpty(serviceIp) || servicePort == 0 || TextUtils.isEmpty(serviceDomain))
            return false;

        remoteRunningInfo.setService_ip(serviceIp);
        remoteRunningInfo.setService_port(servicePort);
        remoteRunningInfo.setService_domain(serviceDomain);
        // The service is bound with argument 1 unless a bind is already under way;
        // remoteRunningInfo must be set.
        if (!getRunningInfo().isBinding())
            this.diagnoseSession.bindDiagnoseService(1);

        return true;
    }

    @Override
    public void sendRaw(byte[] command) {
        // Service message 30 carries the raw bytes under "cmd".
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
        // The Timer is reused and any earlier task cancelled, so only the newest 120000 ms
        // countdown fires.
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
        // The tag is the service message code and the flag goes under "datastream_record".
        Message msg = Message.obtain(null, tag);
        msg.replyTo = replyMessenger;
        Bundle data = new Bundle();
        data.putBoolean("datastream_record", open);
        msg.setData(data);
        sendMessageToService(msg);
    }

    public DiagListener getDiagBinder() {
        return diagBinder;
    }

    /**
     * 清理诊断相关的对话框和连接状态
     */
    public void cleanupDiagnose() {
        sendUiMessage(
                "100", "90", getString(R.string.custom_diaglog_title),
                getString(R.string.common_loading_tips), 12);
        // A connection dialog still showing is closed and forgotten.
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
        // The reconnecting and connecting flags are cleared after the service is told the link
        // mode and state.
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
        // Launches from a vehicle record use input type "2" and the plain vehicle id.
        startVehicleDiagnose(activity, vehicleInfo, isDefault, "2");
    }

    /**
     * 诊断时间统计
     */
    public final void recordDiagTime() {
        if (PreferenceHelper.getInstance(activityContext).getBoolean("tryFlag", false) && AppConstants.isFlagB && !AppConstants.isFlagA) {
            diagEndTime = System.currentTimeMillis();
            // Example: diagStartTime 1000 and now 61000 add 60000 ms to totalDiagTime.
            diagDuration = diagEndTime - PreferenceHelper.getInstance(activityContext).getLong("diagStartTime", 0L);
            long totalDiagTime = PreferenceHelper.getInstance(activityContext).getLong("totalDiagTime", 0L) + diagDuration;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.getDefault());
            String date_text = sdf.format(new Date());
            PreferenceHelper.getInstance(activityContext).putLong("totalDiagTime", totalDiagTime);
            PreferenceHelper.getInstance(activityContext).putString("diagTime_date", date_text);
            // The recorder is given the total, date text and serial of this session.
            DiagTimeRecorder diagTime = new DiagTimeRecorder(activityContext, getRunningInfo().getSerialNum());
            diagTime.setTotalTime(totalDiagTime);
            diagTime.setDateText(date_text);
            diagTime.setSerialNo(getRunningInfo().getSerialNum());
        }
    }

    @Override
    public void onDiagStateChange(int state) {
        // Every state change resets diagnose_evtavo_type to "0" before branching.
        PreferenceHelper.getInstance(activityContext).putString("diagnose_evtavo_type", "0");
        switch (state) {
            case 0:
            default:
                if (getUiDataBusiness() != null)
                    getUiDataBusiness().closeAlertDialog("", true);
                if (exitConfirmed) {
                    break;
                }
                // Status 2 or more marks the exit as confirmed as soon as the dialog is built.
                if (getRunningInfo().getDiagnoseStatue() >= 2) {
                    exitConfirmed = true;
                }
                exitConfirmed2 = false;
                this.confirmDialog = new AbstractConfirmDialog() {
                    @Override
                    public void onCancel() {
                        confirmDialog = null;
                    }

                    @Override
                    public void onConfirm() {
                        // Confirm asks the service to stop (52) and clears exitConfirmed; cancel
                        // only drops the reference.
                        exitDiagnoseSession();
                        DiagnoseActivity.this.exitConfirmed = false;
                    }
                };

                this.confirmDialog.showTrackedDialog(this, R.string.dialog_title_default,
                        R.string.dialog_diagnose_exit, false);

                break;
            case 1:
                // Status 0 ends the manager's diagnosis and sends the vehicle info before the
                // status changes.
                if (getRunningInfo().getDiagnoseStatue() == 0) {
                    DiagnoseManager.getInstance().endDiagnose();
                    DiagnoseManager.getInstance().sendVehicleInfo();
                }
                // The new status is whatever RefreshControl.getRefreshInterval gives, and it is
                // also stored as the diag identity.
                getRunningInfo().setDiagnoseStatue(RefreshControl.getRefreshInterval());
                DiagnoseConstants.setDiagIdentity(getRunningInfo().getDiagnoseStatue());
                releaseDiagnoseSession();
                Message msgStop = Message.obtain(null, 52);
                // The stop message is skipped while paused; the flag is cleared either way.
                if (!isDestroyed)
                    sendMessageToService(msgStop);
                isDestroyed = false;
                if (getUiDataBusiness() != null)
                    getUiDataBusiness().closeAlertDialog("100", true);
                DiagnoseLogAutoFeedback.setAutoFeedbackEnabled(false);
                disconnectDiagnose();
                // Set here, and then cleared again inside exitDiagnose.
                bluetoothChecked = true;
                exitDiagnose(null);
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    // The top activity of the running task is compared with the BluetoothActivity
                    // name; a match closes that screen.
                    ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                    String currentActivityName = cn.getShortClassName();
                    if (currentActivityName.equals("com.renvenix.x431pro.activity.bluetooth.BluetoothActivity")) {
                        ActivityHandler.finishActivity(BluetoothActivity.class);//关闭蓝牙页面
                    }
                }
                break;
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
                // errorCode 1 gives "2.2", and any other code "2.1", appended to the title.
                if (ApplicationConfig.errorCode == 1) {
                    errorVersion += ".2";
                } else {
                    errorVersion += ".1";
                }
                String title = this.getResources().getString(R.string.vci_fix_war_till_tip_tile) + errorVersion;
                String message = title + "\n" + this.getResources().getString(R.string.vci_license_code_2);
                reportDiagnoseFail(title);
                boolean isInBlackList = ApplicationConfig.IsBlacklist;
                // A blacklisted device replaces the message with the blacklist text.
                if (isInBlackList) {
                    if (MLog.isDebug) {
                        MLog.d(LOG_TAG, "IsBlacklist currentSerialNo=" + PreferenceHelper.getInstance(activityContext).getString("serialNo") + " state=" + isInBlackList);
                    }
                    message = this.getResources().getString(R.string.connector_in_back_list_process_tips);
                }
                // The dialog shows only on a live activity; its confirm disconnects and exits.
                if (!isFinishing() && !isDestroyed()) {
                    final MessageDialog dialog = new MessageDialog(activityContext);
                    dialog.setTitle(this.getResources().getString(R.string.dialog_title_default));
                    dialog.setMessage(message);
                    dialog.setCancelable(false);
                    dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DiagnoseActivity.this.disconnectDiagnose();
                            DiagnoseActivity.this.exitDiagnose(null);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case 3:
                // State 3 exits without closing alert "100"; state 4 closes it first.
                disconnectDiagnose();
                exitDiagnose(null);
                break;
            case 4:
                if (getUiDataBusiness() != null)
                    getUiDataBusiness().closeAlertDialog("100", true);
                disconnectDiagnose();
                exitDiagnose(null);
                break;
            case 5:
                // State 5 shows the connector check failure; its button disconnects and exits.
                if (!isFinishing()) {
                    final String errorMessage1 = getString(R.string.tcar_connector_check_failed);
                    final MessageDialog dialog = new MessageDialog(this) {
                        @Override
                        public void doningAlphaClick(View v, int id) {
                            DiagnoseActivity.this.disconnectDiagnose();
                            DiagnoseActivity.this.exitDiagnose(null);
                            dismiss();
                        }
                    };
                    dialog.showStringMessageCancelable(getResources().getString(R.string.dialog_title_default), errorMessage1, false);
                }
                break;
            case 6:
                if (!isFinishing()) {
                    // State 6 names the maintenance package in its message, and its button
                    // disconnects and exits the same way.
                    final String errorMessage2 = this.getString(com.evratix.baseproject.R.string.vehicle_support) + " "
                            + DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID;
                    final MessageDialog dialog = new MessageDialog(this) {
                        @Override
                        public void doningAlphaClick(View v, int id) {
                            DiagnoseActivity.this.disconnectDiagnose();
                            DiagnoseActivity.this.exitDiagnose(null);
                            dismiss();
                        }
                    };
                    dialog.showStringMessageCancelable(getResources().getString(R.string.dialog_title_default), errorMessage2, false);
                }
                break;
        }

    }
    public View slidingContainer;
    public boolean isAutoSearching;

    @Override
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                com.renvenix.x431.diag.R.id.layout_fragment_contanier, fragment);
        // The tag is used only when the fragment joins the back stack.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Commits even after the state was saved; the change can then be lost on recreation.
        transaction.commitAllowingStateLoss();
        Log.v("xlc", fragment.getClass().getName());
    }

    public void startVehicleDiagnose(Activity activity, VehicleInfo info, boolean fromHistory, String inputType) {
        if (info == null) {
            return;
        }
        // Element 0 is the version, and element 1 is passed below as the language.
        String[] tpErrInfo = CarIconManager.getInstance(activity).getVersionInfo(info.getSN(), info.getVehicleUID());
        String version = tpErrInfo[0];
        // An empty version starts the missing-version handling, but the method still carries on.
        if (TextUtils.isEmpty(version)) {
            DeviceUtils2.handleMissingSoftVersion(activity, info.getVehicleUID());
        }
        // A second tap within 3000 ms for key 291 is ignored.
        if (AppUtils.checkRapidClick(3000L, 291)) return;
        if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
            return;
        }
        // 直接进入诊断
        int vid = info.getVehicleId();
        // A start from history uses the software table id as VID instead of the record's vehicle
        // id.
        if (fromHistory) { // 使用软件历史进入诊断，获取云镜软件库表id
            vid = (int) SoftwareHistoryManager.getInstance(activity).getSoftwareTableId(info);
        }
        String tpErrorText = tpErrInfo[1];
        String path = new StoragePaths(activity).getDiagPath(activity,
                info.getSN(),
                info.getVehicleUID(),
                version);
        // The shared diagnose info is cleared and refilled from the record before the start.
        DiagnoseInfo.getInstance().clear();
        DiagnoseInfo.getInstance().setMake(info.getMark());
        DiagnoseInfo.getInstance().setModel(info.getModel());
        DiagnoseInfo.getInstance().setYear(info.getYear());
        DiagnoseInfo.getInstance().setEngine(info.getEngine());
        DiagnoseInfo.getInstance().setVin(info.getVIN());

        getRunningInfo().setCarSoftName(DeviceUtils2.getCarSoftName(activity, info.getVehicleUID()));
        getRunningInfo().setSerialNum(info.getSN());
        getRunningInfo().setSoftPackageid(info.getVehicleUID());
        getRunningInfo().setSoftVersion(version);
        getRunningInfo().setSoftLan(DeviceUtils2.getSoftLanguage(activity));
        getRunningInfo().setVID(vid);
        carSerial = info.getVehicleUID();
        getRunningInfo().setVin(info.getVIN());
        DiagnoseConstants.VIN_CODE = info.getVIN();

        DiagnoseConstants.DIAG_INPUT_TYPE = inputType;

        // The list is reused, cleared and filled with one version, so index 0 is this version.
        if (carVersions == null){
            carVersions = new ArrayList<>();
        }
        carVersions.clear();

        CarVersionInfo mVersoinInfo = new CarVersionInfo();
        mVersoinInfo.setVersion(version);
        mVersoinInfo.setLanguage(DeviceUtils2.getSoftLanguage(activity));

        carVersions.add(mVersoinInfo);
        selectedIndex = 0;

        // bluetooth is true, so a non-demo package always starts through connectDeviceByType(-1).
        startDiagnose(DeviceUtils2.getCarSoftName(activity, info.getVehicleUID()), path, tpErrorText, true);
    }

    public void releaseDiagnoseSession() {
        MLog.d("ykw", "unbindDiagnoseServer ");
        // The service-driven dialog closes first.
        if (alertDialog != null && alertDialog.isShowing()) {
            MLog.d("ykw", "currentDialog.dismiss");
            alertDialog.finish();
        }

        // Upload type 1 (set by startRemoteDiagnose) skips the cloud record; any other uploads it
        // and resets the type to 0.
        if (DiagnoseManager.getInstance().getUploadType() != 1) {
            DiagnoseManager.getInstance().uploadCloudRecord();
            DiagnoseManager.getInstance().setUploadType(0);
        }
        // The report takes the shared diagnose info's VIN, or VIN_CODE when that is empty.
        DiagReportManager.getInstance().setVin(TextUtils.isEmpty(DiagnoseInfo.getInstance().getVin())
                ? DiagnoseConstants.VIN_CODE
                : DiagnoseInfo.getInstance().getVin());
        DiagReportManager.getInstance().setOdometer(DiagnoseConstants.DIAG_ODO_DATA);
        DiagReportManager.getInstance().setModel(DiagnoseInfo.getInstance().getModel());
        DiagReportManager.getInstance().setYear(DiagnoseInfo.getInstance().getYear());
        DiagReportManager.getInstance().submit();
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().clearReportSettings();

        // Static session markers are reset here, so they do not carry into the next session.
        DiagnoseServiceController.faultCodeShown = false;
        DiagnoseServiceController.funcfgResult = -1000;
        AppConstants.basicSelectMenuList = null;
        DiagnoseLogAutoFeedback.setSendingFeedback(false);

        // The session stops after the report is submitted and before the flags and link settings
        // are cleared.
        diagnoseSession.stopDiagnose();
        ScanProgressManager.getInstance().reset();

        //恢复诊断状态
        setDiagnosing(false);

        ConnectionManager.getInstance().setHighFrequency(false);
        ConnectionManager.getInstance().setLowLatency(false);

        PreferenceHelper.getInstance(activityContext).putBoolean("is_start_diagnoseactivity", false);

        ConnectionManager.getInstance().setLowPowerLock(false);
        if (isTpmsPackage()) {
            SyteVexManager.getInstance(activityContext).endSyteVexFunction();
        }

        MultiPageCompUtils.getInstance().clear();
        // Guarded because the session may have no running info.
        if (getRunningInfo() != null) {
            getRunningInfo().setMultiPage(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MLog.d("ykw", "DiagnoseActivity onKeyDown start");
        // Status 1 with the chat room open consumes back and shows a toast; getRunningInfo must be
        // set here.
        if(getRunningInfo().getDiagnoseStatue() == 1){
            if(chatRoomOpen){
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(event.getAction() == KeyEvent.ACTION_DOWN){
                        ToastUtils2.show(overlayLayout, this, R.string.close_chat_room_first);
                        return true;
                    }
                }
            }
        }
        // The page's key handler answers first; true ends the handling.
        if (diagnoseRequest != null) {
            if (diagnoseRequest.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In a remote session with an empty back stack, back asks to confirm the exit.
            if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showExitConfirmDialog();
                return true;
            }
        }
        MLog.d("ykw", "DiagnoseActivity onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        MLog.e("ykw", "diagnoseActivity onResume");
        super.onResume();
        // Acquire here and release in onPause keep the wake lock held only while the screen is in
        // front.
        wakeLock.acquire();
        setPaused(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
        setPaused(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 监听键盘高度（软键盘）
        listenKeyboardLayout();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSuccess(int id, Object t) {
        // Success resets the retry count and, while a remote session exists, saves the address
        // before setServiceInfo.
        if (id == 20014) {// 请求远程诊断地址信息成功
            retryCount = 0;
            if (remoteRunningInfo == null)
                return;
            RemoteServiceInfoData remoteServiceInfo = (RemoteServiceInfoData) t;
            PreferenceHelper.getInstance(activityContext).putString("device_remote_host_ip", remoteServiceInfo.getIp());
            PreferenceHelper.getInstance(activityContext).putInt("device_remote_host_port", remoteServiceInfo.getPort());
            PreferenceHelper.getInstance(activityContext).putString("device_remote_host_domain", remoteServiceInfo.getDomain());
            setServiceInfo(remoteServiceInfo.getIp(), remoteServiceInfo.getPort(), remoteServiceInfo.getDomain());

        } else {
            super.onSuccess(id, t);
        }
    }

    @Override
    public void onFailure(int id, int error, Object msg) {
        if (id == 20014) {// 请求远程诊断地址信息失败
            // The first failure retries once; the second shows a dialog whose retry button runs
            // the request again and whose exit button calls exit(1).
            if (retryCount < 1) {
                retryCount++;
                // retry one time
                openMenuDirectly(20014);
                return;
            }
            retryCount = 0;
            if (diagTask != null) {
                diagTask.cancelTimeout();
            }
            if (addressFailedDialog != null && addressFailedDialog.isShowing())
                addressFailedDialog.dismiss();

            addressFailedDialog = new MessageDialog(activityContext, R.string.remote_dialog_title, R.string.fail_to_request_address, false);
            addressFailedDialog.setAlphaOnClickListener(R.string.retry, true, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openMenuDirectly(20014);
                }
            });

            addressFailedDialog.setBetaOnClickListener(R.string.exitbtn, true, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exit(1);
                }
            });

            addressFailedDialog.show();
        } else {
            super.onFailure(id, error, msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.e("ykw", "onActivityResult onActivityResultListenter is null=" + activityResultHandler);
        if (requestCode == 274) {
            // Request 274 without a callback is not consumed and falls through to the handler or
            // super.
            if (activityResultListener != null) {
                if (resultCode == Activity.RESULT_OK) {
                    activityResultListener.onSuccess2(data);
                    activityResultListener = null;
                } else {
                    activityResultListener.onFailure2(data);
                    activityResultListener = null;
                }
                return;
            }
        } else if (requestCode == 275) {
            if (resultCode == Activity.RESULT_OK) {
                // Example: strRet "AB" sends "01" + "4142" + "00", so "01414200", as type "93"; a
                // cancel sends "00".
                String strRet = data.getStringExtra("strRet");
                byte[] strRetBytes = strRet.getBytes();

                StringBuilder builder = new StringBuilder();
                builder.append("01");
                builder.append(ByteHexHelper.bytesToHexString(strRetBytes));
                builder.append("00");

                forwardCommand("93", builder.toString(), 3);
            } else {
                forwardCommand("93", "00", 3);
            }
            return;
        }

        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void clearDiagnoseSession() {
        // The manager deletes the library files for this context.
        DiagnoseManager.clearLibFiles(activityContext);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // The extras are checked in order: soft_data, then VIN_INFO, then softpackageid;
            // anything else is routed by diagnose_flag.
            if (intent.hasExtra("soft_data")) {
                handleIntentAction(intent);
            } else if (intent.hasExtra("VIN_INFO")) {
                DiagnoseManager.getInstance().openByVinBundle(intent.getBundleExtra("VIN_INFO"));
            } else if (intent.hasExtra("softpackageid")) {
                // A package start (DeviceUtils2.startDiagnose): the car's values as initCarInfo reads them.
                initCarInfo(intent.getExtras());
            } else if (intent.hasExtra("select_version")) {
                DiagnoseManager.getInstance().routeDiagFragment(intent.getStringExtra("diagnose_flag"));

            } else {
                DiagnoseManager.getInstance().routeDiagFragment(intent.getStringExtra("diagnose_flag"));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Statistics upload is requested on the event bus before the session is torn down.
        EventBus.getDefault().post("", "event_upload_statistics");
        MLog.e("qdd", "退出诊断");
        StatisticsUtils.diagnoseCommand("退出诊断");
        DiagnoseFeedBackCommand.getInstance().clear();
        ApplicationConfig.diagnoseActivity = null;
        ApplicationConfig.KEY_START_ID = "";
        // The keep-screen-on flag set in onCreate is cleared here.
        activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PreferenceHelper.getInstance(ApplicationConfig.context).putInt("obd_iso", 0);
        uploadDiagnosedVehicle();
        try {
            DiagnoseLogUtil.getInstance().stopRecord();
            EventBus.getDefault().post("", "diag_log_upload");

            // Both receivers are unregistered before the session and link are released.
            unregisterReceiver(actionReceiver);
            unregisterReceiver(linkReceiver);
            DiagnoseManager.getInstance().clearDiagInfo();
            OkDownload.getInstance().clearListener();
            releaseDiagnoseSession();
            DiagnoseConstants.driviceConnStatus = false;
            ApplicationConfig.IS_AIT = false;
            ApplicationConfig.fcaShowEvtaVo = false;
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().release(activityContext);
            ConnectionManager.getInstance().setRunning(false);
            StatisticsUtils.diagnoseCommand("", true);
            ApplicationConfig.currentPre = 0;
            ApplicationConfig.currentTemp = 0;
            ApplicationConfig.commandSb = null;
            ApplicationConfig.FixFirmwareComment = null;
            ApplicationConfig.tc001Count = 0;
            ApplicationConfig.commandCount = 0;
            if (timer != null) {
                timer.cancel();
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(soundPool != null){
                soundPool.release();
            }
            if (exitSoundPool != null) {
                exitSoundPool.release();
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

        DialogContentPrintUtil.removeOnClickPrintListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityWindow = getWindow();
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ApplicationConfig.commandSb = new StringBuilder();

        // The file setup runs on its own thread, alongside the rest of onCreate.
        new Thread() {
            @Override
            public void run() {
                FileUtils2.initFiles(DiagnoseActivity.this);
            }
        }.start();

        // savedInstanceState is forced to null. This stops super.onCreate() from restoring
        // fragments, and it means the launch-intent branch and the slidingContainer lookup below
        // always run, even when the activity is recreated.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }

        super.onCreate(savedInstanceState);
        prefHelper = PreferenceHelper.getInstance(activityContext);
        DrawerController.getInstance().setSwipeEnabled(false);
        // The layout is set before any view lookup below.
        showWithResId(0, 0, com.renvenix.x431.diag.R.layout.activity_main_remotediag);

        // The session controller exists from here on, so getRunningInfo and getUiDataBusiness stop
        // returning null.
        diagnoseSession = new DiagnoseServiceController(this);
        diagFragment = new DiagnoseFragmentController(this);

        exitDialog = null;
        activityContext = this;
        AppConstants.isFlagC = false;
        //远程诊断界面
        overlayLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.layout_remote_mask);
        DiagnoseManager.getInstance().init(DiagnoseActivity.this, activityContext);
        DiagnoseManager.getInstance().clearReportSettings();
        // Receivers are registered here, before connectionController is created further down.
        registerActionReceiver();

        // 电源管理
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");

        try {
            // 版本号
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // A version name without a leading V gets one: "1.2.3" becomes "V1.2.3".
            StringBuffer sb_version = new StringBuffer(pi.versionName);
            if (sb_version.charAt(0) != 'V' && sb_version.charAt(0) != 'v')
                sb_version.insert(0, 'V');
            getRunningInfo().setAppVersion(sb_version.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loadingDialog = new LoadingDialog(activityContext, true, getResources().getString(com.evratix.common.R.string.common_title_tips), "", this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        diagFragment.setLoadingDialog(loadingDialog);
        if (savedInstanceState == null && getIntent() != null) {
            Intent intent = getIntent();
            VehicleInfo vehicleInfo = (VehicleInfo) intent.getSerializableExtra("vehicleInfo");
            // A vehicle record starts at once, and the intent is then still routed by the checks
            // below.
            if (vehicleInfo != null) {
                launchDiagnose(this, vehicleInfo, false);
            }

            if (intent.hasExtra("soft_data")) {
                handleIntentAction(intent);
            } else if (intent.hasExtra("VIN_INFO")) {
                DiagnoseManager.getInstance().openByVinBundle(intent.getBundleExtra("VIN_INFO"));
            } else if (intent.hasExtra("write_vin")) {
                DiagnoseManager.getInstance().openPageFragment(intent.getBundleExtra("write_vin"));
            } else {
                DiagnoseManager.getInstance().routeDiagFragment(intent.getStringExtra("diagnose_flag"));
            }
        }

        if (savedInstanceState == null) {
            slidingContainer = findViewById(com.renvenix.x431.diag.R.id.sliding_contanier);
        }

        // real_sn is used when set; otherwise the saved serialNo is used.
        if (TextUtils.isEmpty(ApplicationConfig.realSn = PreferenceHelper.getInstance(activityContext).getString("real_sn", ""))) {
            ApplicationConfig.realSn = PreferenceHelper.getInstance(this).getString("serialNo");
        }
        overlayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // consumes clicks so they do not reach the views under the mask
            }
        });

        chatWindowName = (TextView) findViewById(com.renvenix.x431.diag.R.id.chatwindow_name);
        diagPathHelper = new StoragePaths(activityContext);
        carDataManager = CarIconManager.getInstance(activityContext);
        PreferenceHelper.getInstance(activityContext).putBoolean("launch_datastream_show_fragment", true);
        diagRunning = false;
        isAutoSearching = false;

        RemoteDiagnoseManager.getInstance().setRemoteSession(this);

        // Print is wired only when the util enables it; a click prints the dialog text through
        // printMessage.
        if (DialogContentPrintUtil.enable(this)) {
            DialogContentPrintUtil.setOnClickPrintListener(new DialogContentPrintUtil.OnClickPrintListener() {
                @Override
                public void onClick(String msg) {
                    printMessage(msg);
                }
            });
        }

        // Created after the intent routing above; link handlers use it without a check.
        connectionController = new DeviceInfoNotifier(this);
        edgeParameters = null;
        ApplicationConfig.diagnoseActivity = this;
        DiagnoseFeedBackCommand.getInstance().logPath = StoragePaths.getLogPath();
        DiagnoseFeedBackCommand.getInstance().renameAllDiagnoseLog();
        // A package start (DeviceUtils2.startDiagnose) goes on once the screen's helpers are set.
        if (savedInstanceState == null && getIntent() != null && getIntent().hasExtra("softpackageid")) {
            initCarInfo(getIntent().getExtras());
        } else if (savedInstanceState == null && getIntent() != null && getIntent().hasExtra("sytevex_softinfo")) {
            // A TPMS start (DiagnoseManager.enterTpmsDiag) brings the gun package's values in one bundle.
            DiagnoseManager.getInstance().setDiagnoseType(DiagnoseManager.SYTEVEX_DIAG);
            initCarInfo(getIntent().getBundleExtra("sytevex_softinfo"));
        }
    }

    public final void uploadDiagnosedVehicle() {
        try {
            DiagnoseRunningInfo info = getRunningInfo();
            String sn;
            // The serial comes from the running info, then realSn, then the saved serialNo.
            if (info != null && !TextUtils.isEmpty(info.getSerialNum())) {
                sn = info.getSerialNum();
            } else if (!TextUtils.isEmpty(ApplicationConfig.realSn)) {
                sn = ApplicationConfig.realSn;
            } else {
                sn = PreferenceHelper.getInstance(activityContext).getString("serialNo");
            }
            String vin;
            // The VIN comes from the running info, then the shared diagnose info, then VIN_CODE.
            if (info != null && !TextUtils.isEmpty(info.getVin())) {
                vin = info.getVin();
            } else if (!TextUtils.isEmpty(DiagnoseInfo.getInstance().getVin())) {
                vin = DiagnoseInfo.getInstance().getVin();
            } else {
                vin = DiagnoseConstants.VIN_CODE;
            }
            if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(vin)) {
                MLog.d("ykw", "uploadDiagnosedVehicle skip, device_sn or vin empty");
                return;
            }
            // The body is {"device_sn": sn, "vin": vin}, posted on the IO scheduler; both results
            // are only logged.
            JSONObject json = new JSONObject();
            json.put("device_sn", sn);
            json.put("vin", vin);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
            DiagClient diagClient = HttpClientModule.getRetrofit().create(DiagClient.class);
            diagClient.reportDiagnosedVehicle(body)
                    .subscribeOn(IoSchedulers.io())
                    .subscribe(
                            res -> MLog.d("ykw", "uploadDiagnosedVehicle code=" + (res != null ? res.getCode() : null) + ", msg=" + (res != null ? res.getMessage() : null)),
                            err -> MLog.e("ykw", "uploadDiagnosedVehicle failed: " + (err != null ? err.getMessage() : ""))
                    );
        } catch (Exception e) {
            MLog.e("ykw", "uploadDiagnosedVehicle error: " + e.getMessage());
        }
    }

    @Override
    public void setValueCallback(ValueCallback callbackHandler) {
        this.diagCallbackHandler = callbackHandler;
    }

    public int connectTimeout;

    public int pollInterval;

    public BroadcastReceiver broadcastReceiver;

    public final void initDiagnoseHandler() {

        // An earlier handler's timeout is cancelled before it is replaced.
        if (diagTask != null) {
            diagTask.cancelTimeout();
        }

        (diagTask = new RemoteDiagHandler(this) {
            @Override
            public void performAction(int what) {
                switch (what) {
                    case 109:
                        // Action 109 closes the dialog, clears the running flag, shows the exit
                        // loading, asks the service to stop (52) and starts the handler's timeout.
                        dismissIfDismissable();
                        setDiagnosing(false);
                        LoadingDialog3.showLoadingRes(activityContext, R.string.tip_exiting_remotediag);
                        Message msg = Message.obtain(null, 52);
                        sendMessageToService(msg);
                        if (getUiDataBusiness() != null) {
                            getUiDataBusiness().closeAlertDialog("100", true);
                        }
                        startTimeout(activityContext);
                        break;
                    case 100:
                    case 103:
                        dismissIfDismissable();
                        // Actions 100 and 103 stop the session; status 1 clears the fragments and
                        // hides the left title, and status 0 moves the state to 1.
                        diagnoseSession.stopDiagnose();
                        if (getUiDataBusiness() != null) {
                            getUiDataBusiness().closeAlertDialog("100", true);
                        }
                        if (getRunningInfo().getDiagnoseStatue() == 1) {
                            setDiagnosing(false);
                            if (getState() >= 6 && remoteRunningInfo != null) {
                                remoteRunningInfo.getOtherUseID();
                            }
                            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name every
                                // entry is popped.
                                getSupportFragmentManager().popBackStackImmediate(null, 1);
                            }
                            setTitleLeftVisibility(View.GONE);
                            exiting2 = false;
                        } else if (getRunningInfo().getDiagnoseStatue() == 0) {
                            setState(1);
                        }

                        break;

                    case 101:
                        // CHECK OLD VERSION
                        if (getUiDataBusiness().getCurrentVer() < 3) {
                            Log.i("Sanda", "对方版本低于三 ,无法继续进行");
                            return;
                        }
                        LoadingDialog3.dismissLoading(activityContext);
                        AppState.resetConfig();
                        if (getRunningInfo().getDiagnoseStatue() == 1) {/**进入远程诊断**/
                            // Status 1 sends the remote config with message 20; status 0 sends the
                            // local config and then enters the diagnosis.
                            Message message = Message.obtain(null, 20);
                            message.replyTo = getReplyMessenger();
                            Bundle b = new Bundle();
                            b.putString("config", AppState.getRemoteConfig());
                            message.setData(b);
                            sendMessageToService(message);
                        } else if (getRunningInfo().getDiagnoseStatue() == 0) {/**本地链接 刷新服务**/
                            Message message = Message.obtain(null, 20);
                            message.replyTo = getReplyMessenger();
                            Bundle b = new Bundle();
                            b.putString("config", AppState.getLocalConfig());
                            message.setData(b);
                            sendMessageToService(message);
                            enterDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
                        }
                        break;

                    default:
                        break;
                }
            }
        }).setState(0);
    }


    public final void resolveCarModel() {

        DiagnoseLogAutoFeedback.setSendingFeedback(false);
        setDiagnosing(false);

        // One id, which is neither empty nor the text "null", is upper-cased and bound with the
        // device serial; this also updates the VIN library.
        if (carIdList.length == 1 && !"null".equalsIgnoreCase(carIdList[0]) && !TextUtils.isEmpty(carIdList[0])) {
            carSerial = carIdList[0].toUpperCase();
            DiagnoseManager.getInstance().updateVinLibrary(autoSearchResult, carSerial);
            DeviceUtils2.bindSerial(this, PreferenceHelper.getInstance(activityContext).getString("serialNo"), carSerial);

        } else {
            // Several ids open the car list, and the chosen car's serial and package are bound.
            if (carIdList != null && carIdList.length > 1) {
                showCarSelectDialog(carIdList, new VinSelectDialog.OnCarSelectListener() {
                    @Override
                    public void onCarSelected(CarIcon carIcon) {

                        if (carIconDialog != null) {
                            carIconDialog.dismiss();
                        }

                        carSerial = carIcon.getSoftPackageId();
                        DiagnoseManager.getInstance().updateVinLibrary(autoSearchResult, carSerial);
                        DeviceUtils2.bindSerial(DiagnoseActivity.this, carIcon.getSerialNo(), carSerial);

                    }
                });
                LoadingDialog3.dismissLoading(activityContext);
            } else {
                // No usable id, an empty array included, clears the VIN, disconnects and resets
                // the page.
                DiagnoseConstants.VIN_CODE = "";
                disconnectDiagnose();
                ToastUtils2.showToast(overlayLayout, activityContext, R.string.vin_cararray_fail);
                LoadingDialog3.dismissLoading(activityContext);
                resetDiagnoseStatus();
            }
        }

    }
    /**
     * 和之前连接的设备不一致 切换关闭
     */
    public boolean disconnectIfDeviceChanged(String deviceSerial) {
        if (DiagnoseConstants.driviceConnStatus) {
            DeviceConnection conn = ConnectionManager.getInstance().getConnection();
            // Returns true only when a connected device's name differs from deviceSerial; that
            // link is dropped and marked disconnected.
            if (conn != null && !deviceSerial.equals(conn.getDeviceName())) {
                DiagnoseConstants.driviceConnStatus = false;
                ConnectionManager.getInstance().disconnectConnection();
                return true;
            }
        }
        return false;
    }

    @Override
    public void connectBluetoothDevice() {
        // Library files are cleared before the connect thread starts.
        DiagnoseManager.clearLibFiles(this);
        new Thread() {
            @Override
            public void run() {
                String serialNo = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo");
                String address;
                // The saved address is used only when the saved Bluetooth name equals the serial;
                // otherwise no connect runs.
                if (serialNo.equals(PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_name"))) {
                    address = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_address");
                } else {
                    address = "";
                }

                BluetoothConnection connection = null;
                DeviceConnection deviceConnection =
                        ConnectionManager.getInstance().getConnection();
                if (deviceConnection instanceof BluetoothConnection) {
                    connection = (BluetoothConnection) deviceConnection;
                }
                if (connection != null) {
                    if (!TextUtils.isEmpty(address)) {
                        connection.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                    }
                }
            }
        }.start();
    }
    public boolean isServiceRunning(Context mContext, String serviceName) {
        boolean mIsRunning = false;
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> info = manager
                .getRunningServices(Integer.MAX_VALUE);
        // Each running service is logged, and the scan stops at the first class name that matches.
        for (int i = 0; i < info.size(); i++) {
            MLog.e("service", info.get(i).service.getClassName());
            if (serviceName.equals(info.get(i).service.getClassName())) {
                mIsRunning = true;
                break;
            }
        }
        return mIsRunning;
    }

    public boolean isTpmsPackage() {
        DiagnoseRunningInfo info = getRunningInfo();
        // True only for the package id "TPMS", compared upper-cased in the English locale.
        return info != null && info.getSoftPackageid() != null && info.getSoftPackageid().toUpperCase(Locale.ENGLISH).equals("TPMS");
    }

    @Override
    public void tc001Back() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("TC001 损坏 ");
                StatisticsUtils.click("key_tc001", messageBean);
                MessageBean commandErrorBean = new MessageBean();
                // ApplicationConfig.commandSb must be set here, since its text goes into the
                // statistic.
                commandErrorBean.setErrorMsg("启动诊断失败 下位机命令打印" + ApplicationConfig.commandSb.toString());
                StatisticsUtils.click("command_error", commandErrorBean);
                reportDiagnoseFail("TC001 损坏");
                String message = getResources().getString(R.string.tc001);
                // A finishing or destroyed activity skips the dialog, but the statistics above are
                // still sent.
                if (DiagnoseActivity.this.isFinishing() || isDestroyed()) {
                    return;
                }
                new MessageDialog(DiagnoseActivity.this) {
                    @Override
                    public void doningAlphaClick(View view, int which) {
                        DiagnoseActivity.this.disconnectDiagnose();
                        DiagnoseActivity.this.exitDiagnose(null);
                        dismiss();
                    }
                }.showStringMessageCancelable(getResources().getString(R.string.dialog_title_default) + ":TC001", message, false);
            }
        });

    }


    public final void startEobd2Diagnose() {
        DiagnoseLogAutoFeedback.setSendingFeedback(false);
        setDiagnosing(false);
        // The EOBD2 package is bound with the saved device serial.
        carSerial = "EOBD2";
        DeviceUtils2.bindSerial(this, PreferenceHelper.getInstance(activityContext).getString("serialNo"), carSerial);
    }

    public final void startRemoteDiagnose() {
        DiagnoseProcessInfoUtil.getInstance().startRecordProcess();
        DiagnoseLogAutoFeedback.setAutoFeedbackEnabled(true);
        DiagnoseManager.getInstance().clearDiagInfo();
        DiagnoseManager.getInstance().setUploadType(1);
        // Status 1 and identity 1 mark the remote session before its info and handler are created.
        this.getRunningInfo().setDiagnoseStatue(1);
        DiagnoseConstants.setDiagIdentity(1);
        remoteRunningInfo = new RemoteDiagRunningInfo();
        remoteRunningInfo.setLan(LocaleUtils.getCurrentLanguage());
        remoteRunningInfo.setUserID(PreferenceHelper.getInstance(activityContext).getString("user_id"));
        // Opens menu 40033; the handler and dispatcher are set up right after.
        openMenu(40033, true);
        initDiagnoseHandler();
        MessageDispatcher.getInstance().setHandler(uiHandler);

    }

    public void resetDiagnose() {
        disconnectDiagnose();
        exitDiagnose(null);
    }

    @Override
    public void onNetworkStateChanged(int state) {

        // In remote status, network state 0 posts 105 and state 1 posts 106 to the handler; other
        // states post nothing.
        if (diagTask != null && getRunningInfo().getDiagnoseStatue() < 2) {
            if (state == 0) {
                diagTask.obtainMessage(105).sendToTarget();
            } else if (state == 1) {
                diagTask.obtainMessage(106).sendToTarget();
            }
        }
    }


    public final void onPauseDiagnose() {
        // The VIN is dropped, so the next start needs a new one.
        hasVin = false;

        if (getUiDataBusiness() != null) {
            getUiDataBusiness().setbCanShowDialog(true);
        }

        // soundStreamId is positive only after showExitDialog played, so soundPool is set whenever
        // it is paused here.
        if (soundStreamId > 0) {
            soundPool.pause(soundStreamId);
            soundStreamId = 0;
        }

        exiting = false;
    }

    @Override
    public void sendMessageToDevice(String packetContent, ArrayList<String> commands, int sendType) {
        diagnoseSession.sendStringListMessage(packetContent, commands, sendType, replyMessenger);
    }

    public void sendDiagnoseLog() {
        try {
            // Status below 2 and an active manager both refuse the log with a toast.
            if (this.getRunningInfo().getDiagnoseStatue() < 2) {
                ToastUtils2.showToast(overlayLayout, this, R.string.no_suport_in_remote);
                return;
            } else if (DeviceUtils2.isManagerActive(activityContext)) {
                ToastUtils2.showToast(overlayLayout, activityContext, R.string.manager_can_use);
                return;
            }

            // Service message 16 with type 1, then the loading and the 120 s countdown; code 1
            // ends the loading, with the timeout toast when the countdown fires.
            Message msg = Message.obtain(null, 16);
            Bundle b = new Bundle();
            b.putInt("type", 1);
            msg.setData(b);
            sendMessageToService(msg);
            LoadingDialog3.showLoading(this);
            scheduleTimeout();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("feekback", "send server CLIENT_DIAGNOSE_LOG_DATA failed!");
            return;
        }

    }

    @Override
    public void connectDeviceByType(int deviceType, String libPath, String languageCode) {
        // Stored first, so linkReceiver and uiHandler 20502 start this package once the link
        // answers.
        DiagnoseConstants.DIAGNOSE_LIB_PATH = libPath;
        DiagnoseConstants.DIAGNOSE_LANGUAGE = languageCode;
        // While a firmware repair runs, a notice shows and no connect starts.
        if (BaseActivity.sFlag) {
            BaseDialog alertDialog = new MessageDialog(this, R.string.dialog_title_default, R.string.msg_forbid_diagnose_with_fireware_repair, false);
            alertDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            alertDialog.show();
            if (connectListener != null) {
                connectListener.setLoading(false);
            }

        } else if (isTpmsPackage() && !ConnectionManager.getInstance().isConnected()) {
            String serialNo = PreferenceHelper.getInstance(this).getString("SyteVexSerialNo");
            String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.bluetooth_connected_state_check_message), serialNo);
            loadingDialog.setMessage(msg);
            loadingDialog.show();
            SyteVexManager.getInstance(activityContext).connectInBackground(activityContext);
        } else {
            if (DiagnoseConstants.driviceConnStatus) {
                DeviceConnection connection = ConnectionManager.getInstance().getConnection();
                if (connection != null) {
                    String dviceName = connection.getDeviceName();
                    String serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
                    int linkMode = ConnectionManager.getInstance().getLinkMode();
                    // The current link counts as the saved device: mode 0 needs the same name,
                    // mode 1 a connected device, and mode 2 the serial port switch on. A match
                    // checks the link on a thread and ends.
                    if (((linkMode == 0) && dviceName != null && dviceName.equals(serialNo))
                            || ((linkMode == 1) && DeviceUtils2.isDeviceConnected(this, serialNo))
                            || ((linkMode == 2) && PreferenceHelper.getInstance(this).getBoolean("link_mode_serialport_switch", false))) {

                        String msg = "";
                        if (linkMode == 0) {
                            msg = String.format("%1$s: %2$s......", getResources().getString(R.string.bluetooth_connected_state_check_message), PreferenceHelper.getInstance(this).getString(("serialNo")));
                        } else if (linkMode == 1) {
                            msg = String.format("%1$s: %2$s......", getResources().getString(R.string.wifi_connected_state_check_message), PreferenceHelper.getInstance(this).getString(("serialNo")));
                        } else if (linkMode == 2) {
                            msg = String.format("%1$s: %2$s......", getResources().getString(R.string.serialport_connected_state_check_message), PreferenceHelper.getInstance(this).getString(("serialNo")));
                        }
                        loadingDialog.setMessage(msg);
                        if (DiagnoseManager.getInstance().isRemote() && connectListener != null) {
                            connectListener.showMessage(msg);
                        } else {
                            if (!DiagnoseManager.getInstance().isAutoDiagnose()) {
                                loadingDialog.show();
                            }
                        }
                        checkDeviceConnected(0);
                        return;
                    } else {
                        // A link that does not match is dropped, and a new connection is made
                        // below.
                        connectionController.disconnectDevice();
                    }
                } else {
                    // A connected flag without a connection reports failure through code 20502
                    // with arg1 0.
                    Message sendMsg = uiHandler.obtainMessage(20502, 0, 0);
                    uiHandler.sendMessage(sendMsg);
                    return;
                }

            }

            DeviceConnection connection = ConnectionManager.getInstance().createConnection(
                    this.activityContext, false);
            int adapterType = ConnectionManager.getInstance().getLinkMode();
            if (adapterType == 0) {
                String serialNo = PreferenceHelper.getInstance(this).getString(("serialNo"));
                // In STATE_CONNECTED, a serial that is not bonded or needs a rebind is checked with
                // argument 1 and the method returns. Otherwise the device is closed and a fresh
                // connection is created.
                if (connection.getState() == DeviceConnection.STATE_CONNECTED) {
                    if (!BondUtils.hasSerial(activityContext, serialNo) || BondUtils.needsRebind(activityContext, serialNo)) {
                        String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.bluetooth_connected_state_check_message), serialNo);
                        checkDeviceConnected(1);
                        loadingDialog.setMessage(msg);
                        if (connectListener != null) {
                            connectListener.showMessage(msg);
                        } else {
                            loadingDialog.show();
                        }
                        return;
                    }
                    connectionController.closeDevice();
                    connection = ConnectionManager.getInstance().createConnection(this.activityContext, false);
                }

                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_bluetooth_tip_message), serialNo);
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                } else {
                    loadingDialog.show();
                }
                connectBluetoothDevice();
            } else if (adapterType == 3) {
                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_dpu_device_with_usb_tip_message), PreferenceHelper.getInstance(activityContext).getString(("serialNo")));
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                }

            } else if (adapterType == 1) {
                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_dpu_device_with_wifi_tip_message), PreferenceHelper.getInstance(activityContext).getString(("serialNo")));
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                } else {
                    loadingDialog.show();
                }
            } else if (adapterType == 2) {
                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_dpu_device_with_serialport_tip_message), PreferenceHelper.getInstance(activityContext).getString(("serialNo")));
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                } else {
                    loadingDialog.show();
                }
            }
        }
    }

    public final void sendTimeoutMessage(boolean timeout) {
        Bundle data = new Bundle();
        data.putBoolean("OUTTIME", timeout);
        // Code 1 with OUTTIME carries the timeout flag to uiHandler.
        Message message = new Message();
        message.setData(data);
        message.what = 1;
        uiHandler.sendMessage(message);
    }

    public final void stopDiagnose() {

        // Status above 1 releases the session here. Any other status goes through stopThroughHandler,
        // which uses handler message 109 when initDiagnoseHandler has run.
        if (getRunningInfo().getDiagnoseStatue() > 1) {// 远程诊断
            releaseDiagnoseSession();
            // All back stack entries are popped; a failing pop is printed and the exit goes on.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                try {
                    getSupportFragmentManager().popBackStackImmediate(null, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A VIN input page that was current is reset to the home tag.
            if (VinInputFragment.class.getName().equals(DiagnoseManager.getInstance().getCurrentFragment())) {
                DiagnoseManager.getInstance().setCurrentFragment(HOME_FRAGMENT_TAG);
            }
            stopDataStream();
        } else {// 本地诊断
            stopThroughHandler();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState, @NonNull @NotNull PersistableBundle outPersistentState) {
    }


    public void registerActionReceiver() {
        // The error action starts the filter, followed by the smart actions and the session
        // actions.
        IntentFilter actionFilter = new IntentFilter("com.renvenix.diagnose.err");
        for (String action : SMART_DIAG_ACTIONS) {
            actionFilter.addAction(action);
        }
        for (String action : new String[]{"com.renvenix.diagnose.exit", "ExitDiagnoseWithHomeBtn", "LaunchRemoteDiag",
                "CancelConnectBuletooth", "NativeMethodNoFind", "android.intent.action.LOCALE_CHANGED",
                "com.renvenix.pro.InitClientMessager", "LaunchObveViaDiag", "com.renvenix.cloudreport.action.result",
                "StopRemotoDiagnose", "JumpDownloadBin", "AUTOSEARCH2EOBD", "InputVinFragment", "HISTORY_DIAG",
                "NativeSoNotFind", "UpdateDatastreamCount", "NEED_DOWN_LOAD_VEHICLES",
                "com.renvenix.intent.action.DIAG_UNCONNECTED", "screen_change", "remote_message_tip",
                "DownloadBin_DisConnBluetooth"}) {
            actionFilter.addAction(action);
        }
        // Not exported: the app's own screens, link and engine service send these actions, and the
        // locale change comes from the system, which reaches an unexported receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, actionFilter);
        }
        IntentFilter linkFilter = new IntentFilter("DPUDeviceConnectSuccess");
        linkFilter.addAction("DPUDeviceConnectFail");
        linkFilter.addAction("DPUDeviceConnectDisconnected");
        linkFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        linkFilter.addAction("SPT_SET_VIN");
        linkFilter.addAction("GET_OTO");
        linkFilter.addAction("DPUDeviceConnectSuccessBackground");
        linkFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        linkFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Exported: the Bluetooth drops come from the Bluetooth app, which an unexported receiver
        // does not hear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(linkReceiver, linkFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(linkReceiver, linkFilter);
        }
    }

    /**
     * Asks the diagnosis service to stop the running session (message 52).
     */
    public final void exitDiagnoseSession() {
        // The service answers on its own; this only sends code 52.
        sendMessageToService(Message.obtain(null, 52));
    }

    /**
     * Leaves the diagnosis for the given reason (1 the user, 4 the remote side): a remote session
     * goes through the handler, a local one is released at once.
     */
    @Override
    public void exit(int code) {
        MLog.e(LOG_TAG, "exit diagnose code=" + code);
        // The code is only logged; every code ends through stopDiagnose.
        stopDiagnose();
    }

    /**
     * Sends a typed command with its raw bytes to the diagnosis service.
     */
    @Override
    public void sendData(String type, byte[] data) {
        diagnoseSession.sendCommand(type, data);
    }

    @Override
    public void setRunningInfo(DiagnoseRunningInfo runningInfo) {
        diagnoseSession.setRunningInfo(runningInfo);
    }

    @Override
    public void setDiagnoseCallback(DiagnoseCallback diagnoseCallback) {
        this.connectListener = diagnoseCallback;
    }

    public final void postCommonEvent(int eventType, Object data) {
        CommonEvent event = new CommonEvent();
        // Posted on the default event bus with the given type and data.
        event.setEventType(eventType);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    /**
     * A session started from the diagnose screen itself, not a remote one.
     */
    public final boolean isSingleDiag() {
        // Answers the opposite of the manager's remote flag.
        return !DiagnoseManager.getInstance().isRemote();
    }

    public final void stopDataStream() {
        // Turns the data stream refresh off with interval 0.
        DiagnoseConstants.setDatastream_refresh_control(false, 0);
    }

    public final void resetFragmentStack() {
        // Everything is popped inclusively, so the screen returns to its first page.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Reads the first count bytes as an unsigned little-endian number (a DWORD for 4).
     */
    public static long bytesToLong(byte[] bytes, int count) {
        long value = 0;
        // Example: bytes 01 02 00 00 with count 4 give 0x0201, which is 513; & 0xFF makes a byte
        // FF count as 255, not -1.
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Dialog text the user chose to print: sent, as one line, to the paired Bluetooth printer.
     */
    public final void printMessage(String msg) {
        MLog.d(LOG_TAG, "print: " + msg);
        BluetoothPrintManager printer = BluetoothPrintManager.getInstance();
        // Every call connects, writes the text with a newline and releases the printer.
        printer.connectPrinter2();
        printer.writeData((msg + "\n").getBytes());
        printer.releasePrint2();
    }

    /**
     * Opens the login screen; its result (request 274) goes to the callback, once.
     */
    public void requestLogin(Context context, ResultCallback callback) {
        activityResultListener = callback;
        Intent intent = new Intent();
        intent.setClassName(context, "com.evratix.thinksnsplus.modules.login.LoginActivityNew");
        // The result comes back to onActivityResult as request 274.
        startActivityForResult(intent, 274);
    }

    /** Closes the diagnose screen when the manager has no earlier page to go back to. */
    public void finishDiagnose() {
        finish();
    }

    /** Lays the bottom buttons out again after the manager changed the page state. */
    public void refreshState() {
        refreshLayout();
    }

    /** The page that gets the key events first; null when the fragment stack is cleared. */
    public void setFragmentListener(KeyHandler listener) {
        setKeyHandler(listener);
    }
}
