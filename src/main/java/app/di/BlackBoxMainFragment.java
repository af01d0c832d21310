/*
 * Drives the black box screen: it reads the recorder's state from the connected device, lets the
 * user start recording or upload, and gates those actions behind a per-serial purchase check.
 * Device commands run in tasks submitted to TaskScheduler and report back through stateHandler.
 * Its codes 0 to 3 set the button, progress bar, interval picker and the stored
 * "blackbox_current_status"; code 4 runs the access check. Opening runs initView,
 * connectDeviceAndStart, fetchBoxStatus, then applyBoxStatus; a click re-reads status if needed
 * before handleStartResult. The presenter's checkOrder answer reaches showCheckResult, which
 * caches the unlock flag under "BLACKBOX_FUN_" plus the serial number.
 */
package app.di;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvenix.diagnose.activity.blackbox.upload.BlackBoxUploadActivity;
import com.renvenix.diagnose.activity.shop.VehiclePurchaseActivity;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.TaskScheduler;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.ToastUtils;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;

import telvedex.DeviceConnection;

import prefs.PreferenceHelper;

import app.diagnose.config.AppConstants;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;

import app.sync.ByteUtils;

import android.annotation.SuppressLint;

import connection.ConnectionManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BlackBoxMainFragment extends TSFragment<BlackBoxContract.BlackBoxPresenter> implements RadioGroup.OnCheckedChangeListener, BlackBoxContract.BlackBoxView {
    public TextView actionButton;
    public TextView restartView;
    public ProgressBar loadingBar;
    public RadioGroup timeGroup;
    /**
     * 为true时退出前需要用户确认
     */
    public boolean exitConfirmNeeded;
    public String typeKey = "blackbox_type";
    public String statusKey = "blackbox_status";
    public String startKey = "startBlackbox";
    public String currentStatusKey = "currentStautsBox";
    /**
     * Set once applyBoxStatus has run; startDeviceCheck then skips the status read and goes
     * straight to handleStartResult.
     */
    public boolean statusLoaded = false;
    /**
     * 记录仪记录间隔
     */
    public String recordInterval = "05";
    /**
     * Loaded from the "serialNo" preference by checkBlackBoxAccess; it forms the "BLACKBOX_FUN_"
     * flag key and is the sn sent to checkOrder, so it stays empty until that check runs.
     */
    public String serialNo = "";
    @SuppressLint("HandlerLeak")
    public Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Idle: hide progress and the restart view, show the start label and the interval
                // picker.
                case 0:
                    if (getActivity() != null) {
                        PreferenceHelper.getInstance(getActivity()).putString("blackbox_current_status", "0");//空闲状态
                        loadingBar.setVisibility(View.GONE);
                        restartView.setVisibility(View.GONE);
                        actionButton.setText(getString(com.evratix.common.R.string.btn_start));
                        timeGroup.setVisibility(View.VISIBLE);
                    }
                    break;
                // Recorded data present: the restart view shows, the button reads restart, and the
                // interval picker stays visible.
                case 1:
                    if (getActivity() != null) {
                        PreferenceHelper.getInstance(getActivity()).putString("blackbox_current_status", "1");
                        loadingBar.setVisibility(View.GONE);
                        restartView.setVisibility(View.VISIBLE);
                        actionButton.setText(getString(com.evratix.common.R.string.btn_restart));
                        timeGroup.setVisibility(View.VISIBLE);
                    }
                    break;
                // Recording: progress shows, the button reads stop, and the interval picker is
                // hidden.
                case 2:
                    if (getActivity() != null) {
                        PreferenceHelper.getInstance(getActivity()).putString("blackbox_current_status", "2");//读状态
                        loadingBar.setVisibility(View.VISIBLE);
                        restartView.setVisibility(View.GONE);
                        actionButton.setText(getString(R.string.stop));
                        timeGroup.setVisibility(View.GONE);
                    }
                    break;
                // Result of the start command from handleStartResult: the Bundle's "isResult"
                // picks the recording layout plus exit confirmation, or a failure toast. Status
                // "3" is stored either way, and initData later shows it as recording.
                case 3:
                    if (getActivity() != null) {
                        PreferenceHelper.getInstance(getActivity()).putString("blackbox_current_status", "3");
                        Bundle bundle = (android.os.Bundle) msg.obj;
                        if (bundle != null) {
                            if (bundle.getBoolean("isResult")) {
                                exitConfirmNeeded = true;
                                loadingBar.setVisibility(View.VISIBLE);
                                restartView.setVisibility(View.GONE);
                                actionButton.setText(getString(R.string.stop));
                                timeGroup.setVisibility(View.GONE);
                            } else {
                                ToastUtils.showToast(getResources().getString(com.evratix.common.R.string.start_recording_failed));
                            }
                            break;
                        }
                    }
                    break;
                // Sent by fetchBoxStatus after the serial read succeeds, so the purchase check
                // runs on the handler's thread.
                case 4:
                    checkBlackBoxAccess();
                    break;
            }


        }
    };

    public static BlackBoxMainFragment newInstance(Bundle bundle) {
        BlackBoxMainFragment mainFragment = new BlackBoxMainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    /**
     * 通过EventBus发送黑匣子事件
     *
     * @param eventType
     * @param extra
     */
    private void postEvent(int eventType, Bundle extra) {
        MLog.e("ykw", "wait util 将事件发送给监听者:" + eventType);
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventType);
        commonEvent.setSuccessful(true);
        commonEvent.setData(extra);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Starts recording or opens upload, based on a query with arg "00". It needs result[0] to be
     * "00"; element 2, when present, becomes a data length via ByteUtils.toInt. Only status "01"
     * with a nonzero length goes to upload. Every other case, including "01" with zero length,
     * sends the start command.
     */
    public final void handleStartResult(DeviceConnection connection) {
        String[] result = DeviceCommandUtils.executeQueryWithArg(connection, "00");
        if (result != null && result.length > 1 && result[0].equals("00")) {
            int length = 0;
            if (result.length > 2) {
                length = ByteUtils.toInt(result[2]);
                MLog.e("ykw", "数据包长度:" + length);
            }
            if (result[1].equals("01") && length != 0) {
                //进入上传界面
                String[] data = DeviceCommandUtils.executeQueryWithArg(connection, "02");
                // Upload opens only when the "02" query returns "00" at index 1; otherwise the
                // screen does not change here.
                if (data != null && data.length > 1) {
                    if (data[1].equals("00")) {
                        stateHandler.sendEmptyMessage(1);
                        exitConfirmNeeded = false;
                        startActivity(new Intent(getActivity(), BlackBoxUploadActivity.class));
                    }
                }
            } else {
                //设置开始记录数据流
                MLog.e("ykw", "设置开始记录数据流:");
                //获取当前时间并转为16进制时间
                long seconds = System.currentTimeMillis() / 1000;
                // The same moment is kept in AppConstants.diagnoseTimeMillis as whole seconds cast
                // to int.
                AppConstants.diagnoseTimeMillis = (int) (System.currentTimeMillis() / 1000);
                String curTime = Long.toHexString(seconds);
                MLog.e("ykw", "当前时间:" + curTime + ",时间间隔:" + recordInterval);
                String[] state = DeviceCommandUtils.executeReceive290101(connection, recordInterval, curTime);
                Message msg = new Message();
                msg.what = 3;
                Bundle data = new Bundle();
                // Success means index 1 of the start reply is "00"; a null or short reply counts
                // as failure and shows the toast via code 3.
                if (state != null && state.length > 1 && state[1].equals("00")) {
                    data.putBoolean("isResult", true);
                } else {
                    data.putBoolean("isResult", false);
                }
                msg.obj = data;
                stateHandler.sendMessage(msg);
            }
        }
        // Loading is hidden on every path, including when the first query fails and nothing else
        // happens.
        hideCenterLoading();
    }


    /**
     * Decides whether the feature may be used. With no stored serial number it reconnects so the
     * device is read first. With a serial, a cached true flag grants access; otherwise checkOrder
     * asks the server when online.
     */
    public final void checkBlackBoxAccess() {
        serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        if (StringUtils2.isEmpty(serialNo)) {
            connectDeviceAndStart();
        } else {
            if(PreferenceHelper.getInstance(getActivity()).getBoolean("BLACKBOX_FUN_" + serialNo, false)){
                onAccessGranted();
            } else {
                if(NetworkUtils3.isNetworkAvailable(getActivity())) {
                    if (mPresenter != null) {
                        mPresenter.checkOrder("", serialNo, "", "", "");
                    }
                } else {
                    // Offline with no cached flag, the error shows and the activity closes,
                    // because access cannot be checked.
                    showSnackErrorMessage(getString(com.evratix.common.R.string.network_error));
                    if(getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    public final void onAccessGranted() {
    }

    /**
     * Handles the server reply: message "1" or "1000" caches the unlock flag for the current
     * serialNo, and any other message opens the purchase dialog. Null, which the presenter sends
     * on an exception, does nothing. The flag is read only by later clicks and access checks.
     */
    @Override
    public void showCheckResult(MessageResponse data) {
        if (data != null){
            if (data.getMessage().equals("1") || data.getMessage().equals("1000")) {
                PreferenceHelper.getInstance(getActivity()).putBoolean("BLACKBOX_FUN_" + serialNo, true);
            } else {
                showPurchaseDialog();
            }
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_blackbox_main;
    }

    @Override
    public void initData() {
        super.initData();
        // Restores the layout from the last stored status string; an empty value keeps the layout
        // from initView, and status "3" (a start result) is shown as recording.
        String status = PreferenceHelper.getInstance(getActivity()).getString("blackbox_current_status");
        if (!StringUtils2.isEmpty(status)) {
            if (status.equals("0")) {//空闲状态
                stateHandler.sendEmptyMessage(0);
            } else if (status.equals("1")) {
                stateHandler.sendEmptyMessage(1);
            } else if (status.equals("2")) {//读状态
                stateHandler.sendEmptyMessage(2);
            } else if (status.equals("3")) {//按读状态显示
                stateHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Registers the interval listener, clears exit confirmation and at once starts connecting
        // and reading the recorder status.
        timeGroup.setOnCheckedChangeListener(this);
        timeGroup.setVisibility(View.VISIBLE);
        exitConfirmNeeded = false;
        connectDeviceAndStart();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public String setCenterTitle() {
        return getString(R.string.black_box);

    }

    /**
     * Shows the loading dialog, then reads status in a TaskScheduler task when a connection object
     * exists. If the connected flag is set but no connection exists, both are reset. In those
     * other cases setDiagType("blackbox") is called, and receiveEvent starts fetchBoxStatus on
     * event 50.
     */
    public final void connectDeviceAndStart() {
        showCenterLoading(getString(com.us.thinkdiag.plus.R.string.common_loading_tips));
        if (DiagnoseConstants.driviceConnStatus) {
            if (ConnectionManager.getInstance().getConnection() != null) {
                TaskScheduler.getInstance(this.getClass().getName()).submit(() -> fetchBoxStatus());
            } else {
                DiagnoseConstants.driviceConnStatus = false;
                ConnectionManager.getInstance().resetConnection();
                DeviceConnectManager.getInstance(getActivity()).setDiagType("blackbox");
            }
        } else {
            DeviceConnectManager.getInstance(getActivity()).setDiagType("blackbox");
        }
    }

    /**
     * Opens the purchase screen with empty vehicle extras and product_name 2; request code 100 is
     * what onActivityResult matches to re-run checkOrder.
     */
    public final void openPurchaseActivity() {
        Intent intent = new Intent(getActivity(), VehiclePurchaseActivity.class);
        intent.putExtra("carMake", "");
        intent.putExtra("vin", "");
        intent.putExtra("carModel", "");
        intent.putExtra("carYear", "");
        intent.putExtra("product_name", 2);
        startActivityForResult(intent, 100);
    }

    /**
     * Non-cancelable dialog: purchase opens the purchase screen, and cancel closes the activity.
     */
    public final void showPurchaseDialog() {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setCancelable(false);
        messageDialog.setAlphaOnClickListener(com.evratix.common.R.string.purchase, true, getResources().getColor(com.us.thinkdiag.plus.R.color.dashboard_faultcode_value_color), this::onPurchaseClicked);
        messageDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, this::onPurchaseCancelled);
        messageDialog.setMessage(getString(com.evratix.common.R.string.blackbo_need_purchase));
        messageDialog.show();
    }

    public final void onPurchaseClicked(View view) {
        openPurchaseActivity();
    }

    public final void onPurchaseCancelled(View view) {
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setLeftClick() {
        if (showExitConfirmIfRecording()) {
            return;
        }
        super.setLeftClick();
    }

    @Override
    public void showCenterLoading(String message) {
        // The null check skips showing when the base class has no loading dialog set up.
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(message, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, for any request, shows the payment-failed message and closes the
        // activity.
        if (resultCode != Activity.RESULT_OK) {
            showSnackErrorMessage(getString(com.evratix.common.R.string.pay_alert_failed));
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
            return;
        }

        // Back from the purchase screen with OK: ask the server again for the same serialNo, and
        // showCheckResult then caches the flag or reopens the dialog.
        if (requestCode == 100) {
            if (mPresenter != null) {
                mPresenter.checkOrder("", serialNo, "", "", "");
            }
        }

    }

    /**
     * Same exit rule as setLeftClick: while confirmation is needed, closing waits for the user to
     * confirm.
     */
    public void onBackPressed() {
        if (showExitConfirmIfRecording()) {
            return;
        }
        getActivity().finish();
    }

    /**
     * 记录中退出时弹出确认对话框
     */
    public final boolean showExitConfirmIfRecording() {
        if (exitConfirmNeeded) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, e -> onConfirmExit(e));
            dialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel, true, e -> {
            });
            dialog.setMessage(R.string.black_record_exit);
            dialog.show();
            return true;
        }
        return false;
    }

    public final void onConfirmExit(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 获取当前记录仪的状态区
     */
    public final void fetchBoxStatus() {
        DeviceConnection connection = ConnectionManager.getInstance().getConnection();
        if (DeviceCommandUtils.readSerialAndVinFrom211c(connection, getActivity())) {
            stateHandler.sendEmptyMessage(4);
            String[] currentState = DeviceCommandUtils.executeReadQuery(connection, "00");
            if (currentState != null && currentState.length > 1 && currentState[1].equals("00")) {
                if (currentState[0].equals("05")) {
                    applyBoxStatus(connection);
                    return;
                }
                String[] currentResult = DeviceCommandUtils.executeReadQuery(connection, "05");
                if (currentResult != null && currentResult.length > 1 && currentResult[1].equals("00")) {
                    try {
                        // Two-second pause after the "05" read before applyBoxStatus queries; an
                        // interrupt is printed and the query still runs.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    applyBoxStatus(connection);
                    return;
                }
            }

        }
        hideCenterLoading();
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * 根据记录仪的工作状态更新界面
     *
     * @param connection
     */
    public final void applyBoxStatus(DeviceConnection connection) {
        // Marked before the query, so later clicks skip the status read even if this query fails.
        statusLoaded = true;
        String[] workingState = DeviceCommandUtils.executeQueryWithArg(connection, "00");
        // Loading hides and exit confirmation clears before the reply is judged, so a failed query
        // ends with no confirmation.
        hideCenterLoading();
        exitConfirmNeeded = false;
        if (workingState != null && workingState.length > 1 && workingState[0].equals("00")) {
            int length = 0;
            if (workingState.length > 2) {
                length = ByteUtils.toInt(workingState[2]);
                MLog.e("ykw", "数据包长度:" + length);
            }
            if (length == 0) {
                MLog.e("ykw", "空闲状态");
                stateHandler.sendEmptyMessage(0);
            } else {
                if (workingState[1].equals("00")) {
                    MLog.e("ykw", "restart和upload状态");
                    exitConfirmNeeded = false;
                    stateHandler.sendEmptyMessage(1);
                } else if (workingState[1].equals("01")) {
                    MLog.e("ykw", "读状态");
                    stateHandler.sendEmptyMessage(2);
                    exitConfirmNeeded = true;
                } else {
                    exitConfirmNeeded = false;
                    stateHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        MLog.e("ykw", "blackbox main time changed:" + radioGroup.getCheckedRadioButtonId());
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_time_five:
                recordInterval = "05";
                break;
            case R.id.rb_time_ten:
                recordInterval = "0a";
                break;
            default:
                break;
        }
    }

    /**
     * Each click first requires the cached unlock flag for serialNo; without it the click only
     * re-runs the access check. The record button starts the start flow and logs statistic task 8,
     * and the upload button goes to upload. With no connection, both only call
     * setDiagType("blackbox").
     */
    public void onClick(View v) {
        boolean localFunction = PreferenceHelper.getInstance(getActivity()).getBoolean("BLACKBOX_FUN_" + serialNo, false);
        if (!localFunction) {
            checkBlackBoxAccess();
            return;
        }
        switch (v.getId()) {
            case R.id.black_box_main_record_state:
                showCenterLoading(getString(com.us.thinkdiag.plus.R.string.common_loading_tips));
                if (DiagnoseConstants.driviceConnStatus) {
                    TaskScheduler.getInstance(this.getClass().getName()).submit(() -> startDeviceCheck());
                } else {
                    DeviceConnectManager.getInstance(getActivity()).setDiagType("blackbox");
                }
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 8);
                break;
            //本次上传记录按钮
            case R.id.black_box_main_upload:
                if (DiagnoseConstants.driviceConnStatus) {
                    TaskScheduler.getInstance(this.getClass().getName()).submit(() -> uploadBlackBox());
                } else {
                    DeviceConnectManager.getInstance(getActivity()).setDiagType("blackbox");
                }
                break;
        }
    }


    /**
     * Uses the known status when applyBoxStatus already ran; otherwise it reads the state first
     * via fetchStatusAndCheck, which ends in handleStartResult.
     */
    public final void startDeviceCheck() {
        if (statusLoaded) {
            handleStartResult(ConnectionManager.getInstance().getConnection());
        } else {
            fetchStatusAndCheck();
        }
    }

    /**
     * Delivered on the main thread; null or unsuccessful events are ignored. Event 50 reads the
     * recorder status in a new task. Event 64 shows idle when its Bundle "result" is true and the
     * restart/upload layout otherwise. Event 51 hides loading.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null && event.isSuccessful()) {
            MLog.e("ykw", "black box fragment eventbus 监听:" + event.getEventType());
            if (event.getEventType() == 50) {
                TaskScheduler.getInstance(this.getClass().getName()).submit(() -> fetchBoxStatus());
            } else if (event.getEventType() == 64) {
                Bundle data = (Bundle) event.getData();
                if (data != null) {
                    if (data.getBoolean("result")) {
                        stateHandler.sendEmptyMessage(0);
                    } else {
                        stateHandler.sendEmptyMessage(1);
                    }
                }
            } else if (event.getEventType() == 51) {
                hideCenterLoading();
            }
        }
    }

    /**
     * Same state read as fetchBoxStatus, but without the serial read or access check; it ends in
     * handleStartResult instead of applyBoxStatus and does not set statusLoaded.
     */
    public final void fetchStatusAndCheck() {
        DeviceConnection connection = ConnectionManager.getInstance().getConnection();
        String[] currentState = DeviceCommandUtils.executeReadQuery(connection, "00");
        if (currentState != null && currentState.length > 1 && currentState[1].equals("00")) {
            if (currentState[0].equals("05")) {
                handleStartResult(connection);
                return;
            }
            String[] currentResult = DeviceCommandUtils.executeReadQuery(connection, "05");
            if (currentResult != null && currentResult.length > 1 && currentResult[1].equals("00")) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handleStartResult(connection);
                return;
            }
        }
        hideCenterLoading();
    }

    /**
     * Runs in a TaskScheduler task: sends the query with arg "02" and opens the upload screen only
     * when index 1 of the reply is "00", clearing exit confirmation first; any other reply does
     * nothing.
     */
    public final void uploadBlackBox() {
        String[] data = DeviceCommandUtils.executeQueryWithArg(ConnectionManager.getInstance().getConnection(), "02");
        if (data != null && data.length > 1) {
            if (data[1].equals("00")) {
                exitConfirmNeeded = false;
                startActivity(new Intent(getActivity(), BlackBoxUploadActivity.class));
            }
        }
    }
}
