/*
 * Runs the screen that starts a remote diagnosis session. A button press asks DeviceConnectManager
 * to begin diagnosing, and the event bus then delivers the VIN, which VinVehicleQuery turns into a
 * make, model and year. The presenter checks purchase state and opens a session, reporting back
 * through the View2 callbacks. A six-digit connection code is then shown and RemoteDiagManager
 * opens the car's software. A broadcast receiver and a screen-bright wake lock are set up in
 * initView and initData and torn down in onDestroyView. The start button's label also serves as
 * retry state.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.activity.shop.VehiclePurchaseActivity;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.dialog.LoadingDialog;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;
import com.evratix.thinksnsplus.widget.diagnose.VerifyCodeView;

import app.carlist.CarIconManager;
import app.config5.SocketClient;
import app.connect.RemoteDiagnoseManager;
import app.diag.report.VinVehicleQuery;
import app.diagnose.config.StringUtils2;
import android.annotation.SuppressLint;
import session.RemoteDiagSession;
import prefs.PreferenceHelper;
import obvevia.RemoteDiagManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Each presenter result arrives in a callback here. showBuyStatus handles the purchase check,
 * showMessage the session answer, showConnectionState the pairing code and showError a failure.
 * Each one either moves the flow forward or resets the button to retry.
 */
public class RemoteStartFragment extends TSFragment<RemoteStartContract.Presenter> implements RemoteStartContract.View2 {
    /**
     * Its text is read back in onClick: when it equals the retry string, a press re-runs only the
     * vehicle query instead of restarting the device.
     */
    public TextView startButton;
    /**
     * Both are filled from preferences ("current_mvin" and "serialNo") when event 48 arrives,
     * before queryAutoCode runs.
     */
    public String vin, serialNo;
    public String carYear;
    /**
     * Holds the query's "autoCode" value, which is also used as the software package id for
     * CarIcon lookups and the download screen.
     */
    public String carMake;
    public String carModel;
    /**
     * The six views each show one digit of the connection code from showConnectionState, and
     * clearCodeViews blanks them all.
     */
    public VerifyCodeView codeView1;
    public VerifyCodeView codeView2;
    public VerifyCodeView codeView3;
    public VerifyCodeView codeView4;
    public VerifyCodeView codeView5;
    public VerifyCodeView codeView6;
    public RemoteDiagManager remoteDiagManager;
    /**
     * diagModel and diagType are passed to startDiagnose and compared with each event's bundle in
     * isDiagMismatch, so only events for this diagnosis kind are handled.
     */
    public String diagModel = "0";
    public String diagType = "remote_diag";
    /**
     * The lock is created in initView and acquired in initData, keeping the screen bright during
     * the session until releaseWakeLock.
     */
    public PowerManager.WakeLock wakeLock = null;
    public PowerManager powerManager = null;

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_remote_start;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    public static RemoteStartFragment newInstance(Bundle bundle) {
        RemoteStartFragment remoteStartFragment = new RemoteStartFragment();
        remoteStartFragment.setArguments(bundle);
        return remoteStartFragment;
    }

