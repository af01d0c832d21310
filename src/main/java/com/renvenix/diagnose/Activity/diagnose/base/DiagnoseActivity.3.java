package com.renvenix.diagnose.Activity.diagnose.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemScanFragment;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.license.EasyDiag4DiagnoseAuthLogic;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.widget.dialog.AbstractConfirmDialog;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog2;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.JsonUtils;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.google.gson.Gson;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.R;
import com.evratix.common.bean.EventInfo;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SoftKeyboardUtils;
import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnoseCallback;
import app.diag.callback.DiagnoseView;
import app.diag.callback.ProgressCallback;
import app.diag.callback.TimeSyncListener;
import diagdialog.ProgressDialog;
import app.dialog.RemoteDiagHandler;
import app.diagnose.config.AppConstants;
import app.diagnose.config.AppState;
import diagconfig.DeviceChecker;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.ui.DeviceInfoNotifier;
import diagnoseui.DiagnoseFragment;
import app.diagnose.ui.DiagnoseManager;
import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import app.config5.SocketClient;
import app.report2.ToastUtils2;
import bluetooth3.BluetoothConnection;
import telvedex.DeviceConnection;
import diag.packet.Diagnostics;
import locale.LocaleUtils;
import linkutils.DeviceLinkUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import connection.ConnectionManager;
import com.evratix.common.utils.ActivityHandler;
import prefs.PreferenceHelper;
import routing.Router;
import firmware.FirmwareUpdater;

@SuppressLint("HandlerLeak")
public class DiagnoseActivity extends BaseActivity implements DiagnoseView, TimeSyncListener, DiagInterface {
    public static final String ACTION_DIALOG_DISMISS = "android.intent.action.DIALOG_DISMISS";
    public static final String LOG_TAG = "ykw";
    public static int diagnoseCount;
    public BaseDialog alertDialog;
    public DeviceInfoNotifier connectionController;
    public Context context2;
    public SoundPool soundPool;
    public int connectState;
    public AbstractConfirmDialog confirmDialog;
    public MessageDialog alertDialog2;
    public DiagnoseCallback connectListener;
    public ProgressCallback commandHandler;
    public ProgressDialog loadingDialog;
    public DiagnoseFragment diagFragment;
    public CarIconManager carDataManager;
    public ArrayList<CarVersionInfo> carVersions;
    public MessageDialog exitDialog;
    public boolean diagRunning;
    public RemoteDiagRunningInfo remoteRunningInfo = null;
    public RemoteDiagHandler diagTask = null;
    public ActivityResultHandler activityResultHandler = null;
    public boolean exitConfirmed = false;
    public boolean bluetoothChecked;
    public boolean hasVin;
    public String vin;
    public final int requestCode;
    public String carName;
    public String carSerial;
    public String areaId;
    public String serialNumber;
    public int selectedIndex;
    public boolean isDestroyed;
    public boolean authPassed;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Messenger replyMessenger;
    public boolean chatRoomOpen;
    public boolean connectFailed;
    public int soundStreamId;
    public boolean exiting;
    public final BroadcastReceiver actionReceiver;
    public boolean diagnosingFlag;
    public MessageDialog exitTipDialog;
    public boolean exiting2;
    public boolean exitConfirmed2;
    public Handler uiHandler;
    public RemoteDiagDispatcher remoteDiagManager;

    // Sorts car versions from newest to oldest
    public class CarVersionComparator implements Comparator<CarVersionInfo> {
        @Override
        public int compare(CarVersionInfo o1, CarVersionInfo o2) {
            double version1, version2;

            // The leading "V" is stripped so the rest can be parsed as a double. A version string
            // that is not numeric after the strip makes parseDouble throw NumberFormatException
            // and aborts the sort.
            version1 = Double.parseDouble(o1.getVersion().replace("V", ""));
            version2 = Double.parseDouble(o2.getVersion().replace("V", ""));
            // Returns 1 when o2 has the higher number, so the newer version sorts first. For
            // example, "V10.25" against "V9.80" compares 10.25 with 9.80, and V10.25 ends up
            // ahead.
            return version2 > version1 ? 1 : -1;
        }
    }

