/*
 * Runs a Bluetooth firmware update screen. On creation it holds a screen wake lock, registers a
 * broadcast receiver, fetches the firmware download URL from the server and installs SPP callbacks
 * on the application-wide sppApi. The positive button either downloads the firmware over an
 * existing SPP link, or starts a 20-second scan that connects to a device whose name equals the
 * stored serial number and whose address lies in a supported range. After a connection,
 * carSoftManager downloads the firmware, and FirmwareDownloadListener reads the file and passes
 * its bytes to sppApi.startOTA on a worker thread. OTA progress callbacks update the bar and set
 * otaInProgress, which makes the back paths refuse to leave the screen while an update runs.
 */
package firmware.fix;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.utils.BluetoothManager2;
import com.renvenix.diagnose.widget.dialog.ConnectingDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.brinovia.bean.BluetoothDeviceWrapper;
import com.brinovia.controler.FscSppApiImp;
import com.brinovia.controler.FscSppCallbacksImp;
import com.brinovia.util.FileUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.dialog.LoadingDialog;
import com.evratix.common.comment.TpmsSoftInfo;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.base.AppApplication;

import androidx.annotation.Nullable;

import prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import app.report2.ToastUtils2;

import app.diag.CarSoftManager;

import app.network3.DataRepository;

import app.device.DaggerFragmentComponent;

import base.BaseFragment2;

import observer.ApiObserver;

import app.selnono.SelnoNoManager2;

import android.annotation.SuppressLint;

/**
 * Its fields are shared by the receiver, the SPP callbacks, the download listener and the click
 * handler, so each path checks views for null or runs its view updates on the UI thread.
 */
public class BluetoothFirwareFixFragment extends BaseFragment2 implements View.OnClickListener {

    public TCarProgressBar progressBar;
    public TextView progressInfo;
    public BluetoothManager2 diagnoseUtils;

    public String otaType = "BLE_OTA";
    public List<X431PadDtoSoft> softs;
    public MessageDialog dialog;
    public String otaPackageName = "9896300-OTA";
    public String pendingAddress = "";
    public String pendingName;
    public String pendingMessage = "";
    public Button positiveButton;
    public boolean manualConnect = false;
    /**
     * True while the scan dialog should still react to scan events; sppConnected clears it so that
     * later found or stop events leave the dialog alone.
     */
    public boolean scanning = true;
    /**
     * Set while an OTA transfer runs; onClick, the key listener and onKeyDown all read it to
     * refuse leaving the screen.
     */
    public boolean otaInProgress = false;
    /**
     * Holds the URL from the soft-info response, not a Bluetooth address; the receiver and
     * sppConnected refuse to start a download while it is null or empty.
     */
    public String deviceAddress;

    public CarSoftManager carSoftManager;

    public FscSppApiImp sppApi;
    public ConnectingDialog scanDialog;
    public LoadingDialog loadingDialog;


    public PowerManager.WakeLock wakeLock = null;
    public PowerManager powerManager = null;

    /**
     * Takes an address with its colons removed and tests it against six ranges using
     * String.compareTo. The test is therefore lexicographic, and both bounds are exclusive: an
     * address equal to "DC0D30CFD355" gives beginA 0, which is not greater than 0, so it is
     * rejected. Lexicographic order matches numeric order only for 12-character strings in the
     * same letter case as the bounds.
     */
    private boolean isSupportedMac(String address) {
        int beginA = address.compareTo("DC0D30CFD355");
        int endA = address.compareTo("DC0D30CFF67C");

        int beginA1 = address.compareTo("DC0D30D14D67");
        int endA1 = address.compareTo("DC0D30D14F5A");

        int beginA2 = address.compareTo("DC0D30D353EC");
        int endA2 = address.compareTo("DC0D30D3751F");

        int beginA3 = address.compareTo("DC0D30D38E84");
        int endA3 = address.compareTo("DC0D30D4173B");

        int beginA4 = address.compareTo("DC0D30D70B26");
        int endA4 = address.compareTo("DC0D30D71EAD");

        int beginA5 = address.compareTo("DC0D30D7EA96");
        int endA5 = address.compareTo("DC0D30D84C3D");

        return (beginA > 0 && endA < 0) || (beginA1 > 0 && endA1 < 0) || (beginA2 > 0 && endA2 < 0) || (beginA3 > 0 && endA3 < 0) || (beginA4 > 0 && endA4 < 0) || (beginA5 > 0 && endA5 < 0);
    }

