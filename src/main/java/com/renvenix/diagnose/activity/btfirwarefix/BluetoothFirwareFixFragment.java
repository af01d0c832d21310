/*
 * Repairs a device's Bluetooth firmware over an SPP link. On start the fragment fetches a firmware
 * URL from the repository, holds a dim screen wake lock and listens for Bluetooth broadcasts. The
 * positive button downloads the firmware at once when the link is up; otherwise it starts a 20 s
 * scan, connects to a device whose name equals the stored serial number and whose MAC is in an
 * accepted range, and the connection then starts the download. When the download finishes,
 * FirmwareDownloadListener reads the file and starts OTA on a worker thread, and otaProgressUpdate
 * drives the bar, the status text and isUpdating. While isUpdating is set, leaving the screen is
 * blocked; onDestroy releases the wake lock, the receiver, the managers and the link.
 */
package com.renvenix.diagnose.activity.btfirwarefix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.baselib.R;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.brinovia.bean.BluetoothDeviceWrapper;
import com.brinovia.controler.FscSppApiImp;
import com.brinovia.controler.FscSppCallbacksImp;
import com.brinovia.util.FileUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.comment.TpmsSoftInfo;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.base.AppApplication;

import app.base.network.callback.BaseSubscriber;
import app.diag.data.remote.repository.DataRepository;
import app.diag.download.FirmwareDownloader;
import app.diag.module.common.component.DaggerFirmwareFixComponent;
import app.diag.module.common.connect.ConnectionHelper;
import app.diag.module.manager.DeviceDownloadManager;
import app.diag.module.manager.link.LinkManager;
import app.diag.module.widget.dialog.CommonDialogBuilder;
import app.diag.module.widget.dialog.ScanDeviceDialog;
import app.diag.util.prefs.PreferencesUtil;
import app.diag.util.ui.DialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class BluetoothFirwareFixFragment extends TSFragment {
    @BindView(R.id.ll_progress_contain)
    public LinearLayout mLlProgressContain;
    @BindView(R.id.progress_info)
    public TextView mTvInfo;
    @BindView(R.id.progress_dialog)
    public TCarProgressBar mProgressBar;
    @BindView(com.us.evtavo.R.id.positiveButton)
    public Button mPositiveButton;
    /**
     * Filled by the Dagger inject call in initView, which must run before loadSoftInfo uses it.
     */
    @Inject
    public DataRepository dataManager;
    /**
     * Acquired in onActivityCreated with no timeout and held until onDestroy calls
     * releaseWakeLock.
     */
    private PowerManager.WakeLock wakeLock = null;
    private PowerManager powerManager = null;
    private FscSppApiImp sppApi;
    private ScanDeviceDialog scanDialog;
    private FirmwareDownloader otaDownloader;
    private List<X431PadDtoSoft> softInfoList;
    private CommonDialogBuilder otaHelper;
    private String deviceSn;
    /**
     * Download URL set only by loadSoftInfo's success callback, so it stays null until the request
     * returns; the receiver and sppConnected check it before downloading.
     */
    private String firmwarePath;
    private String otaTag = "BLE_OTA";
    private String otaModelName = "9896300-OTA";
    private DeviceDownloadManager downloadManager;
    public String statusText = "";
    public String extraInfo = "";
    public boolean pendingRetry = false;

    /**
     * True while the scan dialog should react to scan events; set by onClick and the retry
     * listener, cleared by sppConnected so a later stopScan no longer touches the dialog.
     */
    private boolean isScanning = true;
    /**
     * Set while OTA runs; setLeftClick, onKeyDown and the onResume key listener read it to refuse
     * leaving the screen.
     */
    private boolean isUpdating = false;
    // 接收蓝牙连接状态广播
    public BroadcastReceiver connectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // 监听蓝牙是否关闭
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // A missing extra gives -1, which matches neither off state, so the flag is
                    // left alone.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (blueState == BluetoothAdapter.STATE_TURNING_OFF
                            || blueState == BluetoothAdapter.STATE_OFF) {
                        // Only turning off or off clears the shared connection flag; turning on
                        // leaves it as it was.
                        DiagnoseConstants.driviceConnStatus = false;
                    }
                    break;
                }
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Any ACL disconnect clears the flag, whichever device sent it.
                    DiagnoseConstants.driviceConnStatus = false;
                    break;
                // Custom action added in registerConnectReceiver; it starts the same download as
                // sppConnected.
                case "DPUDeviceConnectSuccess":
                    MLog.e("weige", "蓝牙连接成功");
                    // Empty while the firmware request is still pending or has failed, so no
                    // download is started.
                    if (TextUtils.isEmpty(firmwarePath)) {
                        ToastUtils.showToast("获取软件失败");
                        return;
                    }
                    otaDownloader.download(firmwarePath, new FirmwareDownloadListener("BT986_XingKa_20210826_BL_100_APP_918_Update"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the blocking loader and requests the firmware info; both callbacks hide the loader,
     * and only success stores the URL into firmwarePath.
     */
    private void loadSoftInfo() {
        showCenterLoading("", true);
        dataManager.getTpmsSoftInfo().subscribe(new BaseSubscriber<BaseResult<TpmsSoftInfo>>() {
            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                hideCenterLoading();
                ToastUtils.showToast(com.fenrerix.video.R.string.soft_error);
            }

            @Override
            public void onSuccess(BaseResult<TpmsSoftInfo> data) {
                hideCenterLoading();
                firmwarePath = data.getData().getUrl();
            }
        });
    }

    // 判断 MAC 地址是否落在可修复的区间内
    private boolean isFixableMac(String mac) {
        // The comparison is lexicographic, so it follows numeric order only for 12 uppercase hex
        // characters without colons, like the bounds; e.g. "DC0D30CFE000" differs at index 8,
        // where 'E' is above 'D' and below 'F', so it lies inside the first pair.
        int mac0 = mac.compareTo("DC0D30CFD355");
        int mac1 = mac.compareTo("DC0D30CFF67C");

        int mac2 = mac.compareTo("DC0D30D14D67");
        int mac3 = mac.compareTo("DC0D30D14F5A");

        int mac4 = mac.compareTo("DC0D30D353EC");
        int mac5 = mac.compareTo("DC0D30D3751F");

        int mac6 = mac.compareTo("DC0D30D38E84");
        int mac7 = mac.compareTo("DC0D30D4173B");

        int mac8 = mac.compareTo("DC0D30D70B26");
        int mac9 = mac.compareTo("DC0D30D71EAD");

        int mac10 = mac.compareTo("DC0D30D7EA96");
        int mac11 = mac.compareTo("DC0D30D84C3D");

        // Six ranges with exclusive ends: a bound itself gives compareTo 0 and is rejected, e.g.
        // "DC0D30CFD355" returns false.
        return (mac0 > 0 && mac1 < 0)
                || (mac2 > 0 && mac3 < 0)
                || (mac4 > 0 && mac5 < 0)
                || (mac6 > 0 && mac7 < 0)
                || (mac8 > 0 && mac9 < 0)
                || (mac10 > 0 && mac11 < 0);
    }

    public static BluetoothFirwareFixFragment newInstance(Bundle bundle) {
        BluetoothFirwareFixFragment fragment = new BluetoothFirwareFixFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered on the host activity in onActivityCreated and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    private void registerConnectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("DPUDeviceConnectSuccess");
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(connectReceiver, filter);
    }

    private void releaseWakeLock() {
        // Releasing a reference-counted wake lock that is not held throws, hence the isHeld check.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.activity_bluetooth_firware_fix;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.bluetooth_firmware_fix);
    }

    @Override
    public void setLeftClick() {
        // While OTA runs the toolbar back button only shows a tip.
        if (isUpdating) {
            DialogUtil.showTip(getView(), getActivity(), getString(com.fenrerix.video.R.string.downloadbin_exit_hit));
            return;
        }
        mActivity.finish();
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public boolean setStatusbarGrey() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Opening the screen clears the red-dot flag; code 10086 in otaProgressUpdate clears it
        // again.
        PreferencesUtil.getInstance(mActivity).putBoolean("SHOW_BLUETOOTH_FIX_DOT", false);
        DaggerFirmwareFixComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .inject(this);
        // Needs dataManager, so it must come after the inject call above.
        loadSoftInfo();
        otaDownloader = FirmwareDownloader.getInstance();
    }

    @Override
    public void initData() {
        super.initData();
        sppApi = AppApplication.sppApi;
        // Installs this screen's callbacks on the application-wide SPP API; they may run off the
        // UI thread, which is why UI work below is posted with runOnUiThread.
        sppApi.setCallbacks(new FscSppCallbacksImp() {
            // Throttles matches: a device is acted on at most once per 3000 ms, and starting at 0
            // lets the first match through.
            public long lastFoundTime = 0;

            @Override
            public void sppDeviceFound(BluetoothDeviceWrapper device, int rssi) {
                super.sppDeviceFound(device, rssi);
                // Read on every found callback; the device name must equal it exactly.
                String serialNo = PreferencesUtil.getInstance(mActivity).getString("serialNo");
                if (device != null) {
                    MLog.e("xj", "" + device.getName());
                    // Example: matches at t=1000 and t=2500 differ by 1500, so the second is
                    // ignored; one at t=4100 differs by 3100 and is handled.
                    if (!TextUtils.isEmpty(device.getName()) && device.getName().equals(serialNo)
                            && System.currentTimeMillis() - lastFoundTime > 3000) {
                        lastFoundTime = System.currentTimeMillis();
                        // Android reports addresses as "XX:XX:..."; stripping colons gives the
                        // 12-character form isFixableMac compares.
                        if (isFixableMac(device.getAddress().replace(":", ""))) {
                            sppApi.connect(device.getAddress());
                        } else if (scanDialog != null && scanDialog.isShowing() && isScanning) {
                            mLlProgressContain.setVisibility(View.VISIBLE);
                            mTvInfo.setVisibility(View.VISIBLE);
                            mTvInfo.setText(com.fenrerix.video.R.string.fix_bluetooth_dfu_no_support);
                            scanDialog.dismiss();
                        }
                        MLog.e("xj", "sppDeviceFound");
                    }
                }
            }

            // On the UI thread it switches the dialog to its finished state and lets the user
            // cancel it; after a connection isScanning is false and nothing changes.
            @Override
            public void stopScan() {
                super.stopScan();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (scanDialog != null && scanDialog.isShowing() && isScanning) {
                            scanDialog.showScanFinished();
                            scanDialog.setCancelable(true);
                        }
                    }
                });
                MLog.e("xj", "stopScan");
            }

            @Override
            public void sppConnected(BluetoothDevice device) {
                super.sppConnected(device);
                MLog.e("xj", "sppConnected");
                // Cleared before stopScan so the resulting stopScan callback skips the dialog.
                isScanning = false;
                sppApi.stopScan();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog exists here because onClick creates it before any scan
                        // starts.
                        scanDialog.dismiss();
                        if (TextUtils.isEmpty(firmwarePath)) {
                            ToastUtils.showToast("获取软件失败");
                            return;
                        }
                        // Disabled so a second click cannot start another download; onError or a
                        // failed startOTA enables it again.
                        mPositiveButton.setEnabled(false);
                        otaDownloader.download(firmwarePath, new FirmwareDownloadListener("BT986_XingKa_20210826_BL_100_APP_918_Update"));
                    }
                });
            }

            @Override
            public void sppDisconnected(BluetoothDevice device) {
                super.sppDisconnected(device);
                MLog.e("xj", "sppDisconnected");
            }

            // Each update sets the bar; the code picks the state, and setting the button text to
            // the exit label is what makes onClick finish the activity.
            @Override
            public void otaProgressUpdate(final int progress, int code) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.setProgress(progress);
                        }
                        // Code 120 ends the update: the button becomes an enabled exit button with
                        // status down_state_5, the same status shown on download error.
                        if (code == 120) {
                            isUpdating = false;
                            if (mPositiveButton != null) {
                                mPositiveButton.setText(com.fenrerix.video.R.string.connector_disconnect_exit_action);
                                mPositiveButton.setEnabled(true);
                                mTvInfo.setText(com.fenrerix.video.R.string.down_state_5);
                            }
                        } else if (code == 110) {
                            hideCenterLoading();
                            isUpdating = true;
                            if (mPositiveButton != null) {
                                mPositiveButton.setEnabled(false);
                                mTvInfo.setText(com.fenrerix.video.R.string.down_state_7);
                            }
                        } else if (code == 10086) {
                            isUpdating = false;
                            PreferencesUtil.getInstance(mActivity).putBoolean("SHOW_BLUETOOTH_FIX_DOT", false);
                            if (mPositiveButton != null) {
                                mPositiveButton.setText(com.fenrerix.video.R.string.connector_disconnect_exit_action);
                                mPositiveButton.setEnabled(true);
                                mTvInfo.setText(com.fenrerix.video.R.string.down_state_4);
                            }
                        } else {
                            isUpdating = true;
                            if (mPositiveButton != null) {
                                mPositiveButton.setEnabled(false);
                                mTvInfo.setText(com.fenrerix.video.R.string.down_state_7);
                            }
                        }
                    }
                });
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // A screen dim wake lock keeps the screen on, dimmed if needed, for the whole time the
        // screen is open.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        registerConnectReceiver();
        // Released in onDestroy together with the link managers.
        downloadManager = DeviceDownloadManager.getInstance(getActivity());

        mTvInfo.getVisibility();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Undoes onActivityCreated and initData: releases the wake lock, removes the receiver,
     * releases the managers and drops the SPP link.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        if (connectReceiver != null) {
            getActivity().unregisterReceiver(connectReceiver);
        }
        LinkManager.getInstance(getActivity()).release();
        ConnectionHelper.getInstance(getActivity()).release();
        downloadManager.release();
        sppApi.disconnect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press during OTA is consumed with a tip; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdating) {
                DialogUtil.showTip(getView(), getActivity(), getString(com.fenrerix.video.R.string.downloadbin_exit_hit));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and focused to receive key events through the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 1 is KeyEvent.ACTION_UP and key 4 is KEYCODE_BACK, so it reacts once per
                // back release.
                if (event.getAction() == 1 && keyCode == 4) {
                    if (isUpdating) {
                        DialogUtil.showTip(getView(), getActivity(), getString(com.fenrerix.video.R.string.downloadbin_exit_hit));
                    } else {
                        mActivity.finish();
                    }
                }

                // Returning true consumes every key that reaches the view, not only back.
                return true;
            }
        });
    }

    @OnClick({com.us.evtavo.R.id.positiveButton, com.us.evtavo.R.id.negativeButton})
    public void onClick(View view) {
        if (view.getId() == com.us.evtavo.R.id.positiveButton) {
            // Drops clicks that come too soon after the previous one.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The exit label is set only by otaProgressUpdate codes 120 and 10086; in that state
            // the click closes the screen.
            if (mPositiveButton.getText().toString().equals(getString(com.fenrerix.video.R.string.connector_disconnect_exit_action))) {
                Activity activity = mActivity;
                if (activity != null) {
                    activity.finish();
                }
            } else {
                pendingRetry = false;
                // With a live link the download starts at once; otherwise a scan must first find
                // and connect the device.
                if (sppApi.isConnected()) {
                    otaDownloader.download(firmwarePath, new FirmwareDownloadListener("BT986_XingKa_20210826_BL_100_APP_918_Update"));
                } else {
                    isScanning = true;
                    sppApi.startScan(20000);
                    // Created once and reused; its retry restarts the 20000 ms scan and locks the
                    // dialog again.
                    if (scanDialog == null) {
                        scanDialog = new ScanDeviceDialog(mActivity, new ScanDeviceDialog.OnRetryListener() {

                            @Override
                            public void onRetry() {
                                sppApi.startScan(20000);
                                scanDialog.setCancelable(false);
                                isScanning = true;
                            }
                        });
                    }
                    // Stays non-cancelable while scanning; the stopScan callback makes it
                    // cancelable again.
                    scanDialog.setCancelable(false);
                    scanDialog.show();
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Handles firmware download events; the tag is handed to DownloadListener.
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
        public void onProgress(Progress progress) {
            Log.e("onProgress", "onProgress");
            // Fraction runs 0 to 1, so 0.42 shows as 42.
            mProgressBar.setProgress(progress.fraction * 100);
        }

        @Override
        public void onRemove(Progress progress) {
            Log.e("onRemove", "onRemove");
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
            Log.e("onError", "onError");
            mLlProgressContain.setVisibility(View.VISIBLE);
            // Re-enabled so the user can try again, with the same status as OTA code 120.
            mPositiveButton.setEnabled(true);
            mTvInfo.setText(com.fenrerix.video.R.string.down_state_5);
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

        @Override
        public void startProgress(Progress progress, int step, final int total) {
            Log.e("startProgress", "startProgress");
        }

        @Override
        public void onFinish(File file, Progress progress) {
            mProgressBar.setVisibility(View.VISIBLE);
            mLlProgressContain.setVisibility(View.VISIBLE);
            Log.e("onFinish", "onFinish");
            // This local shadows the field, which keeps the download URL; it holds the downloaded
            // file's path.
            String firmwarePath = file.getAbsolutePath();
            Log.e("connected", sppApi.isConnected() + "connected");
            try {
                byte[] fileBytes = FileUtil.readFileToByte(firmwarePath);
                mPositiveButton.setEnabled(false);
                // startOTA runs on a new thread, and its failure handling posts UI changes back
                // with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before startOTA so navigation is blocked from the start of the
                        // transfer.
                        isUpdating = true;
                        boolean started = sppApi.startOTA(fileBytes, false);
                        if (!started) {
                            isUpdating = false;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPositiveButton.setEnabled(true);
                                    mTvInfo.setText(com.fenrerix.video.R.string.down_state_5);
                                }
                            });
                            // Dropping the link makes the next click rescan instead of downloading
                            // again over the old link, since onClick checks isConnected.
                            sppApi.disconnect();
                        }
                    }
                }).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