    @Override
    public void sendDiagCommand(int functionCode, byte[] langs) {
        // Message type 29 carries the function code under "type" and the raw bytes under "cmd".
        Message msg = Message.obtain(null, 29);
        msg.replyTo = this.getReplyMessenger();
        Bundle bundle = new Bundle();
        bundle.putInt("type", functionCode);
        bundle.putByteArray("cmd", langs);
        msg.setData(bundle);
        sendMessageToService(msg);
    }

    public void connectDriver() {
        // The link is enabled before the start command is sent.
        ConnectionManager.getInstance().setLinkEnabled(true);
        onTpmsConnected();
    }

    public final void reportDiagnoseFail(String errorMessage) {
        MessageBean bean = new MessageBean();
        Map<String, String> map = new HashMap<>();
        map.put("key_start_id", ApplicationConfig.KEY_START_ID);
        map.put("key_error_message", errorMessage);
        // The timestamp is in milliseconds since the epoch.
        map.put("key_current_times", String.valueOf(System.currentTimeMillis()));
        bean.saveChildMessage(map);
        StatisticsUtils.click("key_diagnose_fail", bean);
    }

    public final void onTpmsConnected() {
        if (MLog.isDebug)
            MLog.d("ykw", " connectDriverSuccessfulForTPMSDiagnose ");
        sendRawCommand("82", new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) 0x01});
    }

    public void sendStopCommand() {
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
        // Auto feedback sends through the service as message 104. Otherwise the message goes over
        // the socket only once feedback has finished. If neither holds, the message is dropped.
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
        if (dialog != null && dialog.isShowing())
            exitDialog.dismiss();
        exitDialog = null;
        exitDialog = new MessageDialog(context2);
        exitDialog.setIconIndicator(com.renvenix.x431.diag.R.drawable.warning);
        exitDialog.setCancelable(false);
        exitDialog.setMessage(R.string.exit_hint);
        exitDialog.setAlphaOnClickListener(android.R.string.ok, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiagnoseActivity.confirmExit(DiagnoseActivity.this);
                DiagnoseActivity.setExitDialog(DiagnoseActivity.this, null);
            }
        });
        // On the first call this only marks the manager ready and returns. The dialog is built but
        // not shown, no sound plays and exiting stays false. Only a later call actually shows it.
        if (!DiagnoseManager.getInstance().isReady()) {
            DiagnoseManager.getInstance().setReady(true);
            return;
        }
        exitDialog.show();
        exiting = true;
        if (sound) {
            if (soundPool == null) {
                soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
                connectState = soundPool.load(DiagnoseActivity.this, com.renvenix.x431.diag.R.raw.warning, 0);
                // Loading is asynchronous, so playback starts in this callback rather than right
                // after load(). connectState holds the loaded sample id, not a connection state.
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        if (DiagnoseActivity.getStreamId(DiagnoseActivity.this) > 0) {
                            soundPool.pause(DiagnoseActivity.getStreamId(DiagnoseActivity.this));
                        }
                        if (DeviceUtils2.isSilent(DiagnoseActivity.getContext(DiagnoseActivity.this))) return;
                        DiagnoseActivity.setStreamId(DiagnoseActivity.this,
                                soundPool.play(DiagnoseActivity.getSoundId(DiagnoseActivity.this), 1, 1, 0, -1, 1));
                    }
                });
            } else {
                if (soundStreamId > 0) {
                    soundPool.pause(soundStreamId);
                }
                if (DeviceUtils2.isSilent(context2)) return;
                // Loop count -1 repeats the warning until it is paused. The previous stream is
                // paused first so only one loop plays at a time. Nothing plays when the device is
                // silent.
                soundStreamId = soundPool.play(connectState, 1, 1, 0, -1, 1);
            }
        }
    }

    public final void sendDiagReport() {
        MLog.e(LOG_TAG, "退出诊断 send result: " + AppConstants.isFlagD + ",Constants.ALLSCAN_REPORT_BUNDLE:" + AppConstants.bundleCache);
        // A report is posted as event 72 only for input type "5", only while isFlagD is false and
        // only if a bundle was cached. In every other case nothing is sent.
        if (!DiagnoseConstants.DIAG_INPUT_TYPE.equals("5") || AppConstants.isFlagD)
            return;
        Bundle reportBundle = AppConstants.bundleCache;
        if (reportBundle == null)
            return;

        postCommonEvent(72, reportBundle);
    }

    @Override
    public RemoteDiagRunningInfo getRemoteDiagRunningInfo() {
        return remoteRunningInfo;
    }

    public final void openBluetoothConnect() {
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().resetConnection();
        MLog.e(LOG_TAG, "开启蓝牙连接界面");
        // Any open BluetoothActivity is finished first, so only the new one stays. The connection
        // status is cleared beforehand.
        ActivityHandler.finishActivity(BluetoothActivity.class);
        Intent intent = new Intent();
        intent.setClass(context2, BluetoothActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets context2 start the activity even when it is not an Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context2.startActivity(intent);
    }

    public synchronized void sendMessageToService(Message paramMessage) {
        Messenger messenger = diagnoseSession.getMessenger();
        if (messenger != null) try {
            messenger.send(paramMessage);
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
                if (DeviceChecker.isDeviceConnected(ConnectionManager.getInstance().getDevice(),
                        PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo", ""),
                        StoragePaths.getRootPath())) {
                    // arg1 is 1 when the device check passes and 0 otherwise. arg2 passes
                    // remoteState through unchanged for the 20502 handler.
                    Message msg = DiagnoseActivity.getHandler(DiagnoseActivity.this).obtainMessage(20502, 1, remoteState);
                    DiagnoseActivity.getHandler(DiagnoseActivity.this).sendMessage(msg);
                    return;
                }
                Message msg = DiagnoseActivity.getHandler(DiagnoseActivity.this).obtainMessage(20502, 0, remoteState);
                DiagnoseActivity.getHandler(DiagnoseActivity.this).sendMessage(msg);
            }
        }.start();
    }

    public final void sendDiagnosePath() {
        String diagnosePath = AppState.getDiagnosePath();
        SocketClient.getInstance().send(diagnosePath);
    }

    @Override
    public void forwardCommand(String paramString1, String paramString2, int paramInt) {
        // Type 5 also writes a back event to the diagnose log and statistics. Every type is then
        // forwarded.
        if (paramInt == 5) {
            LogInfo info = new LogInfo();
            info.setType(1);
            EventInfo infoq = new EventInfo();
            infoq.setType("5");
            info.setContent(new Gson().toJson(infoq));
            DiagLogUtils.getInstance().writeLogFile(info, null);
            MLog.e("qdd", "diagnose back");
            StatisticsUtils.diagnoseCommand("diagnose back");
        }
        diagnoseSession.sendForward(paramString1, paramString2, paramInt, replyMessenger);
    }

    public void enterDiagnose(String libPath, String diagLanguage) {
        // A null or empty library path is logged and ignored, and no diagnosis starts.
        if (libPath == null || libPath.equals("")) {
            MLog.e(LOG_TAG, "activity diag path: " + libPath);
            return;
        }
        CarIcon carIcon = CarIconManager.getInstance(this).getCarIcon(serialNumber, carSerial);
        // Double slashes are collapsed, for example "/sd//diag//lib" becomes "/sd/diag/lib". The
        // collapsed path is used for both the arguments and the demo check.
        String path = libPath.replaceAll("//", "/");
        Bundle argsArg = buildDiagnoseArguments();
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
        argsArg.putBoolean("EnableHistoryDiagnose", PreferenceHelper.getInstance(context2).getBoolean("enable_history_diagnose", false));
        MLog.e(LOG_TAG, "进入诊断信息:" + argsArg.toString());
        DiagnoseManager.getInstance().initDiagInfo(path, uiHandler, connectListener, carIcon);
        DiagnoseConstants.IS_Diglog_bottom = true;
        // Clearing the report flag and the cached bundle here keeps sendDiagReport from sending
        // the previous session's result.
        AppConstants.isFlagD = false;
        AppConstants.bundleCache = null;
        if (Diagnostics.remoteActive) {
            sendDiagnosePath();
        }
        if (!DiagnoseConstants.driviceConnStatus && !isTpmsPackage()) {
            LoadingDialog3.dismissLoading(context2);
            // Without a device link, only a library path containing "DEMO" (matched
            // case-insensitively) may continue. Any other path posts 20503 and stops.
            if (!path.toUpperCase(Locale.ENGLISH).contains("DEMO")) {
                uiHandler.sendEmptyMessage(20503);
                return;
            }
            // Demo runs get a fixed voltage of "12" and start with message type 1. A connected
            // device instead uses message type 6 below.
            DiagnoseConstants.CurrentVehicleVoltage = "12";
            showLoadingDialog("100", "90", getString(R.string.custom_diaglog_title) , getString(R.string.common_loading_tips), 12);
            DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
            DiagnoseConstants.DIAGNOSE_LANGUAGE = diagLanguage;
            Message msg = Message.obtain(null, 1);
            msg.replyTo = replyMessenger;
            msg.setData(argsArg);
            sendMessageToService(msg);
        } else {
            if (!DiagnoseManager.getInstance().isAutoDiagnose() && !DiagnoseManager.getInstance().isRemote())
                showLoadingDialog("100", "90", getString(R.string.custom_diaglog_title) , getString(R.string.common_loading_tips), 12);
            DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
            DiagnoseConstants.DIAGNOSE_LANGUAGE = diagLanguage;

            // The voltage read runs only when the package is not AUTOSEARCH, the preference is on,
            // and the firmware check against "V1.22.006" passes.
            if (!getRunningInfo().getCarSoftName().equalsIgnoreCase("AUTOSEARCH") &&
                    PreferenceHelper.getInstance(getApplicationContext()).getBoolean("enable_vehicle_voltage", false) &&
                    FirmwareUpdater.checkVersion(ConnectionManager.getInstance().getDevice(), PreferenceHelper.getInstance(this).getString("serialNo"), StoragePaths.getRootPath(), "V1.22.006")) {
                startDataUpload();
                try {
                    // This 100 ms pause after startDataUpload comes before CurrentVehicleVoltage
                    // is read for the toast. An empty value just skips the toast.
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(DiagnoseConstants.CurrentVehicleVoltage)) {
                    ToastUtils2.show(context2, getString(R.string.current_vehicle_voltage) + DiagnoseConstants.CurrentVehicleVoltage + "V");
                }
            }
            connectionController.connect();
            Message msg = Message.obtain(null, 6);
            msg.setData(argsArg);
            sendMessageToService(msg);
            LoadingDialog3.dismissLoading(context2);
        }
        // Input type "5" turns off the diagnose UI dialogs. It opens the system scan screen unless
        // the package is AUTOSEARCH.
        if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")) {
            if (getDiagnoseUiData() != null) {
                getDiagnoseUiData().setbCanShowDialog(false);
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
    public void forwardCommandWithExtra(String paramString1, String paramString2, int paramInt, int paramInt2) {
        diagnoseSession.sendForwardWithExtra(paramString1, paramString2, paramInt, paramInt2, replyMessenger);
    }

    public final void startDiagnoseAuth(final String libPath, final String language) {
        long startTime = System.currentTimeMillis();
        // The chain lookup is only timed and logged here, and its result is not used further.
        List chainList = connectionController.findEdgeLogicChains(context2);
        if (MLog.isDebug) {
            MLog.d(LOG_TAG, "find diagnoseEdgeLogicChainList use " + (System.currentTimeMillis() - startTime) + " ms");
        }
        MLog.d(LOG_TAG, "diagnoseEdgeLogicChainList.size(): " + chainList.size());
        // Once authPassed is set, the license check is skipped and diagnosis starts directly.
        if (authPassed) {
            diagnoseSession.startDiagnose(libPath, language);
            return;
        }
        EasyDiag4DiagnoseAuthLogic authLogic = new EasyDiag4DiagnoseAuthLogic();
        authLogic.diagnoseInit(this, libPath, getRunningInfo(), new EasyDiag4DiagnoseAuthLogic.AuthenticationCallBack() {
            @Override
            public void authFail() {
                DiagnoseActivity.this.disconnectDiagnose();
                DiagnoseActivity.this.quitDiagnose(null);
            }

            @Override
            public void authSucess() {
                DiagnoseActivity.this.diagnoseSession.startDiagnose(libPath, language);
            }

            @Override
            public void firfix() {
                DiagnoseActivity.this.disconnectDiagnose();
                DiagnoseActivity.this.quitDiagnose(null);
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
    public RemoteDiagDispatcher getRemoteDiagManager() {
        // Created on first use and reused afterwards.
        if (remoteDiagManager == null) {
            remoteDiagManager = new RemoteDiagDispatcher();
        }
        return remoteDiagManager;
    }

    public final void resetStatus() {
        setContentPage(0);
    }

    public void setWindowOffset(boolean isOpen) {
        if (diagnoseSession.getHostActivity() != null) {
            Window window = diagnoseSession.getHostActivity().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // While the keyboard is open, the host window is shifted by diagnoseCount pixels on y.
            // When it is closed, the offset goes back to 0.
            if (isOpen)
                attributes.y = diagnoseCount;
            else
                attributes.y = 0;
            window.setAttributes(attributes);
        }
    }

    @Deprecated
    public final void tryConnectBluetooth() {
        BluetoothConnection bluetoothConnection = null;
        DeviceConnection connection = ConnectionManager.getInstance().createConnection(context2, false);
        // A connection attempt is made only when the connect state is 0. The connect call runs on
        // its own thread.
        if (ConnectionManager.getInstance().getConnectState() == 0) {
            String message = String.format("%1$s %2$s......", getResources().getString(R.string.try_to_connect_bluetooth), PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo"));
            loadingDialog.setMessage(message);
            // With a listener the message goes to it, and the loading dialog itself is shown only
            // when there is no listener.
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
                        // The saved Bluetooth address is used only when the saved Bluetooth name
                        // equals the serial number. Otherwise an empty address is passed.
                        if (key.equals(PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_name"))) {
                            address = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_address");
                        }
                        tempConnection.connect(key, address);
                    }
                }.start();
            }
        }
    }

    /**
     * versionIndex indexes carVersions, which initCarInfo sorts newest first, so 0 is the newest
     * version. The index must be in range of that list. The VIN is copied only when one was
     * scanned.
     */
    public final void updateRunningInfo(int versionIndex) {
        DiagnoseRunningInfo info = getRunningInfo();
        info.setCarSoftName(carName);
        info.setSerialNum(serialNumber);
        info.setSoftPackageid(carSerial);
        info.setAreaID(areaId);
        info.setSoftVersion(carVersions.get(versionIndex).getVersion());
        info.setSoftLan(Locale.getDefault().getCountry());
        if (hasVin) {
            info.setVin(vin);
        }
        setRunningInfo(info);
    }

    /**
     * A null bundle leaves all car fields unchanged.
     */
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
            if (bundle.getString("vin_scan") != null) {
                vin = bundle.getString("vin_scan");
                hasVin = true;
            } else {
                vin = "";
                hasVin = false;
            }
            if (bundle.getString("model") != null) {
                DiagnoseConstants.DIAG_INPUT_TYPE = bundle.getString("model");
            } else {
                DiagnoseConstants.DIAG_INPUT_TYPE = "0";
            }
            // Input type "14" loads versions only when VIN diagnosis is allowed. In that case
            // nothing further happens here.
            if (!DiagnoseConstants.DIAG_INPUT_TYPE.equals("14") || isVinDiagnoseAllowed()) {
                List<CarVersion> versionList = carDataManager.getCarVersions(serialNumber, carSerial);
                ArrayList versionInfoList = carDataManager.toCarVersionInfoList(versionList);
                carVersions = versionInfoList;
                if (versionInfoList != null) {
                    Collections.sort(versionInfoList, new CarVersionComparator());
                    // selectedIndex is 0, so after sorting the newest version is selected.
                    selectCarVersion(selectedIndex);
                    return;
                }
                if (connectListener != null && "AUTOSEARCH".equalsIgnoreCase(carSerial)) {
                    MLog.e("XEE", "xee autosearch not down load");
                    connectListener.setDownloaded(false);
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

    /**
     * The link is dropped first and the connection is released last. The dialog dismiss is wrapped
     * so that a failure there cannot skip the state resets in between.
     */
    public void disconnectDiagnose() {
        if (ConnectionManager.getInstance().getDevice() != null) {
            DeviceLinkUtils.disconnect(ConnectionManager.getInstance().getDevice());
        }
        try {
            LoadingDialog2 dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DiagnoseLogAutoFeedback.setFeedbackState(false);
        setDiagnosing(false);
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().release(context2);
    }

    public void setPaused(boolean p_blnCondition) {
        this.isDestroyed = p_blnCondition;
    }

    @Deprecated
    public final void legacyConnect() {
    }

    public final void listenKeyboardLayout() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // This runs on every layout pass, so the window offset follows each keyboard show and
        // hide.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (SoftKeyboardUtils.isKeyboardShown(rootView)) {
                    setWindowOffset(true);
                } else {
                    setWindowOffset(false);
                }
            }
        });
    }
}
