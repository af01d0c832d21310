/*
 * Reads a vehicle's VIN from the connected diagnostic device and shows it as 17 scrolling
 * placeholders that are replaced one character at a time. It then looks up the make, model and
 * year, checks whether the VIN is purchased, and sends the user to purchase, software download or
 * diagnosis. initVinViews starts the device read. Event 48 supplies the VIN, which triggers
 * requestVehicleInfo, then onIfBuyResult and, through the presenter's checkOrder,
 * onVinStatusLoaded. The fields vin, packageId, carModel, carYear, resultCode and needRetry carry
 * state between these steps and the OK click. Preferences keyed by serialNo plus vin cache the
 * result code and expiry so the OK click and the offline fallback can reuse them.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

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

import app.selnono.CarSoftListPresenter;

import connection.ConnectionManager;

import com.renvenix.diagnose.widget.dialog.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.activity.shop.VehiclePurchaseActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.view.UpDownTextview;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;
import com.evratix.thinksnsplus.widget.diagnose.CarInfoVINView;
import com.fenrerix.video.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import prefs.PreferenceHelper;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.carlist.CarIconManager;
import app.carlist.CarVersion;

import app.diag.report.VinVehicleQuery;

import com.renvenix.diagnose.utils.BluetoothManager2;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.ScreenUtils2;
import com.renvenix.diagnose.utils.TextViewFactory;

import callback.ResultListener;

import com.renvenix.diagnose.module.base.ResultCallback;

/**
 * The view side of the VIN contract. The presenter calls back into onVinStatusLoaded,
 * onIfBuyResult and onRefreshVin, while the event bus and a Bluetooth receiver drive the device
 * side.
 */
public class VehicleInfoVINFragment extends TSFragment<VehicleInfoVINContract.Presenter> implements VehicleInfoVINContract.View2 {

    /**
     * Acts as the next, purchase or retry button depending on its label. It stays disabled from
     * initData until a vehicle lookup either succeeds or fails.
     */
    @BindView(com.us.evtavo.R.id.read_vin_info_obd_test)
    public TextView mTvOK;

    /**
     * Shown for code "1001", and for "1000" only when the expiry is 30 days away or less.
     */
    @BindView(com.us.evtavo.R.id.check_vin_renew_now)
    public TextView mTvRenew;

    @BindView(com.us.evtavo.R.id.vehicle_info_vin_view_make)
    public CarInfoVINView mTvBrand;

    @BindView(com.us.evtavo.R.id.vehicle_info_vin_view_model)
    public CarInfoVINView mTvModel;

    @BindView(com.us.evtavo.R.id.vehicle_info_vin_view_year)
    public CarInfoVINView mTvYear;

    @BindView(com.us.evtavo.R.id.dash_line_view)
    public TextView mDashView;

    /**
     * Holds the expiry date, the unpurchased notice or the network error text, depending on the
     * last status or lookup result.
     */
    @BindView(com.us.evtavo.R.id.car_info_vin_purchase_tips)
    public TextView mTvTips;

    /**
     * Holds the 17 placeholders first, then the typed VIN characters as charTypingTask swaps them
     * in.
     */
    @BindView(com.us.evtavo.R.id.tv_vin_show)
    public LinearLayout tv_vin_show;

    /**
     * One scrolling placeholder per VIN position, in order. charTypingTask removes each one from
     * the layout but leaves it in this list, so the list size stays 17.
     */
    public ArrayList<UpDownTextview> textViews = new ArrayList<>();
    /**
     * Schedules the steps of charTypingTask 100 ms apart.
     */
    public Handler handler = new Handler();
    /**
     * The next VIN position to type. It returns to 0 after the last character, so a later run
     * starts from the beginning.
     */
    public int charIndex = 0;