    /**
     * Registering the receiver here means the "tcar_remote_diagnose_exit" and "web_remote_diag"
     * broadcasts can arrive at any point while the view exists.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void initView(View rootView) {
        super.initView(rootView);
        registerStatusReceiver();
        remoteDiagManager = RemoteDiagManager.getInstance(getActivity());

        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
    }

    /**
     * Sets up the session and socket singletons before any diagnosis starts. The SocketClient
     * takes its connection from RemoteDiagnoseManager, so attachActivity must run before
     * setConnection.
     */
    @Override
    public void initData() {
        super.initData();
        RemoteDiagSession.getInstance().init(getActivity());
        RemoteDiagnoseManager.getInstance().attachActivity(getActivity());
        SocketClient.getInstance().init(getActivity());
        SocketClient.getInstance().setConnection(RemoteDiagnoseManager.getInstance().getConnection());
        SocketClient.getInstance().setIntervals("1100", "900", "600", "800");
        SocketClient.getInstance().setTimeouts("2000", "1900", "1000");
        SocketClient.getInstance().setMode(0x10);
        // Depends on initView having already assigned wakeLock; if it has not, this call fails on
        // a null reference.
        wakeLock.acquire();
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.remote_diagnose_title);
    }

    /**
     * Only the start button is handled, and FastClickUtil drops presses that arrive too quickly
     * after the previous one.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.remote_diagnose_start) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // After a failed vehicle query the VIN is already stored, so only the query is
            // repeated and the device is not asked again.
            if (startButton.getText().toString().equals(getString(com.us.thinkdiag.plus.R.string.retry))) {
                queryAutoCode();
                return;
            }
            showCenterLoading(getString(com.us.thinkdiag.plus.R.string.common_loading_tips));
            // The button is disabled until a later callback re-enables it. Those callbacks are a
            // query failure, a retry result, or the exit broadcast.
            DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
            startButton.setEnabled(false);
        }
    }

    /**
     * Resolves the stored VIN into make, model and year. On success it moves on to the purchase
     * check through mPresenter.ifBuyDevice, whose answer comes back in showBuyStatus.
     */
    private void queryAutoCode() {
        new VinVehicleQuery(getActivity()).startQuery(vin, "", "", new ResultCallback() {

            @Override
            public void onSuccess(Bundle data) {
                hideCenterLoading();
                carMake = data.getString("autoCode");
                carModel = data.getString("market_car_model");
                carYear = data.getString("year");
                MLog.e("ykw", "autoCode:" + carMake);
                // When the make or serial is empty, the activity is gone, or there is no
                // presenter, processing stops here with the loading indicator hidden and the
                // button left disabled.
                if (!StringUtils2.isEmpty(carMake) && !StringUtils2.isEmpty(serialNo)
                        && !(getActivity() == null || getActivity().isFinishing()) && mPresenter != null) {
                    mPresenter.ifBuyDevice(serialNo, carMake, vin);
                }
            }

            @Override
            public void onFailure(int code) {
                hideCenterLoading();
                MLog.e("ykw", "autoCode err:" + code);
                showSnackErrorMessage("查询失败 code=" + code);
                startButton.setEnabled(true);
                startButton.setText(com.us.thinkdiag.plus.R.string.retry);
            }
        });
    }


    /**
     * Runs on the main thread because each branch touches views or dialogs.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent msg) {
        if (msg == null) {
            return;
        }
        MLog.e("ykw", "read vin fragment eventbus 监听:" + msg.getEventType());
        // Unsuccessful events are dropped before the switch, so none of the cases below handle
        // failures.
        if (!msg.isSuccessful()) {
            return;
        }
        switch (msg.getEventType()) {
            // Session cancellation skips the diagnosis-kind check, so a cancel event of any model
            // or type closes the activity.
            case 51://取消会话
                MLog.e("ykw", "read vin fragment eventbus 蓝牙连接取消");
                hideCenterLoading();
                finishActivity();
                break;
            case 48:// VIN read: query the vehicle's auto code
                if(isDiagMismatch(msg)) {
                    return;
                }
                Log.i("ykw", "remote start m_VIN-----" + vin);
                // The logged vin above is the value from before this refresh; the preference
                // values replace it here.
                vin = PreferenceHelper.getInstance(getActivity()).getString("current_mvin");
                serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                queryAutoCode();
                break;

            case 49:
                if(isDiagMismatch(msg)) {
                    return;
                }
                hideCenterLoading();
                String exitMessage = getString(com.evratix.common.R.string.exit_dialog_message);
                MessageDialog exitDialog = new MessageDialog(getActivity());
                // The dialog cannot be dismissed, so the exit button, which finishes the activity,
                // is the only way out.
                exitDialog.setCancelable(false);
                exitDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.exitbtn, true, this::onFinishClick);
                exitDialog.setMessage(exitMessage);
                exitDialog.show();
                break;
            //读取接头信息失败
            case 54:
                if(isDiagMismatch(msg)) {
                    return;
                }
                MLog.e("ykw", "read vin 读取接头信息失败,退出当前界面");
                hideCenterLoading();
                String readFailedMessage = getString(com.evratix.common.R.string.readinfo_failed_dialog_message);
                MessageDialog readFailedDialog = new MessageDialog(getActivity());
                readFailedDialog.setCancelable(false);
                readFailedDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.exitbtn, true, this::onExitDialogClick);
                readFailedDialog.setMessage(readFailedMessage);
                readFailedDialog.show();
                break;
        }
    }

    /**
     * Returns true, meaning the event should be ignored, when either key is missing or differs
     * from the fields. For example, a bundle with diagModel "0" and diagType "remote_diag" returns
     * false and is handled, while diagType "local" returns true. msg.getData() must be a Bundle
     * for the cast to succeed.
     */
    private boolean isDiagMismatch(CommonEvent msg) {
        Bundle bundle = (Bundle) msg.getData();
        String diagModel = bundle.getString("diagModel");
        String diagType = bundle.getString("diagType");
        MLog.e("ykw", "model-----" + diagModel + ",type:" + diagType + "\n diagModel:" + this.diagModel + ",diagType:" + this.diagType);
        if (diagModel == null || diagType == null
                || !diagModel.equals(this.diagModel)
                || !diagType.equals(this.diagType)) {
            return true;
        }
        return false;
    }

    private void onFinishClick(View view) {
        finishActivity();
    }

    private void onExitDialogClick(View view) {
        finishActivity();
    }


    /**
     * Guards against the fragment already being detached, where getActivity() returns null.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Builds a successful event with no data and posts it on the default bus, which this fragment
     * also subscribes to.
     */
    private void postEvent(int eventType) {
        CommonEvent event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Each branch reacts to one action: it launches DiagnoseActivity, re-broadcasts session info,
     * or resets the screen after a remote exit.
     */
    public BroadcastReceiver m_statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase("web_remote_diag")) {
                    hideCenterLoading();
                    DiagnoseLogAutoFeedback.setFeedbackFinished(true);

                    Bundle data = intent.getExtras();
                    Intent diagnoseIntent = new Intent(getActivity(), DiagnoseActivity.class);

                    // Marks the forwarded extras for the diagnosis screen; the bundle is passed on
                    // whole as "soft_data".
                    data.putString("diagnose_id", "LaunchObveViaDiag");
                    // When a package id is present, it and remote_sn are also copied onto the
                    // intent itself so they can be read without unpacking "soft_data".
                    if (data.containsKey("package_id")) {
                        data.putString("package_id", data.getString("package_id"));
                        data.putString("remote_sn", data.getString("remote_sn"));

                        diagnoseIntent.putExtra("package_id", data.getString("package_id"));
                        diagnoseIntent.putExtra("remote_sn", data.getString("remote_sn"));
                    }
                    diagnoseIntent.putExtra("soft_data", data);
                    getActivity().startActivity(diagnoseIntent);
                } else if (action.equalsIgnoreCase("show_remotediag")) {
                    // Wraps the broadcast's extras in RemoteDiagRunningInfo and sends them on as a
                    // "LaunchRemoteDiag" broadcast.
                    RemoteDiagRunningInfo info = new RemoteDiagRunningInfo();
                    Bundle data = intent.getExtras();
                    info.setInfo(data);
                    Intent launchIntent = new Intent("LaunchRemoteDiag");
                    launchIntent.putExtra("RemoteDiagInfo", info);
                    getActivity().sendBroadcast(launchIntent);
                } else if (action.equalsIgnoreCase("tcar_remote_diagnose_exit")) {
                    // After the remote side exits, the codes are blanked and the button is
                    // re-enabled with its start label, ready for a new session.
                    clearCodeViews();
                    startButton.setEnabled(true);
                    startButton.setText(R.string.remote_start);
                }
            }
        }
    };

    /**
     * Must be paired with unregisterStatusReceiver, which onDestroyView calls.
     */
    @SuppressLint("WrongConstant")
    public final void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("show_remotediag");
        intentFilter.addAction("show_cloud_diag");
        intentFilter.addAction("web_remote_diag");
        intentFilter.addAction("tcar_remote_diagnose_exit");
        // The three-argument overload is used on API 26 and later. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(m_statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(m_statusReceiver, intentFilter);
        }
    }

    public final void clearCodeViews() {
        codeView1.setCode("");
        codeView2.setCode("");
        codeView3.setCode("");
        codeView4.setCode("");
        codeView5.setCode("");
        codeView6.setCode("");
    }

    /**
     * Unregisters the receiver that registerStatusReceiver added to the activity.
     */
    public final void unregisterStatusReceiver() {
        if (m_statusReceiver != null) {
            getActivity().unregisterReceiver(m_statusReceiver);
        }
    }

    /**
     * Opens the car's diagnosis software once a connection code is shown. If the CarIcon for
     * carMake and serialNo is not downloaded, the software selection screen opens instead so it
     * can be fetched.
     */
    public final void startRemoteDiag() {
        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIconByPackage(carMake, serialNo);
        if (carIcon != null && carIcon.getIsDownload()) {
            remoteDiagManager.startRemoteSession(new RemoteDiagManager.RemoteCallback() {
                @Override
                public void onFail() {
                    MLog.d("XEE", "startObveVia onFailure");
                    // The shown code is cleared because the session did not start.
                    showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.load_data_failed));
                    clearCodeViews();
                }

                @Override
                public void onSuccess() {
                    MLog.d("XEE", "startObveVia onSuccess");
                    // Carries the vehicle's software details into openCar along with the serial
                    // number.
                    Bundle bundle = new Bundle();
                    bundle.putString("versionlist", carIcon.getVersionlist());
                    bundle.putString("carname", carIcon.getName());
                    bundle.putString("carname_zh", carIcon.getZhShowName(getActivity()));
                    bundle.putString("softpackageid", carIcon.getSoftPackageId());
                    bundle.putString("serialNum", carIcon.getSerialNo());
                    bundle.putString("areaId", carIcon.getAreaId());

                    remoteDiagManager.openCar(carIcon, bundle, serialNo);
                }
            });
        } else {
            // The make is passed as "softPackageID" so the download screen can locate the package.
            Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
            intent.putExtra("softPackageID", carMake);
            startActivity(intent);
        }
    }

    /**
     * Tears down everything initView and initData set up: the receiver, the three session
     * singletons and the wake lock.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterStatusReceiver();
        RemoteDiagManager.peek().release();
        RemoteDiagnoseManager.getInstance().stopRemote();
        RemoteDiagSession.getInstance().release();
        releaseWakeLock();
    }

    /**
     * The isHeld check matters because releasing a WakeLock that is not held throws a
     * RuntimeException.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Handles the session answer by message code. "1" and "1000" continue to the connection step,
     * "1003" and "1005" show a dialog that closes the screen, "1001" and "1002" offer purchase,
     * and anything else or null offers retry.
     */
    @Override
    public void showMessage(MessageResponse message) {
        String savedSerialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");

        // A null message also makes the button visible again, because this path is reused by
        // showBuyStatus.
        if (null == message) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setEnabled(true);
            startButton.setText(com.us.thinkdiag.plus.R.string.retry);
            return;
        }

        String messageStr = message.getMessage();
        if (messageStr.equals("1")) {
            startButton.setText(R.string.remote_start);
            startRemoteDiagIfDownloaded();
        } else if (messageStr.equals("1000")) {  //正常可使用
            // Long.parseLong requires expire_time to be decimal digits; anything else throws
            // NumberFormatException.
            long expireTime = Long.parseLong(message.getExpire_time());
            // Values up to 10,000,000,000 are treated as seconds and scaled to milliseconds. For
            // example, 1700000000 becomes 1700000000000, while a value already in milliseconds
            // passes through unchanged.
            if (expireTime <= 10000000000l) {
                expireTime *= 1000;
            }
            // The expiry is keyed by serial number plus VIN, so the same device with another
            // vehicle gets its own entry.
            PreferenceHelper.getInstance(getActivity()).putLong(savedSerialNo + vin, expireTime);
            // An expire time of 0 is still stored, but no expiry notice is shown for it.
            if (expireTime != 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = new Date(expireTime);
                String time = String.format(getString(R.string.vin_will_expire_remote_tips), formatter.format(date));
                dismissSnackBar();
                showSnackSuccessMessage(time);
            }
            startButton.setText(R.string.remote_start);
            startRemoteDiagIfDownloaded();
        } else if (messageStr.equals("1003")) {
            showNotSupportedDialog(getString(com.us.thinkdiag.plus.R.string.diagnose_software_not_support));
            // Records the unsupported-software case together with the vehicle's VIN, make, model
            // and year.
            AppStatisticalUtils.addAppStatisticalTask(getContext(), 5, false, 600, 51, vin, carMake, carModel, carYear);
        } else if (messageStr.equals("1005")) {
            // For code "1005" the expire_time field is shown as the dialog's message text.
            showNotSupportedDialog(message.getExpire_time());
        } else if (messageStr.equals("1001") || messageStr.equals("1002")) {
            showNotPurchasedDialog();
        } else {
            // Unknown codes leave the user on this screen with a retry button.
            startButton.setEnabled(true);
            startButton.setText(com.us.thinkdiag.plus.R.string.retry);
        }
    }

    /**
     * Asks the presenter for a connection code when the software for this serial and make is
     * downloaded; otherwise it opens the download screen. The code comes back in
     * showConnectionState.
     */
    public final void startRemoteDiagIfDownloaded() {
        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIconBySerial(serialNo, carMake);
        if (carIcon != null && carIcon.getIsDownload()) {
            if (mPresenter != null) {
                mPresenter.connectRemote(serialNo, vin, carMake, carModel, carYear);
            }
        } else {
            Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
            intent.putExtra("softPackageID", carMake);
            startActivity(intent);
            // The button is re-enabled so the user can start again after returning from the
            // download screen.
            startButton.setEnabled(true);
        }
    }

    /**
     * Purchase leads to VehiclePurchaseActivity, and Cancel closes this screen.
     */
    private void showNotPurchasedDialog() {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCancelable(false);
        messageDialog.setAlphaOnClickListener(com.evratix.common.R.string.purchase, true, getColor(com.us.thinkdiag.plus.R.color.dashboard_faultcode_value_color), this::onPurchaseClick);
        messageDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, this::onPurchaseCancel);
        messageDialog.setMessage(getString(R.string.remote_not_purchased));
        messageDialog.show();
    }

    private void onPurchaseClick(View view) {
        goToPurchase();
    }

    private void onPurchaseCancel(View view) {
        finishActivity();
    }

    /**
     * The single close button finishes the activity; it calls getActivity() without a null check.
     */
    private void showNotSupportedDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCancelable(false);
        messageDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.close, true, this::onExitConfirm);
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    private void onExitConfirm(View view) {
        getActivity().finish();
    }

    /**
     * Message "100" means a renewal offer and shows its content and day count; any other message
     * goes straight on to opening the session.
     */
    @Override
    public void showBuyStatus(IfBuyBean ifBuyBean) {
        if (null == ifBuyBean) {
            startButton.setEnabled(true);
            startButton.setText(com.us.thinkdiag.plus.R.string.retry);
            // Reuses the null branch of showMessage to make sure the retry button is visible.
            showMessage((MessageResponse) null);
            return;
        }
        if (ifBuyBean.getMessage().equalsIgnoreCase("100")) {
            showRenewDialog(ifBuyBean.getContent(), String.valueOf(ifBuyBean.getDays()));
        } else {
            if (mPresenter != null) {
                mPresenter.startRemoteSession(vin, PreferenceHelper.getInstance(getActivity()).getString("serialNo"), carMake, carYear, carModel);
            }
        }
    }

    /**
     * Unlike the other dialogs here, this one is cancelable. Confirm passes the day count on to
     * the session request.
     */
    private void showRenewDialog(String message, String duration) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCancelable(true);
        messageDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, v -> {
            onRenewConfirm(duration, v);
        });
        messageDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, v -> {
            onRenewCancel(v);
        });
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    private void onRenewCancel(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The serial number is re-read from preferences rather than taken from the field.
     */
    private void onRenewConfirm(String duration, View view) {
        if (mPresenter != null) {
            String currentSerialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            mPresenter.startRemoteSessionWithKey(duration, vin, currentSerialNo, carMake, carYear, carModel);
        }
    }

    /**
     * The extras describe the vehicle so the purchase screen can offer the matching product.
     */
    private void goToPurchase() {
        Intent i = new Intent(getActivity(), VehiclePurchaseActivity.class);
        i.putExtra("carMake", carMake);
        i.putExtra("vin", vin);
        i.putExtra("carModel", carModel);
        i.putExtra("carYear", carYear);
        i.putExtra("product_name", 1);
        // Request code 100 is the one onActivityResult checks before retrying the session.
        startActivityForResult(i, 100);
    }

    /**
     * Receives the pairing code, where -1 means no code arrived. Any other value is split into its
     * decimal digits across the six views before the car software is opened.
     */
    @Override
    public void showConnectionState(int code) {
        MLog.e("ykw", "showRemoteCode code=" + code);
        hideCenterLoading();
        // The button is re-enabled but keeps its current label, so a press restarts the device
        // rather than the query.
        if (-1 == code) { //未收到code,重试
            startButton.setEnabled(true);
        } else {
            // The code must have six decimal digits (100000 to 999999). For example, 482913 fills
            // the boxes 4, 8, 2, 9, 1, 3; a shorter value throws StringIndexOutOfBoundsException.
            codeView1.setCode(String.valueOf(code).substring(0, 1));
            codeView2.setCode(String.valueOf(code).substring(1, 2));
            codeView3.setCode(String.valueOf(code).substring(2, 3));
            codeView4.setCode(String.valueOf(code).substring(3, 4));
            codeView5.setCode(String.valueOf(code).substring(4, 5));
            codeView6.setCode(String.valueOf(code).substring(5, 6));
            startButton.setText(R.string.waiting_for_connection);
            startButton.setEnabled(false);
            // The button stays disabled with a waiting label while the car software opens.
            startRemoteDiag();
        }
    }

    /**
     * On any error the session request is simply repeated with the same vehicle details.
     */
    @Override
    public void showError(String e) {
        if (mPresenter != null) {
            mPresenter.startRemoteSession(vin, PreferenceHelper.getInstance(getActivity()).getString("serialNo"), carMake, carYear, carModel);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * super is called first so the base fragment still receives the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including back from the purchase screen, returns to
        // retry.
        if (resultCode != Activity.RESULT_OK) {
            startButton.setEnabled(true);
            startButton.setText(com.us.thinkdiag.plus.R.string.retry);
            return;
        }

        // Only code 100, the purchase screen, is acted on. After a successful purchase the session
        // is requested again.
        switch (requestCode) {
            case 100:
                if (mPresenter != null) {
                    mPresenter.startRemoteSession(vin, PreferenceHelper.getInstance(getActivity()).getString("serialNo"), carMake, carYear, carModel);
                }
                break;
            default:
        }
    }


    /**
     * Does nothing when the base class has no center loading dialog; otherwise it shows that
     * dialog with the given message.
     */
    @Override
    public void showCenterLoading(String message) {
        LoadingDialog centerLoadingDialog = mCenterLoadingDialog;
        if (centerLoadingDialog != null) {
            centerLoadingDialog.showStateIng(message, true);
        }
    }
}