    /**
     * Used only as the tag passed to each FirmwareDownloadListener; the download target comes from
     * deviceAddress.
     */
    private static final String DOWNLOAD_BLE_FIRMWARE = "BT986_XingKa_20210826_BL_100_APP_918_Update";

    @Inject
    public DataRepository launchRepository;

    public static BluetoothFirwareFixFragment newInstance(Bundle arg) {
        BluetoothFirwareFixFragment bluetoothFirwareFixFragment = new BluetoothFirwareFixFragment();
        bluetoothFirwareFixFragment.setArguments(arg);
        return bluetoothFirwareFixFragment;
    }

    @SuppressLint(value = "WrongConstant")
    private void registerBluetoothReceiver() {
        // Listens for the custom connect-success action, ACL disconnects and adapter state
        // changes; onDestroy unregisters this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DPUDeviceConnectSuccess");
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // From Android O the overload with a flags argument is used, passing the exported flag so
        // broadcasts from outside the app, including the custom action, still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(bluetoothReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(bluetoothReceiver, intentFilter);
        }
    }

    private void releaseWakeLock() {
        // Checking isHeld first lets this run even if the lock was never acquired or was already
        // released, since releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * A connect-success broadcast starts the same download as sppConnected. Adapter shutdown and
     * ACL disconnects only clear the shared connection flag in DiagnoseConstants.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "DPUDeviceConnectSuccess":
                    MLog.e("fixlog", "蓝牙连接成功");
                    // Without the URL from fetchSoftInfo there is nothing to download, so an error
                    // toast is shown instead.
                    if (TextUtils.isEmpty(deviceAddress)) {
                        ToastUtils.showToast(com.evratix.common.R.string.soft_error);
                        return;
                    }
                    carSoftManager.downloadBlueSoft(deviceAddress, new FirmwareDownloadListener(DOWNLOAD_BLE_FIRMWARE));
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    // Both turning-off and off count as disconnected; the default of -1, used when
                    // the extra is absent, leaves the flag as it was.
                    if (blueState == BluetoothAdapter.STATE_TURNING_OFF || blueState == BluetoothAdapter.STATE_OFF) {
                        DiagnoseConstants.driviceConnStatus = false;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    DiagnoseConstants.driviceConnStatus = false;
                    break;
            }
        }
    };


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.us.evtavo.R.layout.activity_bluetooth_firware_fix, container, false);
    }

    /**
     * 获取最新得固件升级地址
     */
    public final void fetchSoftInfo() {
        // The loading dialog stays up until one of the two callbacks below closes it.
        loadingDialog.showStateIng("", true);
        launchRepository.getTpmsSoftInfo().subscribe(new ApiObserver<BaseResult<TpmsSoftInfo>>() {
            @Override
            public void onFailure(String errorMsg, int code) {
                super.onFailure(errorMsg, code);
                loadingDialog.onDestroy();
                ToastUtils.showToast(com.evratix.common.R.string.soft_error);
            }

            @Override
            public void onSuccess(BaseResult<TpmsSoftInfo> data) {
                loadingDialog.onDestroy();
                // If this response arrives after the user has already connected, the download
                // triggers still see an empty value and show the error toast.
                deviceAddress = data.getData().getUrl();
            }
        });
    }

    /**
     * Replaces the callback set on the shared sppApi; onDestroy installs an empty set again, which
     * cuts this fragment off from later SPP events.
     */
    public void initData() {
        sppApi = AppApplication.sppApi;
        sppApi.setCallbacks(new FscSppCallbacksImp() {
            // Time of the last accepted report of the target device; starting at 0 lets the first
            // report through.
            public long lastFoundTime = 0L;

            @Override
            public void sppDeviceFound(final BluetoothDeviceWrapper device, int rssi) {
                super.sppDeviceFound(device, rssi);
                // The target device is recognised by advertising, as its name, the serial number
                // saved in preferences.
                String snNum = PreferenceHelper.getInstance(hostActivity).getString("serialNo");

                if (device != null) {
                    MLog.e("spplog", "" + device.getName());
                    if (!TextUtils.isEmpty(device.getName()) && device.getName().equals(snNum)) {
                        long mills = System.currentTimeMillis();
                        // Repeat reports within 3000 ms are dropped. For example, after an
                        // accepted report at 1000 ms, one at 3500 ms is ignored (a gap of 2500),
                        // while one at 4100 ms acts (a gap of 3100).
                        if (mills - lastFoundTime > 3000) {
                            lastFoundTime = System.currentTimeMillis();
                            // Colons are removed so the address has the 12-character form of the
                            // bounds in isSupportedMac.
                            if (isSupportedMac(device.getAddress().replace(":", ""))) {
                                sppApi.connect(device.getAddress());
                            } else {
                                // An unsupported device shows a not-supported message and closes
                                // the dialog, but only while the dialog is open and scanning is
                                // still set. The scan itself keeps running.
                                if (scanDialog != null && scanDialog.isShowing() && scanning) {
                                    progressInfo.setVisibility(View.VISIBLE);
                                    progressInfo.setText(com.evratix.common.R.string.fix_bluetooth_dfu_no_support);
                                    scanDialog.dismiss();
                                }
                            }
                            MLog.e("spplog", "sppDeviceFound");
                        }


                    }

                }

            }

            @Override
            public void sppConnected(BluetoothDevice device) {
                super.sppConnected(device);
                MLog.e("spplog", "sppConnected");
                scanning = false;
                sppApi.stopScan();
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scanDialog.dismiss();
                        if (TextUtils.isEmpty(deviceAddress)) {
                            ToastUtils.showToast(com.evratix.common.R.string.soft_error);
                            return;
                        }
                        // The button stays disabled until the download fails, the OTA reports an
                        // end code, or the OTA fails to start.
                        positiveButton.setEnabled(false);
                        carSoftManager.downloadBlueSoft(deviceAddress, new FirmwareDownloadListener(DOWNLOAD_BLE_FIRMWARE));
                    }
                });
            }

            @Override
            public void sppDisconnected(BluetoothDevice device) {
                super.sppDisconnected(device);
                MLog.e("spplog", "sppDisconnected");
            }

            @Override
            public void stopScan() {
                super.stopScan();
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (scanDialog != null && scanDialog.isShowing() && scanning) {
                            scanDialog.showFinishedState();
                            scanDialog.setCancelable(true);
                        }
                    }
                });
                MLog.e("spplog", "stopScan");
            }

            @Override
            public void otaProgressUpdate(int progress, int succeed) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                        if (succeed == 10086) {
                            // success
                            otaInProgress = false;
                            PreferenceHelper.getInstance(hostActivity).putBoolean("SHOW_BLUETOOTH_FIX_DOT", false);
                            if (positiveButton != null) {
                                // Setting the exit label is what makes onClick finish the activity
                                // on the next press instead of starting another update.
                                positiveButton.setText(com.us.thinkdiag.plus.R.string.connector_disconnect_exit_action);
                                positiveButton.setEnabled(true);
                                progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_4);
                            }
                        } else if (succeed == 120) {
                            otaInProgress = false;
                            // failure
                            if (positiveButton != null) {
                                positiveButton.setText(com.us.thinkdiag.plus.R.string.connector_disconnect_exit_action);
                                positiveButton.setEnabled(true);
                                progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_5);
                            }
                        } else if (succeed == 110) {
                            loadingDialog.onDestroy();
                            otaInProgress = true;
                            // start
                            if (positiveButton != null) {
                                positiveButton.setEnabled(false);
                                progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_7);
                            }
                        } else {
                            otaInProgress = true;
                            if (positiveButton != null) {
                                positiveButton.setEnabled(false);
                                progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_7);
                            }
                        }
                    }
                });
            }

        });
    }

    public void initView() {

        // Clears the same preference flag that the success branch clears, so opening the screen
        // alone hides the dot.
        PreferenceHelper.getInstance(hostActivity).putBoolean("SHOW_BLUETOOTH_FIX_DOT", false);
        // Injection has to run before fetchSoftInfo, because fetchSoftInfo uses the injected
        // launchRepository.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectFirmwareFix(this);
        fetchSoftInfo();
        carSoftManager = CarSoftManager.getInstance();
    }

    @Override
    @SuppressLint(value = "InvalidWakeLockTag")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar = getActivity().findViewById(com.us.evtavo.R.id.progress_dialog);
        progressInfo = getActivity().findViewById(com.us.evtavo.R.id.progress_info);
        positiveButton = getActivity().findViewById(com.us.evtavo.R.id.positiveButton);
        getActivity().findViewById(com.us.evtavo.R.id.diagnsoe_nav_back).setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        progressBar.setOnClickListener(this);
        statusBar = getActivity().findViewById(com.us.evtavo.R.id.status_bar);
        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // A screen-bright lock acquired without a timeout stays held until releaseWakeLock runs in
        // onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        registerBluetoothReceiver();
        diagnoseUtils = BluetoothManager2.getInstance(getActivity());
        progressInfo.getVisibility();
        loadingDialog = new LoadingDialog(getActivity());
        StatusBarUtils.setTranslucentForView(getActivity(), 0, statusBar);
        StatusBarUtils.fontColor(hostActivity.getWindow(), true);
        initView();
        initData();
    }

    public View statusBar;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.us.evtavo.R.id.positiveButton) {
                // Ignores quick repeat taps, so one press cannot start two scans or two downloads.
                if (FastClickUtil.isFastClick()) return;
                if (positiveButton.getText().toString().equals(getString(com.us.thinkdiag.plus.R.string.connector_disconnect_exit_action))) {
                    Activity activity = hostActivity;
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    manualConnect = false;
                    // With an SPP link already open, the download starts at once and no scan runs.
                    if (sppApi.isConnected()) {
                        carSoftManager.downloadBlueSoft(deviceAddress, new FirmwareDownloadListener(DOWNLOAD_BLE_FIRMWARE));
                    } else {
                        scanning = true;
                        // The scan runs for 20000 ms; when it ends, the stopScan callback lets the
                        // user close the dialog or rescan.
                        sppApi.startScan(20000);
                        // The dialog is built once and reused. Its rescan hook restarts the same
                        // 20 s scan, locks the dialog again and sets scanning so the scan
                        // callbacks drive the dialog again.
                        if (scanDialog == null) {
                            scanDialog = new ConnectingDialog(hostActivity, new ConnectingDialog.RescanListener() {
                                @Override
                                public void onRescan() {
                                    sppApi.startScan(20000);
                                    scanDialog.setCancelable(false);
                                    // 确认可以重新扫描
                                    scanning = true;
                                }
                            });
                        }
                        // Not cancelable while the scan runs; the stopScan callback makes it
                        // cancelable again.
                        scanDialog.setCancelable(false);
                        scanDialog.show();
                    }
                }
        } else if (id == com.us.evtavo.R.id.diagnsoe_nav_back) {
                // While an OTA runs, leaving is refused with a message instead.
                if (otaInProgress) {
                    ToastUtils2.showMessage(getView(), getActivity(), getString(com.us.thinkdiag.plus.R.string.downloadbin_exit_hit));
                } else {
                    hostActivity.finish();
                }
        }
    }


    /**
     * Download callbacks for the firmware file. Progress fills the same bar that OTA progress
     * later drives, errors restore the button for a retry, and onFinish starts the OTA.
     */
    public class FirmwareDownloadListener extends DownloadListener {

        public FirmwareDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            Log.e("onStart", "onStart");
        }

        @Override
        public void onProgress(final Progress progress) {
            Log.e("onProgress", "onProgress");
            if (progressBar != null) {
                // Scales the fraction by 100, so a fraction of 0.42 shows as 42.
                progressBar.setProgress(progress.fraction * 100);
            }
        }

        @Override
        public void onError(final Progress progress) {
            if (progress.exception != null) {
                progress.exception.printStackTrace();
            }
            Log.e("onError", "onError");
            // Re-enables the button with its update label still in place, so the next press
            // retries the whole flow.
            if (positiveButton != null) {
                positiveButton.setEnabled(true);
                progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_5);
            }
        }

        @Override
        public void onFinish(final File file, final Progress progress) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            Log.e("onFinish", "onFinish");
            final String path = file.getAbsolutePath();
            Log.e("connected", sppApi.isConnected() + "connected");
            try {
                // Reads the whole file into memory first; if that fails, the catch below shows the
                // same failed state as onError.
                byte[] bytes = FileUtil.readFileToByte(path);
                positiveButton.setEnabled(false);
                // startOTA is called off the UI thread. Its progress comes back through
                // otaProgressUpdate, and only a false return is handled here.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        // Set before the call, so the back paths are blocked as soon as the
                        // transfer begins.
                        otaInProgress = true;
                        boolean good = sppApi.startOTA(bytes, false);
                        if (!good) {
                            otaInProgress = false;
                            hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    positiveButton.setEnabled(true);
                                    progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_5);
                                }
                            });
                            // Closes the link after a failed start, so isConnected is false and
                            // the next press scans again.
                            sppApi.disconnect();
                        }
                    }
                }).start();
            } catch (IOException e) {
                e.printStackTrace();
                positiveButton.setEnabled(true);
                progressInfo.setText(com.us.thinkdiag.plus.R.string.down_state_5);
            }
        }

        @Override
        public void onRemove(Progress progress) {
            Log.e("onRemove", "onRemove");
        }

        @Override
        public void startProgress(Progress progress, int position, int finalSize) {
            Log.e("startProgress", "startProgress");
        }

        @Override
        public void startUnZip(Progress progress) {
            Log.e("startUnZip", "startUnZip");
        }

        @Override
        public void zipFinish(Progress progress) {
            Log.e("zipFinish", "zipFinish");
        }

        @Override
        public void zipFail(Progress progress) {
            Log.e("zipFail", "zipFail");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        if (bluetoothReceiver != null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
        SelnoNoManager2.getInstance(getActivity()).reset();
        // Drops the updater singleton, so the next getInstance builds a new one with the context
        // it is given then.
        BtFirmwareUpdater.getInstance(getActivity()).release();
        diagnoseUtils.release();
        // An empty callback set replaces the one from initData before disconnect runs.
        sppApi.setCallbacks(new FscSppCallbacksImp() {
        });
        sppApi.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //只处理返回键按键事件
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //点击返回按钮
                    if (otaInProgress) {
                        ToastUtils2.showMessage(getView(), getActivity(), getString(com.us.thinkdiag.plus.R.string.downloadbin_exit_hit));
                        return true;
                    } else {
                        hostActivity.finish();
                    }
                }
                // Every key event is consumed, including key-down events and keys other than back.
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (otaInProgress) {
                ToastUtils2.showMessage(getView(), getActivity(), getString(com.us.thinkdiag.plus.R.string.downloadbin_exit_hit));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