    /**
     * Builds both the scrolling placeholders and the fixed character views.
     */
    public TextViewFactory vinViewFactory;
    /**
     * Shared by every placeholder and typed character, so a typed character takes exactly the
     * width of the slot it replaces.
     */
    public RelativeLayout.LayoutParams layoutParams;

    public String vin = "";//获取到的VIN值

    /**
     * Passed to startDiagnose and compared in isStaleEvent. Device events that carry a different
     * model are ignored.
     */
    public String diagModel = "5";
    /**
     * Paired with diagModel, both when starting the device read and when filtering events in
     * isStaleEvent.
     */
    public String diagType = "fullscan";
    /**
     * Starts as "-1", which matches no branch in onVinStatusLoaded, so the first OK click goes to
     * purchase unless a stored code exists.
     */
    public String resultCode = "-1";

    public String packageId, carModel, carYear;// 厂商 软件包ID
    /**
     * Set only when the vehicle lookup fails. It makes the retry click repeat the lookup instead
     * of restarting the device read.
     */
    public boolean needRetry = false;
    /**
     * The device serial read from the "serialNo" preference. It prefixes the per-device keys for
     * the result code, the expiry and the upgrade flag.
     */
    public String serialNo = "";

    /**
     * Attaches the given bundle as the fragment's arguments.
     */
    public static VehicleInfoVINFragment newInstance(Bundle bundle) {
        VehicleInfoVINFragment vehicleInfoVINFragment = new VehicleInfoVINFragment();
        vehicleInfoVINFragment.setArguments(bundle);
        return vehicleInfoVINFragment;
    }

