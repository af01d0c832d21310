/*
 * Drives the vehicle VIN reading screen: it starts a full-scan diagnose session, animates
 * seventeen scrolling placeholders while waiting, then types in the VIN that arrives through an
 * event-bus message and looks up make, model and year for it. A successful lookup starts a chain
 * of presenter calls (ifBuyDevice, then checkOrder) whose answers set m_resultCode, which decides
 * whether the main button leads to purchase, software download, an upgrade prompt or the diagnose
 * screen. A Bluetooth broadcast receiver, registered in initVinViews and unregistered in
 * onDestroy, reconnects or ends the screen when the adapter or link changes. The vehicle fields,
 * serialNo and m_VIN are shared state read by every later step, so the lookup must finish before
 * the button paths are meaningful.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.activity.shop.VehiclePurchaseActivity;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.BluetoothManager2;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.TextViewFactory;
import com.renvenix.diagnose.utils.ScreenUtils2;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.view.UpDownTextview;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;
import com.evratix.thinksnsplus.widget.diagnose.CarInfoVINView;

import prefs.PreferenceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.DeviceUtils2;

import app.diag.report.VinVehicleQuery;
import app.selnono.CarSoftListPresenter;
import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import callback.ResultListener;
import connection.ConnectionManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * VIN读取界面
 */
public class ReadVinFragment extends TSFragment<VehicleInfoVINContract.Presenter> implements VehicleInfoVINContract.View2, View.OnClickListener {
    /**
     * Builds both the scrolling placeholder cells and the fixed character cells, so it must exist
     * before typeVinRunnable runs; initVinViews creates it.
     */
    public TextViewFactory vinViewHelper;
    /**
     * One shared size for every VIN cell, computed once in initVinViews from the screen width;
     * views added without it are skipped.
     */
    public RelativeLayout.LayoutParams itemLayoutParams;

    public LinearLayout vinContainer; //vin码容器
    public CarInfoVINView makeView; //品牌
    public CarInfoVINView yearView; // 年份
    public CarInfoVINView modelView; // 车型
    public TextView obdTestButton; // obd测试按钮
    public TextView purchaseTips;
    public TextView dashLineView;
    public TextView renewNowButton;
    public String carModel, carMake, carYear;//车型，品牌
    /**
     * Holds the seventeen scrolling placeholders in display order, so index n is the cell that
     * character n of the VIN replaces.
     */
    public ArrayList<UpDownTextview> textViews = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Cursor into m_VIN for typeVinRunnable; it moves up by one per tick and returns to 0 after
     * the last character, so a later run starts again from the first character.
     */
    public int charIndex = 0;
    public String m_VIN = "";
    /**
     * These two values tag this screen's diagnose session; isEventForOtherModel drops bus events
     * whose bundle carries another pair, and startDiagnose is always called with them.
     */
    public String diagModel = "5", diagType = "fullscan";
    /**
     * Server status for this serial and VIN pair; "-1" is only the starting value and is also the
     * default passed when the cached status is read in onClick.
     */
    public String m_resultCode = "-1";
    public boolean needRetry = false; //obd测试失败是否需要重试
    /**
     * Filled from preferences after a successful lookup and used to build the preference keys for
     * the upgrade flag.
     */
    public String serialNo = "";

    public static ReadVinFragment newInstance(Bundle bundle) {
        ReadVinFragment fragment = new ReadVinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts an event that is always marked successful, so receiveEvent, which drops unsuccessful
     * events, would handle it.
     */
    private void postCommonEvent(int eventType) {
        CommonEvent testEvent = new CommonEvent();
        testEvent.setEventType(eventType);
        testEvent.setSuccessful(true);

        EventBus.getDefault().post(testEvent);
    }

    @SuppressLint("WrongConstant")
    private void registerBluetoothReceiver() {
        // Listens for both a dropped ACL link and adapter on or off changes, which
        // bluetoothReceiver handles separately.
        IntentFilter checkBluetoothStateFilter = new IntentFilter();
        checkBluetoothStateFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        checkBluetoothStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From Android O the receiver is registered with an explicit exported flag; older versions
        // use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(bluetoothReceiver, checkBluetoothStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(bluetoothReceiver, checkBluetoothStateFilter);
        }
    }

