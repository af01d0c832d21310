/*
 * Drives the home screen of the diagnostic app for mini devices: a grid of entry buttons that open
 * diagnosis, OBD, maintenance, TPMS and report screens. A tap goes through onClick's checks
 * (login, soft-list status, serial, blacklist), then through handleClick's Bluetooth and
 * permission checks. It then records a function code in selectedFunction, which
 * dispatchSelectedFunction acts on either at once or after BluetoothActivity or the download
 * screen returns to onActivityResult. A broadcast receiver, registered in onCreate and removed in
 * onDestroy, keeps DiagnoseConstants.driviceConnStatus in step with the Bluetooth link. EventBus
 * events from CarSoftManager and elsewhere switch layouts and report errors.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import connection.ConnectionManager;

import app.selnono.CarSoftListPresenter;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnose.widget.dialog.DiagTipDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.activity.shop.ResetMainSoftActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.lxj.xpopup.core.BasePopupView;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.vin.BannerPopupWindow;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.NetUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.IsBlackDeviceDialog;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppApplication.AppModule;
import com.evratix.thinksnsplus.modules.coverage.VehicleCoverageActivity;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportActivity;
import com.evratix.thinksnsplus.modules.home.mine.HisDecodingActivity;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivityNew;
import com.evratix.thinksnsplus.modules.home.tpms.TpmsConnectDialog;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AppStatisticalUtils;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.widget.popwindow.IsNewMiniNotBuyCarShowClickResetDialog;

import app.diagnose.ui.DiagnoseManager;

import ait.AitState;

import androidx.annotation.NonNull;

import app.device.DiagnoseNavigatorImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prefs.PreferenceHelper;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.StringUtils2;

import com.lxj.xpopup.XPopup;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.repository.AuthRepository2;

import device.DeviceNameUtils;

import app.carlist.CarIconManager;
import app.carlist.CarVersion;

import app.report2.ToastUtils2;

import app.network3.DataRepository;

import app.config4.ServerUrls;

import app.diag.CarSoftManager;
import app.diag.TpmsRegisterLogic;

import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.LocationPermissionHelper;

/**
 * Fragment whose state is mostly selectedFunction and serialNumber, plus shared static flags in
 * ApplicationConfig, DiagnoseConstants and CarSoftManager that other screens also read and write.
 */
public class DiagnoseCheckMiniFragment extends TSFragment {
    @BindView(R.id.diagnose_main_maintance_layout)
    public LinearLayout diagnoseMainMaintanceLayout;
    @BindView(R.id.diagnose_main_obd_layout)
    public LinearLayout diagnose_main_obd_layout;
    @BindView(R.id.diagnose_main_obd_layout_big)
    public LinearLayout diagnose_main_obd_layout_big;
    @BindView(R.id.diagnose_main_tpms_layout)
    public RelativeLayout mDiagnoseMainTpmsLayout;
    @BindView(R.id.diagnose_main_gpt)
    public LinearLayout diagnose_main_gpt;
    @BindView(R.id.tv_report_detail)
    public TextView tv_report_detail;
    @BindView(R.id.diagnose_main_hml)
    public LinearLayout mDiagnoseMainHml;
    @BindView(R.id.tv_all_system)
    public TextView tvAllSystem;
    @BindView(R.id.diagnose_history)
    public RelativeLayout diagnose_history;

    @BindView(R.id.diagnose_main_report)
    public LinearLayout diagnose_main_report;

    /**
     * Optional listener set by setConnectNotify; the receiver skips it while it is null.
     */
    public DiagnoseFragment.ConnectNotify connectNotify;
    /**
     * Current diagnose configuration, compared by isDiagModelChanged against the values carried in
     * an event bundle.
     */
    public String diagModel = "0";
    public String diagType = "eobd2";
    /**
     * Package ids matched against the s_p_id returned from the download screen and passed to
     * openSoftPackage; obdSoftPackageId also goes into openObdDiagnose's bundle.
     */
    public String obdSoftPackageId = "EOBD2";
    public String autoSearchSoftPackageId = "AUTOSEARCH";
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Refreshed from the "serialNo" preference in handleClick and openSoftPackage before use, so
     * it holds the serial read at the last of those calls.
     */
    public String serialNumber = "";
    /**
     * Function code shared by the click handlers, dialog callbacks and onActivityResult: 0 none, 1
     * full system, 2 OBD, 3 maintenance, 4 TPMS, 5 the hml entry; dispatchSelectedFunction acts
     * only on 1, 2, 3 and 5.
     */
    public int selectedFunction = 0;

    @Inject
    public AuthRepository2 userManager;
    @Inject
    public DataRepository dataManager;

