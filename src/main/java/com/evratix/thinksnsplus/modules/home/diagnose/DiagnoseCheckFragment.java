/*
 * Hosts the home diagnose screen: each tile click passes a chain of gates before a module opens.
 * Those gates are login, the car-software load status in CarSoftManager, the saved serial, the
 * blacklist flag, Bluetooth, and then a location-permission callback. The open* methods record the
 * chosen module in diagMode and call dispatchByMode, which picks the target screen. When a
 * connection or download screen must run first, onActivityResult reads diagMode again to resume
 * the same module. A Bluetooth receiver, registered in onCreate and unregistered in onDestroy,
 * keeps DiagnoseConstants.driviceConnStatus current. Event-bus events refresh which tiles are
 * visible.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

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

import app.device.DiagnoseNavigatorImpl;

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
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseFlagUtil;
import com.renvenix.diagnose.utils.LocationPermissionHelper;
import com.renvenix.diagnose.widget.dialog.DiagTipDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.lxj.xpopup.core.BasePopupView;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.vin.BannerPopupWindow;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.NetUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.BuyDiagService;
import com.evratix.thinksnsplus.IsBlackDeviceDialog;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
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

import androidx.annotation.Nullable;

import ait.AitState;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.diagnose.config.StringUtils2;
import app.diagnose.config.FileUtils2;

import device.DeviceNameUtils;

import com.lxj.xpopup.XPopup;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.config4.ServerUrls;
import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import app.diag.CarSoftManager;
import app.diag.TpmsRegisterLogic;
import app.selnono.CarSoftListPresenter;
import connection.ConnectionManager;
import app.diagnose.ui.DiagnoseManager;
import app.report2.ToastUtils2;

public class DiagnoseCheckFragment extends TSFragment implements View.OnClickListener {

    /**
     * Both repositories are filled by the component injection in onCreate;
     * accountManager.isLogin() is the first gate on every click, so injection must have run before
     * any view can be tapped.
     */
    @Inject
    public DataRepository presenter;
    @Inject
    public AuthRepository2 accountManager;
    /**
     * The view fields are bound in initView and stay null before it, so onResume,
     * refreshButtonVisibility and the event handler all rely on initView having run first.
     */
    public TextView fullSysText;
    public LinearLayout hmlLayout;
    public RelativeLayout tpmsLayout;
    public LinearLayout maintenanceLayout;
    public LinearLayout obdLayoutBig;
    public LinearLayout obdLayout;
    public LinearLayout reportLayout;
    public RelativeLayout historyLayout;
    public LinearLayout gptLayout;
    public TextView reportDetailText;
    /**
     * Reassigned from BluetoothAdapter.getDefaultAdapter() on every main-button click instead of
     * being cached once.
     */
    public BluetoothAdapter bluetoothAdapter;
    public BannerPopupWindow bannerPopup;
    /**
     * Set by the host through setConnectNotify; connectReceiver only calls it after a null check,
     * so broadcasts arriving before the host sets it are simply not forwarded.
     */
    public DiagnoseFragment.ConnectNotify connectNotify;
    /**
     * Built lazily on the first maintenance click that needs an upgrade, then reused and shown
     * again on later clicks.
     */
    public BasePopupView popupView;
    /**
     * Created once by checkFreeTrial and reused; together with the isShowing check this keeps
     * repeated onResume calls from stacking several tip dialogs.
     */
    public DiagTipDialog tipDialog;
    /**
     * diagModel and diagType are only read by isDiagModelChanged, which compares them with the
     * values carried in an event bundle.
     */
    public String diagModel = "0";
    public String diagType = "eobd2";
    /**
     * These two package ids are compared with the s_p_id returned by the download screen (request
     * 100) and are passed to openSoftwareById; eobd2Id also selects the direct DiagnoseActivity
     * path.
     */
    public String eobd2Id = "EOBD2";
    public String autoSearchId = "AUTOSEARCH";
    /**
     * Refreshed from the "serialNo" preference right before use in handleMainButtonClick and
     * openSoftwareById, so it mirrors the last saved serial rather than a value fixed at creation.
     */
    public String serialNo = "";
    /**
     * Reset to 0 at the start of every click, set to 1–5 by the open methods, and read back by
     * dispatchByMode and onActivityResult; mode 4 has no case in dispatchByMode, so it takes the
     * default branch and does nothing there.
     */
    public int diagMode = 0; // 0=none 1=fullSystem 2=obd 3=maintenance 4=tpms 5=hml

    /**
     * Only connectReceiver reads the stored callback, through getConnectNotify.
     */
    public void setConnectNotify(DiagnoseFragment.ConnectNotify notify) {
        this.connectNotify = notify;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before registerBluetoothReceiver and before any click, because
        // onClick dereferences accountManager without a null check.
        AppApplication.ComponentHolder.getComponent().inject(this);
        // The receiver is registered on the host activity, not the fragment. The matching
        // unregister is in onDestroy.
        registerBluetoothReceiver();
    }

    @Override
    public int getBodyLayoutId() {
        // The layout and all view ids in this class come from the com.us.evtavo R class, while
        // strings such as R.string.loading come from the imported R.
        return com.us.evtavo.R.layout.diagnose_mini_check;
    }

    @Override
    public boolean setUseStatusView() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean setUseSatusbar() {
        return false;
    }

    @Override
    public boolean setStatusbarGrey() {
        return false;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Puts the shared loading dialog into its in-progress state with the given text; when
     * mCenterLoadingDialog is null, the call does nothing.
     */
    @Override
    public void showCenterLoading(String messageStr) {
        if (this.mCenterLoadingDialog != null) {
            this.mCenterLoadingDialog.showStateIng(messageStr, true);
        }
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // Only the views whose visibility or text changes later are kept in fields; the search,
        // gadget, full-system and repair-library views are looked up just to attach the click
        // listener.
        this.fullSysText = rootView.findViewById(com.us.evtavo.R.id.tv_all_system);
        this.hmlLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_hml);
        this.tpmsLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_tpms_layout);
        this.maintenanceLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_maintance_layout);
        this.obdLayoutBig = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_obd_layout_big);
        this.obdLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_obd_layout);
        this.reportLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_report);
        this.historyLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_history);
        this.gptLayout = rootView.findViewById(com.us.evtavo.R.id.diagnose_main_gpt);
        this.reportDetailText = rootView.findViewById(com.us.evtavo.R.id.tv_report_detail);

        // Every clickable tile routes to this fragment's onClick, where the view id chooses the
        // action after the shared gates have passed.
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_obd_layout).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_fullsys_layout).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_maintance_layout).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_tpms_layout).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_hml).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_report).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_history).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_gadget).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_search).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_obd_layout_big).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.diagnose_main_gpt).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.rl_repair_library).setOnClickListener(this);
        // Has to run after gptLayout and reportDetailText are bound, since it toggles both views.
        showGptOrReportDetail();
    }

    /**
     * Exactly one of the two views is visible: an empty or missing "DIAG_GPT_URL" preference shows
     * the report-detail text, and any non-empty URL shows the GPT tile. Event 148 re-runs this
     * check so the choice follows later URL changes.
     */
    private void showGptOrReportDetail() {
        if (TextUtils.isEmpty(PreferenceHelper.getInstance(getContext()).getStringOrDefault("DIAG_GPT_URL", ""))) {
            this.gptLayout.setVisibility(View.GONE);
            this.reportDetailText.setVisibility(View.VISIBLE);
        } else {
            this.gptLayout.setVisibility(View.VISIBLE);
            this.reportDetailText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the status-bar font color on the host window; it is placed here because the host
        // activity has been created by this point.
        StatusBarUtils.fontColor(this.mActivity.getWindow(), false);
    }

    @Override
    public void onClick(View view) {
        // Demo TPMS info is cleared on every click, before the login check, so even a click that
        // ends at the login screen drops demo state.
        DemoTpmsUtils.clearDemoInfo();
        // Without login, every other activity is finished, the login screen is started, and the
        // host activity finishes itself; no tile action runs.
        if (!accountManager.isLogin()) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
            getActivity().finish();
            return;
        }

        // Statistical preferences are cleared on each logged-in click before any routing, so no
        // previous VIN or car data carries into the next module.
        clearStatisticalPrefs();
        this.diagMode = 0;
        // An empty value here means no device serial is saved; that case is handled by the
        // register-dialog gate further down.
        String currentSn = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");

        // While the software list is loading (102), failed (104) or had no network (105), every click
        // ends inside this block. It shows the loading dialog or the error and returns.
        if (CarSoftManager.getInstance().status == 102 || CarSoftManager.getInstance().status == 104
                || CarSoftManager.getInstance().status == 105) {
            // Status 105 with the network available retries the icon load for the current serial
            // and shows loading; the click itself is dropped and must be repeated after loading
            // finishes.
            if (CarSoftManager.getInstance().status == 105 && NetUtils.netIsConnected(BaseApplication.getContext())) {
                currentSn = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");
                showCenterLoading(R.string.loading, true);
                CarSoftManager.getInstance().loadIconsAsync(currentSn);
                return;
            }
            // Status 105 without network only reports the network error.
            if (CarSoftManager.getInstance().status == 105) {
                showSnackErrorMessage(getString(R.string.err_net_not_work));
                return;
            }
            if (CarSoftManager.getInstance().status == 102) {
                showCenterLoading(R.string.loading, true);
                return;
            }
            if (CarSoftManager.getInstance().status == 104) {
                showSnackErrorMessage(getString(com.evratix.common.R.string.load_soft_list_failed));
                return;
            }
            return;
        }

        // Reloads when the loaded icon list belongs to a different serial. For example, saved
        // serial "A" with modelIcons[0] serial "B" starts loadCarIcons("A") and shows loading, and
        // the click is dropped. An empty list or an empty saved serial skips this check.
        if (CarSoftManager.getInstance().modelIcons != null
                && CarSoftManager.getInstance().modelIcons.size() > 0
                && !TextUtils.isEmpty(currentSn)
                && !currentSn.equals(CarSoftManager.getInstance().modelIcons.get(0).getSerialNo())) {
            currentSn = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");
            CarSoftManager.getInstance().loadCarIcons(currentSn);
            showCenterLoading(R.string.loading, true);
            return;
        }

        // Search, gadget and repair library open even without a saved serial and skip the
        // blacklist and Bluetooth checks; FastClickUtil drops rapid repeat taps.
        if (view.getId() == com.us.evtavo.R.id.diagnose_main_search) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(this.mActivity, VehicleCoverageActivity.class));
                StatisticsUtils.click("key_home_vehicle_coverage_click");
            }
            return;
        } else if (view.getId() == com.us.evtavo.R.id.diagnose_main_gadget) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(this.mActivity, ToolsActivityNew.class));
            }
            return;
        } else if (view.getId() == com.us.evtavo.R.id.rl_repair_library) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(this.mActivity, RepairLibraryActivity.class));
                StatisticsUtils.click("key_home_repair_library");
            }
            return;
        }

        // Without a serial, every remaining tile except TPMS and HML opens the serial-register
        // dialog instead of its module.
        if (StringUtils2.isEmpty(currentSn)
                && view.getId() != com.us.evtavo.R.id.diagnose_main_tpms_layout
                && view.getId() != com.us.evtavo.R.id.diagnose_main_hml) {
            showSnRegisterDialog();
            return;
        }

        // On a blacklisted device, the diagnostic tiles show the blacklist dialog instead; TPMS,
        // HML and GPT are not in this list and continue. The dialog's online-service action posts
        // false on the "ONLINE_SERVICE" event-bus tag.
        if (ApplicationConfig.IsBlacklist
                && (view.getId() == com.us.evtavo.R.id.diagnose_main_fullsys_layout
                || view.getId() == com.us.evtavo.R.id.diagnose_main_obd_layout
                || view.getId() == com.us.evtavo.R.id.diagnose_main_obd_layout_big
                || view.getId() == com.us.evtavo.R.id.diagnose_main_report
                || view.getId() == com.us.evtavo.R.id.diagnose_main_maintance_layout
                || view.getId() == com.us.evtavo.R.id.diagnose_history)) {
            new IsBlackDeviceDialog(this.mActivity, new IsBlackDeviceDialog.OnlineServiceListener() {
                @Override
                public void onlineService() {
                    EventBus.getDefault().post(false, "ONLINE_SERVICE");
                }
            }).show();
            return;
        }

        // Only clicks that passed the login, load-status, serial-match, serial and blacklist gates
        // reach here.
        handleMainButtonClick(view);
    }

    /**
     * Main function button click handler.
     * Checks Bluetooth state then dispatches to the appropriate module by view id.
     */
    public final void handleMainButtonClick(View view) {
        // Bluetooth must be on for every branch below, including report, history and GPT. When it
        // is off, the method only offers to enable Bluetooth and returns, so the user has to tap
        // the tile again afterwards.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            // Bluetooth is off → ask the user to enable Bluetooth
            new LocationPermissionHelper(DiagnoseCheckFragment.this,
                    ConnectionManager.getInstance().getConnectType(),
                    new LocationPermissionHelper.GrantCallback() {
                        @Override
                        public void onGranted() {
                            // The system enable-Bluetooth request is started only after the
                            // permission helper reports a grant for the current connect type.
                            Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                            DiagnoseCheckFragment.this.startActivity(enableBtIntent);
                        }
                    });
            return;
        }

        // Refreshed here mainly for the GPT branch, which passes the serial to the web page.
        this.serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        int viewId = view.getId();

        // Full system, OBD and maintenance each run their open method only inside the permission
        // grant callback, so a denied permission leaves diagMode untouched and nothing opens.
        if (viewId == com.us.evtavo.R.id.diagnose_main_fullsys_layout) {
            if (!FastClickUtil.isFastClick()) {
                new LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectType(), new LocationPermissionHelper.GrantCallback() {
                    @Override
                    public void onGranted() {
                        openFullSystem();
                    }
                });
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_gadget) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(this.mActivity, ToolsActivityNew.class));
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_obd_layout || viewId == com.us.evtavo.R.id.diagnose_main_obd_layout_big) {
            if (!FastClickUtil.isFastClick()) {
                new LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectType(), new LocationPermissionHelper.GrantCallback() {
                    @Override
                    public void onGranted() {
                        openObdFunctions();
                    }
                });
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_maintance_layout) {
            if (!FastClickUtil.isFastClick()) {
                // A type-1 serial that has bought no car software gets the reset popup instead of
                // maintenance; every other device goes through the permission helper to
                // openMaintenance.
                boolean needUpgrade = DeviceTypeUtils.isSnType1() && !CarIconManager.getInstance(this.mActivity).hasBoughtCarSoft();
                if (needUpgrade) {
                    if (popupView == null) {
                        popupView = new XPopup.Builder(getContext())
                                .asCustom(new IsNewMiniNotBuyCarShowClickResetDialog(getContext()));
                    }
                    popupView.show();
                } else {
                    new LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectType(), new LocationPermissionHelper.GrantCallback() {
                        @Override
                        public void onGranted() {
                            openMaintenance();
                        }
                    });
                }
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_tpms_layout) {
            if (!FastClickUtil.isFastClick()) {
                // TPMS uses the helper constructor that takes no connect type, unlike the
                // diagnostic tiles.
                new LocationPermissionHelper(this, new LocationPermissionHelper.GrantCallback() {
                    @Override
                    public void onGranted() {
                        openTpms();
                    }
                });
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_hml) {
            // HML sets mode 5 without a fast-click guard; mini-plus serials go straight to the
            // shop list (flag 8) through dispatchByMode, and any other serial is sent to the
            // serial-list dialog.
            this.diagMode = 5;
            if (DeviceTypeUtils.isMiniPlusSerial()) {
                StatisticsUtils.click("key_home_hml");
                dispatchByMode();
            } else {
                showSnListDialog();
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_report) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(this.mActivity, DiagnoseReportActivity.class));
                StatisticsUtils.click("key_home_reports");
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_history) {
            if (!FastClickUtil.isFastClick()) {
                startActivity(new Intent(this.mActivity, HisDecodingActivity.class));
            }
        } else if (viewId == com.us.evtavo.R.id.diagnose_main_gpt) {
            // Reads the same preference that showGptOrReportDetail checks, so this tile is only
            // visible when the URL is non-empty.
            String gptUrl = PreferenceHelper.getInstance(getContext()).getStringOrDefault("DIAG_GPT_URL", "");
            CustomWEBActivity.openDiagnosePage(this.mActivity, gptUrl, this.serialNo, "");
            StatisticsUtils.click("key_gpt_click");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In demo mode, a non-OK result for any request code clears the saved serial and copies
        // the login token and login_cc back into ServerUrls and the token and user_id preferences;
        // this runs before the per-request branches.
        if (resultCode != Activity.RESULT_OK && ApplicationConfig.isDemo) {
            PreferenceHelper.getInstance(this.mActivity).putString("serialNo", "");
            ServerUrls.SIGN_SECRET = PreferenceHelper.getInstance(this.mActivity).getString("login_token");
            ServerUrls.sessionToken = PreferenceHelper.getInstance(this.mActivity).getString("login_cc");
            PreferenceHelper.getInstance(this.mActivity).putString("token", ServerUrls.SIGN_SECRET);
            PreferenceHelper.getInstance(this.mActivity).putString("user_id", ServerUrls.sessionToken);
        }

        // For request 10003, the returned s_p_id is opened directly through a new
        // DiagnoseNavigatorImpl.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            String sId = data.getStringExtra("s_p_id");
            DiagnoseNavigatorImpl navigator = new DiagnoseNavigatorImpl();
            navigator.navigateTo(this.mActivity, sId);
        }

        // Request 1001 is the BluetoothActivity started by ensureBluetoothConnected. Success marks
        // the device connected and resumes the module stored in diagMode; for example, mode 2
        // continues into the OBD dispatch.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            DiagnoseConstants.driviceConnStatus = true;
            dispatchByMode();
        }

        // Request 100 is the download screen. In maintenance mode (3) the dispatch resumes
        // whatever id came back; otherwise only the EOBD2 and AUTOSEARCH ids are reopened, and any
        // other id or a null intent ends without action.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String sId = data.getStringExtra("s_p_id");
                MLog.e("tmiller", "主界面  收到下载界面关闭后的回传值   s_p_id == " + sId);
                if (this.diagMode == 3) {
                    dispatchByMode();
                    return;
                }
                if (!TextUtils.isEmpty(sId)) {
                    if (sId.equals(eobd2Id)) {
                        openSoftwareById(eobd2Id);
                        return;
                    } else if (sId.equals(autoSearchId)) {
                        openSoftwareById(autoSearchId);
                        return;
                    }
                }
            } else {
                MLog.e("tmiller", "主界面  收到下载界面关闭后的回传值   data ==  null ");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tile visibility and the full-system label are refreshed on each resume, because the
        // saved serial or bound devices may have changed on another screen.
        refreshButtonVisibility();

        if (DeviceTypeUtils.isDiagSerialSaved()) {
            this.fullSysText.setText(com.us.evtavo.R.string.diagnose_main_full_sys_msg_diag);
        } else {
            this.fullSysText.setText(com.us.evtavo.R.string.diagnose_main_full_sys_msg);
        }

        // Each first-use tip shows on every resume while its preference flag is still false and
        // the serial type matches; this fragment only reads those flags.
        boolean db6First = PreferenceHelper.getInstance(this.mActivity).getBoolean("DB6isfirst", false);
        if (DeviceTypeUtils.isSnType3() && !db6First) {
            showDb6FirstDialog();
        }

        boolean bt200First = PreferenceHelper.getInstance(this.mActivity).getBoolean("BT200isfirst", false);
        if (DeviceTypeUtils.isSnType5() && !bt200First) {
            showBt200FirstDialog();
        }

        // File cleanup runs on a separate thread so it does not block the main thread during
        // resume.
        Thread cleanTask = new Thread() {
            @Override
            public void run() {
                FileUtils2.cleanUp(DiagnoseCheckFragment.this.getActivity());
            }
        };
        cleanTask.start();

        // The software icons are reloaded on each resume unless a load is already in progress
        // (status 102), which avoids starting a second concurrent load.
        checkFreeTrial();
        if (CarSoftManager.getInstance().status != 102) {
            CarSoftManager.getInstance().loadSnIconsAsync();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Null or unsuccessful events are dropped; the remaining ones are told apart only by their
        // numeric type.
        if (event == null || !event.isSuccessful()) {
            return;
        }
        MLog.e("rpk", "diagnose check fragment eventbus 监听:" + event.getEventType());

        switch (event.getEventType()) {
            case 71:
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, true, 201, 47);
                break;
            case 73:
                showSnackErrorMessage(getString(R.string.err_net_not_work));
                hideCenterLoading();
                break;
            case 129:
                // Event 129 ends the loading state. A pending tpmsChange triggers one TPMS
                // connect, and the flag is then cleared whether or not it was set.
                hideCenterLoading();
                if (ApplicationConfig.tpmsChange) {
                    connectTpmsDevice();
                }
                ApplicationConfig.tpmsChange = false;

                String snBuf = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");
                List<CarIcon> softList = CarSoftManager.getInstance().getIconsByType(snBuf);
                // Chooses the OBD layout from the icon count. With a serial and at least one icon,
                // the small OBD and maintenance tiles show; with a serial and no icons, only the
                // big OBD tile shows. The empty-serial block below then overrides the first
                // branch, so no serial also ends with the big tile.
                if ((TextUtils.isEmpty(snBuf)) || softList.size() >= 1) {
                    this.maintenanceLayout.setVisibility(View.VISIBLE);
                    this.obdLayout.setVisibility(View.VISIBLE);
                    this.obdLayoutBig.setVisibility(View.GONE);
                } else {
                    this.maintenanceLayout.setVisibility(View.GONE);
                    this.obdLayout.setVisibility(View.GONE);
                    this.obdLayoutBig.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(snBuf)) {
                    this.maintenanceLayout.setVisibility(View.GONE);
                    this.obdLayout.setVisibility(View.GONE);
                    this.obdLayoutBig.setVisibility(View.VISIBLE);
                }
                break;
            case 137:
                checkFreeTrial();
                break;
            case 144:
                // Event 144 repeats the resume-time refresh of tile visibility and the full-system
                // label.
                refreshButtonVisibility();
                this.fullSysText.setText(DeviceTypeUtils.isDiagSerialSaved() ? com.us.evtavo.R.string.diagnose_main_full_sys_msg_diag
                        : com.us.evtavo.R.string.diagnose_main_full_sys_msg);
                break;
            case 148:
                showGptOrReportDetail();
                break;
            case 66:
                // Codes 66 to 69 each show a license error message; all except 66 also record a
                // failure statistics task with fixed arguments.
                ToastUtils2.showToast(this.getView(), this.mActivity, com.us.evtavo.R.string.encryption_read_license_failed);
                break;
            case 67:
                ToastUtils2.showToast(this.getView(), this.mActivity, com.us.evtavo.R.string.encryption_read_license_failed);
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 100, 43);
                break;
            case 68:
                showSnackErrorMessage(getString(com.us.evtavo.R.string.encryption_get_server_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 500, 44);
                break;
            case 69:
                showSnackErrorMessage(getString(com.us.evtavo.R.string.encryption_check_license_failed));
                AppStatisticalUtils.addAppStatisticalTask(getContext(), 3, false, 501, 44);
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
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate and uses getActivity(), so the host must still
        // be attached when this runs.
        getActivity().unregisterReceiver(this.connectReceiver);
        super.onDestroy();
    }

    /**
     * Register broadcast receiver to listen for Bluetooth and device connection events.
     */
    @android.annotation.SuppressLint("WrongConstant")
    private void registerBluetoothReceiver() {
        // Listens for ACL disconnects, adapter state changes, and the app's own
        // "DPUDeviceConnectSuccess" action, all handled in connectReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("DPUDeviceConnectSuccess");

        // From API 26 the flags overload is used with RECEIVER_EXPORTED, so broadcasts sent from
        // outside the app, such as the system Bluetooth ones, still arrive; the lint suppression
        // covers that flag constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getActivity().registerReceiver(this.connectReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.getActivity().registerReceiver(this.connectReceiver, filter);
        }
    }

    /**
     * Ensures the Bluetooth connection is established.
     * If not connected, starts BluetoothActivity for the result.
     * Returns the current connection status.
     */
    public final boolean ensureBluetoothConnected() {
        // Returns the flag as it stands before any result comes back. A false return means the
        // caller must wait for onActivityResult request 1001, which sets the flag and calls
        // dispatchByMode.
        if (!DiagnoseConstants.driviceConnStatus) {
            Intent intent = new Intent(this.mActivity, BluetoothActivity.class);
            this.startActivityForResult(intent, 1001);
        }

        return DiagnoseConstants.driviceConnStatus;
    }

    // ==================== Module Navigation ====================

    /**
     * Open full system diagnostics module.
     * Sets diagMode=1 and dispatches by mode.
     */
    public final void openFullSystem() {
        // The AIT flag is set and AitState is cleared before dispatching; full-system mode does
        // not check the device connection here.
        ApplicationConfig.IS_AIT = true;
        AitState.value = "";
        diagMode = 1;
        dispatchByMode();
        StatisticsUtils.click("key_home_all_system_diagnostic");
    }

    /**
     * Open OBD functions module.
     * Ensures Bluetooth connection first; if not connected, it will request connection.
     */
    public final void openObdFunctions() {
        diagMode = 2;
        // Mini-plus serials dispatch without the Bluetooth connection check; other serials
        // dispatch at once only when already connected, and otherwise wait for the connect
        // screen's result.
        if (DeviceTypeUtils.isMiniPlusSerial()) {
            dispatchByMode();
        } else {
            if (ensureBluetoothConnected()) {
                dispatchByMode();
            }
        }
        StatisticsUtils.click("key_home_obd_functions");
    }

    /**
     * Open maintenance module.
     */
    public final void openMaintenance() {
        // Maintenance dispatch opens ResetMainSoftActivity without checking the connection.
        diagMode = 3;
        dispatchByMode();
        StatisticsUtils.click("key_home_maintenance_functions");
    }

    /**
     * Open TPMS module.
     * If TPMS gun not bound, shows registration dialog.
     * Otherwise connects to device or launches buy dialog.
     */
    public final void openTpms() {
        // Chooses the TPMS path. With no gun serial and no bound device, the register dialog
        // shows. With a device but no diagnostic-capable device in the list, the buy dialog shows.
        // Otherwise the app tries a direct connect and falls back to the connect dialog when the
        // serial type is not supported.
        diagMode = 4;
        StatisticsUtils.click("key_home_tpms");
        if (!hasTpmsDevice()) {
            showTpmsRegisterDialog();
        } else {
            if (hasActiveDevice()) {
                if (!connectTpmsDevice()) {
                    showTpmsConnectDialog();
                }
            } else {
                showBuyDiagDialog();
            }
        }
    }

    /**
     * Open the current software function selector by mode.
     * Launches different activities based on diagnostic mode.
     */
    public final void dispatchByMode() {
        // Mode 1 opens the motor screen for type-13 serials or the checked diagnosis start; mode 2
        // opens the HML OBD choice or EOBD2; mode 3 opens ResetMainSoftActivity; mode 5 opens the
        // shop list with flag 8; modes 0 and 4 do nothing.
        switch (this.diagMode) {
            case 1:
                if (DeviceTypeUtils.isSnType13()) {
                    startActivity(new Intent(this.mActivity, MotorDiagnoseActivity.class));
                } else {
                    DiagnoseManager.getInstance().startDiagWithChecks(this.mActivity, 0, 0);
                }
                return;
            case 2:
                if (DeviceTypeUtils.isMiniPlusSerial()) {
                    // Choice 1 opens the EOBD2 package and choice 2 opens "HD_OBD"; any other
                    // value returned by the dialog is ignored.
                    new HMLOBDDialog(mActivity, new HMLOBDDialog.Callback() {
                        @Override
                        public void callback(int type) {
                            if (type == 1) {
                                openSoftwareStatic(DiagnoseCheckFragment.this, getEobd2Id(DiagnoseCheckFragment.this));
                            } else if (type == 2) {
                                openSoftwareStatic(DiagnoseCheckFragment.this, "HD_OBD");
                            }
                        }
                    }).show();
                } else {
                    openSoftwareById(eobd2Id);
                }
                return;
            case 3:
                // Modes 3 and 5 check getActivity(), since this can run from onActivityResult or a
                // delayed callback after the fragment is detached.
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ResetMainSoftActivity.class));
                }
                return;
            case 5:
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ShopSoftListActivity.class).putExtra("flag", 8));
                }
                return;
            default:
                return;
        }
    }

    /**
     * The static accessors let the anonymous callbacks reach instance members through an explicit
     * fragment argument.
     */
    public static String getEobd2Id(DiagnoseCheckFragment fragment) {
        return fragment.eobd2Id;
    }

    // ==================== Launchers ====================

    public final void launchResetSoftDelayed() {
        // Starts the reset screen 1.5 seconds after the tip dialog's action, on a Handler tied to
        // the calling thread's looper; it is skipped when the fragment is already detached at call
        // time.
        if (getActivity() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchResetSoft();
                }
            }, 1500L);
        }
    }

    public final void launchResetSoft() {
        // Started with request code 10010 and flag 5.
        startActivityForResult(
                new Intent(getActivity(), ResetMainSoftActivity.class).putExtra("flag", 5),
                10010);
    }

    public final void launchResetSoftPromptDelayed() {
        // Same 1.5-second delayed launch as launchResetSoftDelayed, used by the BT200 tip dialog.
        if (getActivity() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchResetSoftPrompt();
                }
            }, 1500L);
        }
    }

    public final void launchResetSoftPrompt() {
        startActivityForResult(
                new Intent(getActivity(), ResetMainSoftActivity.class).putExtra("flag", 5),
                10010);
    }

    private void launchSoft(String s_p_id) {
        // Driver serials ignore the package id and start diagnosis directly; every other serial
        // navigates to the given package.
        if (DeviceTypeUtils.isDriverSerial()) {
            DiagnoseNavigatorImpl.getInstance().startDiag(this.mActivity);
        } else {
            DiagnoseNavigatorImpl navigator = new DiagnoseNavigatorImpl();
            navigator.navigateTo(this.mActivity, s_p_id);
        }
    }

    /**
     * Picks the next screen from the package's local state. An icon whose vehicle path is missing
     * goes to the download screen. A downloaded icon with saved versions either shows the upgrade
     * dialog or launches. Anything else, such as no icon or no versions, also goes to the download
     * screen.
     */
    private void openSoftwareById(String splId) {
        if (getActivity() == null) {
            return;
        }

        this.serialNo = PreferenceHelper.getInstance(getActivity()).getString("serialNo");

        CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(this.serialNo, splId);
        if (carIcon != null) {
            File file = new File(carIcon.getVehiclePath());
            if (!file.exists()) {
                openDownloadActivity(splId);
                return;
            }
        }

        List<CarVersion> softVersions = CarIconManager.getInstance(getActivity()).getCarVersions(this.serialNo, splId);
        if (softVersions != null && softVersions.size() > 0 && carIcon != null && carIcon.getIsDownload()) {
            // The upgrade flag key joins prefix, serial and id; for serial "S1" and EOBD2 it is
            // "tcar_software_has_upgradeS1EOBD2", and true shows the upgrade dialog instead of
            // launching.
            boolean hasUpdate = PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + this.serialNo + splId, false);
            if (hasUpdate) {
                showUpgradeDialog(splId);
                return;
            }

            // With internet, the local list for this package is refreshed, but the launch below
            // goes ahead either way.
            if (EaseDeviceUtils.hasInternet(getActivity())) {
                CarSoftListPresenter.getInstance(getActivity()).loadLocalList(this.serialNo, splId, true);
            }

            // EOBD2 opens DiagnoseActivity with fixed extras; other ids go through launchSoft.
            if (splId.equals(eobd2Id)) {
                startDiagnoseActivity();
            } else {
                launchSoft(splId);
            }
        } else {
            openDownloadActivity(splId);
        }
    }

    public static void openSoftwareStatic(DiagnoseCheckFragment fragment, String splId) {
        fragment.openSoftwareById(splId);
    }

    private void openDownloadActivity(String splId) {
        Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
        intent.putExtra("softPackageID", splId);
        // Request 100 returns to onActivityResult, where the s_p_id extra decides what opens next.
        startActivityForResult(intent, 100);
    }

    private void showUpgradeDialog(String splId) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(true);
        // Confirm sends the user to the download screen to update; cancel goes to onDiagnoseClick,
        // which starts DiagnoseActivity with the EOBD2 extras.
        dialog.setAlphaOnClickListener(R.string.confirm, true, (view) -> onSoftConfirm(splId, view));
        dialog.setBetaOnClickListener(R.string.cancel_img, true, (view) -> onDiagnoseClick(view));
        dialog.setMessage(getString(com.us.evtavo.R.string.software_has_upgrade));
        dialog.show();
    }

    private void startDiagnoseActivity() {
        // The extras are wrapped in a nested Bundle under "soft_data". The activity is started
        // from the host activity, so no result returns to this fragment.
        Intent intent = new Intent(getActivity(), DiagnoseActivity.class);
        Bundle extras = new Bundle();
        extras.putString("diagnose_id", "evtavo_obd");
        extras.putString("diag_model", "0");
        extras.putString("soft_p_id", this.eobd2Id);
        intent.putExtra("soft_data", extras);
        getActivity().startActivity(intent);
    }

    /**
     * Connect TPMS device using gun serial saved in preferences.
     */
    private boolean connectTpmsDevice() {
        // Returns false unless the serial is a saved diagnosis serial, a mini device, a driver
        // serial or type 13. Otherwise it enters TPMS diagnosis with the saved gun serial, which
        // may be empty, clears noDiag and returns true.
        if (!DeviceTypeUtils.isDiagSerialSaved() && !DeviceTypeUtils.isMiniDevice()
                && !DeviceTypeUtils.isDriverSerial() && !DeviceTypeUtils.isSnType13()) {
            return false;
        }

        String gunSerial = PreferenceHelper.getInstance(this.mActivity).getStringOrDefault("SyteVexSerialNo", "");
        TpmsRegisterLogic tpmsLogic = new TpmsRegisterLogic();
        tpmsLogic.enterDiagnose(this.getActivity(), gunSerial);
        ApplicationConfig.noDiag = false;
        return true;
    }

    private void onDiagnoseClick(View view) {
        startDiagnoseActivity();
    }

    /**
     * Static wrapper so the buy-dialog callback can call the private connect method.
     */
    public static boolean connectTpmsDeviceStatic(DiagnoseCheckFragment fragment) {
        return fragment.connectTpmsDevice();
    }

    public final void onSoftConfirm(String splId, View view) {
        openDownloadActivity(splId);
    }

    // ==================== State Checks ====================

    /**
     * Check if there is an active TPMS device available.
     * Checks both gun serial in preferences and bind devices list.
     */
    private boolean hasTpmsDevice() {
        // True when a gun serial is saved or CarSoftManager holds at least one bound device; this
        // also decides whether the TPMS tile is visible.
        String gunSerial = PreferenceHelper.getInstance(this.mActivity).getStringOrDefault("SyteVexSerialNo", "");
        return !TextUtils.isEmpty(gunSerial)
                || (CarSoftManager.getInstance().bindDevices != null
                    && CarSoftManager.getInstance().bindDevices.size() > 0);
    }

    /**
     * Check if the device list holds a diagnosis or mini serial, or the current device type
     * is one of the supported diagnostic types.
     */
    private boolean hasActiveDevice() {
        // An empty or null device list gives false. For a type-13 or driver serial, the first
        // device in a non-empty list already returns true, because those two checks do not depend
        // on the device's own serial.
        if (CarSoftManager.getInstance().deviceList == null
                || CarSoftManager.getInstance().deviceList.size() <= 0) {
            return false;
        }
        for (DeviceListBean device : CarSoftManager.getInstance().deviceList) {
            String sn = device.getDevice_sn();
            if (DiagnoseFlagUtil.isDiagSerial(sn) || DiagnoseFlagUtil.isMiniSerial(sn)
                    || DeviceTypeUtils.isSnType13() || DeviceTypeUtils.isDriverSerial()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the diagnose model or type in the event differ from the current ones.
     */
    private boolean isDiagModelChanged(CommonEvent event) {
        // The event data is cast to a Bundle. A missing model or type counts as a change, and so
        // does any difference in either value.
        Bundle data = (Bundle) event.getData();
        String model = data.getString("diagModel");
        String type = data.getString("diagType");
        Log.i("rpk", "model-----" + model + ",type:" + type + "\n diagModel:" + diagModel + ",diagType:" + diagType);
        return model == null || type == null || !model.equals(diagModel) || !type.equals(diagType);
    }

    // ==================== Dialogs ====================

    public void showSnRegisterDialog() {
        // Dialog choice 1 opens serial registration with flag "1", and choice 4 starts the TPMS
        // demo; other choices do nothing.
        SnRegsterDialog dialog = new SnRegsterDialog(this.mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    startActivity(
                            new Intent(DiagnoseCheckFragment.hostActivityForSn(DiagnoseCheckFragment.this),
                                    SnRegisterActivity.class).putExtra("flag", "1"));
                } else if (type == 4) {
                    DemoTpmsUtils.startDemo(DiagnoseCheckFragment.hostActivityForDemo(DiagnoseCheckFragment.this));
                }
            }
        });
        dialog.show();
    }

    public static Activity hostActivityForSn(DiagnoseCheckFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity hostActivityForDemo(DiagnoseCheckFragment fragment) {
        return fragment.mActivity;
    }

    public void showSnListDialog() {
        // Any choice in this dialog opens the serial list with flag "1".
        SnRegsterDialog dialog = new SnRegsterDialog(this.mActivity, 5, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                startActivity(
                        new Intent(DiagnoseCheckFragment.hostActivityForSnList(DiagnoseCheckFragment.this),
                                SnListActivity.class).putExtra("flag", "1"));
            }
        });
        dialog.show();
    }

    public static Activity hostActivityForTpms(DiagnoseCheckFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity hostActivityForSnList(DiagnoseCheckFragment fragment) {
        return fragment.mActivity;
    }

    public void showTpmsRegisterDialog() {
        // Reuses the serial-register dialog with TPMS text and icon, and with the serial marked
        // invalid; only choice 1 opens TPMS registration.
        SnRegsterDialog dialog = new SnRegsterDialog(this.mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    startActivity(new Intent(getContext(), SnTpmsRegisterActivity.class));
                }
            }
        });
        dialog.setMessageText(getString(com.evratix.common.R.string.buy_tpms_device_tips));
        dialog.setStatusIcon(com.evratix.common.R.mipmap.icon_activation_tpms_dialog);
        dialog.setSnValid(false);
        dialog.show();
    }

    public void showTpmsConnectDialog() {
        // Only devices whose serial is a diagnosis or mini serial are offered, so the dialog may
        // receive an empty list. Its callback only shows loading, which is hidden later by event
        // 73 or 129.
        List<DeviceListBean> filteredDevices = new ArrayList<>();

        if (CarSoftManager.getInstance().deviceList != null
                && CarSoftManager.getInstance().deviceList.size() > 0) {
            for (DeviceListBean device : CarSoftManager.getInstance().deviceList) {
                String sn = device.getDevice_sn();
                if (DiagnoseFlagUtil.isDiagSerial(sn) || DiagnoseFlagUtil.isMiniSerial(sn)) {
                    filteredDevices.add(device);
                }
            }
        }

        TpmsConnectDialog dialog = new TpmsConnectDialog(this.mActivity, filteredDevices, new TpmsConnectDialog.Callback() {
            @Override
            public void callback() {
                showCenterLoading("");
            }
        });
        dialog.show();
    }

    public void showBuyDiagDialog() {
        BuyDiagService buyService = new BuyDiagService();
        buyService.showBuyDialog(this.mActivity, new IBuyDiagDialogService.BuyResultListener() {
            @Override
            public void onBuyResult(int status) {
                // Only status 1 acts. Driver serials connect the TPMS device directly; other
                // serials set noDiag to true and start the TPMS flow, and connectTpmsDevice clears
                // that flag again later.
                if (status == 1) {
                    if (DeviceTypeUtils.isDriverSerial()) {
                        connectTpmsDeviceStatic(DiagnoseCheckFragment.this);
                    } else {
                        ApplicationConfig.noDiag = true;
                        DemoTpmsUtils.startTpms(DiagnoseCheckFragment.hostActivityForTpms(DiagnoseCheckFragment.this));
                    }
                }
            }
        });
    }

    public final void showDb6FirstDialog() {
        // Dialog type 2 leads to a delayed reset-software launch; the BT200 variant below uses
        // type 6.
        new DiagTipDialog(this.mActivity, 2, () -> launchResetSoftDelayed()).show();
    }

    public final void showBt200FirstDialog() {
        new DiagTipDialog(this.mActivity, 6, () -> launchResetSoftPromptDelayed()).show();
    }

    public final void openAllSystemMode() {
        this.diagMode = 1;
        dispatchByMode();
    }

    public void checkFreeTrial() {
        String sn = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");

        // The free-trial tip applies only to a driver serial with free VIN uses left, and not to a
        // device that DeviceTypeUtils reports as isSafeDevice.
        if (DeviceTypeUtils.isDriverSerial() && isFreeVinAvailable(sn)
                && !DeviceTypeUtils.isSafeDevice()) {
            String tipInfo = PreferenceHelper.getInstance(this.mActivity).getStringOrDefault("driver_free_tip", "");
            String[] parts = tipInfo.split(",");
            // The stored value is "serial,millis". The tip shows when the activity flag is set,
            // when no valid pair is stored (an empty string splits to one part), when the serial
            // differs, or when the same serial's stored time is at least one day old.
            boolean shouldShowTip = ApplicationConfig.isActivityDevice
                    || parts.length <= 1
                    || !sn.equals(parts[0])
                    || (sn.equals(parts[0]) && isOverdue(parts[1]));

            if (shouldShowTip && ApplicationConfig.driverVinInfo != null) {
                if (this.tipDialog == null) {
                    // The tip's action opens all-system mode through openAllSystemMode.
                    this.tipDialog = new DiagTipDialog(this.mActivity, 0, () -> openAllSystemMode());
                }
                if (!this.tipDialog.isShowing()) {
                    this.tipDialog.show();
                }
                // isActivityDevice is cleared once the tip has been shown.
                ApplicationConfig.isActivityDevice = false;
            }
        }

        // The pair is rewritten on every call, even when no tip showed. Because onResume calls
        // this each time, the day count for the same serial restarts from the last resume.
        PreferenceHelper.getInstance(this.mActivity).putString("driver_free_tip",
                sn + "," + System.currentTimeMillis());
    }

    // ==================== Helpers ====================

    public boolean isFreeVinAvailable(String sn) {
        // True when the VIN info exists for this serial and its free count exceeds the number
        // already used; for example, free 3 with 2 entries gives true, while 3 with 3 gives false.
        return ApplicationConfig.driverVinInfo != null
                && ApplicationConfig.driverVinInfo.getSn().equals(sn)
                && ApplicationConfig.driverVinInfo.getList() != null
                && ApplicationConfig.driverVinInfo.getFree_num()
                    > ApplicationConfig.driverVinInfo.getList().size();
    }

    public boolean isOverdue(String tipTime) {
        // The stored text must be numeric milliseconds, or Long.parseLong throws
        // NumberFormatException; any positive day difference counts as overdue.
        long days = TimeUtils.getifferenceDays(Long.parseLong(tipTime));
        return days > 0;
    }

    public final void refreshButtonVisibility() {
        // The three tiles are toggled independently: HML for mini-plus serials, TPMS when a TPMS
        // device exists, and history hidden only for type-13 serials.
        if (DeviceTypeUtils.isMiniPlusSerial()) {
            this.hmlLayout.setVisibility(View.VISIBLE);
        } else {
            this.hmlLayout.setVisibility(View.GONE);
        }

        if (hasTpmsDevice()) {
            this.tpmsLayout.setVisibility(View.VISIBLE);
        } else {
            this.tpmsLayout.setVisibility(View.GONE);
        }

        if (DeviceTypeUtils.isSnType13()) {
            this.historyLayout.setVisibility(View.GONE);
        } else {
            this.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static DiagnoseFragment.ConnectNotify getConnectNotify(DiagnoseCheckFragment fragment) {
        return fragment.connectNotify;
    }

    public static DiagnoseCheckFragment newInstance() {
        return new DiagnoseCheckFragment();
    }

    public void clearStatisticalPrefs() {
        // All four statistical keys are set to empty strings instead of being removed.
        PreferenceHelper.getInstance(getActivity()).putString("statistical_vin", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_packageid", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_brand", "");
        PreferenceHelper.getInstance(getActivity()).putString("statistical_car_year", "");
    }

    public BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // A disconnect from a device other than the saved dongle address is ignored. A
                    // null device or an empty saved address lets the disconnect be handled.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String obdAddress = PreferenceHelper.getInstance(context).getString("bluetooth_address");
                    if (device != null && !TextUtils.isEmpty(obdAddress)
                            && !obdAddress.equalsIgnoreCase(device.getAddress())) {
                        break;
                    }
                    MLog.e("tmiller", "首页广播  蓝牙断开连接 》》》》》》》》》》》");
                    // The activity on top is the last entry of AppApplication.activityList; an
                    // empty list counts as not being in diagnosis.
                    boolean topIsDiagnose = AppApplication.activityList.size() > 0
                            && AppApplication.activityList.get(AppApplication.activityList.size() - 1)
                                    instanceof DiagnoseActivity;
                    // A device other than the saved dongle is ignored above. A disconnect is
                    // also ignored while a connection is in progress, while DiagnoseActivity is
                    // on top, or while deviceFrkReconnect is set. Only otherwise is the
                    // connection flag cleared and the device closed.
                    if (!ConnectionManager.getInstance().isConnecting() && !topIsDiagnose
                            && !DiagnoseConstants.deviceFrkReconnect) {
                        DiagnoseConstants.driviceConnStatus = false;
                        ConnectionManager.getInstance().resetConnection();
                        ConnectionManager.getInstance().closeDevice();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    // Turning off and off both clear the connection flag and close the device;
                    // turning on is only logged.
                    if (btState == BluetoothAdapter.STATE_TURNING_OFF
                            || btState == BluetoothAdapter.STATE_OFF) {
                        MLog.e("tmiller", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》");
                        DiagnoseConstants.driviceConnStatus = false;
                        ConnectionManager.getInstance().resetConnection();
                        ConnectionManager.getInstance().closeDevice();
                    } else if (btState == BluetoothAdapter.STATE_ON) {
                        MLog.e("tmiller", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》");
                    }
                    break;
                case "DPUDeviceConnectSuccess":
                    MLog.e("tmiller", "首页广播  蓝牙连接成功 》》》》》》》》》》》");
                    String deviceName = intent.getStringExtra("deviceName");
                    // A successful connect sets the flag unless the device name is in the listed
                    // set, and then notifies the host.
                    if (!DeviceNameUtils.isInList(deviceName, "90002,96075,9TMV2")) {
                        DiagnoseConstants.driviceConnStatus = true;
                    }
                    if (getConnectNotify(DiagnoseCheckFragment.this) != null) {
                        getConnectNotify(DiagnoseCheckFragment.this).notifyConnect();
                    }
                    break;
            }

            // This runs after every action, including disconnects that were ignored, so a
            // connect-success broadcast notifies the host twice.
            if (getConnectNotify(DiagnoseCheckFragment.this) != null) {
                getConnectNotify(DiagnoseCheckFragment.this).notifyConnect();
            }
        }
    };

    public List<X431PadDtoSoft> convertToSoftList(List<CarIcon> icons) {
        // Copies each icon into a soft entry in the same order, with the price parsed twice into
        // price and orPrice. A non-numeric price throws NumberFormatException, and a null price
        // throws NullPointerException.
        List<X431PadDtoSoft> result = new ArrayList<>();
        for (int i = 0; i < icons.size(); i++) {
            CarIcon carIcon = icons.get(i);
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSoftName(carIcon.getName());
            soft.setPrice(Double.parseDouble(carIcon.getPrice()));
            soft.setFileSize(carIcon.getFileSize());
            soft.setSoftId(carIcon.getSoftId());
            soft.setSoftPackageID(carIcon.getSoftPackageId());
            soft.setVersionNo(carIcon.getVersionNo());
            soft.icon = carIcon.getIcon();
            soft.orPrice = Double.parseDouble(carIcon.getPrice());
            result.add(soft);
        }
        return result;
    }
}