    /**
     * The else branch hides with INVISIBLE, not GONE, so the three rows keep their space and the
     * layout does not jump when they come back.
     */
    private void applyVinInfoVisibility(boolean isVisible) {
        int nVisibility = View.VISIBLE;
        if (isVisible) {
            nVisibility = View.VISIBLE;
        } else {
            nVisibility = View.INVISIBLE;
        }

        // Only makeView is null-checked; all three views are found together in initView, so
        // calling this before initView does nothing and calling it after touches all three.
        if (makeView != null) {
            // The current vehicle strings are written on every call, so calling it after a lookup
            // both shows the rows and refreshes their values.
            makeView.setValue(carMake);
            yearView.setValue(carYear);
            modelView.setValue(carModel);
            makeView.setVisibility(nVisibility);
            yearView.setVisibility(nVisibility);
            modelView.setVisibility(nVisibility);
        }
    }

    /**
     * 蓝牙状态及断开连接的广播接收器
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a String throws if getAction returns null, so the filter must list only
            // actions this switch expects.
            String action = intent.getAction();
            int scanstate;
            switch (action) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Marks the shared connection flag as down; the reconnect attempt that follows
                    // only happens while no VIN has been read yet.
                    DiagnoseConstants.driviceConnStatus = false;
                    // Once a VIN is known a dropped link is ignored here, so a disconnect after
                    // the lookup does not restart the session.
                    if(StringUtils2.isEmpty(m_VIN)){
                        onDeviceConnected();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to -1 when the extra is missing, which matches no case and leaves
                    // the screen unchanged; STATE_TURNING_ON is also ignored.
                    scanstate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (scanstate) {
                        case BluetoothAdapter.STATE_ON:
                            onDeviceConnected();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            // The confirm button of this dialog closes the activity, so turning
                            // Bluetooth off ends the screen.
                            showConfirmDialog(getString(R.string.bluetooth_connect_tips2));
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Reconnects to the device whose name and address were saved under the "bluetooth_name" and
     * "bluetooth_address" preference keys.
     */
    private void connectBluetoothDevice() {
        String mBtName = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_name");
        String mBtAddress = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");
        MLog.e("tomas", "mBtName=" + mBtName);
        BluetoothManager2.getInstance(getActivity()).connectByAddress(mBtName, mBtAddress, new ResultListener() {

            @Override
            public void onError(String message) {
                MLog.e("tomas", "startAutoConnect onSucc=" + mBtName);
                DiagnoseConstants.driviceConnStatus = true;
                if (StringUtils2.isEmpty(m_VIN)) {
                    DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
                } else {
                    readVinFromDevice();
                }
            }

            @Override
            public void onSelect(int selected) {
                showConfirmDialog(getString(R.string.bluetooth_connect_lost));
            }
        });
    }