    /**
     * Created on the first maintenance tap by an SnType1 device with no bought car software, then
     * reused for later taps.
     */
    public BasePopupView popupView;
    /**
     * Built lazily by checkDriverFreeTip and kept, so repeated calls reuse one dialog and the
     * isShowing check stops it opening twice.
     */
    public DiagTipDialog freeTipDialog;
    public BannerPopupWindow bannerPopupWindow;
    /**
     * Listens for ACL disconnects, adapter state changes and the app's own
     * "DPUDeviceConnectSuccess" broadcast, and updates the global connection flag that
     * ensureBluetoothConnected reads.
     */
    public BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    MLog.e("devtag", "首页广播  蓝牙断开连接 》》》》》》》》》》》"
                    );
                    // The top screen is taken to be the last entry of AppApplication.activityList;
                    // with an empty list it counts as not running.
                    boolean isRuning = false;
                    if (AppApplication.activityList.size() > 0) {
                        Activity activity = AppApplication.activityList
                                .get(AppApplication.activityList.size() - 1);
                        isRuning = activity instanceof DiagnoseActivity;
                    }
                    // The link is torn down only when no diagnosis is running and the top screen
                    // is not a DiagnoseActivity; otherwise the disconnect is ignored so an open
                    // session keeps its state.
                    if (ConnectionManager.getInstance().isDiagnosing()
                            || isRuning) {
                    } else {
                        DiagnoseConstants.driviceConnStatus = false;
                        ConnectionManager.getInstance().resetDevice();
                        ConnectionManager.getInstance().disconnect();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to -1 when the extra is missing, which matches neither branch and
                    // changes nothing.
                    int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (extra == BluetoothAdapter.STATE_OFF
                            || extra == BluetoothAdapter.STATE_TURNING_OFF) {
                        MLog.e("devtag", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》");
                        DiagnoseConstants.driviceConnStatus = false;
                        ConnectionManager.getInstance().resetDevice();
                        ConnectionManager.getInstance().disconnect();
                    } else if (extra == BluetoothAdapter.STATE_ON) {
                        MLog.e("devtag", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》");

                    }
                    break;
                case "DPUDeviceConnectSuccess":
                    MLog.e("devtag", "首页广播  蓝牙连接成功 》》》》》》》》》》》");
                    String stringExtra = intent.getStringExtra("deviceName");

                    // Device names in this comma list still notify the listener but leave
                    // driviceConnStatus unchanged, so ensureBluetoothConnected keeps sending those
                    // devices to BluetoothActivity.
                    if (!DeviceNameUtils.isInList(stringExtra, "90002,96075,9TMV2")){

                        DiagnoseConstants.driviceConnStatus = true;
                    }
                    if (null != connectNotify) {
                        connectNotify.notifyConnect();
                    }
                    break;
            }
            // Runs after every handled or unhandled action, so the connect-success case reaches
            // the listener here as well as inside its case.
            if (null != connectNotify) {
                connectNotify.notifyConnect();
            }

        }

    };

    public static DiagnoseCheckMiniFragment newInstance() {
        return new DiagnoseCheckMiniFragment();
    }

    public void setConnectNotify(DiagnoseFragment.ConnectNotify notify) {
        this.connectNotify = notify;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.diagnose_mini_check;
    }

