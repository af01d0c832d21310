package com.renvenix.diagnose.Activity.diagnose.base;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.VinInputFragment;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.remotediag.RemoteDiagDispatcher;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import bluetooth3.BluetoothConnection;
import bond.BondUtils;
import app.diag.callback.DiagnoseCallback;
import app.diag.callback.DiagnoseView;
import app.diag.callback.TimeSyncListener;
import app.diag.callback.ValueCallback;
import app.diagnose.config.AppState;
import app.diagnose.config.DeviceUtils2;
import connection.ConnectionManager;
import connection.WifiConnectionHelper;
import dialog.LoadingDialog;
import app.dialog.RemoteDiagHandler;
import telvedex.DeviceConnection;
import locale.LocaleUtils;
import app.diagnose.ui.DeviceInfoNotifier;
import app.diagnose.ui.DiagnoseManager;
import diag.packet.MessageDispatcher;
import prefs.PreferenceHelper;
import app.report2.ToastUtils2;
import app.sytevex.SyteVexManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * The anonymous handlers below are inner classes that keep a reference to this activity, so the
 * lint warning about handler leaks is turned off for the whole class.
 */
@SuppressLint("HandlerLeak")
public class DiagnoseActivity extends BaseActivity implements DiagInterface, DiagnoseView, TimeSyncListener {

    /**
     * Static, so the count is shared by every instance of this activity.
     */
    public static int diagnoseCount;

    public Context context2;

    public ResultFromAutoSearch autoSearchResult;

    public LoadingDialog loadingDialog;

    public String carSerial;

    @Override
    public void setListener(ValueCallback callbackHandler) {
        this.diagCallbackHandler = callbackHandler;
    }

    public ValueCallback diagCallbackHandler;

    public Handler uiHandler;

    public DiagnoseCallback connectListener;

    public boolean hasVin = false;

    public SoundPool soundPool;
    public String[] carIdList;

    public int soundStreamId;

    public RelativeLayout overlayLayout;

    public MessageDialog alertDialog2;

    public boolean exiting;

    public RemoteDiagDispatcher remoteDiagManager;

    public RemoteDiagRunningInfo remoteRunningInfo = null;

    public DeviceInfoNotifier connectionController;

    public int retryCount;

    public final int connectTimeout;

    public final int pollInterval;

    public Messenger replyMessenger;
    /**
     * 远程诊断的timeHandler
     */
    public RemoteDiagHandler diagTask = null;
    public boolean exitConfirmed;
    public boolean exitOnDisconnect;

    public final BroadcastReceiver broadcastReceiver;