    /**
     * Drops and resets any old connection before reconnecting, so a new link never stacks on a
     * stale one; called from both the ACL and adapter-on branches of bluetoothReceiver.
     */
    public final void onDeviceConnected() {
        ConnectionManager.getInstance().closeConnection();
        ConnectionManager.getInstance().resetState();
        MLog.e("tomas", "isUserVisibleHint=" + this.getUserVisibleHint());
        // Only a fragment visible to the user reconnects; a hidden one just closes the old link.
        if (this.getUserVisibleHint()) {
            connectBluetoothDevice();
        }
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.activity_read_vin_info_new;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.us.evtavo.R.string.read_vin_info);
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        vinContainer = (LinearLayout) rootView.findViewById(com.us.evtavo.R.id.tv_vin_show);
        yearView = (CarInfoVINView) rootView.findViewById(com.us.evtavo.R.id.vehicle_info_vin_view_year);
        modelView = (CarInfoVINView) rootView.findViewById(com.us.evtavo.R.id.vehicle_info_vin_view_model);
        makeView = (CarInfoVINView) rootView.findViewById(com.us.evtavo.R.id.vehicle_info_vin_view_make);
        obdTestButton = (TextView) rootView.findViewById(com.us.evtavo.R.id.read_vin_info_obd_test);
        renewNowButton = (TextView) rootView.findViewById(com.us.evtavo.R.id.check_vin_renew_now);
        purchaseTips = (TextView) rootView.findViewById(com.us.evtavo.R.id.car_info_vin_purchase_tips);
        dashLineView = (TextView) rootView.findViewById(com.us.evtavo.R.id.dash_line_view);
        rootView.findViewById(com.us.evtavo.R.id.read_vin_info_obd_test).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.check_vin_renew_now).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        setCenterTextColor(com.renvenix.baselib.R.color.title_color);
        // Kept disabled until a lookup succeeds or fails in readVinFromDevice, so the button
        // cannot be pressed before a vehicle or a retry state exists.
        obdTestButton.setEnabled(false);
        // Must run after initView because it fills vinContainer and reads the layout sizes; it
        // also registers the Bluetooth receiver and starts the diagnose session.
        initVinViews();
        applyVinInfoVisibility(true);
        yearView.setTitle(com.us.evtavo.R.string.car_year);
        makeView.setTitle(com.us.evtavo.R.string.car_make);
        modelView.setTitle(com.us.evtavo.R.string.car_model);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops a pending character tick first so the runnable cannot touch views after the
        // fragment is torn down.
        handler.removeCallbacks(typeVinRunnable);
        super.onDestroy();
        CarSoftListPresenter.getInstance(getActivity()).clearInstance();
        // The receiver field is never set to null and is registered in initData, so this
        // unregisters it; if initData never ran the call would throw.
        if (bluetoothReceiver != null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
        BluetoothManager2.getInstance(getActivity()).release();
    }

    //接收事件，事件内容匹配
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Events are filtered in order: missing, unsuccessful, or arriving after the activity is
        // finished are all dropped before the type switch.
        if (event == null) {
            return;
        }
        MLog.e("nora", "read vin fragment eventbus 监听:" + event.getEventType());
        if (!event.isSuccessful()) {
            return;
        }
        if (DeviceUtils2.isActivityFinished(getActivity())) {
            return;
        }
        String title = "";
        MessageDialog dialog;
        switch (event.getEventType()) {
            // VIN-ready event: the VIN is taken from the "current_mvin" preference, not the event,
            // then the typing animation and the vehicle lookup start together.
            case 48: {
                if (isEventForOtherModel(event)) {
                    return;
                }
                Log.i("nora", "m_VIN-----" + m_VIN);
                m_VIN = PreferenceHelper.getInstance(getActivity()).getString("current_mvin");
                // The first character is typed 100 ms later, while the lookup runs at once; each
                // tick schedules the next one.
                handler.postDelayed(typeVinRunnable, 100);
                readVinFromDevice();
                break;
            }
            // Connection cancelled: the screen closes without a dialog.
            case 51:
                MLog.e("nora", "read vin fragment eventbus 蓝牙连接取消");
                closeActivity();
                break;
            case 52:
                MLog.e("nora", "退出诊断时该界面一起退出");
                closeActivity();
                break;
            // Only this screen's session gets the exit dialog; for another model or type the event
            // falls through and nothing happens.
            case 49:
                if (isEventForOtherModel(event)) {
                    break;
                }
                title = getString(R.string.exit_dialog_message);
                dialog = new MessageDialog(getActivity());
                dialog.setCancelable(false);
                dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.exitbtn, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
                dialog.setMessage(title);
                dialog.show();
                break;
            // Adapter info could not be read; the dialog is shown only if the activity is still
            // alive when it is built, and its only button closes the screen.
            case 54:
                if (isEventForOtherModel(event)) {
                    break;
                }
                MLog.e("nora", "read vin 读取接头信息失败,复位并退出当前界面");
                title = getString(R.string.readinfo_failed_dialog_message);
                dialog = new MessageDialog(getActivity());
                dialog.setCancelable(false);
                dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.exitbtn, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
                dialog.setMessage(title);
                if (!DeviceUtils2.isActivityFinished(getActivity())) {
                    dialog.show();
                }
                break;
            // Version list result: a non-empty list stores true for the upgrade flag keyed by
            // serialNo and carMake, an empty or null list stores false; onClick reads this flag to
            // decide on showUpgradeDialog.
            case 17: {
                List<CarVersion> list = (List<CarVersion>) event.getData();
                if (list != null && list.size() > 0) {
                    // The key joins serialNo and carMake with no separator, so it is only correct
                    // once both have been filled by a successful lookup.
                    PreferenceHelper.getInstance(getActivity()).putBoolean("tcar_software_has_upgrade" + serialNo + carMake, true);
                } else {
                    PreferenceHelper.getInstance(getActivity()).putBoolean("tcar_software_has_upgrade" + serialNo + carMake, false);
                }
                break;
            }
            // Both of these event types reset the upgrade flag for the current serial and make to
            // false.
            case 18:
            case 19:
                PreferenceHelper.getInstance(getActivity()).putBoolean("tcar_software_has_upgrade" + serialNo + carMake, false);
                break;
            default:
                break;
        }
    }

    /**
     * The event data is cast to a Bundle without a check, so a null or non-Bundle payload for
     * event types 48, 49 or 54 throws here.
     */
    public final boolean isEventForOtherModel(CommonEvent event) {
        Bundle bundle = (Bundle) event.getData();
        String receiveModel = bundle.getString("diagModel");
        String receiveType = bundle.getString("diagType");
        MLog.e("nora", "model-----" + receiveModel + ",type:" + receiveType + "\n diagModel:" + diagModel + ",diagType:" + diagType);
        // Any missing key counts as another model; a match needs both "5" and "fullscan", the
        // values held in diagModel and diagType.
        return receiveModel == null || receiveType == null || !receiveModel.equals(diagModel) || !receiveType.equals(diagType);
    }


    private void initVinViews() {
        vinViewHelper = new TextViewFactory();
        registerBluetoothReceiver();
        // Passes mActivity, a field of the base class, while the rest of this method uses
        // getActivity().
        ApplicationConfig.setAppInfo(mActivity);
        int[] screenWH = ScreenUtils2.getScreenSize(getActivity());
        int leftAndRightMargin = (int) getResources().getDimension(com.chad.library.R.dimen.dp_10);
        // Width left for the cells: screen width minus five dp_10 margins minus seventeen dp_2
        // gaps; for a 1080 px screen with dp_10 = 30 px and dp_2 = 6 px that is 1080 - 150 - 102 =
        // 828.
        int dimten = (screenWH[0] - leftAndRightMargin * 5) - (int) getResources().getDimension(com.us.thinkdiag.plus.R.dimen.dp_2) * 17;
        // Integer division truncates, so 828 / 17 gives 48 px per cell, leaving a few pixels
        // unused.
        int itemWidth = dimten / 17;
        int itemHight = (int) getResources().getDimension(R.dimen.scroll_vin_height);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHight);
        // Side margins are raw pixels, not converted from dp.
        itemLayoutParams.setMargins(2, 0, 2, 0);
        // add 17 characters to container;
        if (textViews != null) {
            textViews.clear();
        }
        // Seventeen cells, one per VIN character; each scrolls random codes until typeVinRunnable
        // swaps it for a real character.
        for (int nIndex = 0; nIndex < 17; nIndex++) {
            ArrayList<String> viewDataList = vinViewHelper.generateRandomCodes(10);
            UpDownTextview viewItem = vinViewHelper.createUpDownTextView(getActivity(), viewDataList, R.color.car_info_vin_view_content_text, 16);
            textViews.add(viewItem);
            viewItem.startScroll();
            if (itemLayoutParams != null) {
                vinContainer.addView(viewItem, itemLayoutParams);
            }
        }
        // The session is started only after the placeholder cells exist, so the VIN event can
        // never arrive before there is a container to type into.
        DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
    }

    public final void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Request code 100 brings the result back to onActivityResult, which re-checks the order
     * status on RESULT_OK.
     */
    private void startPurchaseActivity() {
        Intent purchaseIntent = new Intent(getActivity(), VehiclePurchaseActivity.class);
        purchaseIntent.putExtra("carMake", carMake);
        purchaseIntent.putExtra("vin", m_VIN);
        purchaseIntent.putExtra("carModel", carModel);
        purchaseIntent.putExtra("carYear", carYear);
        purchaseIntent.putExtra("product_name", 1);
        startActivityForResult(purchaseIntent, 100);
    }

    /**
     * Request code 101 makes onActivityResult open the diagnose screen once the download screen
     * returns RESULT_OK.
     */
    public final void startSelnoNo() {
        Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class); //跳转到软件升级界面
        intent.putExtra("softPackageID", carMake);
        startActivityForResult(intent, 101);
    }

    /**
     * The model string "5" written here is the same value as diagModel; the VIN and make come from
     * the last successful lookup.
     */
    public final void openDiagnoseActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DiagnoseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("diagnose_id", "evtavo_fullscan");
            bundle.putString("diag_model", "5");
            bundle.putString("vin_code", m_VIN);
            bundle.putString("softpackage_id", carMake);
            intent.putExtra("soft_data", bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 蓝牙断开后的提示框
     *
     * @param message
     */
    public final void showConfirmDialog(String message) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(false);

        // Confirm always closes the activity, so every use of this dialog ends the screen.
        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, v -> onConfirmDialogClick(v));
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * 购买VIN服务弹框
     */
    public final void showPurchaseDialog(String content, String days) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(false);

        // days is captured at dialog creation, so the order uses the value offered with this
        // dialog.
        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, v -> onPurchaseConfirm(days, v));
        dialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, v -> onPurchaseCancel(v));
        dialog.setMessage(content);
        dialog.show();
    }

    private void showErrorDialog(String message) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(false);

        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.close, true, v -> onErrorDialogClose(v));
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Confirm goes to the software download screen first, while cancel skips the upgrade and opens
     * diagnosis straight away.
     */
    public final void showUpgradeDialog() {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(false);

        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, v -> onUpgradeConfirm(v));
        dialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, v -> onUpgradeCancel(v));
        dialog.setMessage(getString(com.us.evtavo.R.string.software_has_upgrade));
        dialog.show();
    }

    /**
     * 断开连接提示对话框的【确定】事件
     *
     * @param v
     */
    private void onConfirmDialogClick(View v) {
        closeActivity();
    }

    /**
     * 购买业务弹框 确认方式
     *
     * @param days
     * @param v
     */
    private void onPurchaseConfirm(String days, View v) {
        // With no presenter, pressing confirm does nothing and the dialog still closes.
        if (mPresenter != null) {
            // The serial is read fresh from preferences rather than taken from the serialNo field.
            String serialNo2 = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            mPresenter.makeOrder(days, m_VIN, serialNo2, carMake, carYear, carModel);
        }
    }

    /**
     * 购买业务弹框 取消方式
     *
     * @param v
     */
    private void onPurchaseCancel(View v) {
        closeActivity();
    }

    private void onUpgradeConfirm(View v) {
        startSelnoNo();
    }

    /**
     * 系统错误提示响应
     *
     * @param v
     */
    private void onErrorDialogClose(View v) {
        getActivity().finish();
    }

    private void onUpgradeCancel(View v) {
        openDiagnoseActivity();
    }

    /**
     * Re-checks the order status using the stored m_VIN and vehicle fields; the vin argument is
     * not read.
     */
    @Override
    public void onRefreshVin(String vin) {
        if (mPresenter != null) {
            String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            mPresenter.checkOrder(m_VIN, serialNo, carMake, carYear, carModel);
        }
    }

    /**
     * Looks up the vehicle for m_VIN; success fills carMake, carModel and carYear and continues to
     * the purchase check, failure turns the main button into a retry button with needRetry set.
     */
    public final void readVinFromDevice() {
        VinVehicleQuery carIconQueryPresenter = new VinVehicleQuery(getActivity());
        carIconQueryPresenter.startQuery(m_VIN, "", "", new ResultCallback() {
            @Override
            public void onSuccess(Bundle resultData) {
                // carMake holds the "autoCode" value, which is later used as the software package
                // ID when starting the upgrade and diagnose screens.
                carMake = resultData.getString("autoCode");
                carModel = resultData.getString("market_car_model");
                carYear = resultData.getString("year");
                Log.i("nora", "autoCode:" + carMake + " , " + carModel + " , " + carYear);
                needRetry = false;
                // The rows are refreshed before the finishing check, so views are updated even if
                // the activity is about to close.
                applyVinInfoVisibility(true);

                // Everything after this line needs a live activity for preferences and the
                // presenter, so a finished screen stops here.
                if (getActivity() == null || getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                // Saves the VIN and vehicle values under fixed preference keys; note the model is
                // stored under the brand key.
                PreferenceHelper.getInstance(getActivity()).putString("statistical_vin", m_VIN);
                PreferenceHelper.getInstance(getActivity()).putString("statistical_car_packageid", carMake);
                PreferenceHelper.getInstance(getActivity()).putString("statistical_car_brand", carModel);
                PreferenceHelper.getInstance(getActivity()).putString("statistical_car_year", carYear);

                if (null != obdTestButton) {
                    obdTestButton.setEnabled(true);
                }

                serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");

                if (mPresenter != null) {
                    // The purchase check answer arrives in onIfBuyResult, which continues the
                    // status chain.
                    mPresenter.ifBuyDevice(serialNo, carMake, m_VIN);
                }
            }

            @Override
            public void onFailure(int failtureCode) {
                MLog.e("nora", "autoCode err:" + failtureCode);
                if (getActivity() == null || getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                String tips = getString(R.string.group_search_failed);
                // needRetry = true makes the next retry press in onClick repeat this lookup
                // instead of restarting the diagnose session.
                showSnackErrorMessage(tips);
                obdTestButton.setVisibility(View.VISIBLE);
                obdTestButton.setText(com.us.thinkdiag.plus.R.string.retry);
                needRetry = true;
                obdTestButton.setEnabled(true);
                // The button text is set to the same retry string that onClick compares against,
                // which is how a press is sent to the retry branch.
                purchaseTips.setText(R.string.diagnose_net_error);
                dashLineView.setVisibility(View.VISIBLE);
            }
        });
    }

    // 逐个显示VIN码字符
    public Runnable typeVinRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain quietly if the view is gone or no VIN is held; charIndex is left
            // where it was.
            if (vinContainer == null || StringUtils2.isEmpty(m_VIN)) {
                return;
            }

            char[] vinChars = m_VIN.toCharArray();

            // First run: placeholder n is still a child and is removed. With seventeen cells,
            // removing cell 0 and appending char 0 gives cells 1..16 then char 0, and after
            // seventeen ticks only chars 0..16 remain, in order.
            if (textViews.size() > charIndex && textViews.get(charIndex).getParent() == vinContainer) {
                UpDownTextview updownTextView = textViews.get(charIndex);
                updownTextView.stopScroll();
                vinContainer.removeView(updownTextView);
            } else if (vinContainer.getChildCount() >= m_VIN.length()) {
                vinContainer.removeViewAt(0);
            }


            // charIndex is below m_VIN.length here because it is reset to 0 once it reaches the
            // length, unless m_VIN was changed to a shorter value while a run was in progress.
            TextView textView = vinViewHelper.createCharTextView(getActivity(), vinChars[charIndex], R.color.car_info_vin_view_content_text, 16);
            if (itemLayoutParams != null) {

                vinContainer.addView(textView, itemLayoutParams);
            }
            charIndex++;
            // Ticks are 100 ms apart, so a 17-character VIN takes about 1.7 s to type out.
            if (charIndex < m_VIN.length()) {
                handler.postDelayed(typeVinRunnable, 100);
            } else {
                charIndex = 0;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Drops presses that come too soon after the last one so the same flow is not started
        // twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == com.us.evtavo.R.id.read_vin_info_obd_test) {//点击开始OBD测试
            // The retry state is recognised by the button's text, so changing the retry string or
            // setting that text anywhere else changes this routing.
            if (obdTestButton.getText().toString().equals(getString(com.us.thinkdiag.plus.R.string.retry))) {
                if (needRetry) { //获取主车型失败时重试
                    handler.postDelayed(typeVinRunnable, 100);
                    readVinFromDevice();
                } else { //扫描失败时重试
                    // needRetry false means the retry text came from a 1004 status, so the
                    // diagnose session is started again.
                    DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
                }
            } else {
                serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                // The cached status for this serial and VIN wins over the field; if nothing is
                // cached the current field value is kept.
                m_resultCode = PreferenceHelper.getInstance(getActivity()).getString(serialNo + m_VIN + "resultCode", m_resultCode);
                // Only "1000" (paid with an expiry) and "1" (paid) may go on; every other code
                // opens the purchase screen.
                if (m_resultCode.equals("1000") || m_resultCode.equals("1")) {
                    if (StringUtils2.isEmpty(carMake) || StringUtils2.isEmpty(m_VIN)) {
                        showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.not_support_vehicle));
                        return;
                    }

                    // The expiry is cached in milliseconds by onVinStatusLoaded; 0 means none is
                    // known and the check is skipped.
                    long past = PreferenceHelper.getInstance(getActivity()).getLong(serialNo + m_VIN, 0);
                    long system = System.currentTimeMillis();
                    if (past != 0) {
                        if (system > past) {
                            //过期需要去购买
                            startPurchaseActivity();
                            return;
                        }
                    }

                    // A vehicle icon record whose vehicle path is missing on disk sends the user
                    // to download the software first.
                    CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNo, carMake);
                    if (carIcon != null) {
                        if (!new File(carIcon.getVehiclePath()).exists()) {
                            //跳转到软件升级界面
                            startSelnoNo();
                            return;
                        }
                    }

                    List<CarVersion> versionList = CarIconManager.getInstance(getActivity()).getCarVersions(serialNo, carMake);
                    // Download is also required when no version is listed, no icon record exists,
                    // or the record is not marked downloaded.
                    if (versionList == null || versionList.size() <= 0 || carIcon == null || !carIcon.getIsDownload()) {
                        //跳转到软件升级界面
                        startSelnoNo();
                        return;
                    }

                    // Set by receiveEvent from the version list result; true asks whether to
                    // upgrade before diagnosing.
                    boolean hasUpgrade = PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNo + carMake, false);
                    if (hasUpgrade) {
                        showUpgradeDialog();
                        return;
                    }

                    openDiagnoseActivity();
                    // After opening diagnosis, the local software list is reloaded only when
                    // online, and its result comes back as event 17 or 18/19.
                    if (EaseDeviceUtils.hasInternet(getActivity())) {
                        CarSoftListPresenter.getInstance(getActivity()).loadLocalList(serialNo, carMake, true);
                    }
                } else {
                    startPurchaseActivity();
                }
            }
        } else if (id == com.us.evtavo.R.id.check_vin_renew_now) {
            startPurchaseActivity();
        }
    }

    /**
     * Applies a status code to the button, tips and renew link; a null response falls back to the
     * cached code, defaulting to "1002" (unpurchased), so a first visit offline still shows a
     * purchase state.
     */
    @Override
    public void onVinStatusLoaded(MessageResponse responseBody) {
        String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        if (responseBody == null) {
            obdTestButton.setVisibility(View.VISIBLE);
            //请求失败，从缓存中获取之前的状态，刚进Vin界面时请求失败的情况也需要显示出缓存状态
            m_resultCode = PreferenceHelper.getInstance(getActivity()).getString(serialNo + m_VIN + "resultCode", "1002");
        } else {
            m_resultCode = responseBody.getMessage();
            // Only a live answer is cached, keyed by serial plus VIN, which is also the key
            // onClick reads.
            PreferenceHelper.getInstance(getActivity()).putString(serialNo + m_VIN + "resultCode", m_resultCode);
        }

        if (m_resultCode.equals("1")) {
            renewNowButton.setVisibility(View.GONE);
            dashLineView.setVisibility(View.GONE);
            purchaseTips.setVisibility(View.GONE);
            obdTestButton.setText(R.string.next);
            obdTestButton.setTextColor(getResources().getColor(com.evtavo.minozo.R.color.white));
            obdTestButton.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.selector_common_btn_bg_tcar);
        } else if (m_resultCode.equals("1000")) {//保存并展示当前过期时间
            renewNowButton.setVisibility(View.GONE);
            dashLineView.setVisibility(View.VISIBLE);
            purchaseTips.setVisibility(View.VISIBLE);

            // Offline, the cached expiry is already in milliseconds; online, expire_time is parsed
            // and throws if it is null or not a number.
            long past = (responseBody == null) ? PreferenceHelper.getInstance(getActivity()).getLong(serialNo + m_VIN, 0) : Long.parseLong(responseBody.getExpire_time());
            // Values up to 10,000,000,000 are treated as seconds and scaled, e.g. 1,600,000,000
            // becomes 1,600,000,000,000 ms; larger values are taken as milliseconds already.
            if (responseBody != null && past <= 10000000000L) {
                past = past * 1000;
            }
            if (responseBody != null) {
                PreferenceHelper.getInstance(getActivity()).putLong(serialNo + m_VIN, past);
            }
            // With no expiry known the tip keeps its previous text and the renew link stays
            // hidden.
            if (past != 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                java.util.Date date = new java.util.Date(past);
                String expireTimeStr = String.format(getString(com.us.evtavo.R.string.vin_will_expire), simpleDateFormat.format(date));
                purchaseTips.setText(expireTimeStr);

                // The renew link appears only when 30 days or less remain, including an expiry
                // already passed.
                if (!isExpireBeyondMonth(past)) {
                    renewNowButton.setVisibility(View.VISIBLE);
                }
            }

            obdTestButton.setText(R.string.next);
            obdTestButton.setTextColor(getResources().getColor(com.evtavo.minozo.R.color.white));
            obdTestButton.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.selector_common_btn_bg_tcar);
        } else if (m_resultCode.equals("1001")) { //需显示大立方按钮   及底部tips内容
            renewNowButton.setVisibility(View.VISIBLE);
            dashLineView.setVisibility(View.VISIBLE);
            purchaseTips.setVisibility(View.VISIBLE);
            purchaseTips.setText(R.string.vin_unpurchased);
            obdTestButton.setText(R.string.purchase);
            obdTestButton.setTextColor(getResources().getColor(com.evtavo.minozo.R.color.white));
            obdTestButton.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.selector_common_btn_bg_tcar);
        } else if (m_resultCode.equals("1002")) { //需显示底部tips内容点击购买
            renewNowButton.setVisibility(View.GONE);
            dashLineView.setVisibility(View.VISIBLE);
            purchaseTips.setVisibility(View.VISIBLE);
            obdTestButton.setText(R.string.purchase);
            obdTestButton.setTextColor(getResources().getColor(com.evtavo.minozo.R.color.white));
            obdTestButton.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.selector_common_btn_bg_tcar);
        } else if (m_resultCode.equals("1005")) {
            // Codes 1005 and 1003 show an error dialog whose close button finishes the activity;
            // 1003 also records a statistics entry with the vehicle values.
            showErrorDialog(getString(com.us.evtavo.R.string.max_vin_nine));
        } else if (m_resultCode.equals("1003")) {
            showErrorDialog(getString(com.us.thinkdiag.plus.R.string.diagnose_software_not_support));
            AppStatisticalUtils.addAppStatisticalTask(getContext(), 5, false, 600, 51, m_VIN, carMake, carModel, carYear);
        } else if (m_resultCode.equals("1004")) { //需显示点击重试
            obdTestButton.setText(com.us.thinkdiag.plus.R.string.retry);
        }
        // Any code not matched above leaves the labels unchanged but still shows the button.
        obdTestButton.setVisibility(View.VISIBLE); //展示obd按钮
    }

    /**
     * 2,592,000,000 ms is 30 days (30 × 24 × 3600 × 1000); a past expiry gives a negative gap and
     * so returns false.
     */
    public final boolean isExpireBeyondMonth(long expireTime) {
        long system = System.currentTimeMillis();
        long timeGap = expireTime - system;
        return timeGap > 2592000000L;
    }

    @Override
    public void onIfBuyResult(IfBuyBean mIfBuyBean) {
        //IfBuy返回100时弹框  否则刷新VIN状态
        if (mIfBuyBean == null) {
            obdTestButton.setVisibility(View.VISIBLE);
            onVinStatusLoaded(null);
        } else {
            // "100" offers a purchase with the server's text and day count; any other message goes
            // on to the order check. A null message throws here.
            if (mIfBuyBean.getMessage().equalsIgnoreCase("100")) {
                showPurchaseDialog(mIfBuyBean.getContent(), String.valueOf(mIfBuyBean.getDays()));
            } else {
                if (mPresenter != null) {
                    String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                    mPresenter.checkOrder(m_VIN, serialNo, carMake, carYear, carModel);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing, so the user stays on this screen in
        // its current state.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Back from purchase: the order status is checked again, which can move the button
            // from purchase to next.
            case 100:
                if (mPresenter != null) {
                    String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                    mPresenter.checkOrder(m_VIN, serialNo, carMake, carYear, carModel);
                }
                break;
            // Back from the software download: diagnosis opens directly, without repeating the
            // download or upgrade checks in onClick.
            case 101:
                openDiagnoseActivity();
                break;
        }
    }
}