    /**
     * Called from onResume and on event 144: the hml entry shows only for mini-plus serials, TPMS
     * only when hasTpmsSerial is true, and history is hidden for SnType13 devices.
     */
    public final void updateLayoutVisibility() {
        mDiagnoseMainHml.setVisibility(DeviceTypeUtils.isMiniPlusSerial()
                ? View.VISIBLE : View.GONE);
        mDiagnoseMainTpmsLayout.setVisibility(hasTpmsSerial()
                ? View.VISIBLE : View.GONE);
        if (DeviceTypeUtils.isSnType13()) {
            diagnose_history.setVisibility(View.GONE);
        } else {
            diagnose_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Purchase result 1 either connects the TPMS device (driver serials) or sets noDiag and starts
     * the TPMS demo; any other index does nothing.
     */
    public void showBuyDiagDialog() {
        new com.evratix.thinksnsplus.BuyDiagService()
                .showBuyDialog(mActivity, new IBuyDiagDialogService.BuyResultListener() {
                    @Override
                    public void onBuyResult(int index) {
                        if (index == 1) {
                            if (DeviceTypeUtils.isDriverSerial()) {
                                connectTpmsDevice();

                            } else {
                                // noDiag is set before the demo starts, and connectTpmsDevice
                                // later clears it.
                                ApplicationConfig.noDiag = true;
                                DemoTpmsUtils.startTpms(mActivity);
                            }

                        }
                    }
                });
    }

    public void showTpmsConnectDialog() {// 显示TPMS连接的弹框
        List<DeviceListBean> list = new ArrayList<>();
        if (CarSoftManager.getInstance().deviceList != null && CarSoftManager.getInstance().deviceList.size() > 0) {
            for (DeviceListBean bean : CarSoftManager.getInstance().deviceList) {
                String serialNo = bean.getDevice_sn();
                if (DeviceTypeUtils.isDiagSerialSaved() || DeviceTypeUtils.isMiniDevice()) {
                    list.add(bean);
                }
            }
        }
        // The callback only puts up the centre loading dialog; it is later hidden on event 129 or
        // 73 in receiveEvent.
        new TpmsConnectDialog(mActivity, list, new TpmsConnectDialog.Callback() {
            @Override
            public void callback() {
                showCenterLoading("");
            }
        }).show();
    }

    /**
     * Dialog mode 1: choice 1 opens serial registration with flag "1", choice 4 starts the demo,
     * and other choices only close the dialog.
     */
    public void showSnRegisterDialog() {// 显示激活设备弹框
        new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int index) {
                if (index == 1) {
                    startActivity(new Intent(mActivity, SnRegisterActivity.class)
                            .putExtra("flag", "1"));
                } else if (index == 4) {
                    DemoTpmsUtils.startDemo(mActivity);

                }
            }


        }).show();
    }

    /**
     * Dialog mode 5: any choice opens the serial list screen, regardless of the index passed back.
     */
    public void showSnListDialog() {
        new SnRegsterDialog(mActivity, 5, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int index) {
                startActivity(new Intent(mActivity, SnListActivity.class)
                        .putExtra("flag", "1"));
            }


        }).show();
    }

    /**
     * Reuses the registration dialog with TPMS text and icon; setSnValid(false) is set before show
     * so the dialog is in that state when it appears.
     */
    public void showBuyTpmsDialog() {
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int index) {
                if (index == 1) {
                    startActivity(new Intent(getContext(), SnTpmsRegisterActivity.class));
                }

            }
        });
        snRegsterDialog.setMessageText(getString(com.fenrerix.video.R.string.buy_tpms_device_tips));
        snRegsterDialog.setStatusIcon(com.fenrerix.video.R.mipmap.icon_activation_tpms_dialog);
        snRegsterDialog.setSnValid(false);
        snRegsterDialog.show();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public boolean setUseSatusbar() {
        return false;
    }

    @Override
    public boolean setUseStatusView() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean setStatusbarGrey() {
        return false;
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Blanks the four statistics keys on every tap so a new session does not carry the vehicle
     * data of an earlier one.
     */
    public void clearStatisticalInfo() {
        PreferenceHelper.getInstance(getActivity()).putString("statistical_vin", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_packageid", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_brand", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_year", "");
    }

    @OnClick({R.id.diagnose_main_maintance_layout, R.id.diagnose_history, R.id.diagnose_main_report, R.id.diagnose_main_obd_layout,
            R.id.diagnose_main_obd_layout_big, R.id.diagnose_main_gpt,
            R.id.diagnose_main_hml,
            R.id.diagnose_main_tpms_layout, R.id.rl_repair_library,
            R.id.diagnose_main_gadget, R.id.diagnose_main_search, R.id.diagnose_main_fullsys_layout})
    public void onClick(View v) {
        // Demo TPMS data is cleared before the login check, so even a logged-out tap resets it.
        DemoTpmsUtils.clearDemoInfo();
        // A logged-out tap closes every other activity, opens login and finishes the host; nothing
        // else in this method runs.
        if (!userManager.isLogin()) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(),
                    LoginActivityNew.class));
            getActivity().finish();
            return;
        }
        clearStatisticalInfo();
        // Resetting to 0 stops a code left by an earlier tap from being dispatched by a later
        // activity result.
        selectedFunction = 0;
        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // While the soft list is loading (102), failed (104) or had no network (105), no button is
        // handled: the tap falls into the loading, reload and error branches at the end. Other
        // statuses pass through to the checks below.
        if (CarSoftManager.getInstance().status != 102 && CarSoftManager.getInstance().status != 104
                && CarSoftManager.getInstance().status != 105) {
            // When the loaded model icons belong to a serial other than the one saved, icons for
            // the saved serial are reloaded, loading is shown and the tap is dropped. With saved
            // "B" and icons for "A", the user must tap again once loading ends.
            if (null != CarSoftManager.getInstance().modelIcons
                    && CarSoftManager.getInstance().modelIcons.size() > 0
                    && !TextUtils.isEmpty(serialNo)
                    && !serialNo.equals(CarSoftManager.getInstance().modelIcons
                    .get(0).getSerialNo())) {
                serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                CarSoftManager.getInstance().loadCarIcons(serialNo);
                showCenterLoading(com.fenrerix.video.R.string.loading, true);
                return;
            }

            // Search, gadget and repair-library taps need no serial, Bluetooth or blacklist check,
            // and each is dropped on a fast repeat.
            if (v.getId() == R.id.diagnose_main_search) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, VehicleCoverageActivity.class));
                StatisticsUtils.click("key_home_vehicle_coverage_click");

                return;
            }

            if (v.getId() == R.id.diagnose_main_gadget) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, ToolsActivityNew.class));
                return;
            }

            if (v.getId() == R.id.rl_repair_library) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, RepairLibraryActivity.class));
                StatisticsUtils.click("key_home_repair_library");
                return;
            }

            // With no saved serial only the TPMS and hml taps may continue; every other button
            // opens the activation dialog.
            if (StringUtils2.isEmpty(serialNo)) {
                if (v.getId() != R.id.diagnose_main_tpms_layout && v.getId() != R.id.diagnose_main_hml) {
                    showSnRegisterDialog();
                    return;
                }
            }

            // Blacklisted devices are refused the six diagnosis and report entries, and the dialog
            // can post false on "ONLINE_SERVICE" to open online service; TPMS, hml and GPT taps
            // still pass.
            if (ApplicationConfig.IsBlacklist && (v.getId() == R.id.diagnose_main_fullsys_layout || v.getId() == R.id.diagnose_main_obd_layout
                    || v.getId() == R.id.diagnose_main_obd_layout_big || v.getId() == R.id.diagnose_main_report
                    || v.getId() == R.id.diagnose_main_maintance_layout || v.getId() == R.id.diagnose_history)) {
                new IsBlackDeviceDialog(mActivity, new IsBlackDeviceDialog.OnlineServiceListener() {
                    @Override
                    public void onlineService() {
                        // 在线服务
                        EventBus.getDefault().post(false, "ONLINE_SERVICE");
                    }
                })
                        .show();
                return;
            }
            handleClick(v);
        } else if (CarSoftManager.getInstance().status == 105
                && NetUtils.netIsConnected(BaseApplication.getContext())) {
            String currentSerialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
            CarSoftManager.getInstance().loadIconsAsync(currentSerialNo);
        } else if (CarSoftManager.getInstance().status == 105) {
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.err_net_not_work));
        } else if (CarSoftManager.getInstance().status == 102) {
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
        } else if (CarSoftManager.getInstance().status == 104) {
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.load_soft_list_failed));
        }
    }

    /**
     * Every tap that reaches here needs Bluetooth enabled; if it is off, the only effect is a
     * permission check followed by the system enable request, and the user must tap again.
     */
    public final void handleClick(View v) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            new LocationPermissionHelper(DiagnoseCheckMiniFragment.this,
                    ConnectionManager.getInstance().getConnectType(),
                    new LocationPermissionHelper.GrantCallback() {

                        @Override
                        public void onGranted() {
                            Intent enableBtIntent = new Intent(
                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivity(enableBtIntent);
                        }
                    });
            return;
        }
        // Refreshed here so the GPT page and later dispatches see the current serial.
        serialNumber = PreferenceHelper.getInstance(getActivity()).getString(
                "serialNo");

        switch (v.getId()) {
            case R.id.diagnose_main_hml:
                // The code is set before the serial check, so a non-mini-plus tap leaves 5
                // recorded while only the serial list dialog opens.
                selectedFunction = 5;
                if (DeviceTypeUtils.isMiniPlusSerial()) {
                    StatisticsUtils.click("key_home_hml");
                    dispatchSelectedFunction();
                } else {
                    showSnListDialog();
                }
                break;
            case R.id.diagnose_main_tpms_layout:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The TPMS, full-system, maintenance and OBD actions are handed to
                // LocationPermissionHelper as callbacks rather than called directly.
                new LocationPermissionHelper(DiagnoseCheckMiniFragment.this, () -> onTpmsClick());
                break;
            case R.id.diagnose_main_fullsys_layout:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                new LocationPermissionHelper(DiagnoseCheckMiniFragment.this, ConnectionManager.getInstance().getConnectType(), () -> onFullSystemClick());
                break;
            case R.id.diagnose_main_gadget:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, ToolsActivityNew.class));
                break;
            case R.id.diagnose_main_gpt:
                String gpt_url = PreferenceHelper.getInstance(getContext()).getString("DIAG_GPT_URL", "");
                CustomWEBActivity.openDiagnosePage(mActivity, gpt_url, serialNumber, "");
                StatisticsUtils.click("key_gpt_click");
                break;

            case R.id.diagnose_main_maintance_layout:
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // SnType1 devices without bought car software get the reset prompt instead of the
                // maintenance flow.
                if (DeviceTypeUtils.isSnType1() && !CarIconManager.getInstance(mActivity).hasBoughtCarSoft()) {
                    if (null == popupView) {
                        popupView = new XPopup.Builder(getContext())
                                .asCustom(new IsNewMiniNotBuyCarShowClickResetDialog(getContext()));
                    }
                    popupView.show();
                    return;
                }
                new LocationPermissionHelper(DiagnoseCheckMiniFragment.this, ConnectionManager.getInstance().getConnectType(), () -> onMaintenanceClick());

                break;
            case R.id.diagnose_main_obd_layout:
            case R.id.diagnose_main_obd_layout_big:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                new LocationPermissionHelper(DiagnoseCheckMiniFragment.this, ConnectionManager.getInstance().getConnectType(), () -> onObdFunctionsClick());
                break;
            case R.id.diagnose_history://解码历史
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, HisDecodingActivity.class));

                break;
            case R.id.diagnose_main_report:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, DiagnoseReportActivity.class));
                StatisticsUtils.click("key_home_reports");
                break;
        }

    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.fontColor(mActivity.getWindow(), false);
    }

    /**
     * Sets the AIT flag and blank AitState before dispatching code 1, so the full-system start
     * reads them in that state.
     */
    private void onFullSystemClick() {
        ApplicationConfig.IS_AIT = true;
        AitState.value = "";
        selectedFunction = 1;
        dispatchSelectedFunction();
        StatisticsUtils.click("key_home_all_system_diagnostic");
    }

    /**
     * Mini-plus serials skip the connection check and return before the click is recorded.
     * Otherwise, with no link, ensureBluetoothConnected opens BluetoothActivity, and its OK result
     * in onActivityResult dispatches code 2 later.
     */
    private void onObdFunctionsClick() {
        selectedFunction = 2;
        if (DeviceTypeUtils.isMiniPlusSerial()) {
            dispatchSelectedFunction();
            return;
        }
        if (ensureBluetoothConnected()) {
            dispatchSelectedFunction();
        }
        StatisticsUtils.click("key_home_obd_functions");
    }

    private void onMaintenanceClick() {
        selectedFunction = 3;
        dispatchSelectedFunction();
        StatisticsUtils.click("key_home_maintenance_functions");
    }

    /**
     * No TPMS serial opens the buy-TPMS dialog. With a qualifying device, connectTpmsDevice is
     * tried first and the connect dialog shows only if it returns false. With no qualifying
     * device, the buy-diagnosis dialog opens.
     */
    private void onTpmsClick() {
        selectedFunction = 4;
        StatisticsUtils.click("key_home_tpms");
        if (!hasTpmsSerial()) {
            showBuyTpmsDialog();//购买tpms绑定
            return;
        }
        if (hasTpmsDevice()) {
            if (!connectTpmsDevice()) {//展示tpms连接
                showTpmsConnectDialog();
            }
        } else {
            showBuyDiagDialog();
        }

    }

    /**
     * Returns the flag as it was before the call: when false, BluetoothActivity is started with
     * request 1001, and the caller must wait for onActivityResult.
     */
    public final boolean ensureBluetoothConnected() {
        if (!DiagnoseConstants.driviceConnStatus) {
            startActivityForResult(new Intent(mActivity, BluetoothActivity.class), 1001);
        }
        return DiagnoseConstants.driviceConnStatus;
    }

    @SuppressLint("WrongConstant")
    public final void registerConnectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("DPUDeviceConnectSuccess");
        // The flag-taking overload is used from API 26; exporting lets the system Bluetooth
        // broadcasts and the custom connect broadcast reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getActivity().registerReceiver(connectReceiver, filter, Context.RECEIVER_EXPORTED);
        else
            getActivity().registerReceiver(connectReceiver, filter);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入
        AppApplication.ComponentHolder.getComponent().inject(this);
        registerConnectReceiver();


    }

    @Override
    public void onDestroy() {
        // The receiver is registered in onCreate and unregistered here. Every unregister needs a
        // prior register on the same activity, or the platform throws IllegalArgumentException.
        getActivity().unregisterReceiver(connectReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility and the full-system label are redone on each resume because the saved serial
        // may have changed on another screen.
        updateLayoutVisibility();
        if (DeviceTypeUtils.isDiagSerialSaved()) {
            tvAllSystem.setText(com.fenrerix.video.R.string.diagnose_main_full_sys_msg_diag);
        } else {
            tvAllSystem.setText(com.fenrerix.video.R.string.diagnose_main_full_sys_msg);
        }

        // Each guide shows on resume while its preference flag is false; neither flag is written
        // in this class.
        boolean DB6isfirst = PreferenceHelper.getInstance(mActivity).getBoolean("DB6isfirst", false);
        if (DeviceTypeUtils.isSnType3() && !DB6isfirst) {
            showDb6Guide();
        }
        //200检测首次提示显示
        boolean BT200isfirst = PreferenceHelper.getInstance(mActivity).getBoolean("BT200isfirst", false);
        if (DeviceTypeUtils.isSnType5() && !BT200isfirst) {
            showBt200Guide();
        }
        // File cleanup runs on a plain background thread so resume is not blocked.
        new Thread() {
            public void run() {
                FileUtils2.cleanUp(getActivity());
            }
        }.start();

        checkDriverFreeTip();


        // Skipped while status is 102 so a load already in progress is not started again; its
        // result comes back as event 129.
        if (CarSoftManager.getInstance().status != 102) {
            CarSoftManager.getInstance().loadSnIconsAsync();
        }

    }


    public final void showDb6Guide() {
        // Dialog mode 2; its confirm opens the reset screen after a delay.
        new DiagTipDialog(mActivity, 2, () -> openResetSoftActivityDelayed()).show();
    }

    private void openResetSoftActivityDelayed() {
        if (this.getActivity() != null) {
            // The Handler uses the calling thread's looper; 1500 ms later the reset screen opens
            // with flag 5 and request 10010, which onActivityResult does not branch on.
            new Handler().postDelayed(() -> openResetSoftActivity(), 1500l);
        }

    }

    private void openResetSoftActivity() {
        startActivityForResult(new Intent(getActivity(), ResetMainSoftActivity.class).putExtra("flag", 5), 10010);
    }

    /**
     * Shows the free-diagnosis tip for driver serials with free VINs left. It then stores
     * "serial,time" in "driver_free_tip" whether or not the tip was shown, so each call restarts
     * the time used by isDownloadExpired.
     */
    public void checkDriverFreeTip() {
        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");

        if (DeviceTypeUtils.isDriverSerial() && isDriverVinFree(serialNo) && !DeviceTypeUtils.isSafeDevice()) {

            String instance = PreferenceHelper.getInstance(mActivity).getString("driver_free_tip", "");
            // A stored "S1,123" splits into ["S1","123"]; an empty value gives one element, so
            // split.length > 1 fails.
            String[] split = instance.split(",");
            // Shows when the device was just activated, when the stored serial differs, or when it
            // matches but TimeUtils reports a positive day gap. split[1] is read only if the
            // second test already found length above 1 and a matching serial; a non-numeric time
            // makes Long.parseLong throw.
            if ((ApplicationConfig.isActivityDevice || !(split.length > 1 && serialNo.equals(split[0]))||(serialNo.equals(split[0])&&isDownloadExpired(split[1])))
                    && ApplicationConfig.driverVinInfo != null) {
                if (freeTipDialog == null) {
                    freeTipDialog = new DiagTipDialog(mActivity, 0, () -> startDriverFreeDiagnose());
                }

                if (!freeTipDialog.isShowing()) {
                    freeTipDialog.show();
                }

                // Cleared after one show, so only the first check after activation bypasses the
                // stored-serial test.
                ApplicationConfig.isActivityDevice = false;
            }

        }
        PreferenceHelper.getInstance(mActivity).putString("driver_free_tip", serialNo + "," + System.currentTimeMillis());

    }

    private void startDriverFreeDiagnose() {
        selectedFunction = 1;
        dispatchSelectedFunction();
    }

    /**
     * True when TimeUtils gives a positive day count for the stored millisecond time.
     */
    public boolean isDownloadExpired(String parseString) {
        return TimeUtils.getifferenceDays(Long.parseLong(parseString)) > 0;
    }

    public final void showUpgradeDialog(String s) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(true);
        // Confirm goes to the download screen for this package; cancel opens the EOBD2 diagnosis.
        dialog.setAlphaOnClickListener(com.fenrerix.video.R.string.confirm, true, (view) -> {
            onConfirmUpgrade(s, view);
        });
        dialog.setBetaOnClickListener(com.fenrerix.video.R.string.cancel_img, true, (v) -> {
            onUpgradeSkipped(v);
        });
        dialog.setMessage(getString(com.fenrerix.video.R.string.software_has_upgrade));
        dialog.show();
    }

    private void onUpgradeSkipped(View view) {
        openObdDiagnose();
    }

    private void onConfirmUpgrade(String softPackageId, View view) {
        startDownloadActivity(softPackageId);
    }

    /**
     * The download screen opens when the car's vehicle file is missing, when the version list is
     * empty, or when the icon is absent or not downloaded. An upgrade flag opens the upgrade
     * dialog. Otherwise EOBD2 opens OBD diagnosis and other packages go to downloadSoftware.
     */
    public final void openSoftPackage(String softPackageId) {
        if (this.getActivity() == null) {
            return;
        }
        serialNumber = PreferenceHelper.getInstance(getActivity()).getString(
                "serialNo");
        List<CarVersion> carSoftList = null;
        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialNumber,
                softPackageId);
        // A null icon skips this test and is caught by the null check in the next branch.
        if (null != carIcon && !new File(carIcon.getVehiclePath()).exists()) {
            startDownloadActivity(softPackageId);
        } else {
            carSoftList = CarIconManager.getInstance(getActivity()).getCarVersions(serialNumber, softPackageId);
            if (carSoftList == null || carSoftList.size() <= 0 || carIcon == null || !carIcon.getIsDownload()) {
                startDownloadActivity(softPackageId);
            } else {
                // The key joins the fixed prefix, serial and package: serial "S1" with "EOBD2"
                // gives "tcar_software_has_upgradeS1EOBD2".
                if (PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialNumber + softPackageId, false)) {
                    showUpgradeDialog(softPackageId);
                } else {
                    // The local list refresh only runs online, but the launch below runs either
                    // way.
                    if (EaseDeviceUtils.hasInternet(getActivity())) {
                        CarSoftListPresenter
                                .getInstance(getActivity()).loadLocalList(serialNumber, softPackageId,
                                        true);
                    }
                    if (softPackageId.equals(obdSoftPackageId)) {
                        openObdDiagnose();
                    } else {
                        downloadSoftware(softPackageId);
                    }
                }
            }
        }
    }

    /**
     * Driver serials start diagnosis without a package id; others are navigated to the given
     * package.
     */
    public final void downloadSoftware(String softPackageId) {
        if (DeviceTypeUtils.isDriverSerial()) {
            DiagnoseNavigatorImpl.getInstance().startDiag(getActivity());
        } else {
            new DiagnoseNavigatorImpl().navigateTo(mActivity, softPackageId);
        }

    }

    /**
     * Request 100; onActivityResult reads the returned s_p_id and reopens the package.
     */
    public final void startDownloadActivity(String softPackageId) {
        Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
        intent.putExtra("softPackageID", softPackageId);
        startActivityForResult(intent, 100);
    }

    /**
     * Handles request 10003 (open returned package), 1001 (BluetoothActivity connected) and 100
     * (download screen closed); other codes only reach the demo check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, while in demo mode, clears the stored serial and
        // restores the saved login token and user id. This happens before the request-code
        // branches below.
        if (Activity.RESULT_OK != resultCode && ApplicationConfig.isDemo) {
            PreferenceHelper.getInstance(mActivity).putString("serialNo", "");
            ServerUrls.SIGN_SECRET = PreferenceHelper.getInstance(mActivity).getString("login_token");
            ServerUrls.sessionToken = PreferenceHelper.getInstance(mActivity).getString("login_cc");
            PreferenceHelper.getInstance(mActivity).putString("token", ServerUrls.SIGN_SECRET);
            PreferenceHelper.getInstance(mActivity).putString("user_id", ServerUrls.sessionToken);
        }
        if (requestCode == 10003
                && resultCode == Activity.RESULT_OK) {
            String s_p_id = data.getStringExtra("s_p_id");
            new DiagnoseNavigatorImpl().navigateTo(mActivity, s_p_id);
        }

        // The link is marked up and the function stored before the Bluetooth detour is run now.
        if (requestCode == 1001
                && resultCode == Activity.RESULT_OK) {
            DiagnoseConstants.driviceConnStatus = true;
            dispatchSelectedFunction();
        }

        if (requestCode == 100
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String softPackageID = data
                        .getStringExtra("s_p_id");
                MLog.e("devtag", "主界面  收到下载界面关闭后的回传值   s_p_id == " + softPackageID);

                // A maintenance flow resumes through dispatchSelectedFunction; for other flows
                // only EOBD2 and AUTOSEARCH ids are reopened, and an empty or other id is ignored.
                if (selectedFunction == 3) {
                    dispatchSelectedFunction();
                } else {
                    if (TextUtils.isEmpty(softPackageID)) {
                    } else if (softPackageID.equals(obdSoftPackageId)) {
                        openSoftPackage(obdSoftPackageId);
                    } else if (softPackageID.equals(autoSearchSoftPackageId)) {
                        openSoftPackage(autoSearchSoftPackageId);
                    }
                }

            } else {
                MLog.e("devtag", "主界面  收到下载界面关闭后的回传值   data ==  null ");

            }

        }
    }

    /**
     * Acts on the code recorded by the click handlers; 0, 4 and unknown values do nothing.
     */
    public final void dispatchSelectedFunction() {

        switch (selectedFunction) {

            // SnType13 devices open the motor diagnosis screen; others start diagnosis through
            // DiagnoseManager with both arguments 0.
            case 1: // 全车系诊断
                if (DeviceTypeUtils.isSnType13()) {//如果是马达版本
                    startActivity(new Intent(mActivity, MotorDiagnoseActivity.class));
                } else {
                    DiagnoseManager.getInstance().startDiagWithChecks(mActivity, 0, 0);
                }

                break;
            case 2: // obd功能
                // Mini-plus serials pick between the EOBD2 package (choice 1) and "HD_OBD" (choice
                // 2); other choices open nothing.
                if (DeviceTypeUtils.isMiniPlusSerial()) {
                    new HMLOBDDialog(mActivity, new HMLOBDDialog.Callback() {
                        @Override
                        public void callback(int index) {
                            if (index == 1) {
                                openSoftPackage(obdSoftPackageId);
                            } else if (index == 2) {
                                openSoftPackage("HD_OBD");
                            }
                        }
                    }).show();
                } else {
                    openSoftPackage(obdSoftPackageId);
                }

                break;
            case 3:// 维修功能
                // Guards against a detached fragment, since dispatch can arrive from a delayed
                // result or dialog.
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ResetMainSoftActivity.class));
                }
                break;
            case 5:// 货满拉
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 8));
                }
                break;
            case 0:
            case 4:
            default:
                break;
        }
    }

    /**
     * Started through the activity, so any result returns to the activity rather than to this
     * fragment's onActivityResult.
     */
    public final void openObdDiagnose() {
        Intent intent = new Intent(getActivity(), DiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", "evtavo_obd");
        bundle.putString("diag_model", "0");
        bundle.putString("soft_p_id", obdSoftPackageId);
        intent.putExtra("soft_data", bundle);
        getActivity().startActivity(intent);
    }


    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * True when a TPMS serial is stored under "SyteVexSerialNo" or CarSoftManager holds at least
     * one bound device.
     */
    public final boolean hasTpmsSerial() {
        return !TextUtils.isEmpty(PreferenceHelper.getInstance(mActivity).getString("SyteVexSerialNo", ""))
                || (null != CarSoftManager.getInstance().bindDevices && CarSoftManager.getInstance().bindDevices.size() > 0);
    }

    /**
     * True only when the device list is non-empty and one of the four DeviceTypeUtils checks
     * passes; false for a null or empty list.
     */
    public final boolean hasTpmsDevice() {
        boolean hasTpmsDevice = false;
        if (CarSoftManager.getInstance().deviceList != null && CarSoftManager.getInstance().deviceList.size() > 0) {
            for (DeviceListBean bean : CarSoftManager.getInstance().deviceList) {
                String serialNo = bean.getDevice_sn();
                if (DeviceTypeUtils.isDiagSerialSaved() || DeviceTypeUtils.isMiniDevice() || DeviceTypeUtils.isSnType13() || DeviceTypeUtils.isDriverSerial()) {
                    hasTpmsDevice = true;
                    break;
                }
            }
        }
        return hasTpmsDevice;
    }

    /**
     * Enters TPMS diagnosis with the last stored TPMS serial (empty string if none) and clears
     * noDiag; returns false without side effects for other device types.
     */
    public final boolean connectTpmsDevice() {
        if (DeviceTypeUtils.isDiagSerialSaved() || DeviceTypeUtils.isMiniDevice() || DeviceTypeUtils.isDriverSerial() || DeviceTypeUtils.isSnType13()) {

            String lastSerialNo = PreferenceHelper.getInstance(mActivity).getString("SyteVexSerialNo", "");
            TpmsRegisterLogic ecpSDK = new TpmsRegisterLogic();
            ecpSDK.enterDiagnose(getActivity(), lastSerialNo);
            ApplicationConfig.noDiag = false;
            return true;
        }

        return false;

    }

    /**
     * 将车型列表转换为软件列表
     *
     * @param carIcons 车型列表
     */
    public List<X431PadDtoSoft> convertCarIcons(List<CarIcon> carIcons) {
        // Builds one soft entry per icon in list order; an empty list gives an empty result.
        List<X431PadDtoSoft> softs = new ArrayList<>();
        for (int i = 0; i < carIcons.size(); i++) {
            CarIcon icon = carIcons.get(i);
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSoftName(icon.getName());
            // The price string is parsed for both price and orPrice; a non-numeric price makes
            // Double.parseDouble throw and ends the conversion.
            soft.setPrice(Double.parseDouble(icon.getPrice()));
            soft.setFileSize(icon.getFileSize());
            soft.setSoftId(icon.getSoftId());
            soft.setSoftPackageID(icon.getSoftPackageId());
            soft.setVersionNo(icon.getVersionNo());
            soft.icon = icon.getIcon();
            soft.orPrice = Double.parseDouble(icon.getPrice());
            softs.add(soft);
        }
        return softs;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Runs on the main thread, so views can be changed directly; null or unsuccessful events
        // are dropped before any case.
        if (null == event || !event.isSuccessful()) {
            return;
        }
        MLog.e("diagtag", "diagnose check fragment eventbus 监听:" + event.getEventType());
        switch (event.getEventType()) {

            case 73:
                showSnackErrorMessage(getString(com.fenrerix.video.R.string.err_net_not_work));
                hideCenterLoading();
                break;
            case 68:
                showSnackErrorMessage(getString(com.fenrerix.video.R.string.encryption_get_server_license_failed));
                // Each failure case shows its message and queues a statistics task with the codes
                // given here.
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 500, 44);
                break;
            case 69:
                showSnackErrorMessage(getString(com.fenrerix.video.R.string.encryption_check_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 501, 44);
                break;
            case 66:
                ToastUtils2.showToast(getView(), mActivity, com.fenrerix.video.R.string.encryption_read_license_failed);
                break;
            case 67:
                ToastUtils2.showToast(getView(), mActivity, com.fenrerix.video.R.string.encryption_read_license_failed);
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 100, 43);
                break;
            case 71:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, true, 201, 47);
                break;
            case 82:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 6, true);
                break;
            case 83:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 6, false);
                break;
            case 84:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 4, true);
                break;
            case 148: {

                // The GPT entry and the report detail text swap: an empty URL shows the text, a
                // set URL shows the GPT entry.
                String url = PreferenceHelper.getInstance(getContext()).getString("DIAG_GPT_URL", "");
                if (TextUtils.isEmpty(url)) {
                    diagnose_main_gpt.setVisibility(View.GONE);
                    tv_report_detail.setVisibility(View.VISIBLE);
                } else {
                    diagnose_main_gpt.setVisibility(View.VISIBLE);
                    tv_report_detail.setVisibility(View.GONE);

                }
            }
            break;

            case 137: {
                checkDriverFreeTip();
            }
            break;

            case 144: {
                updateLayoutVisibility();
            }
            break;

            case 129: {
                // Event 129 ends a soft-list load: loading is hidden, a pending TPMS change is
                // connected once and the flag cleared, then the OBD layout is chosen.
                hideCenterLoading();
                if (ApplicationConfig.tpmsChange) {
                    connectTpmsDevice();
                }
                ApplicationConfig.tpmsChange = false;
                String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                List<CarIcon> carIcons = CarSoftManager.getInstance().getIconsByType(serialNo);
                // No serial or no icons shows only the big OBD entry; otherwise maintenance and
                // the small OBD entry show and the big one hides.
                if (TextUtils.isEmpty(serialNo) || carIcons.size() < 1) {
                    diagnoseMainMaintanceLayout.setVisibility(View.GONE);
                    diagnose_main_obd_layout.setVisibility(View.GONE);
                    diagnose_main_obd_layout_big.setVisibility(View.VISIBLE);
                } else {
                    diagnoseMainMaintanceLayout.setVisibility(View.VISIBLE);
                    diagnose_main_obd_layout.setVisibility(View.VISIBLE);
                    diagnose_main_obd_layout_big.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(serialNo)) {
                    diagnoseMainMaintanceLayout.setVisibility(View.GONE);
                    diagnose_main_obd_layout.setVisibility(View.GONE);
                    diagnose_main_obd_layout_big.setVisibility(View.VISIBLE);
                }

            }
            break;
            default:
                break;
        }
    }

    @Override
    public void showCenterLoading(String msg) {
        // Overrides the base so the message always goes through showStateIng; nothing shows if the
        // dialog has not been created.
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(msg, true);
        }
    }

    /**
     * 检查diagnos配置是否变化
     */
    public final boolean isDiagModelChanged(CommonEvent event) {
        // The event data must be a Bundle; a missing model or type counts as changed. Model "0"
        // with type "eobd2" matches the defaults and returns false.
        Bundle data = (Bundle) event.getData();
        String model = data.getString("diagModel");
        String type = data.getString("diagType");
        Log.i("diagtag", "model-----" + model + ",type:" + type + "\n diagModel:" + diagModel + ",diagType:" + diagType);
        if (model == null || type == null) {
            return true;
        }
        if (!model.equals(diagModel) || !type.equals(diagType)) {
            return true;
        }
        return false;
    }


    /**
     * True only for matching driver info whose free count exceeds the used list: free 3 with 2
     * used gives true, 3 used gives false.
     */
    public boolean isDriverVinFree(String sn) {
        DriverVinInfo driverVinInfo = ApplicationConfig.driverVinInfo;
        if (driverVinInfo != null && driverVinInfo.getSn().equals(sn)
                && ApplicationConfig.driverVinInfo.getList() != null
                && ApplicationConfig.driverVinInfo.getFree_num() > ApplicationConfig.driverVinInfo.getList().size())
            return true;
        else {
            return false;
        }
    }


    public final void showBt200Guide() {
        // Dialog mode 6, the BT200 counterpart of showDb6Guide.
        new DiagTipDialog(mActivity, 6, () -> openMainSoftResetActivityDelayed()).show();
    }


    private void openMainSoftResetActivityDelayed() {
        if (this.getActivity() != null) {
            // Same 1500 ms delayed start as openResetSoftActivityDelayed, with the attach check
            // done only when posting.
            new Handler().postDelayed(() -> openMainSoftResetActivity(), 1500l);
        }
    }

    private void openMainSoftResetActivity() {
        startActivityForResult(new Intent(getActivity(), ResetMainSoftActivity.class).putExtra("flag", 5), 10010);
    }

}
