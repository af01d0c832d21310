package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.LoadingConnectFragment;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.utils.ndk.getDecryptData;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.DiagnoseUIDataBusiness;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.google.gson.Gson;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.R;
import com.evratix.common.bean.EventInfo;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.bean.LogParamsBean;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.utils.MLog;
import app.diag.callback.ConnectListener;
import app.diag.callback.DiagListener;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.ProgressCallback;
import app.diag.callback.TimeSyncListener;
import app.diag.callback.ValueCallback;
import app.dialog.ConnectProgressDialog;
import app.dialog.RemoteDiagHandler;
import app.diagnose.config.AppConstants;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.ui.DeviceInfoNotifier;
import app.diagnose.ui.DiagnoseFragmentHost;
import app.diagnose.ui.DiagnoseManager;
import app.bluetooth2.StatusListener;
import app.carlist.CarIconManager;
import app.report2.ToastUtils2;
import app.sytevex.SyteVexManager;
import firmware.FirmwareUpdater;
import bluetooth3.BluetoothConnection;
import chart.RemoteServiceInfoFetcher;
import android.annotation.SuppressLint;
import telvedex.DeviceConnection;
import router.Router;
import broadcast.LocalBroadcast;
import connection.ConnectionManager;
import prefs.PreferenceHelper;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class DiagnoseActivity extends BaseActivity implements DiagnoseView,
        TimeSyncListener, DiagInterface {

    public static final String ACTION_DIALOG_DISMISS = "android.intent.action.DIALOG_DISMISS";

    public static final String LOG_TAG = "dgk";

    public ArrayList<CarVersionInfo> carVersions;
    public KeyHandler diagnoseRequest = null;
    public RemoteDiagHandler diagTask = null;
    /**
     * Static, so the flag is shared across instances; exitDiagnose resets it.
     */
    public static boolean isDiagnosing;

    public RelativeLayout overlayLayout;

    public Long diagStartTime;
    public MessageDialog exitTipDialog;

    public CarIconManager carDataManager;

    public ConnectProgressDialog loadingDialog;

    public boolean bluetoothChecked;
    public int pendingAction;

    public DiagnoseFragmentHost diagFragment;
    public boolean btIntPending;

    public static int diagnoseCount;

    public Context context2;
    public DeviceInfoNotifier connectionController;
    public Window window;
    public MessageDialog alertDialog2;
    public MessageDialog exitDialog;
    public ConnectListener connectListener;
    public boolean connectFailed;
    public Handler uiHandler;
    public String serialNumber;
    public String extraText;
    public boolean isCarSelectShown;

    public String carSerial;
    public boolean exitOnDisconnect;
    public StatusListener diagChannel;
    public RemoteDiagDispatcher remoteDiagManager;
    public Messenger replyMessenger;

    public ValueCallback diagCallbackHandler;
    public ProgressCallback commandHandler;

    public RemoteDiagRunningInfo remoteRunningInfo   = null;

    public boolean isReady = false;

    public int retryCount;
    public ResultCallback activityResultListener;

    public final void doDisconnectedAction() {
         connectionController.sendDisconnected(true);
        // With BT_INT set, the first disconnect shows the reconnect dialog and stops here. When
        // btIntPending is already set, it is consumed and normal disconnect handling goes on.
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

        // The pending alert is closed even when status 1 returns early, so no alert outlives the
        // disconnect.
        if (getRunningInfo().getDiagnoseStatue()==1) {
            return;
        }

        if (MLog.isDebug) {
            MLog.d(LOG_TAG, "-------doDisconnectedActionInDiagnoseStatus-------------");
        }
        // The preference defaults to false, so unless it is set the dialog offers only the single
        // acknowledge button.
        boolean bRemainDiagnoseServicesWithDisconnect = PreferenceHelper.get
                (context2)
                .getBoolean("is_need_remain_diagnose_services_with_disconnect",
                        false);
        if (bRemainDiagnoseServicesWithDisconnect) {
            showDisconnectDialog(true);
        } else {
            showDisconnectDialog(false);
        }
    }
    /**
     * Ignored when no UI data business exists.
     */
    public final void setReconnectDialogBlocked(boolean blocked) {
        DiagnoseUIDataBusiness business = this.getUiDataBusiness();
        if (business != null) {
            business.setNotAllowShowReconnectDialog(blocked);
        }
    }
    @Override
    public int getLayoutType() {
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
                        // Each guarded entry opens LoadingConnectFragment only when that fragment
                        // is not already busy, so a repeated intent cannot stack a second one.
                        if(!DiagnoseManager.getInstance().checkDiagBusy(LoadingConnectFragment.class.getName())) {
                            PreferenceHelper.get(context2).putString("diagnose_evtavo_type", "1");
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "fullscan_diag", metaBundle);
                        }
                    } else if (type.equalsIgnoreCase("evtavo_obd")) {
                        MLog.e(LOG_TAG, "\u8df3\u8f6c\u81f3EOBD");
                        if(!DiagnoseManager.getInstance().checkDiagBusy(LoadingConnectFragment.class.getName())) {
                            PreferenceHelper.get(context2).putString("diagnose_evtavo_type", "2");
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "obd_diag", metaBundle);
                        }

                    } else if (type.equalsIgnoreCase("LaunchObveViaDiag")) {
                        MLog.e(LOG_TAG, "LaunchObveViaDiag");
                        PreferenceHelper.get(context2).putString("diagnose_evtavo_type", "3");

                        // With a package_id the intent is handed off whole. Without one, feedback
                        // is marked unfinished before the remote session starts.
                        if (intent.hasExtra("package_id")) {
                            DiagnoseManager.getInstance().handlePackageIntent(intent);
                        } else {
                            MLog.e("lanfeng", "WEB\u8fdc\u7a0b\u534f\u8bae\u6280\u5e08\u7aef");
                            DiagnoseLogAutoFeedback.setFeedbackFinished(false);
                            startRemoteDiagnose();
                        }

                    } else if (type.equalsIgnoreCase("car_diag")) {
                        MLog.e(LOG_TAG, "\u8df3\u8f6c\u81f3\u4f20\u7edf\u8bca\u65ad");
                        if(!DiagnoseManager.getInstance().checkDiagBusy(LoadingConnectFragment.class.getName())){
                            PreferenceHelper.get(context2).putString("diagnose_evtavo_type", "4");
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "car_diag", metaBundle);
                        }

                    } else if(type.equalsIgnoreCase("evtavo_tpms")) {
                        MLog.e("tpq", "tpms\u5feb\u6377\u65b9\u5f0f");
                        if(!DiagnoseManager.getInstance().checkDiagBusy(LoadingConnectFragment.class.getName())) {
                            DiagnoseManager.getInstance().openGuardFragment(LoadingConnectFragment.class.getName(), "tpms_diag", null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignored until overlayLayout is set.
     */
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

        disconnectDevice();

        DiagnoseConstants.MAINTENANCE_SOFT_PACKAGE_ID = "";
        DiagnoseManager.getInstance().clearReportSettings();
        DiagnoseManager.getInstance().clearStatusLists();
        if (diagTask != null) {
            diagTask.dismissIfDismissable();
        }
        isDiagnosing = false;
        setTitleLeftVisibility(View.VISIBLE);
        releaseDiagnoseSession();
        diagService.resetRunningInfo();

        remoteRunningInfo   = null;
        bluetoothChecked = false;
        ScanProgressManager.getInstance().reset();

        if (getUiDataBusiness() != null) {
            getUiDataBusiness().setbCanShowDialog(true);
        }

        // An empty or null type only stops the data stream. Any other type also detaches the UI
        // callback and resets the fragment stack.
        if(TextUtils.isEmpty(type)) {

            stopDataStream();

        }else {

            if(getUiDataBusiness() != null){
                getUiDataBusiness().setCallbackListener(null);
            }
            resetFragmentStack();

        }

        setOverlayVisible(false);
        // The exit broadcast and event go out last, after all session state has been reset.
        sendBroadcast(new Intent("tcar_remote_diagnose_exit"));
        postCommonEvent(52, null);
    }

    public void requestRemoteStatus() {
        Message msg = Message.obtain(null,103);
        msg.replyTo = replyMessenger;
        sendMessageToService(msg);
    }

    @Override
    public void setDiagnoseCallback(KeyHandler handler) {
        diagnoseRequest = handler;
    }

    public final void loadOnlineConfig(){

        // The flag is cleared before any check, so an empty directory, a missing file or a decrypt
        // exception all leave it false. Only a config that has not yet expired sets it.
        diagnosingFlag = false;

        String onLineCfgDir = carDataManager.getOnlineCfgDir(getRunningInfo().getSerialNum(), getRunningInfo().getSoftPackageid());

        if(!onLineCfgDir.isEmpty()) {

            String onLineCfgPath = onLineCfgDir + "OnLineCfg.BIN";

            byte[] dataCfg = FileUtils2.readBytes(onLineCfgPath);

            if(dataCfg != null) {

                try {
                    String softPackagePath = DeviceUtils2.getSoftPackagePath(context2, getRunningInfo().getSerialNum(), getRunningInfo().getSoftPackageid());
                    getDecryptData dataDecrypt = new getDecryptData();
                    // The whole file length is passed as the source limit, so the entire file goes
                    // to the decrypter.
                    int maxSourceLen = dataCfg.length;
                    byte[] decryDataCfg = dataDecrypt.getDecryptData(softPackagePath, getRunningInfo().getSerialNum(), dataCfg, maxSourceLen);

                    long dwTime = bytesToLong(decryDataCfg, 4);
                    long currentTime = System.currentTimeMillis();

                    // an expired online config is deleted, a valid one enables the flag
                    if((currentTime / 1000) > dwTime) {

                        FileUtils2.deleteFile(onLineCfgPath);

                    } else {
                        diagnosingFlag = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    public DiagListener diagBinder;

    public void setDiagListener(DiagListener listener) {
        diagBinder = listener;
    }

    /**
     * A link that is still up has auto-connect turned off, and its link mode and state code are
     * re-sent.
     */
    public final void handleConnectFailure() {
        MLog.e(LOG_TAG, "\u8bbe\u5907\u8fde\u63a5\u5931\u8d25\u5904\u7406\u903b\u8f91:" + connectListener);
        if (ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().setAutoConnect(false);
            connectionController.sendLinkMode();
            connectionController.sendStateCode(1);
        }
        if (connectListener == null) {
            // With no listener, an intent carrying roxie_report_diag keeps its diagnose state and
            // skips the rest.
            if(getIntent() != null && getIntent().hasExtra("roxie_report_diag")){
                return;
            }
            resetDiagnoseStatus();
        }
        if (DiagnoseManager.getInstance().isCurrentDiagType("SYTEVEX_DIAG")) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The TPMS reconnect flag is cleared before the dialog, so a later failure is not
            // treated as a reconnect.
            if (isTpmsPackage() && SyteVexManager.getInstance(context2).isReconnecting()) {
                SyteVexManager.getInstance(context2).setReconnectingFlag(false);
                showDisconnectDialog(false);
            }
        }

        // The listener's loading state is cleared last, after any dialog work.
        if (connectListener != null) {
            connectListener.setLoading(false);
        }
    }
    public final void resetDiagnoseStatus() {
        // Diagnose info and fragments are cleared only for types other than TYPE_FIRST and
        // TYPE_SECOND.
        if (!DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.TYPE_FIRST)
                && !DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.TYPE_SECOND)) {
            DiagnoseManager.getInstance().clearDiagInfo();
            resetFragmentStack();
        }
    }

    @Override
    public void onDiagnoseStop() {
        diagService.clearUiCallback();
        diagnoseRequest = null;
    }

    public boolean authorized;

    /**
     * The dismiss broadcast goes out first, so other open dialogs close before this one may
     * appear.
     */
    public final void showDisconnectDialog(boolean retain) {
        Intent dismiss = new Intent(ACTION_DIALOG_DISMISS);
        LocalBroadcast.getInstance(this.context2).sendBroadcast(dismiss);
        // At most one exit dialog exists. The diagnose stop and the failure report happen only
        // when a new dialog is about to be built.
        if (this.exitDialog == null || !this.exitDialog.isShowing()) {
            diagService.stopDiagnose();
            if ((exitDialog == null || !exitDialog.isShowing())) {
                exitDialog = new MessageDialog(this.context2);
                exitDialog.setCancelable(false);
                String connectFailedMsg = getString(R.string.connector_disconnect_tips_message);

                reportDiagnoseFail("Diagnostic service failed");
                // The remain/exit pair is offered only when retaining is allowed and the last
                // failure was not a connect failure. "Remain" just closes the dialog.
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
                            clearDiagnoseState(DiagnoseActivity.this);
                            // On this exit path, the session is released and the device
                            // disconnected only when not authorized.
                            if(!authorized) {
                                exitDiagnoseSession(DiagnoseActivity.this);
                                releaseDiagnoseSession();

                                disconnectDevice();
                            }
                        }
                    });
                } else {
                    // connectFailed swaps in the service-error message once and is then reset, so
                    // the next dialog uses the normal text.
                    if(connectFailed) {
                        connectFailedMsg = getString(R.string.toast_diagnoseservice_error);
                        connectFailed = false;
                    }
                    exitDialog.setAlphaOnClickListener(android.R.string.ok, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearDiagnoseState(DiagnoseActivity.this);
                            if(!authorized) {
                                exitDiagnoseSession(DiagnoseActivity.this);
                            }
                            // Unlike the two-button exit, release and disconnect here run whatever
                            // authorized holds.
                            releaseDiagnoseSession();

                            disconnectDevice();
                        }
                    });
                }
                exitDialog.setMessage(connectFailedMsg);
                exitDialog.show();
            }
        }
    }

    /**
     * A second request while the tip dialog is showing is ignored.
     */
    public final void showExitConfirmDialog() {
        if (exitTipDialog != null && exitTipDialog.isShowing()) {
            return;
        }
        exitTipDialog = new MessageDialog(context2, R.string.dialog_remotediag_handler_title,
                R.string.dialog_remotediag_handler_MSG_ExitTip, false);
        exitTipDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog3.dismissLoading(getDeviceContext(DiagnoseActivity.this));
                exitWithCode(1);

            }
        });
        exitTipDialog.setBetaOnClickListener(R.string.btn_canlce, true, null);
        exitTipDialog.show();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    /**
     * authorized is cleared on every call; the time is recorded only when the device is ready and
     * isFlagA is unset.
     */
    public final void checkDiagnoseRestart() {
        if (DeviceUtils2.isDeviceReady(context2) && !AppConstants.isFlagA) {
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageBean bean = new MessageBean();
                bean.setErrorMsg("dlicense \u6821\u9a8c\u5931\u8d25 command = "+command);
                StatisticsUtils.click("key_dlicense_failed", bean);
                String errorTips = getResources().getString(R.string.dlicense_type);
                FileUtils2.deleteDir(StoragePaths.getRootDir() + "/" + DiagnoseConstants.DIAGNOSE_LIB_PATH + "/d");
                reportFailure(DiagnoseActivity.this, "dlicense \u6821\u9a8c\u5931\u8d25");
                if (DiagnoseActivity.this.isFinishing() && DiagnoseActivity.this.isDestroyed()) {
                    return;
                }
                MessageDialog dialog = new MessageDialog(DiagnoseActivity.this) {
                    @Override
                    public void doningAlphaClick(View v, int doning) {
                        // Both buttons disconnect and exit with a null type, so only the data
                        // stream is stopped. The beta button then opens firmware selection.
                        DiagnoseActivity.this.disconnectDevice();
                        DiagnoseActivity.this.exitDiagnose(null);
                        this.dismiss();
                    }
                };
                dialog.setBetaOnClickListener(R.string.firmware_fix, true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DiagnoseActivity.this.disconnectDevice();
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
                return fetcher.fetchRemoteServiceInfo(remoteRunningInfo.getOtherUseID()).getData();
            }
        }
        return super.doInBackground(id);
    }

    @Override
    public void onDiagnoseMessage(String cd, String data) {
        // Every message is logged first, whatever the trial and TPMS checks below decide.
        LogInfo logInfo = new LogInfo();
        logInfo.setType(0);
        EventInfo eventInfo = new EventInfo();
        eventInfo.setType("-1");
        eventInfo.setContent(cd);
        logInfo.setContent(new Gson().toJson(eventInfo));
        LogParamsBean paramsBean = new LogParamsBean(this.serialNumber, null, this.carSerial);
        DiagLogUtils.getInstance().writeLogFile(logInfo, paramsBean);

        if (PreferenceHelper.get(context2).getBoolean("tryFlag", false) && !AppConstants.isFlagA) {
            diagStartTime = System.currentTimeMillis();
            // Trial mode: once the time since tryFlagStartTime reaches totalDiagTime, the start
            // time is stored and isFlagB set. For example, start 1000, total 500 and now 1600
            // gives 600 ≥ 500, so it proceeds. Otherwise a toast is shown and the activity
            // finishes.
            if ((diagStartTime - PreferenceHelper.get(context2).getLong("tryFlagStartTime", 0L)) >=
                    PreferenceHelper.get(context2).getLong("totalDiagTime", 0L)) {
                PreferenceHelper.get(context2).putLong("diagStartTime", diagStartTime);
                AppConstants.isFlagB = true;
            } else {
                ToastUtils2.showToast(context2, getResources().getString(R.string.tryflag_illegal_operation));
                AppConstants.isFlagB = false;
                finish();
            }

        }

        // TPMS packages skip the auth path. A message that arrives while the connection is busy is
        // dropped, not queued.
        if (isTpmsPackage()) {
            if (ConnectionManager.getInstance().isBusy()) {
                return;
            }
            diagService.startDiagnoseSession(cd, data);
            return;
        }

        // With a device connection the session starts through the auth check; without one it
        // starts directly.
        if(DiagnoseConstants.driviceConnStatus) {
            checkAuthAndStart(cd, data);
        }else {
            diagService.startDiagnoseSession(cd, data);
        }

    }


    /**
     * Starts a FirmwareUpdater on whatever connection ConnectionManager holds now, together with
     * diagChannel.
     */
    public final void startDataUpload() {
        DeviceConnection connection = ConnectionManager.getInstance().getConnection();
        FirmwareUpdater task = new FirmwareUpdater(diagChannel, connection);
        task.start();
    }

    @Override
    public DiagnoseRunningInfo getRunningInfo() {
        // Gives null while diagService is unset; callers that chain on the result need it set.
        if (diagService != null) {
            return this.diagService.getDiagnoseRunningInfo2();
        }
        return null;
    }

    public Messenger getReplyMessenger() {
        return replyMessenger;
    }

    /**
     * Shares exitDialog with the disconnect dialog, so only one of the two can be showing. Further
     * reconnect dialogs are blocked while this one is up.
     */
    public final void showReconnectDialog() {
        Intent dismiss = new Intent(ACTION_DIALOG_DISMISS);
        LocalBroadcast.getInstance(this.context2).sendBroadcast(dismiss);
        if (this.exitDialog == null || !this.exitDialog.isShowing()) {
            isCarSelectShown = true;
            setReconnectDialogBlocked(true);
            this.exitDialog = new MessageDialog(context2);
            this.exitDialog.setCancelable(false);
            String connectFailedMsg = getString(R.string.reconnect_tips_message);
            this.exitDialog.setAlphaOnClickListener
                    (R.string.reconnect_diagnose_button, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setConnectSuppressed(DiagnoseActivity.this, true);
                    setReconnectCancelled(DiagnoseActivity.this, false);
                    setAuthorizedFlag(DiagnoseActivity.this, false);
                    DeviceConnection connection = ConnectionManager.getInstance().connect(getDeviceContext(DiagnoseActivity.this), false);
                    final int linkMode = ConnectionManager.getInstance().getConnectionType();
                    // Link modes follow the tip strings used: 0 Bluetooth, 3 USB, 1 Wi-Fi, 2
                    // serial port. Any other value shows no progress dialog.
                    if (linkMode == 0) {
                        final BluetoothConnection bluetoothConnection;
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_bluetooth_tip_message),
                                PreferenceHelper.get(DiagnoseActivity.this).getString("serialNo"));
                        getConnectProgressDialog(DiagnoseActivity.this).setMessageText(message);
                        getConnectProgressDialog(DiagnoseActivity.this).show();
                        // Only a BluetoothConnection gets an explicit connect call; for other
                        // connection types only the progress dialog is shown.
                        if (connection instanceof BluetoothConnection) {
                            bluetoothConnection = (BluetoothConnection) connection;
                        } else {
                            bluetoothConnection = null;
                        }
                        if (bluetoothConnection != null) {
                            // The Bluetooth connect runs on its own thread so the click handler
                            // returns at once.
                            new Thread() {
                                @Override
                                public void run() {
                                    // The stored address is used only when the saved Bluetooth
                                    // name equals the serial number; otherwise an empty address is
                                    // passed.
                                    String address = "";
                                    String serialNo = PreferenceHelper.get(DiagnoseActivity.this).getString("serialNo");
                                    String bluetoothName = PreferenceHelper.get(DiagnoseActivity.this).getString("bluetooth_name");
                                    if (serialNo.equals(bluetoothName)) {
                                        address = PreferenceHelper.get(DiagnoseActivity.this).getString("bluetooth_address");
                                    }
                                    bluetoothConnection.connect(serialNo, address);
                                }
                            }.start();
                        }
                    } else if (linkMode == 3) {
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_dpu_device_with_usb_tip_message),
                                PreferenceHelper.get(getDeviceContext(DiagnoseActivity.this)).getString("serialNo"));
                        getConnectProgressDialog(DiagnoseActivity.this).setMessageText(message);
                        getConnectProgressDialog(DiagnoseActivity.this).show();
                    } else if (linkMode == 1) {
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_dpu_device_with_wifi_tip_message),
                                PreferenceHelper.get(getDeviceContext(DiagnoseActivity.this)).getString("serialNo"));
                        getConnectProgressDialog(DiagnoseActivity.this).setMessageText(message);
                        getConnectProgressDialog(DiagnoseActivity.this).show();
                    } else if (linkMode == 2) {
                        String message = String.format("%1$s: %2$s......", getResources()
                                        .getString(R.string.connect_dpu_device_with_serialport_tip_message),
                                PreferenceHelper.get(getDeviceContext(DiagnoseActivity.this)).getString("serialNo"));
                        getConnectProgressDialog(DiagnoseActivity.this).setMessageText(message);
                        getConnectProgressDialog(DiagnoseActivity.this).show();
                    }
                }
            });
            this.exitDialog.setBetaOnClickListener(R.string.connector_disconnect_exit_action, true,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAuthorizedFlag(DiagnoseActivity.this, false);
                    // The pending alert is closed before the state is cleared and the device
                    // released.
                    if (getUiDataBusiness() != null) {
                        getUiDataBusiness().closeAlertDialog("100", true);
                    }
                    clearDiagnoseState(DiagnoseActivity.this);
                    if(!authorized) {
                        exitDiagnoseSession(DiagnoseActivity.this);
                        releaseDiagnoseSession();

                        disconnectDevice();
                    }
                    setReconnectCancelled(DiagnoseActivity.this, false);
                }
            });
            this.exitDialog.setMessage(connectFailedMsg);
            this.exitDialog.show();

        }
    }
    public boolean diagnosingFlag;

}