    /**
     * Any earlier handler is cancelled first, so only one remote handler is live at a time. The
     * new handler always starts in state 0.
     */
    public final void initDiagnoseHandler() {

        if (diagTask != null) {
            diagTask.cancel();
        }

        (diagTask = new RemoteDiagHandler(this) {
            @Override
            public void performAction(int what) {
                switch (what) {
                    // Exits remote diagnosis. It clears the running state, shows the exiting tip,
                    // asks the service to stop with message 52, closes dialog "100" and then
                    // starts the exit timeout.
                    case 109:
                        dismissIfDismissable();
                        clearRunningState(DiagnoseActivity.this);
                        LoadingDialog3.showLoadingRes(getContext(DiagnoseActivity.this), R.string.tip_exiting_remotediag);
                        Message msg = Message.obtain(null, 52);
                        sendMessageToService(msg);
                        if (getUiBusiness() != null) {
                            getUiBusiness().closeAlertDialog("100", true);
                        }
                        startTimeout(getContext(DiagnoseActivity.this));
                        break;
                    case 100:
                    case 103:
                        dismissIfDismissable();
                        diagnoseSession.stopSession();
                        if (getUiBusiness() != null) {
                            getUiBusiness().closeAlertDialog("100", true);
                        }
                        // Status 1 takes the remote path and status 0 the local path. Any other
                        // status only stops the session and closes the dialog.
                        if (getRunningInfo().getDiagnoseStatue() == 1) {
                            clearRunningState(DiagnoseActivity.this);
                            if (getState() >= 6 && getRemoteInfo(DiagnoseActivity.this) != null) {
                                getRemoteInfo(DiagnoseActivity.this).getOtherUseID();
                            }
                            // The back-stack call is made only when entries exist.
                            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                getSupportFragmentManager().popBackStackImmediate(null, 1);
                            }
                            setTitleLeftVisibility(View.GONE);
                            setPendingStop(DiagnoseActivity.this, false);
                        } else if (getRunningInfo().getDiagnoseStatue() == 0) {
                            setDiagState(1);
                        }

                        break;

                    case 101:
                        // CHECK OLD VERSION
                        if (getUiBusiness().getCurrentVer() < 3) {
                            Log.i("Sanda", "对方版本低于三 ,无法继续进行");
                            return;
                        }
                        LoadingDialog3.dismissLoading(getContext(DiagnoseActivity.this));
                        AppState.resetConfig();
                        if (getRunningInfo().getDiagnoseStatue() == 1) {/**进入远程诊断**/
                            // Both branches send message 20 with a reply messenger so the service
                            // can answer. Only the config string differs between remote and local.
                            Message message = Message.obtain(null, 20);
                            message.replyTo = getReplyMessenger(DiagnoseActivity.this);
                            Bundle b = new Bundle();
                            b.putString("config", AppState.getRemoteConfig());
                            message.setData(b);
                            sendMessageToService(message);
                        } else if (getRunningInfo().getDiagnoseStatue() == 0) {/**本地链接 刷新服务**/
                            Message message = Message.obtain(null, 20);
                            message.replyTo = getReplyMessenger(DiagnoseActivity.this);
                            Bundle b = new Bundle();
                            b.putString("config", AppState.getLocalConfig());
                            message.setData(b);
                            sendMessageToService(message);
                            // Only the local path enters diagnosis. It uses the library path and
                            // language that connectDeviceByType stored in the static fields.
                            enterDiagnose(DiagnoseConstants.DIAGNOSE_LIB_PATH, DiagnoseConstants.DIAGNOSE_LANGUAGE);
                        }
                        break;

                    default:
                        break;
                }
            }
        }).setState(0);
    }


    /**
     * Exactly one usable ID binds directly. More than one ID lets the user pick from a dialog.
     * Otherwise the VIN is cleared, the device is disconnected and the status is reset.
     */
    public final void resolveCarModel() {

        DiagnoseLogAutoFeedback.setSendingFeedback(false);
        setDiagnosing(false);

        // A single entry that is empty or the text "null" in any case does not count as usable and
        // falls through to the failure branch.
        if (carIdList.length == 1 && !"null".equalsIgnoreCase(carIdList[0]) && !TextUtils.isEmpty(carIdList[0])) {
            // The ID is uppercased before it becomes the car serial, so "abc" and "ABC" bind the
            // same package.
            carSerial = carIdList[0].toUpperCase();
            DiagnoseManager.getInstance().updateVinLibrary(autoSearchResult, carSerial);
            DeviceUtils2.bindSerial(this, PreferenceHelper.getInstance(context2).getString("serialNo"), carSerial);

        } else {
            if (carIdList != null && carIdList.length > 1) {
                showCarIconDialog(carIdList, new VinSelectDialog.OnCarSelectListener() {
                    @Override
                    public void onCarSelected(CarIcon carIcon) {

                        if (getVinDialog(DiagnoseActivity.this) != null) {
                            getVinDialog(DiagnoseActivity.this).dismiss();
                        }

                        setCarSerial(DiagnoseActivity.this, carIcon.getSoftPackageId());
                        DiagnoseManager.getInstance().updateVinLibrary(getAutoSearchResult(DiagnoseActivity.this), getCarSerial(DiagnoseActivity.this));
                        DeviceUtils2.bindSerial(DiagnoseActivity.this, carIcon.getSerialNo(), getCarSerial(DiagnoseActivity.this));

                    }
                });
                // The loading dialog is dismissed as soon as the picker is shown. Binding happens
                // later, in the selection callback.
                LoadingDialog3.dismissLoading(context2);
            } else {
                DiagnoseConstants.VIN_CODE = "";
                disconnectDevice();
                ToastUtils2.showToast(overlayLayout, context2, R.string.vin_cararray_fail);
                LoadingDialog3.dismissLoading(context2);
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
        // Library files are cleared on the calling thread before the background connect starts.
        DiagnoseManager.clearLibFiles(this);
        new Thread() {
            @Override
            public void run() {
                String serialNo = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("serialNo");
                String address;
                // The saved Bluetooth address is reused only when the saved Bluetooth name equals
                // the current serial. Otherwise an empty address is passed.
                if (serialNo.equals(PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_name"))) {
                    address = PreferenceHelper.getInstance(DiagnoseActivity.this).getString("bluetooth_address");
                } else {
                    address = "";
                }

                BluetoothConnection connection = null;
                DeviceConnection deviceConnection =
                        ConnectionManager.getInstance().getConnection();
                // Only a Bluetooth connection is connected here. For any other link type the
                // thread does nothing.
                if (deviceConnection instanceof BluetoothConnection) {
                    connection = (BluetoothConnection) deviceConnection;
                }
                if (connection != null) {
                    connection.connectTo(serialNo, address);
                }
            }
        }.start();
    }
    /**
     * Matches on the fully qualified service class name and logs every running service it checks.
     * Integer.MAX_VALUE asks for the whole list. Newer Android versions return only the caller's
     * own services.
     */
    public boolean isServiceRunning(Context mContext, String serviceName) {
        boolean mIsRunning = false;
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> info = manager
                .getRunningServices(Integer.MAX_VALUE);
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
        // Uppercasing with Locale.ENGLISH keeps the match independent of the device language. For
        // example, a Turkish locale would otherwise turn "i" into a dotted capital I, and "tpms"
        // would not match.
        return info != null && info.getSoftPackageid().toUpperCase(Locale.ENGLISH).equals("TPMS");
    }

    @Override
    public void tc001Back() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("TC001 损坏 ");
                StatisticsUtils.click("key_tc001", messageBean);
                MessageBean messageBean1 = new MessageBean();
                messageBean1.setErrorMsg("启动诊断失败 下位机命令打印" + ApplicationConfig.commandSb.toString());
                StatisticsUtils.click("command_error", messageBean1);
                DiagnoseActivity.reportError(DiagnoseActivity.this, "TC001 损坏");
                String message = getResources().getString(R.string.tc001);
                // The statistics and the error report are sent before this check, so they go out
                // even when the dialog can no longer be shown.
                if (DiagnoseActivity.this.isFinishing() || isDestroyed()) {
                    return;
                }
                new MessageDialog(DiagnoseActivity.this) {
                    @Override
                    public void doningAlphaClick(View view, int which) {
                        DiagnoseActivity.this.disconnectDevice();
                        DiagnoseActivity.this.exitDiagnose(null);
                        dismiss();
                    }
                }.showStringMessageCancelable(getResources().getString(R.string.dialog_title_default) + ":TC001", message, false);
            }
        });

    }

    /**
     * Sorts newest version first. The leading "V" is stripped and the rest is parsed as a double,
     * so "V10.5" (10.5) comes before "V9.8" (9.8). A version that is not numeric after stripping
     * throws NumberFormatException.
     */
    public class CarVersionComparator implements Comparator<CarVersionInfo> {
        @Override
        public int compare(CarVersionInfo o1, CarVersionInfo o2) {
            double v1 = Double.parseDouble(o1.getVersion().replace("V", ""));
            double v2 = Double.parseDouble(o2.getVersion().replace("V", ""));
            return v2 > v1 ? 1 : -1;
        }
    }


    public final void startEobd2Diagnose() {
        DiagnoseLogAutoFeedback.setSendingFeedback(false);
        setDiagnosing(false);
        // EOBD2 diagnosis always binds the fixed serial "EOBD2" to the stored device serial.
        carSerial = "EOBD2";
        DeviceUtils2.bindSerial(this, PreferenceHelper.getInstance(context2).getString("serialNo"), carSerial);
    }

    public final void startRemoteDiagnose() {
        DiagnoseProcessInfoUtil.getInstance().startRecordProcess();
        DiagnoseLogAutoFeedback.setAutoFeedbackEnabled(true);
        DiagnoseManager.getInstance().clearDiagInfo();
        DiagnoseManager.getInstance().setUploadType(1);
        // Status 1 must be set before initDiagnoseHandler, because the handler's 100, 101 and 103
        // branches read it.
        this.getRunningInfo().setDiagnoseStatue(1);
        DiagnoseConstants.setDiagIdentity(1);
        remoteRunningInfo = new RemoteDiagRunningInfo();
        remoteRunningInfo.setLan(LocaleUtils.getCurrentLanguage());
        remoteRunningInfo.setUserID(PreferenceHelper.getInstance(context2).getString("user_id"));
        openMenu(40033, true);
        initDiagnoseHandler();
        MessageDispatcher.getInstance().setHandler(uiHandler);

    }

    public void resetDiagnose() {
        disconnectDevice();
        exitDiagnose(null);
    }

    @Override
    public void onNetworkStateChanged(int state) {

        // Network changes are forwarded only while the status is below 2. State 0 sends 105, state
        // 1 sends 106, and any other state is ignored.
        if (diagTask != null && getRunningInfo().getDiagnoseStatue() < 2) {
            if (state == 0) {
                diagTask.obtainMessage(105).sendToTarget();
            } else if (state == 1) {
                diagTask.obtainMessage(106).sendToTarget();
            }
        }
    }


    public final void onPauseDiagnose() {
        hasVin = false;

        if (getUiBusiness() != null) {
            getUiBusiness().setbCanShowDialog(true);
        }

        // A stream id of 0 means nothing is playing. It is reset to 0 after pausing so the stream
        // is not paused twice.
        if (soundStreamId > 0) {
            soundPool.pause(soundStreamId);
            soundStreamId = 0;
        }

        exiting = false;
    }

    @Override
    public void sendMessageToDevice(String packetContent, ArrayList<String> commands, int sendType) {
        diagnoseSession.sendToDevice(packetContent, commands, sendType, replyMessenger);
    }

    public void sendDiagnoseLog() {
        try {
            // The log is not sent while the status is below 2, or while the manager is active. The
            // success path shows loading and schedules a timeout for the reply.
            if (this.getRunningInfo().getDiagnoseStatue() < 2) {
                ToastUtils2.showToast(overlayLayout, this, R.string.no_suport_in_remote);
                return;
            } else if (DeviceUtils2.isManagerActive(context2)) {
                ToastUtils2.showToast(overlayLayout, context2, R.string.manager_can_use);
                return;
            }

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
        // These are stored before any branch runs, so later steps, including handler message 101,
        // use this library path and language.
        DiagnoseConstants.DIAGNOSE_LIB_PATH = libPath;
        DiagnoseConstants.DIAGNOSE_LANGUAGE = languageCode;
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
            SyteVexManager.getInstance(context2).connectInBackground(context2);
        } else {
            if (DiagnoseConstants.driviceConnStatus) {
                DeviceConnection connection = ConnectionManager.getInstance().getConnection();
                if (connection != null) {
                    String dviceName = connection.getDeviceName();
                    String serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
                    int linkMode = ConnectionManager.getInstance().getLinkMode();
                    // An open connection is reused when Bluetooth mode has a device name equal to
                    // the serial, when Wi-Fi mode reports that serial as connected, or when
                    // serial-port mode has its switch on. Otherwise it is disconnected and a new
                    // one is created below.
                    if (((linkMode == 0) && dviceName != null && dviceName.equals(serialNo))
                            || ((linkMode == 1) && WifiConnectionHelper.getInstance().isDeviceConnected(serialNo))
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
                        // Remote diagnosis shows the message through the listener. Automatic
                        // diagnosis shows no loading dialog.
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
                        connectionController.disconnectDevice();
                    }
                } else {
                    // The connected flag is set but no connection object exists, so the UI handler
                    // is sent 20502 and nothing more is done here.
                    Message sendMsg = uiHandler.obtainMessage(20502, 0, 0);
                    uiHandler.sendMessage(sendMsg);
                    return;
                }

            }

            DeviceConnection connection = ConnectionManager.getInstance().createConnection(
                    this.context2, false);
            int adapterType = ConnectionManager.getInstance().getLinkMode();
            if (adapterType == 0) {
                String serialNo = PreferenceHelper.getInstance(this).getString(("serialNo"));
                // In state 3, a serial that is not bonded or needs a rebind is checked with
                // argument 1 and the method returns. Otherwise the device is closed and a fresh
                // connection is created.
                if (connection.getState() == 3) {
                    if (!BondUtils.hasSerial(context2, serialNo) || BondUtils.needsRebind(context2, serialNo)) {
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
                    connection = ConnectionManager.getInstance().createConnection(this.context2, false);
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
                // In mode 3 the text is set on the loading dialog but the dialog is not shown.
                // Only the listener displays it.
                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_dpu_device_with_usb_tip_message), PreferenceHelper.getInstance(context2).getString(("serialNo")));
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                }

            } else if (adapterType == 1) {
                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_dpu_device_with_wifi_tip_message), PreferenceHelper.getInstance(context2).getString(("serialNo")));
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                } else {
                    loadingDialog.show();
                }
            } else if (adapterType == 2) {
                String msg = String.format("%1$s: %2$s......", getResources().getString(R.string.connect_dpu_device_with_serialport_tip_message), PreferenceHelper.getInstance(context2).getString(("serialNo")));
                loadingDialog.setMessage(msg);
                if (connectListener != null) {
                    connectListener.showMessage(msg);
                } else {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * The timeout flag reaches the UI handler as message 1 under the key "OUTTIME".
     */
    public final void sendTimeoutMessage(boolean timeout) {
        Bundle data = new Bundle();
        data.putBoolean("OUTTIME", timeout);
        Message message = new Message();
        message.setData(data);
        message.what = 1;
        uiHandler.sendMessage(message);
    }

    public final void stopDiagnose() {

        // Status above 1 releases the session here. Any other status goes through handler message
        // 109, which requires initDiagnoseHandler to have run first.
        if (getRunningInfo().getDiagnoseStatue() > 1) {// 远程诊断
            releaseDiagnose();
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // A failure while clearing the back stack is only logged, so the fragment reset
                // and stopDataStream still run.
                try {
                    getSupportFragmentManager().popBackStackImmediate(null, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Leaving the VIN input screen resets the current fragment to the home tag, so it is
            // not restored on return.
            if (VinInputFragment.class.getName().equals(DiagnoseManager.getInstance().getCurrentFragment())) {
                DiagnoseManager.getInstance().setCurrentFragment(DiagnoseManager.HOME_FRAGMENT_TAG);
            }
            stopDataStream();
        } else {// 本地诊断
            diagTask.performAction(109);
        }
    }

    /**
     * Runs on the Timer thread and only sets the timed-out flag on the activity.
     */
    public class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            DiagnoseActivity.setTimedOut(DiagnoseActivity.this, true);
        }
    }


    public interface ResultCallback {
        void onSuccess2(Object data);

        void onFailure2(Object reason);
    }


    /**
     * The body is empty, so nothing is written to either bundle for this overload.
     */
    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState, @NonNull @NotNull PersistableBundle outPersistentState) {
    }
}