    @Override
    public void initData() {
        super.initData();
        setCenterTextColor(R.color.title_color) ;
        mTvOK.setEnabled(false);
        initVinViews();
        setVehicleInfoVisible(true);
        mTvYear.setTitle(R.string.car_year);
        mTvBrand.setTitle(R.string.car_make);
        mTvModel.setTitle(R.string.car_model);
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.read_vin_info);
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.activity_read_vin_info_new;
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 100:// 购买软件
                if (mPresenter != null) {
                    mPresenter.checkOrder(vin, PreferenceHelper.getInstance(getActivity()).getString("serialNo"), packageId, carYear, carModel);
                }
                break;
            case 101:// 下载软件
                startDiagnoseActivity();
                break;
        }
    }

    @OnClick({com.us.evtavo.R.id.read_vin_info_obd_test, com.us.evtavo.R.id.check_vin_renew_now})
    public void onClick(View view) {
        // Drops rapid repeated taps.
        if (FastClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case com.us.evtavo.R.id.read_vin_info_obd_test:
                // The button's label is the only record of retry mode. onVinStatusLoaded and the
                // lookup's onFailure both set this label.
                if (mTvOK.getText().toString().equals(getString(R.string.retry))) {
                    // After a failed lookup, this repeats the lookup and restarts the typing if no
                    // placeholder has been replaced yet. Otherwise, as after a "1004" status, it
                    // restarts the whole device read.
                    if (needRetry) {
                        // Types the VIN only while its first placeholder is still shown.
                        if (!textViews.isEmpty() && textViews.get(0).getParent() != null)
                            handler.postDelayed(charTypingTask, 100);
                        requestVehicleInfo();//获取车型信息
                    } else {
                        DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
                    }
                    break;
                }
                // A result code stored for this serial and VIN overrides the in-memory one. With
                // nothing stored, the current value, such as the initial "-1", is kept.
                serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                resultCode = PreferenceHelper.getInstance(getActivity()).getStringOrDefault(serialNo + vin + "resultCode", resultCode);
                // Any code other than "1" or "1000", for example "1001", "1002" or the initial
                // "-1", opens the purchase screen.
                if (!resultCode.equals("1000") && !resultCode.equals("1")) {
                    openVehiclePurchase();
                } else {
                    if (StringUtils2.isEmpty(packageId) || StringUtils2.isEmpty(vin)) {
                        showSnackErrorMessage(getString(R.string.not_support_vehicle));
                        return;
                    }
                    // The expiry is stored in milliseconds by onVinStatusLoaded. A value of 0
                    // means none was stored, so the check is skipped. For example, an expiry of
                    // 1,700,000,000,000 read when the clock is past that value opens purchase.
                    long expire_time = PreferenceHelper.getInstance(getActivity()).getLong(serialNo + vin, 0);
                    long currentTime = System.currentTimeMillis();
                    if (expire_time != 0 && currentTime > expire_time) {
                        openVehiclePurchase();
                        return;
                    }
                    // If an icon is registered but its vehicle path no longer exists on disk, the
                    // software has to be downloaded again.
                    CarIcon icon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNo, packageId);
                    if (icon != null) {
                        File file = new File(icon.getVehiclePath());
                        if (!file.exists()) {
                            openSoftwareDownload();
                            return;
                        }
                    }
                    List<CarVersion> list = CarIconManager.getInstance(getActivity()).getCarVersionList(serialNo, packageId);
                    // Diagnosis needs a non-empty version list, an icon and the icon's downloaded
                    // flag. Failing any of these opens the download screen.
                    if (list != null && list.size() > 0 && icon != null && icon.getIsDownload()) {
                        // This flag is written by receiveEvent for event types 17, 18 and 19.
                        boolean hasUpgrade = PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNo + packageId, false);
                        if (hasUpgrade) {
                            showUpgradeDialog();
                        } else {
                            startDiagnoseActivity();
                            // The list is refreshed only when online. A later event 17 may then
                            // set the upgrade flag for the next visit.
                            if (EaseDeviceUtils.hasInternet(getActivity()))
                                CarSoftListPresenter.getInstance(getActivity()).loadLocalList(serialNo, packageId, true);
                        }
                    } else {
                        openSoftwareDownload();
                    }
                }
                break;
            case com.us.evtavo.R.id.check_vin_renew_now:
                openVehiclePurchase();
                break;

        }

    }

    @Override
    public void onDestroy() {
        // Releases the presenter singleton, the receiver registered in initVinViews and the
        // Bluetooth manager when the fragment goes away.
        super.onDestroy();
        CarSoftListPresenter.getInstance(getActivity()).clearInstance();
        if (bluetoothReceiver != null)
            getActivity().unregisterReceiver(bluetoothReceiver);
        BluetoothManager2.getInstance(getActivity()).release();
    }

    @Override
    public void onRefreshVin(String msg) {
        if (mPresenter != null) {
            mPresenter.checkOrder(vin, PreferenceHelper.getInstance(getActivity()).getString("serialNo"), packageId, carYear, carModel);
        }
    }

    @Override
    public void onVinStatusLoaded(MessageResponse response) {
        String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        // With no response, the code cached for this serial and VIN is used, falling back to
        // "1002", which offers purchase.
        if (response == null) {
            mTvOK.setVisibility(View.VISIBLE);
            resultCode = PreferenceHelper.getInstance(getActivity()).getStringOrDefault(serialNo + vin + "resultCode", "1002");
        } else {
            resultCode = response.getMessage();
            // Caches the server's code so the OK click and a later offline load can reuse it.
            PreferenceHelper.getInstance(getActivity()).putString(serialNo + vin + "resultCode", resultCode);
        }
        if (resultCode.equals("1")) {
            mTvRenew.setVisibility(View.GONE);
            mDashView.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
            mTvOK.setText(R.string.next);
            mTvOK.setTextColor(getColor(com.zenmeno.core.R.color.white));
            mTvOK.setBackgroundResource(com.zenmeno.core.R.drawable.selector_common_btn_bg_tcar);
        } else if (resultCode.equals("1000")) {
            mTvRenew.setVisibility(View.GONE);
            mDashView.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            long expire_time = 0;
            if (response == null) {
                expire_time = PreferenceHelper.getInstance(getActivity()).getLong(serialNo + vin, 0);
            } else {
                // For example, 1,700,000,000 is at most 10,000,000,000, so it is read as seconds
                // and becomes 1,700,000,000,000 ms.
                expire_time = Long.parseLong(response.getExpire_time());
                if (expire_time <= 10000000000L)//values not above 10000000000 are seconds, we require milliseconds
                    expire_time = expire_time * 1000;
                PreferenceHelper.getInstance(getActivity()).putLong(serialNo + vin, expire_time);
            }
            // An expiry of 0 means none is known. The tip keeps its earlier text and the renew
            // link stays hidden.
            if (expire_time != 0) {
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = new Date(expire_time);
                mTvTips.setText(String.format(getString(R.string.vin_will_expire), df.format(date)));

                // The renew link appears only when 30 days or less remain, for example 10 days.
                boolean isTooFar = isExpiryFarAway(expire_time); //单位:毫秒 ,有效期大于一个月时间
                if (!isTooFar)
                    mTvRenew.setVisibility(View.VISIBLE);
            }
            mTvOK.setText(R.string.next);
            mTvOK.setTextColor(getColor(com.zenmeno.core.R.color.white));
            mTvOK.setBackgroundResource(com.zenmeno.core.R.drawable.selector_common_btn_bg_tcar);
        } else if (resultCode.equals("1001")) {
            mTvRenew.setVisibility(View.VISIBLE);
            mDashView.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(R.string.vin_unpurchased);
            mTvOK.setText(R.string.purchase);
            mTvOK.setTextColor(getColor(com.zenmeno.core.R.color.white));
            mTvOK.setBackgroundResource(com.zenmeno.core.R.drawable.selector_common_btn_bg_tcar);
        } else if (resultCode.equals("1002")) {
            mTvRenew.setVisibility(View.GONE);
            mDashView.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            mTvOK.setText(R.string.purchase);
            mTvOK.setTextColor(getColor(com.zenmeno.core.R.color.white));
            mTvOK.setBackgroundResource(com.zenmeno.core.R.drawable.selector_common_btn_bg_tcar);
        } else if (resultCode.equals("1003")) {
            // The dialog's only button closes the activity, and a statistics record is added for
            // the unsupported package.
            showErrorDialog(getString(R.string.diagnose_software_not_support));
            AppStatisticalUtils.addAppStatisticalTask(getContext(), 5, false, 600, 51, vin, packageId, carModel, carYear);
        } else if (resultCode.equals("1004")) {
            // Only the label changes here, and needRetry keeps its value. After a successful
            // lookup it is false, so the retry click restarts the device read.
            mTvOK.setText(R.string.retry);
        } else if (resultCode.equals("1005")) {
            showErrorDialog(getString(R.string.max_vin_nine));
        }
        // The button is shown whatever the code, including codes no branch matches.
        mTvOK.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIfBuyResult(IfBuyBean bean) {
        // A null answer falls back to the cached result through onVinStatusLoaded.
        if (bean == null) {
            mTvOK.setVisibility(View.VISIBLE);
            onVinStatusLoaded(null);
        } else if (bean.getMessage().equalsIgnoreCase("100")) {
            showIfBuyDialog(bean.getContent(), String.valueOf(bean.getDays()));
        } else {
            if (mPresenter != null) {
                mPresenter.checkOrder(vin, PreferenceHelper.getInstance(getActivity()).getString("serialNo"), packageId, carYear, carModel);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null)
            return;
        MLog.e("ykw", "read vin fragment eventbus 监听:" + event.getEventType());
        if (event.isSuccessful()) {
            if (DeviceUtils2.isActivityFinished(getActivity()))
                return;
            switch (event.getEventType()) {
                case 52:
                    MLog.e("ykw", "退出诊断时该界面一起退出");
                    finishIfAttached();
                    break;
                case 49:
                    // The exit dialog is shown only for events from this screen's diagnose model
                    // and type.
                    boolean isArrive = isStaleEvent(event);
                    if (isArrive)
                        return;
                    String msg = getString(R.string.exit_dialog_message);
                    MessageDialog message = new MessageDialog(getActivity());
                    message.setCancelable(false);
                    message.setAlphaOnClickListener(R.string.exitbtn, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishIfAttached();
                        }
                    });
                    message.setMessage(msg);
                    message.show();
                    break;
                case 54:
                    boolean isArriveC = isStaleEvent(event);
                    if (isArriveC)
                        return;
                    MLog.e("ykw", "read vin 读取接头信息失败,复位并退出当前界面");
                    String msg_error = getString(R.string.readinfo_failed_dialog_message);
                    MessageDialog message_error = new MessageDialog(getActivity());
                    message_error.setCancelable(false);
                    // Its only button closes the activity through onExitClick.
                    message_error.setAlphaOnClickListener(R.string.exitbtn, true, view -> onExitClick(view));
                    message_error.setMessage(msg_error);
                    if (!DeviceUtils2.isActivityFinished(getActivity()))
                        message_error.show();
                    break;
                case 48:
                    // Event 48 means the device has read the VIN. The VIN itself is taken from the
                    // "current_mvin" preference. The log line prints the previous value.
                    boolean isArriveM = isStaleEvent(event);
                    if (isArriveM)
                        return;
                    Log.i("ykw", "m_VIN-----" + vin);
                    vin = PreferenceHelper.getInstance(getActivity()).getString("current_mvin");
                    // Typing and the lookup run side by side. The typing draws its characters from
                    // the vin field just set.
                    handler.postDelayed(charTypingTask, 100);
                    requestVehicleInfo();//获取车型信息
                    break;
                case 51:
                    MLog.e("ykw", "read vin fragment eventbus 蓝牙连接取消");
                    finishIfAttached();
                    break;
                case 17:
                    // A non-empty update list marks the current serial and package as having an
                    // upgrade. The key uses whatever serialNo and packageId hold at this moment.
                    if (event.getData() != null && ((List) event.getData()).size() > 0) {
                        PreferenceHelper.getInstance(getActivity()).putBoolean("tcar_software_has_upgrade" + serialNo + packageId, true);
                    } else {
                        PreferenceHelper.getInstance(getActivity()).putBoolean("tcar_software_has_upgrade" + serialNo + packageId, false);
                    }
                    break;
                case 18:
                case 19:
                    PreferenceHelper.getInstance(getActivity()).putBoolean("tcar_software_has_upgrade" + serialNo + packageId, false);
                    break;
            }

        }
    }

    /**
     * 判断有效期是否还有30天以上(有效期减去当前时间大于30天)
     *
     * @param expire_time 有效期
     */
    public final boolean isExpiryFarAway(long expire_time) {
        return expire_time - System.currentTimeMillis() > 30 * 24 * 3600 * 1000L;
    }

    /**
     * 判断事件是否不属于当前诊断模式和类型
     */
    public final boolean isStaleEvent(CommonEvent event) {
        Bundle bundle = (Bundle) event.getData();
        String modelCheck = bundle.getString("diagModel");
        String diagTypeCheck = bundle.getString("diagType");
        MLog.e("ykw", "model-----" + modelCheck + ",type:" + diagTypeCheck + "\n diagModel:" + diagModel + ",diagType:" + diagType);
        if (modelCheck == null || diagTypeCheck == null || !(modelCheck.equals(diagModel) && diagTypeCheck.equals(diagType))) {
            return true;
        } else
            return false;
    }

    /**
     * Posts a successful event of the given type on the default bus. This fragment's receiveEvent
     * also receives it.
     */
    public final void postEvent(int eventType) {
        CommonEvent event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Connects to the device saved under the "bluetooth_name" and "bluetooth_address" preferences.
     * The listener's onError marks the device connected, then restarts the read when no VIN is
     * known yet, or repeats the lookup. onSelect shows the connection-lost dialog, whose button
     * closes the activity.
     */
    public final void connectBluetooth() {
        String bluetoothName = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_name");
        String bluetoothAddress = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");
        MLog.e("weige", "mBtName=" + bluetoothName);
        BluetoothManager2.getInstance(getActivity()).connectByAddress(bluetoothName, bluetoothAddress, new ResultListener() {
            @Override
            public void onError(String btName) {
                MLog.e("weige", "startAutoConnect onSucc=" + bluetoothName);
                DiagnoseConstants.driviceConnStatus = true;
                if (StringUtils2.isEmpty(vin)) {
                    DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
                } else {
                    requestVehicleInfo();//获取车型信息
                }
            }

            @Override
            public void onSelect(int newState) {
                showConfirmDialog(getString(R.string.bluetooth_connect_lost));
            }
        });
    }

    /**
     * 初始化VIN码显示控件
     */
    public final void initVinViews() {
        vinViewFactory = new TextViewFactory();
        registerBluetoothReceiver();
        ApplicationConfig.setAppInfo(mActivity);
        int screenWidth = ScreenUtils2.getScreenSize(getActivity())[0];
        int item_paddingWidth = (int) (getResources().getDimension(R.dimen.dp_10));
        int view_margin = (int) (getResources().getDimension(R.dimen.dp_2));
        // Splits the width left after padding and margins among 17 slots. For example, a 1080 px
        // screen with 30 px padding and 6 px margin gives (1080 − 150 − 102) / 17 = 48 px, with
        // the remainder dropped by integer division.
        int item_width = (screenWidth - item_paddingWidth * 5 - 17 * view_margin) / 17;//包括边距后的宽度，
        int item_height = (int) (getResources().getDimension(R.dimen.scroll_vin_height));
        layoutParams = new RelativeLayout.LayoutParams(item_width, item_height);
        layoutParams.setMargins(2, 0, 2, 0);

        if (textViews != null) {
            // Clearing the list keeps a second run from adding more than 17 placeholders.
            textViews.clear();
        }
        for (int i = 0; i < 17; i++) {
            ArrayList<String> chars = null;
            // Each slot scrolls through 10 random codes until its real character replaces it.
            chars = vinViewFactory.generateRandomCodes(10);
            UpDownTextview tv = vinViewFactory.createUpDownTextView(getActivity(), chars, R.color.car_info_vin_view_content_text, 16);
            textViews.add(tv);
            tv.startScroll();
            if (layoutParams != null)
                tv_vin_show.addView(tv, layoutParams);
        }
        DeviceConnectManager.getInstance(getActivity()).startDiagnose(diagType, diagModel);
    }

    /**
     * 重置诊断连接，界面可见时重新连接蓝牙
     */
    public final void resetDiagnoseSession() {
        ConnectionManager.getInstance().closeConnection();
        ConnectionManager.getInstance().resetState();
        MLog.e("weige", "isUserVisibleHint=" + getUserVisibleHint());
        if (getUserVisibleHint()) {
            connectBluetooth();
        }
    }

    /**
     * Closes the host activity only if the fragment is still attached.
     */
    public final void finishIfAttached() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sends the fixed id "evtavo_fullscan" and model "5" together with the current VIN and package
     * id. Nothing happens once the fragment is detached.
     */
    public final void startDiagnoseActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DiagnoseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("diagnose_id", "evtavo_fullscan");
            bundle.putString("diag_model", "5");
            bundle.putString("vin_code", vin);
            bundle.putString("softpackage_id", packageId);
            intent.putExtra("soft_data", bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * The package id is sent as "carMake". Request code 100 brings the result back to
     * onActivityResult, which re-checks the order.
     */
    public final void openVehiclePurchase() {
        Intent intent = new Intent(getActivity(), VehiclePurchaseActivity.class);
        intent.putExtra("carMake", packageId);
        intent.putExtra("vin", vin);
        intent.putExtra("carModel", carModel);
        intent.putExtra("carYear", carYear);
        intent.putExtra("product_name", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Sets the values before changing visibility. The null check skips everything while the views
     * are not bound.
     */
    public final void setVehicleInfoVisible(boolean visible) {
        int state = visible ? View.VISIBLE : View.INVISIBLE;
        if (mTvBrand != null) {
            mTvBrand.setValue(packageId);
            mTvYear.setValue(carYear);
            mTvModel.setValue(carModel);
            mTvBrand.setVisibility(state);
            mTvYear.setVisibility(state);
            mTvModel.setVisibility(state);
        }
    }

    /**
     * 对话框关闭
     */
    private void onCloseClick(View view) {
        getActivity().finish();
    }

    /**
     * 退出
     */
    private void onExitClick(View view) {
        finishIfAttached();
    }

    /**
     * 确定按钮单击事件
     */
    private void onConfirmClick(View view) {
        finishIfAttached();
    }

    /**
     * 购买确认按钮单击事件
     */
    private void onRetrieveClick(String day, View view) {
        if (mPresenter != null) {
            String serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            mPresenter.makeOrder(day, vin, serialNo, packageId, carYear, carModel);
        }
    }

    /**
     * 取消按钮单击事件
     */
    private void onCancelClick(View view) {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * 下载软件按钮单击事件
     */
    private void onDownloadClick(View view) {
        openSoftwareDownload();
    }

    /**
     * 继续诊断
     */
    private void onStartDiagnoseClick(View view) {
        startDiagnoseActivity();
    }

    /**
     * 传入错误信息显示消息弹窗
     *
     * @param desc 错误信息
     */
    public final void showErrorDialog(String desc) {
        MessageDialog message = new MessageDialog(getActivity());
        message.setCancelable(false);
        message.setAlphaOnClickListener(R.string.close, true, this::onCloseClick);
        message.setMessage(desc);
        message.show();
    }

    /**
     * Cannot be cancelled. Confirming closes the activity.
     */
    public final void showConfirmDialog(String desc) {

        MessageDialog confirmDialog = new MessageDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setAlphaOnClickListener(R.string.confirm, true, this::onConfirmClick);
        confirmDialog.setMessage(desc);
        confirmDialog.show();
    }


    /**
     * Confirm downloads the new software, and cancel starts diagnosis with the current software.
     */
    public final void showUpgradeDialog() {
        MessageDialog upgradeDialog = new MessageDialog(getActivity());
        upgradeDialog.setCancelable(false);

        upgradeDialog.setAlphaOnClickListener(R.string.confirm, true, this::onDownloadClick);
        upgradeDialog.setBetaOnClickListener(R.string.cancel_img, true, this::onStartDiagnoseClick);
        upgradeDialog.setMessage(getString(R.string.software_has_upgrade));
        upgradeDialog.show();
    }

    /**
     * The day count is captured in the confirm action and passed on to makeOrder.
     */
    public final void showIfBuyDialog(String desc, String day) {
        MessageDialog priceInfoDialog = new MessageDialog(getActivity());
        priceInfoDialog.setCancelable(false);
        priceInfoDialog.setAlphaOnClickListener(R.string.confirm, true, view -> onRetrieveClick(day, view));
        priceInfoDialog.setBetaOnClickListener(R.string.cancel_img, true, view -> onCancelClick(view));
        priceInfoDialog.setMessage(desc);
        priceInfoDialog.show();
    }

    /**
     * Request code 101 makes onActivityResult start diagnosis once the download succeeds.
     */
    public final void openSoftwareDownload() {
        Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
        intent.putExtra("softPackageID", packageId);
        startActivityForResult(intent, 101);
    }

    /**
     * Each run swaps the placeholder at charIndex for the real character and reschedules itself
     * until the whole VIN is typed. New characters are appended at the end, so placeholders shift
     * left as the VIN fills in. For a 17-character VIN, after the first step the layout holds 16
     * placeholders followed by the first character, and after 17 steps it holds the VIN in order.
     */
    public Runnable charTypingTask = new Runnable() {
        @Override
        public void run() {

            // Stops if the views are no longer bound.
            if (tv_vin_show == null) {
                return;
            }

            // An empty VIN does nothing and schedules no further step.
            if (!StringUtils2.isEmpty(vin)) {

                char[] genericFonts = vin.toCharArray();
                if (textViews.size() > charIndex) {
                    UpDownTextview currentView = textViews.get(charIndex);
                    currentView.stopScroll();
                    tv_vin_show.removeView(currentView);
                }

                TextView tv = vinViewFactory.createCharTextView(getActivity(), genericFonts[charIndex], R.color.car_info_vin_view_content_text, 16);

                if (layoutParams != null)
                    tv_vin_show.addView(tv, layoutParams);
                charIndex++;
                if (charIndex < vin.length())
                    handler.postDelayed(charTypingTask, 100);
                else {
                    charIndex = 0;
                }
            }
        }
    };

    /**
     * Passes empty strings for the two extra query arguments. Success goes on to the purchase
     * check through the presenter's ifBuyDevice and then onIfBuyResult. Failure switches the
     * button into retry mode.
     */
    public final void requestVehicleInfo() {
        VinVehicleQuery autoCodeQuery = new VinVehicleQuery(getActivity());
        autoCodeQuery.startQuery(vin, "", "", new ResultCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                packageId = bundle.getString("autoCode");
                carModel = bundle.getString("market_car_model");
                carYear = bundle.getString("year");

                Log.i("ykw", "autoCode:" + packageId + " , " + carModel + " , " + carYear);
                needRetry = false;
                setVehicleInfoVisible(true);
                // The vehicle fields and their display are updated even when the activity is
                // finishing, but the preferences and the presenter call are skipped.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()))
                    return;
                // Saves the VIN and vehicle fields under the statistics keys.
                PreferenceHelper.getInstance(getActivity()).putString("statistical_vin", vin);
                PreferenceHelper.getInstance(getActivity()).putString("statistical_car_packageid", packageId);
                PreferenceHelper.getInstance(getActivity()).putString("statistical_car_brand", carModel);
                PreferenceHelper.getInstance(getActivity()).putString("statistical_car_year", carYear);
                if (mTvOK != null)
                    mTvOK.setEnabled(true);
                serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
                if (mPresenter != null)
                    mPresenter.ifBuyDevice(serialNo, packageId, vin);
            }

            @Override
            public void onFailure(int errorCode) {
                MLog.e("ykw", "autoCode err:" + errorCode);
                // Nothing is shown if the activity is already gone.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()))
                    return;
                showSnackErrorMessage(getString(R.string.group_search_failed));
                mTvOK.setVisibility(View.VISIBLE);
                // The retry label, together with needRetry, makes the next OK click repeat this
                // lookup.
                mTvOK.setText(R.string.retry);
                needRetry = true;
                mTvOK.setEnabled(true);
                mTvTips.setText(R.string.diagnose_net_error);
                mDashView.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(bluetoothReceiver, filter);
        }
    }

    /**
     * A dropped link marks the device as disconnected and reconnects only while no VIN has been
     * read. Bluetooth turning off shows a dialog that closes the screen, and Bluetooth turning on
     * resets the session and reconnects.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    DiagnoseConstants.driviceConnStatus = false;
                    if (StringUtils2.isEmpty(vin)) {
                        resetDiagnoseSession();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing state extra reads as -1, which matches no case and is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            showConfirmDialog(getString(R.string.bluetooth_connect_tips2));
                            break;
                        case BluetoothAdapter.STATE_ON:
                            resetDiagnoseSession();
                            break;
                    }
                    break;
            }
        }
    };

}
