/*
 * Runs a firmware repair screen: a button click connects to the diagnostic device, a
 * connect-success broadcast starts preparation, a server request and a device command gate the
 * firmware download, and a finished download starts the flash through FirmwareUpdater. Device work
 * runs on background threads and reports back through messageHandler. Its msg.what carries updater
 * states forwarded by downloadListener, PROGRESS_MESSAGE ticks from the dot animation, and codes
 * posted by startUpgrade. The flags isUpdating, isFixFailed, isUpgradeFinished and isUpdateSuccess
 * decide what the handler draws and when the animation thread stops. The wake lock taken in
 * onActivityCreated is held until onDestroy.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.FirmwareFixActivitity;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.LocationPermissionHelper;
import com.renvenix.diagnose.utils.SettingsHelper;
import com.renvenix.diagnose.widget.dialog.LoadingDialog;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.tpms.BluetoothSytevexActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.download.DownloadListener;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import observer.ApiObserver;
import com.evratix.baseproject.network.remote.DiagClient;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.bean.FixDownloadBinModel;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;

import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import base.BaseFragment2;
import app.report2.ToastUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.FirmwareDownloader;
import app.diagnose.config.StoragePaths;
import app.sync.ByteUtils;
import app.diagnose.config.DeviceUtils2;
import app.sytevex.SyteVexManager;
import serial.SerialPortResolver;
import app.bluetooth2.StatusListener;
import helper.DialogTextHelper;
import telvedex.DeviceConnection;
import android.annotation.SuppressLint;
import firmware.FirmwareUpdater;
import connect.ConfigStore;
import connection.ConnectionManager;
import io.reactivex.rxjava3.core.Observable;
import schedulers.IoSchedulers;
import executors.BackgroundExecutor;
import com.evratix.common.utils.ActivityHandler;
import prefs.PreferenceHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class FirmwareFixFragment extends BaseFragment2 implements View.OnClickListener, KeyHandler {
    /**
     * Message code for a dot-animation tick. startDotAnimation posts it, and the handler draws
     * either the running text or, once a final state is set, the final text.
     */
    public static final int PROGRESS_MESSAGE = 4096;
    public TextView messageView;
    public ImageView iconView;
    public TextView confirmButton;
    public TextView versionText, hintText;
    public TextView versionInfoText;
    public TextView progressInfo;
    public LinearLayout tipLayout;
    public TextView tipText;
    public LoadingDialog connectDialog;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Created fresh in startUpgrade for the current device connection. stopUpgrade is called on it
     * from the -99 case and from onDestroy, each only while isUpdating is true.
     */
    public FirmwareUpdater updater = null;
    public TCarProgressBar progressBar;
    /**
     * True from startUpgrade until a done or failure case in messageHandler, or onDestroy. While
     * it is true, back is blocked and the dot thread keeps looping.
     */
    public boolean isUpdating = false;
    /**
     * Set only on STATE_DONE. Once true, a later connect-success broadcast no longer starts
     * preparation.
     */
    public boolean isUpdateSuccess = false;
    public int dotCount;
    /**
     * isFixFailed and isUpgradeFinished are both cleared by connectDevice. They decide which text
     * a late PROGRESS_MESSAGE tick draws.
     */
    public boolean isFixFailed = false;// 固件修复失败
    public boolean isUpgradeFinished = false;
    /**
     * Grows by one dot per animation tick, with dotCount as its counter. Neither is reset between
     * upgrades.
     */
    public String dots = ".";
    public DiagnoseView callback = null;
    public PowerManager.WakeLock wakeLock = null;
    public PowerManager pm = null;
    /**
     * Rounded upgrade percentage. downloadListener writes it on the updater's thread, and the
     * handler reads it when STATE_PROGRESS arrives.
     */
    public float progress;
    /**
     * Static, so every instance shares the checksum of the last command built by buildFixCommand.
     */
    public static String checksum = "";

    public boolean isTpms = false;
    /**
     * Filled per step: from ConnectionManager or the stored preference during preparation and
     * download, from port probing on link mode 3, and from the SyteVex preference for TPMS.
     */
    public String serialNo;//序列号
    public boolean isRetrying = false;//重試

    /**
     * Path of DOWNLOAD.ini under the serial's directory. startUpgrade strips the file name and
     * passes the folder to the updater.
     */
    public String configPath;

    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment has left its activity, so they are dropped
            // rather than touching detached views.
            if (!isAdded() || isDetached()) {
                return;
            }
            try {
                switch (msg.what) {
                    case FirmwareUpdater.STATE_PROGRESS:
                        progressBar.setProgress((int) progress);
                        break;
                    case FirmwareUpdater.STATE_NO_LINK:
                    case FirmwareUpdater.STATE_NO_FILE:
                    case FirmwareUpdater.STATE_NO_DOWNLOAD_MODE:
                    case 15:
                    case 16:
                    case FirmwareUpdater.STATE_BLOCK_FAILED:
                        // Every failure code lands here first. The bar is reset before the
                        // link-mode-3 check, so even the reconnect path starts from zero.
                        progressBar.setProgress(0);
                        // On link mode 3, STATE_NO_LINK starts a new connection instead of reporting
                        // failure. The failure flags are left untouched.
                        if (msg.what == FirmwareUpdater.STATE_NO_LINK && linkMode == 3) {
                            connectDevice();
                            return;
                        }
                        progressInfo.setVisibility(View.VISIBLE);
                        messageView.setVisibility(View.GONE);
                        versionText.setVisibility(View.GONE);
                        confirmButton.setEnabled(true);
                        MessageBean messageBean = new MessageBean();
                        messageBean.setErrorMsg("固件修复失败");
                        StatisticsUtils.click("fix_firmware_fail", messageBean);

                        // NO_LINK, NO_FILE and NO_DOWNLOAD_MODE get the failure layout, and so do
                        // 15 and BLOCK_FAILED. Code 16, which startUpgrade posts in USB mode with
                        // a non-zero link mode, only sets its message and keeps the layout.
                        switch (msg.what) {
                            case FirmwareUpdater.STATE_NO_LINK:
                            case FirmwareUpdater.STATE_NO_FILE:
                            case FirmwareUpdater.STATE_NO_DOWNLOAD_MODE:
                                showUpdateFailed();
                                break;
                            case 15:
                            case FirmwareUpdater.STATE_BLOCK_FAILED:
                                progressInfo.setVisibility(View.VISIBLE);
                                messageView.setVisibility(View.GONE);
                                versionText.setVisibility(View.GONE);
                                showUpdateFailed();
                                confirmButton.setEnabled(true);
                                break;
                            case 16:
                                progressInfo.setText(R.string.downloadbin_file_not_support_truck_with_usb_mode_message);
                                break;
                            default:
                                break;
                        }

                        // Clearing isUpdating ends the dot thread's loop. Setting isFixFailed
                        // makes any tick still in flight redraw the failure layout instead of the
                        // running text.
                        isUpdating = false;
                        FirmwareFixActivitity.isTpms = false;
                        disconnectDevice();// 升级失败时断开连接
                        isFixFailed = true;
                        break;

                    // Success path: record the result, free the device, and store a command text
                    // for this serial. The button then becomes the exit button that onClick
                    // recognises by its text.
                    case FirmwareUpdater.STATE_DONE:
                        progressInfo.setVisibility(View.VISIBLE);
                        messageView.setVisibility(View.GONE);
                        versionText.setVisibility(View.GONE);
                        progressInfo.setText(R.string.downloadbin_upgrade_success_hit);
                        ToastUtils2.showPrompt(getView(),
                                getActivity(), getString(R.string.downloadbin_upgrade_success_hit), Prompt.DONE);
                        isUpdating = false;
                        isUpdateSuccess = true;
                        FirmwareFixActivitity.isTpms = false;

                        disconnectDevice();// 成功升级后断开连接
                        isFixFailed = false;
                        isUpgradeFinished = true;
                        // DialogTextHelper builds the text from the serial number, and ConfigStore
                        // under the storage root keeps it keyed by serialNo.
                        String cmd = DialogTextHelper.buildText(context, serialNo);
                        ConfigStore.getStore(StoragePaths.getRootPath()).
                                saveCommand(serialNo, cmd);
                        confirmButton.setText(R.string.connector_disconnect_exit_action);
                        confirmButton.setEnabled(true);
                        break;

                    case PROGRESS_MESSAGE:
                        // A tick can be posted after a final state is set, because the animation
                        // thread checks isUpdating before it sleeps, not after. These branches
                        // redraw the final text instead of the running one.
                        if (isFixFailed) {
                            messageView.setVisibility(View.GONE);
                            versionText.setVisibility(View.GONE);
                            progressInfo.setVisibility(View.VISIBLE);
                            showUpdateFailed();
                            progressBar.setProgress(0);
                            MessageBean messageBean3 = new MessageBean();
                            messageBean3.setErrorMsg("固件修复失败");
                            StatisticsUtils.click("fix_firmware_fail", messageBean3);
                        } else {
                            if (isUpgradeFinished) {
                                progressInfo.setText(R.string.downloadbin_upgrade_success_hit);
                                progressInfo.setVisibility(View.VISIBLE);
                                messageView.setVisibility(View.GONE);
                                versionText.setVisibility(View.GONE);
                            } else {
                                // Running text is the exit hint followed by the current dots;
                                // after two ticks, for example, the hint ends in "...".
                                progressInfo.setText(getString(R.string.downloadbin_exit_hit) + dots);
                                progressInfo.setVisibility(View.VISIBLE);
                                messageView.setVisibility(View.GONE);
                                versionText.setVisibility(View.GONE);
                            }
                        }
                        break;

                    // Only while a flash is running does this case stop the updater and show the
                    // failure layout. The break sits inside the if, so with isUpdating false
                    // control continues into case 11.
                    case -99:
                        ToastUtils2.showMessage(getView(),
                                getActivity(),
                                getString(R.string.download_upgrade_fail));
                        progressBar.setProgress(0);
                        MessageBean messageBean2 = new MessageBean();
                        messageBean2.setErrorMsg("固件修复失败");
                        StatisticsUtils.click("fix_firmware_fail", messageBean2);
                        if (isUpdating) {
                            isUpdating = false;
                            updater.stopUpgrade();
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                            messageView.setVisibility(View.GONE);
                            versionText.setVisibility(View.GONE);
                            progressInfo.setVisibility(View.VISIBLE);
                            showUpdateFailed();
                            confirmButton.setEnabled(true);
                            FirmwareFixActivitity.isTpms = false;
                            disconnectDevice();// 升级失败时断开连接
                            isFixFailed = true;
                            break;
                        }

                    // Shows a reset-failure message instead of the general failure layout, then
                    // ends the upgrade like the other failure cases.
                    case 11:
                        progressInfo.setVisibility(View.VISIBLE);
                        messageView.setVisibility(View.GONE);
                        versionText.setVisibility(View.GONE);
                        progressInfo.setText(R.string.download_upgrade_reset_connector_fail);
                        isUpdating = false;
                        confirmButton.setEnabled(true);
                        FirmwareFixActivitity.isTpms = false;
                        disconnectDevice();// 升级失败时断开连接
                        isFixFailed = true;
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    // 接收连接进程发送过来的消息
    public final BroadcastReceiver connectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Either outcome closes the connecting dialog that connectDevice opened.
            String action = intent.getAction();
            if (action.equals("DPUDeviceConnectSuccess")) {
                if (connectDialog != null) {
                    connectDialog.dismiss();
                    connectDialog = null;
                }
                MLog.e("fwfix", "isUpdateSuccess=" + isUpdateSuccess + " IS_DOWNLOAD_BIN_FIX=" + intent.getBooleanExtra("isFix", false) + " FirmwareFixSubMode =" + ConnectionManager.getInstance().getFixSubMode());
                // Preparation starts only for a fix-mode connection (isFix extra true and sub-mode
                // 1) and only while no upgrade has succeeded on this screen. linkMode is captured
                // so the handler can tell link mode 3 apart later.
                if (!isUpdateSuccess && intent.getBooleanExtra("isFix", false)
                        && ConnectionManager.getInstance().getFixSubMode() == 1) {
                    linkMode = ConnectionManager.getInstance().getLinkMode();
                    prepareFirmwareDownload();
                    confirmButton.setEnabled(false);
                }
            } else if (action.equals("DPUDeviceConnectFail")) {
                if (connectDialog != null) {
                    connectDialog.dismiss();
                    connectDialog = null;
                }
                MLog.e("fwfix", "ACTION_DPU_DEVICE_CONNECT_FAIL=====");
                // A failed fix-mode connect closes the manager's connection.
                if (intent.getBooleanExtra("isFix", false)
                        && ConnectionManager.getInstance().getFixSubMode() == 1) {
                    ConnectionManager.getInstance().closeConnection();
                }
            }
        }
    };
    /**
     * Link mode captured at connect success and read by the handler's NO_LINK case.
     */
    public int linkMode;

    /**
     * Receives updater callbacks on the updater's thread and forwards each onProgress state code
     * to messageHandler as msg.what. onText and onCode do nothing.
     */
    public StatusListener downloadListener = new StatusListener() {
        @Override
        public void onProgress(int varId, long value, long maxValue) {
            // STATE_PROGRESS carries byte progress. For example, 512 of 2048 gives 25, rounded half-up to
            // a whole percent.
            if (varId == FirmwareUpdater.STATE_PROGRESS) {
                // maxValue must be non-zero here: a zero divisor gives infinity or NaN, which the
                // BigDecimal constructor rejects.
                BigDecimal bigDecimal = new BigDecimal((float) value / maxValue * 100);
                progress = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            MLog.e("fwfix", "OnDownloadBinListener state = " + varId + " progress = " + value + " length = " + maxValue);
            // Every state is forwarded, not only progress, so done and failure states reach the
            // handler the same way.
            messageHandler.sendEmptyMessage(varId);
        }

        @Override
        public void onText(String text) {

        }

        @Override
        public void onCode(int varId, String msg) {

        }

    };

    /**
     * Writes a short value to byte array at specified offset position
     * use big-endian
     *
     * @param buffer output buffer
     * @param offset starting offset in the buffer
     * @param value  the short value to be writted
     */
    public static void writeShort(byte[] buffer, int offset, int value) {
        // For example, value 300 (0x012C) stores 0x01 at offset and 0x2C at offset+1. Bits above
        // the low 16 are dropped.
        buffer[offset + 1] = (byte) (value & 0xff);
        buffer[offset] = (byte) ((value >> 8) & 0xff);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // 中間內容部分
        return inflater.inflate(com.renvenix.x431.diag.R.layout.mine_firmware_fix, parent, false);
    }


    @Override
    public void onDestroy() {
        // Teardown order: stop key routing, release the screen lock, and clear the reconnect flag
        // set during icon-device preparation. Then unregister, stop any running flash, and free
        // the device.
        if (callback != null) {
            callback.setKeyHandler(null);
            callback = null;
        }
        releaseWakeLock();
        DiagnoseConstants.deviceFrkReconnect = false;
        try {
            // unregisterReceiver throws if the receiver was never registered, and the catch
            // absorbs that.
            context.unregisterReceiver(connectReceiver);
            if (isUpdating) {
                if (updater != null)
                    updater.stopUpgrade();
                FirmwareFixActivitity.isTpms = false;
                isUpdating = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        disconnectDevice();
        // Dropping the shared log builder means a later screen has none until its own initView
        // creates one.
        ApplicationConfig.FixFirmwareComment = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback.setKeyHandler(null);
    }


    @Override
    public void onBack() {

    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setTranslucentForImageViewInFragment(hostActivity, null);
        StatusBarUtils.fontColor(hostActivity.getWindow(), true);

        connectDialog = null;
        // Routes key events from the host to onKeyDown, so back can be blocked during a flash.
        callback.setKeyHandler(this);
        pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // A screen-bright wake lock keeps the display on through the download and flash.
        // releaseWakeLock in onDestroy is its only release.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        initView();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement DiagnoseView; any other host fails attachment with
            // a ClassCastException.
            callback = (DiagnoseView) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentCallback.OnMenuOnClickListener");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.renvenix.x431.diag.R.id.positiveButton) {
            // After success the button text is the exit action. Comparing the text is what makes
            // this click close the screen, whatever the network or Bluetooth state.
            if (confirmButton.getText().toString().equals(getString(R.string.connector_disconnect_exit_action))) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            // A connection starts only when Bluetooth is already on. Otherwise the click only
            // requests location permission and then the enable dialog, and a second click is
            // needed to connect.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {// 没有启动蓝牙
                new LocationPermissionHelper(this, ConnectionManager.getInstance().getPermissionFlag(), new LocationPermissionHelper.GrantCallback() {
                    @Override
                    public void onGranted() {
                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivity(enableBtIntent);
                    }
                });
            } else {
                // The network is checked first because both preparation and download call the
                // server.
                if (!SettingsHelper.isNetworkAvailable(context)) {
                    showSnackErrorMessage(getString(R.string.Network_error));
                    return;
                } else {
                    showNormalState();
                    connectDevice();// 连接设备
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed with a hint only while isUpdating; otherwise the base handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdating) {
                ToastUtils2.showMessage(getView(),
                        getActivity(),
                        getString(R.string.downloadbin_exit_hit));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setTitleRes(R.string.mine_firmware_fix);
    }

    @Override
    public void onResume() {
        super.onResume();
        setExitButtonVisibility(View.GONE);
    }

    /**
     * Clearing the flags first means a retry after a failure or a success shows in-progress text
     * on its ticks again.
     */
    private void connectDevice() {
        isFixFailed = false;
        isUpgradeFinished = false;
        progressBar.setVisibility(View.VISIBLE);
        // While a log feedback is being sent, the connect is refused with a message. The flag
        // resets and the visible bar above still take effect.
        if (DiagnoseLogAutoFeedback.isSendingFeedback()) {// 日志打包的过程中,不能进行诊断
            ToastUtils2.showMessage(getView(), getActivity(), getString(R.string.terminate_diag));
            return;
        }
        DiagnoseConstants.driviceConnStatus = false;// 连接以后再改变状态
        ConnectionManager.getInstance().disconnect();
        // Forces link mode 1 before connecting. result becomes the mode the manager reports after
        // a successful connect, or 0 when connect returns false.
        ConnectionManager.getInstance().setLinkMode(1);
        int result = ConnectionManager.getInstance().connect(true, context, null) ? ConnectionManager.getInstance().getLinkMode() : 0;

        // Result 0 means no direct link, so the Bluetooth picker opens: the SyteVex one with isFix
        // false for TPMS, the standard one with isFix true otherwise. Any earlier picker is
        // finished first so only one stays open.
        if (result == 0) {
            MLog.e("fwfix", "开启蓝牙连接界面");
            ActivityHandler.finishActivity(BluetoothActivity.class);
            Intent bluetoothActivityIntent = new Intent();
            if (isTpms) {
                bluetoothActivityIntent.putExtra("isSytevexConnect", true);
                bluetoothActivityIntent.putExtra("isFix", false);
                bluetoothActivityIntent.setClass(context, BluetoothSytevexActivity.class);
            } else {
                bluetoothActivityIntent.putExtra("isFix", true);
                bluetoothActivityIntent.setClass(context, BluetoothActivity.class);
            }
            bluetoothActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bluetoothActivityIntent);
            return;

        } else if (result == 1
                || result == 2) {
            String content = "";
            if (result == 1) {
                content = String
                        .format("%1$s: %2$s......", getResources()
                                        .getString(
                                                R.string.connect_dpu_device_with_wifi_tip_message),
                                PreferenceHelper.getInstance(context).getString("serialNo")
                        );
            } else if (result == 2) {
                content = String.format("%1$s: %2$s......", getResources().getString(
                                R.string.connect_dpu_device_with_serialport_tip_message),
                        PreferenceHelper.getInstance(context).getString("serialNo")
                );
            }
            // An old dialog is dismissed before the new one is created, so only one reference is
            // kept.
            if (connectDialog != null) {
                connectDialog.dismiss();
                connectDialog = null;
            }
            connectDialog = new LoadingDialog(context, true, getResources().getString(R.string.common_title_tips), content);
            connectDialog.setCanceledOnTouchOutside(false);
            connectDialog.setCancelable(false);
            connectDialog.show();
        }
        // The connect result arrives later as a broadcast handled by connectReceiver. If the
        // manager is in mode 0 after startConnect, the dialog is closed and the picker opens as in
        // the result-0 case.
        ConnectionManager.getInstance().startConnect(context, true);
        if (ConnectionManager.getInstance().getLinkMode() == 0) {
            if (connectDialog != null) {
                connectDialog.dismiss();
                connectDialog = null;
            }
            ActivityHandler.finishActivity(BluetoothActivity.class);
            Intent intent = new Intent();
            if (isTpms) {
                intent.putExtra("isSytevexConnect", true);
                intent.putExtra("isFix", false);
                intent.setClass(context, BluetoothSytevexActivity.class);
            } else {
                intent.putExtra("isFix", true);
                intent.setClass(context, BluetoothActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Runs once from onActivityCreated. Views are looked up in the activity, not the fragment's
     * own view. The connection is closed so the fix starts with a fresh connection object, and the
     * shared FixFirmwareComment builder read by showUpdateFailed is created here.
     */
    private void initView() {
        // 注册设备连接状态广播
        registerConnectReceiver();
        messageView = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.fix_message);
        setExitButtonVisibility(View.GONE);
        confirmButton = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.positiveButton);
        confirmButton.setOnClickListener(this);
        confirmButton.requestFocus();
        progressInfo = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.progress_info);
        tipLayout = (LinearLayout) getActivity().findViewById(com.renvenix.x431.diag.R.id.ll_tip);
        tipText = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_tip);
        versionText = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_version);
        versionInfoText = (TextView) getActivity().findViewById(com.renvenix.x431.diag.R.id.tv_version_info);
        progressBar = (TCarProgressBar) getActivity().findViewById(com.renvenix.x431.diag.R.id.progress_dialog);
        iconView = (ImageView) getActivity().findViewById(com.renvenix.x431.diag.R.id.iv_icon);
        // is_tpms switches to TPMS mode: the icon and title change, and later steps use the
        // SyteVex device and serial.
        if (getArguments() != null) {
            isTpms = getArguments().getBoolean("is_tpms");
        }
        if (isTpms) {
            iconView.setImageResource(R.mipmap.ic_tpms_firmware_fix);
            // The title prefix depends on ApplicationConfig.isEdiag.
            if (ApplicationConfig.isEdiag())
                setTitleText("TPMS " + getResources().getString(R.string.mine_firmware_fix));
            else
                setTitleText("ThinkTPMS " + getResources().getString(R.string.mine_firmware_fix));
        } else {
            iconView.setImageResource(R.mipmap.ic_sn_firmware_fix);
            setTitleRes(R.string.mine_firmware_fix);
        }

        progressBar.setVisibility(View.GONE);
        MLog.e("fwfix", "固件升级前，为确保连接对象正确，需要确保关闭当前连接");
        ConnectionManager.getInstance().closeConnection();
        ApplicationConfig.FixFirmwareComment = new StringBuilder();

    }

    /**
     * Resets the layout to its idle look before each connect attempt, undoing the icon, tip and
     * button text set by the failure views.
     */
    public final void showNormalState() {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.diy_firmware_update));
        versionInfoText.setVisibility(View.GONE);
        versionText.setVisibility(View.GONE);
        tipText.setText(R.string.firfix_normal_tip);
        iconView.setImageResource(R.mipmap.ic_sn_firmware_fix);
        tipLayout.setBackgroundResource(com.evratix.baseproject.R.drawable.shape_raduse_bg_e9e9_6dp);
        confirmButton.setText(getString(R.string.mine_firmware_fix));
    }


    /**
     * 执行下载
     *
     * @param versionNo 版本号,如果空没有
     */
    public void downloadFirmware(String versionNo) {
        // The button stays disabled through the download. onError and zipFail re-enable it, and
        // onFinish keeps it disabled for the flash.
        confirmButton.setEnabled(false);
        // TPMS reads its own stored serial. Otherwise the manager's serial is preferred, and the
        // stored one is the fallback when it is null.
        if (isTpms) {
            serialNo = PreferenceHelper.getInstance(getActivity()).getString("SyteVexSerialNo");
        } else {
            serialNo = ConnectionManager.getInstance().getSerialNo();
            if (serialNo == null) {
                serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            }
        }
        FirmwareDownloader downloader = new FirmwareDownloader(new DownloadListener("downloadbin") {
            @Override
            public void onStart(Progress progress) {//firmware download start
                // Each callback returns early once the fragment has no activity, so late download
                // events don't touch views.
                if (getActivity() == null)
                    return;
                versionText.setVisibility(View.VISIBLE);
                versionText.setText(ApplicationConfig.firmWareVerNo);
                progressInfo.setText(getString(R.string.down_state_1));
            }

            @Override
            public void onProgress(Progress progress) {//firmware download progress
                if (getActivity() == null)
                    return;
                // fraction runs from 0 to 1, so 0.42 gives 42.
                progressBar.setProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onError(Progress progress) {//firmware download error
                if (getActivity() == null)
                    return;
                progressInfo.setVisibility(View.GONE);
                confirmButton.setEnabled(true);
                showDownloadFailed();
            }

            @Override
            public void onFinish(File file, Progress progress) {//download fimware success
                if (getActivity() == null)
                    return;
                // The bar shows 100 and is then reset to 0 at once, so the updater's flash
                // progress starts from an empty bar.
                progressInfo.setText(R.string.down_state_2);
                progressBar.setProgress(100);
                confirmButton.setEnabled(false);
                progressBar.setProgress(0);
                progressInfo.setText(R.string.downloadbin_exit_hit);
                startUpgrade();
            }

            @Override
            public void onRemove(Progress progress) {//firmware download remove

            }

            @Override
            public void startProgress(Progress progress, int completeCount, int totalCount) {//unzip progress
                if (getActivity() == null)
                    return;
                // Integer percent of extracted entries; 3 of 8, for example, gives 37. totalCount
                // must be non-zero.
                progressBar.setProgress(completeCount * 100 / totalCount);
            }

            @Override
            public void startUnZip(Progress progress) {//start unzip firmware
            }

            @Override
            public void zipFail(Progress progress) {//unzip firmware fail
                if (getActivity() == null)
                    return;
                progressInfo.setText(R.string.down_state_3);
                confirmButton.setEnabled(true);
            }

            @Override
            public void zipFinish(Progress progress) {//unzip firmware finish
            }
        });
        // checkAndDownload gets the serial picked above. The callbacks drive the rest, and
        // onFinish hands over to startUpgrade.
        downloader.checkAndDownload(serialNo, true, versionNo);
    }

    /**
     * 準備下載bin文件之前的準備工作
     */
    public void prepareFirmwareDownload() {
        // New products, and SyteVex hardware in TPMS mode, go through download-mode entry and a
        // server exchange first. Other devices go straight to downloadFirmware(null).
        if (DeviceTypeUtils.isNewProduct() || ((DeviceTypeUtils.hasSyteVex() && isTpms)))
        {
            // Device I/O runs off the main thread. UI results come back through
            // HttpUtils.runOnUiThread or the main-thread observer.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DeviceConnection deviceConnection = ConnectionManager.getInstance().getDeviceConnection();
                    if (isTpms) {
                        deviceConnection = SyteVexManager.getInstance(context).getDevice();
                    }
                    boolean isSuccess = false;
                    // On icon devices, a status other than "00" triggers the switch and a full
                    // reconnect, and this run ends there. Preparation then repeats when the next
                    // connect-success broadcast arrives; with "00" the device is used as it is.
                    if (DeviceTypeUtils.isIconDevice()) {
                        if (!"00".equals(FirmwareUpdater.getStatus(deviceConnection))) {
                            FirmwareUpdater.enterDownloadMode(deviceConnection);
                            isRetrying = true;
                            // deviceFrkReconnect stays true until onDestroy clears it.
                            DiagnoseConstants.deviceFrkReconnect = true;
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().disconnect();
                            ConnectionManager.getInstance().closeConnection();
                            ActivityHandler.finishActivity(BluetoothActivity.class);
                            // 切换到boot模式后延时重新连接
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                reconnect();
                            }, 2 * 1000);
                            return;
                        }
                        isSuccess = true;
                    } else {
                        isSuccess = FirmwareUpdater.enterDownloadMode(deviceConnection);
                    }

                    if (isSuccess) {
                        // The boot version is sent to the server with the serial. TPMS swaps in
                        // the SyteVex serial and calls the TPMS endpoint.
                        String versionNo = FirmwareUpdater.getBootVersion(deviceConnection);
                        MLog.e("bootver", versionNo);
                        serialNo = ConnectionManager.getInstance().getSerialNo();
                        if (serialNo == null) {
                            serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                        }
                        DiagClient diagClient = HttpClientModule.getRetrofit().create(DiagClient.class);
                        Observable<FixDownloadBinModel> observable = null;
                        if (isTpms) {
                            serialNo = PreferenceHelper.getInstance(getActivity()).getString("SyteVexSerialNo");
                            observable = diagClient.getDownLoadBinMessageTPMS(serialNo, versionNo, 2);
                        } else {
                            observable = diagClient.getDownLoadBinMessage(serialNo, versionNo);
                        }
                        // The request runs on the IO scheduler, and its result is delivered on the
                        // main thread.
                        observable.subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.mainThread())
                                .subscribe(new ApiObserver<FixDownloadBinModel>() {
                                               @Override
                                               public void onSuccess(FixDownloadBinModel data) {
                                                   new Thread(() -> {
                                                   // Building the command and writing it to the device
                                                   // happen on a new thread because both block. Only a
                                                   // reply containing "640600" continues to the
                                                   // download; any other reply shows the same failure
                                                   // text zipFail uses and re-enables the button.
                                                   String sendBinCommand = buildFixCommand(data);
                                                   DeviceConnection deviceConnection = ConnectionManager.getInstance().getDeviceConnection();
                                                   String resultStr = FirmwareUpdater.sendBinCommand(isTpms ? SyteVexManager.getInstance(context).getDevice() : deviceConnection, sendBinCommand);
                                                   HttpUtils.runOnUiThread(() -> {
                                                   if (resultStr.contains("640600")) {
                                                       downloadFirmware(versionNo);
                                                   } else {
                                                       if (getActivity() == null)
                                                           return;
                                                       progressInfo.setText(R.string.down_state_3);
                                                       confirmButton.setEnabled(true);
                                                   }
                                                   });
                                                   }).start();
                                               }

                                               // Network exceptions and API failures both show the
                                               // same failure text and allow a retry.
                                               @Override
                                               public void onException(Throwable throwable) {
                                                   super.onException(throwable);
                                                   if (getActivity() == null)
                                                       return;
                                                   progressInfo.setText(R.string.down_state_3);
                                                   confirmButton.setEnabled(true);
                                               }

                                               @Override
                                               public void onFailure(String errorMessage, int errorCode) {
                                                   super.onFailure(errorMessage, errorCode);
                                                   if (getActivity() == null)
                                                       return;
                                                   progressInfo.setText(R.string.down_state_3);
                                                   confirmButton.setEnabled(true);
                                               }
                                           }
                                );
                    } else {
                        MLog.e("fwcmd", "切换到boot升级模式失败");
                        // A failure to enter download mode is reported on the UI thread.
                        HttpUtils.runOnUiThread(() -> showFailure());
                    }
                }

                // Runs on the main looper through the delayed post above.
                public final void reconnect() {
                    connectDevice();
                }

                public final void showFailure() {
                    progressInfo.setText(R.string.down_state_3);
                    confirmButton.setEnabled(true);
                }
            }).start();
        } else {
            downloadFirmware(null);

        }
    }

    /**
     * 设置下载bin文件指令格式
     */
    public final String buildFixCommand(FixDownloadBinModel data) {
        int dataLength = 0;
        String version = "";
        byte[] version_length = new byte[2];
        if (data.getResult() != null && data.getResult().getVersion() != null) {
            try {
                // The version is UTF-8 encoded and then hex-converted. A missing result or version
                // leaves its length field as zero bytes and the version empty.
                byte[] version_data = data.getResult().getVersion().getBytes("UTF-8");
                writeShort(version_length, 0, version_data.length);
                dataLength = dataLength + version_data.length;
                version = ByteUtils.toHex(version_data);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String versionLength = ByteUtils.toHex(version_length);
        byte[] license_length = new byte[2];
        String license = "";
        if (data.getResult() != null && data.getResult().getLicense() != null) {
            // The license is taken as an existing hex string, so its byte count is half its
            // length; 32 characters, for example, give 16 bytes.
            writeShort(license_length, 0, data.getResult().getLicense().length() / 2);
            dataLength = dataLength + data.getResult().getLicense().length() / 2;
            license = data.getResult().getLicense();
        }
        String licenseLength = ByteUtils.toHex(license_length);

        byte[] data_length = new byte[2];
        // Length field is version bytes plus license bytes plus a fixed 7; for example, 4 + 16 + 7
        // = 27, written as 0x001B.
        dataLength = dataLength + 7;
        writeShort(data_length, 0, dataLength);
        String dataL = ByteUtils.toHex(data_length);

        String commond = "f0f8" + dataL + "032406" + versionLength + version + licenseLength + license;
        // The checksum is computed before the "55aa" prefix is added, and is also kept in the
        // static checksum field.
        checksum = ByteUtils.calcChecksum(commond);
        return "55aa" + commond + checksum;

    }


    /**
     * Download-failure look: fail icon and retry button text. The next click goes through
     * showNormalState and a new connect.
     */
    public final void showDownloadFailed() {
        progressBar.setVisibility(View.GONE);
        versionInfoText.setVisibility(View.GONE);
        messageView.setText(getString(R.string.download_fail));
        versionText.setVisibility(View.GONE);
        iconView.setImageResource(R.mipmap.ic_sn_firmware_fix_fail);
        tipText.setText(getString(R.string.firmware_download_failed));
        tipText.setTextColor(Color.BLACK);
        tipLayout.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setText(getString(R.string.down_retry_txt));
    }

    /**
     * The device command log in FixFirmwareComment is uploaded once and then nulled. Later
     * failures on this screen send no log, since only initView creates the builder.
     */
    public final void showUpdateFailed() {
        progressBar.setVisibility(View.GONE);
        versionInfoText.setVisibility(View.GONE);
        progressInfo.setText(R.string.download_upgrade_fail);
        iconView.setImageResource(R.mipmap.ic_sn_firmware_fix_fail);
        tipText.setText(getString(R.string.firmware_update_failed));
        tipText.setTextColor(Color.BLACK);
        tipLayout.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setText(getString(R.string.down_retry_txt));
        if (ApplicationConfig.FixFirmwareComment != null) {
            MessageBean messageBean = new MessageBean();
            messageBean.setErrorMsg("固件修复失败 下位机命令打印" + ApplicationConfig.FixFirmwareComment.toString());
            MLog.e("fwcmd", "固件修复失败 下位机命令打印" + ApplicationConfig.FixFirmwareComment.toString());
            StatisticsUtils.click("fix_command_error", messageBean);
            EventBus.getDefault().post("", "event_upload_statistics");
        }
        ApplicationConfig.FixFirmwareComment = null;

    }

    /**
     * 断开连接
     */
    public void disconnectDevice() {
        // Closes both the main connection and the SyteVex device whatever the mode. It is called
        // on success, on failure and in onDestroy.
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().reset();
        ConnectionManager.getInstance().closeConnection();
        SyteVexManager.getInstance(context).closePhysicalDevice();
    }


    @SuppressLint("WrongConstant")
    private void registerConnectReceiver() {
        // Success and fail actions are handled by connectReceiver. This registration pairs with
        // the unregister in onDestroy.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("DPUDeviceConnectSuccess");
        iFilter.addAction("DPUDeviceConnectFail");
        iFilter.addAction("DeviceConnectLost");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(connectReceiver, iFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(connectReceiver, iFilter);
        }
    }

    private void releaseWakeLock() {
        // The isHeld check avoids releasing a lock that is not held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Called from the download's onFinish. Marks the flash as running, builds the updater on the
     * main or SyteVex connection, reports boot info to statistics, then picks the start call by
     * link mode.
     */
    private void startUpgrade() {
        MLog.e("fwfix", "开始升级固件");
        isUpdating = true;
        DeviceConnection mDeviceConnection = ConnectionManager.getInstance().getDeviceConnection();
        if (isTpms) {
            mDeviceConnection = SyteVexManager.getInstance(context).getDevice();
        }
        updater = new FirmwareUpdater(downloadListener, mDeviceConnection);

        // Boot info is reported only when the list is non-empty.
        ArrayList<String> arrayList = FirmwareUpdater.readBootInfo(mDeviceConnection);
        if (arrayList != null && arrayList.size() > 0) {
            MLog.e("fwfix", "获取下位机信息 " + arrayList.toString());
            MessageBean messageBean = new MessageBean();
            messageBean.setName("下位机信息如果包含BootDZ 则是使用了DiagZone的接头，如果不包含获取boot版本找工程师确认");
            messageBean.setVin("");
            messageBean.setErrorMsg(arrayList.toString());
            messageBean.setStatus("");
            StatisticsUtils.click("key_get_boot_version", messageBean);
            EventBus.getDefault().post(arrayList.toString(), "upload_statistics");
        }

        // Link mode 0 flashes through startUpgrade: a .hex image in USB mode, a .bin image
        // otherwise, each taken from the folder of DOWNLOAD.ini.
        if (ConnectionManager.getInstance().getLinkMode() == 0) {
            if (isTpms) {
                serialNo = PreferenceHelper.getInstance(getActivity()).getString("SyteVexSerialNo");
            } else {
                serialNo = ConnectionManager.getInstance().getSerialNo();
            }
            DeviceUtils2.saveSerialNo(context, serialNo);
            // For example, <serialDir>Diagnostic/Configure/Download/DOWNLOAD.ini. The substring up
            // to the last "/" gives the Download folder, which is passed with "/DOWNLOAD.hex" or
            // "/DOWNLOAD.bin".
            configPath = StoragePaths.getSerialDir(serialNo, true)
                    + "Diagnostic/Configure/Download/DOWNLOAD.ini";

            File configFile = new File(configPath);
            // For type-7-or-newer non-TPMS devices, a missing DOWNLOAD.ini is created so the file
            // check below passes.
            if (DeviceTypeUtils.isSnType7OrNew() && !isTpms && !configFile.isFile()) {
                FileUtils2.touchFile("123", configFile.getAbsolutePath());
            }

            // An empty serial or a missing config ends the attempt with code 15, which the handler
            // shows as an update failure.
            if (!TextUtils.isEmpty(serialNo)) {
                if (DeviceUtils2.isUsbMode()) {
                    if (configFile.isFile()) {
                        updater.startUpgrade(configPath.substring(0, configPath.lastIndexOf("/")), File.separator + "DOWNLOAD.hex", true);
                    } else {
                        messageHandler.sendEmptyMessage(15);
                        return;
                    }
                } else {
                    if (configFile.isFile()) {
                        updater.startUpgrade(configPath.substring(0, configPath.lastIndexOf("/")), File.separator + "DOWNLOAD.bin", true);
                    } else {
                        messageHandler.sendEmptyMessage(15);
                        return;
                    }
                }
            } else {
                messageHandler.sendEmptyMessage(15);
                return;
            }
        } else {
            // Non-zero link modes refuse USB mode; code 16 shows the dedicated message.
            if (DeviceUtils2.isUsbMode()) {
                messageHandler.sendEmptyMessage(16);
                return;
            }
            // Link mode 3 derives the serial from the device's ports. An empty result posts 6 and
            // stops.
            if (ConnectionManager.getInstance().getLinkMode() == 3) {
                String[] allPorts = FirmwareUpdater.getPorts(ConnectionManager.getInstance().getDeviceConnection());
                if (isTpms) {
                    serialNo = PreferenceHelper.getInstance(getActivity()).getString("SyteVexSerialNo");
                } else {
                    serialNo = new SerialPortResolver(allPorts).resolveSerial();
                }
                MLog.e("fwfix", "LINK_MODE_USB || LINK_MODE_COM serialNo =" + serialNo);
                if (TextUtils.isEmpty(serialNo)) {
                    messageHandler.sendEmptyMessage(6);
                    return;
                }
            } else {
                if (isTpms) {
                    serialNo = PreferenceHelper.getInstance(getActivity()).getString("SyteVexSerialNo");
                } else {
                    serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                }
            }

            configPath = StoragePaths.getSerialDir(serialNo, true)
                    + "Diagnostic/Configure/Download/DOWNLOAD.ini";

            File configFile = new File(configPath);
            // The config is created if missing for type-7-or-newer non-TPMS devices and for any
            // SyteVex-capable setup.
            if ((DeviceTypeUtils.isSnType7OrNew() && !isTpms) || DeviceTypeUtils.hasSyteVex()) {
                if (!configFile.isFile()) {
                    FileUtils2.touchFile("123", configFile.getAbsolutePath());
                }
            }

            if (!TextUtils.isEmpty(serialNo)) {
                if (configFile.isFile()) {
                    // This path flashes the .bin through startSerialUpgrade.
                    updater.startSerialUpgrade(configPath.substring(0, configPath.lastIndexOf("/")), File.separator + "DOWNLOAD.bin");
                } else {
                    messageHandler.sendEmptyMessage(15);
                    return;
                }
            } else {
                messageHandler.sendEmptyMessage(15);
                return;
            }
        }

        // Reached only after a start call. The static flag stays set until a final state or
        // onDestroy clears it, and the dot animation starts.
        FirmwareFixActivitity.isTpms = true;
        startDotAnimation();

    }

    /**
     * Ticks every 300 ms while isUpdating, adding a dot and posting PROGRESS_MESSAGE each time.
     * Once dotCount passes 6 the text resets to one dot, so the first round reaches eight dots.
     */
    private void startDotAnimation() {
        new Thread() {
            public void run() {
                while (isUpdating) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (dotCount > 6) {
                        dotCount = 0;
                        dots = ".";
                    } else {
                        dots = dots + ".";
                    }
                    dotCount++;
                    messageHandler.sendEmptyMessage(PROGRESS_MESSAGE);
                }
            }
        }.start();
    }

}
