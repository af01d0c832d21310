/*
 * Runs the user's personal page: profile, points, free VIN quota, membership state, the saved
 * device list and a grid of menu entries that open other screens or web pages. onCreate injects
 * the presenter, initView binds every widget, and each time the page resumes or becomes visible,
 * refreshUserData asks the presenter for fresh data. The presenter answers through the
 * MineContract.View callbacks (setUserInfo, getShareCodeSuceess, setVipTime, setDeviceList), which
 * fill the widgets. Shared state lives outside the fragment: the "serialNo" preference names the
 * current device, ApplicationConfig.driverVinInfo holds the VIN quota, and EventBus carries page
 * events in both directions.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DriverVinAdapter;
import app.device.SnListAdapter;

import app.cache2.CacheRepository;
import app.diag.CarSoftManager;
import app.diagnose.config.StringUtils2;
import app.diagnose.ui.DiagnoseManager;

import com.renvenix.data.beans.VipTimeBean;
import com.renvenix.diagnose.activity.sn.FirmwareSelectActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.feedback.DiagnoseFeedbackActivity;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.manager.ThinkUserManager;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.recyclerview.MultiItemTypeAdapter;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.IsBlackDeviceDialog;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivityNew;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportActivity;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;

import com.evratix.thinksnsplus.modules.home.mine.sharecode.DaggerDriverMinePresenterComponent;

import androidx.annotation.Nullable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import connection.ConnectionManager;

/**
 * Acts as the contract view and as the single click listener for every menu widget, so all taps
 * are routed through one switch in onClick.
 */
public class MineFragment extends TSFragment<MineContract.Presenter> implements MineContract.View, View.OnClickListener {

    /**
     * Filled by Dagger in onCreate; refreshUserData and setUserInfo call it directly, so it must
     * be assigned before either runs, while most requests go through the base class's mPresenter
     * instead.
     */
    @Inject
    public MineContract.Presenter minePresenter;

    public UserAvatarView mIvHeadIcon;
    public TextView mTvUserName;
    public TextView mTvUserSignature;
    public TextView mTvPointSize;

    public TextView mTvCount;
    public TextView mTvVin;    //sn下可用的Vin数量
    public TextView mTvTime;
    public LinearLayout mLlDriverFree;

    public TextView llGet;
    /**
     * The user last shown. It stays null until the first setUserInfo, and every menu entry that
     * needs an email quietly does nothing while it is null.
     */
    public UserInfoBean mUserInfoBean;
    public RecyclerView rv_driver_free;
    /**
     * Backing list owned by deviceAdapter; setDeviceList refills it in place so the adapter keeps
     * pointing at the same list object.
     */
    public List<DeviceListBean> deviceList;

    /**
     * Read from the "serialNo" preference in refreshUserData and shown by onResume; it stays null
     * until refreshUserData has run with true at least once.
     */
    public String currentSerialNo;
    /**
     * Built in the constructor from the application context, so it does not depend on the fragment
     * being attached.
     */
    public CacheRepository helper;
    public RelativeLayout mRlMembersEntrance;
    public ImageView mIvVip;
    public ImageView mIvMembers;
    public TextView mTvVipTitle;
    public TextView mTvVipGoToOpen;
    public TextView vipDateText;
    public TextView tvDefault;
    public TextView tvSnName;
    public TextView tvActiveTime;
    public View bt_mine_device;
    public View tv_b1_update_tip;
    public ImageView iv_vip_yellow;
    public DriverVinAdapter adapter;
    public SnListAdapter deviceAdapter;

    /**
     * Shared instance handed out by getInstance, which creates it on the first call and returns
     * the same object afterwards.
     */
    public static MineFragment sInstance;
    /**
     * Last non-empty points value from the presenter, starting at "0". onResume writes it into the
     * points label as plain text, without the unit suffix, until a presenter callback rewrites the
     * label.
     */
    public String shareCode = "0";
    /**
     * Set to true on every onResume.
     */
    public boolean mFirstInit;

    public static MineFragment getInstance() {
        if (sInstance == null) {
            sInstance = new MineFragment();
        }
        return sInstance;
    }

    public MineFragment() {
        // The cast assumes BaseApplication.getContext returns the Application object itself, so
        // the cache does not hold on to this fragment.
        helper = new CacheRepository((Application) BaseApplication.getContext());
    }

    @Override
    public void getShareCodeSuceess(String userScore) {
        if (mTvPointSize != null) {
            if (TextUtils.isEmpty(userScore)) {
                mTvPointSize.setText("0" + getString(com.evratix.common.R.string.integral));
            } else {
                shareCode = userScore;
                mTvPointSize.setText(userScore + getString(com.evratix.common.R.string.integral));
            }
        }
    }

    @Override
    public void getShareCodeError() {
        if (mTvPointSize != null) {
            mTvPointSize.setText("0" + getString(com.evratix.common.R.string.integral));
        }
    }


    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_driver_mine;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.mine_personal_page);
    }


    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mIvHeadIcon = (UserAvatarView) rootView.findViewById(R.id.iv_head_icon);
        mTvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        mTvUserSignature = (TextView) rootView.findViewById(R.id.tv_user_signature);
        mTvPointSize = (TextView) rootView.findViewById(R.id.tv_points_size);
        rv_driver_free = rootView.findViewById(R.id.rv_driver_free);
        mTvCount = rootView.findViewById(R.id.tv_count);
        mTvVin = rootView.findViewById(R.id.tv_vin_num);
        mTvTime = rootView.findViewById(R.id.tv_time);
        mLlDriverFree = rootView.findViewById(R.id.ll_driver_free);
        llGet = rootView.findViewById(R.id.ll_vin_get);
        mRlMembersEntrance = rootView.findViewById(R.id.rl_members_entrance);
        mIvVip = rootView.findViewById(R.id.iv_vip_logo);
        mIvMembers = rootView.findViewById(R.id.iv_members_entrance);
        mTvVipTitle = rootView.findViewById(R.id.tv_vip_text1);
        mTvVipGoToOpen = rootView.findViewById(R.id.tv_vip_text2);
        vipDateText = rootView.findViewById(R.id.tv_activate);
        tvDefault = rootView.findViewById(R.id.tv_default_sn);
        tvSnName = rootView.findViewById(R.id.tv_sn_name);
        tvActiveTime = rootView.findViewById(R.id.tv_active_time);
        bt_mine_device = rootView.findViewById(R.id.bt_mine_device);
        tv_b1_update_tip = rootView.findViewById(R.id.v_setting_tip);
        iv_vip_yellow = rootView.findViewById(R.id.iv_vip_icon);
        // Both the head icon and the whole user-info container open the same profile editor;
        // onClick handles the two ids in one case.
        rootView.findViewById(R.id.rl_head_icon).setOnClickListener(this);
        rootView.findViewById(R.id.bt_setting).setOnClickListener(this);
        rootView.findViewById(R.id.rl_point).setOnClickListener(this);
        rootView.findViewById(R.id.bt_mine_device).setOnClickListener(this);
        rootView.findViewById(R.id.bt_mine_report).setOnClickListener(this);
        rootView.findViewById(R.id.bt_mine_order).setOnClickListener(this);
        rootView.findViewById(R.id.bt_diagnose_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.bt_firmware_fix).setOnClickListener(this);
        rootView.findViewById(R.id.bt_contact_us).setOnClickListener(this);
        rootView.findViewById(R.id.rl_members_entrance).setOnClickListener(this);
        rootView.findViewById(R.id.rl_invitation).setOnClickListener(this);
        rootView.findViewById(R.id.rl_point_mall).setOnClickListener(this);
        rootView.findViewById(R.id.bt_fca_diagnostics).setOnClickListener(this);
        rootView.findViewById(R.id.tv_invitation).setOnClickListener(this);
        rootView.findViewById(R.id.tv_shop).setOnClickListener(this);
        rootView.findViewById(R.id.tv_coupons).setOnClickListener(this);
        rootView.findViewById(R.id.tv_points_center).setOnClickListener(this);
        rootView.findViewById(R.id.rl_userinfo_container).setOnClickListener(this);
        rootView.findViewById(R.id.bt_del_soft).setOnClickListener(this);

        // Runs after the views are bound so the adapter is ready before setDeviceList or
        // updateDeviceSelection use it.
        setupDeviceAdapter();
    }

    /**
     * Creates the empty device list and its adapter, and defines what a tap on a device row does:
     * it makes that device the current one for the whole app.
     */
    private void setupDeviceAdapter() {
        deviceList = new ArrayList<>();
        deviceAdapter = new SnListAdapter(getContext(), deviceList);
        deviceAdapter.setShowOrderIcon(false);
        deviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //切换序列号
                String UserId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString(
                        "user_id", "");
                // Clears the per-user first-login flag; the key joins the prefix with the stored
                // user id, so id "42" gives "user_first_login42", and with no id stored the key is
                // the bare prefix.
                SharePreferenceUtils.saveBoolean(getContext(), "user_first_login" + UserId,
                        false);

                // Reads the tapped row by adapter position, so it relies on deviceList and the
                // adapter holding the same items in the same order.
                String serialNo = deviceList.get(position).getDevice_sn();
                deviceAdapter.setSelectedSn(serialNo);
                deviceAdapter.notifyDataSetChanged();
                // Persisting the serial number is what makes the choice stick: every other screen
                // and this page's refresh read "serialNo" from preferences.
                PreferenceHelper.getInstance(getActivity()).putString("serialNo", serialNo);
                // The bluetooth state is true only when is_new_blue equals 1; any other value
                // stores false.
                DeviceTypeUtils.saveBluetoothState(serialNo, deviceList.get(position).getIs_new_blue() == 1);
                PreferenceHelper.getInstance(getActivity()).putInt("is_sn_type", deviceList.get(position).getSn_type());
                // Any open link belongs to the previously selected device, so it is closed and the
                // connection manager reset before the switch is announced.
                ConnectionManager.getInstance().disconnect();
                ConnectionManager.getInstance().reset();

                // Tells subscribers of "event_pager_update" which serial number is now current.
                EventBus.getDefault().post(serialNo, "event_pager_update");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    /**
     * 刷新车辆VIN状态
     */
    public final void refreshVinInfo() {
        // Rebuilds the free VIN section from ApplicationConfig.driverVinInfo. Free_num is the
        // quota and the list holds used entries: with a quota of 5 and 2 entries the counter shows
        // "3/5"; with 5 entries the counter is hidden.
        if (ApplicationConfig.driverVinInfo != null) {
            mTvVin.setText("VIN * " + ApplicationConfig.driverVinInfo.getFree_num());
            mTvTime.setText("");
            // A null list stops here after the VIN line is set, so the counter, get button and
            // list keep whatever state they had before.
            if (ApplicationConfig.driverVinInfo.getList() == null) return;
            if (ApplicationConfig.driverVinInfo.getList().size() != ApplicationConfig.driverVinInfo.getFree_num()) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(ApplicationConfig.driverVinInfo.getFree_num() - ApplicationConfig.driverVinInfo.getList().size() + "/" + ApplicationConfig.driverVinInfo.getFree_num());
            } else {
                mTvCount.setVisibility(View.GONE);
            }

            PreferenceHelper.getInstance(mActivity).get("serialNo");

            // The section shows only for devices DeviceTypeUtils reports as driver serials that
            // are not safe devices; all others hide it.
            if (DeviceTypeUtils.isDriverSerial() && !DeviceTypeUtils.isSafeDevice()) {
                mLlDriverFree.setVisibility(View.VISIBLE);
                DriverVinInfo driverVinInfo = ApplicationConfig.driverVinInfo;
                // The get button appears only while fewer entries are used than the quota allows;
                // tapping it opens the diagnose module in VIN mode.
                if (driverVinInfo != null
                        && driverVinInfo.getList().size() < ApplicationConfig.driverVinInfo.getFree_num()) {
                    llGet.setVisibility(View.VISIBLE);
                    llGet.setEnabled(true);
                    // The listener is replaced on each refresh, so only one is attached to the
                    // button at any time.
                    llGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DiagnoseManager.getInstance().enterDiagModule(mActivity, DiagnoseManager.TYPE_VIN);
                        }
                    });
                } else {
                    llGet.setVisibility(View.GONE);
                    llGet.setEnabled(false);
                }
            } else {
                mLlDriverFree.setVisibility(View.GONE);
            }

            // A new adapter is built on every refresh from the current list. Nested scrolling is
            // turned off so this inner list scrolls along with the page around it.
            adapter = new DriverVinAdapter(getContext(), ApplicationConfig.driverVinInfo.getList());
            rv_driver_free.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_driver_free.setAdapter(adapter);
            rv_driver_free.setHasFixedSize(true);
            rv_driver_free.setNestedScrollingEnabled(false);
        } else {
            // With no VIN data at all, the whole free-VIN section is hidden.
            mLlDriverFree.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the Dagger component from the application component and a module bound to this view,
     * injects the fields, then completes the emitter. The throws clause lets an injection error
     * travel out of the Observable.create lambda to the error callback in onCreate.
     */
    private void injectDependencies(ObservableEmitter e) throws Throwable {
        DaggerDriverMinePresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .driverMineModule(new DriverMineModule(this))
                .build()
                .inject(this);
        e.onComplete();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs on the calling thread, so minePresenter is assigned before onResume and
        // the click handlers read it. Failures are only printed.
        Observable.create(emitter -> {
                    injectDependencies(emitter);
                })
                .subscribe(ignored -> {
                }, (Throwable::printStackTrace));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserData(getUserVisibleHint());
        mTvPointSize.setText(shareCode);
        mFirstInit = true;
        refreshVinInfo();
        PreferenceHelper.getInstance(mActivity).getBoolean("SHOW_BLUETOOTH_FIX_DOT", false);
        PreferenceHelper.getInstance(mActivity).getString("SHOW_BLUETOOTH_FIX_DOT_SN", "");
        String name = PreferenceHelper.getInstance(getActivity()).get("device_name");
        // Shows the serial number cached by refreshUserData, which can still be null if no visible
        // refresh has run yet.
        tvDefault.setText(currentSerialNo);
        tvSnName.setText(name);
        // The stored creation time is in seconds, so it is multiplied by 1000 before being turned
        // into days. One is added to what TimeUtils.getDays returns, so a result of 3 is shown as
        // 4. A zero value leaves the label's visibility as it was.
        long createTime = PreferenceHelper.getInstance(ApplicationConfig.context).getLong("create_time", 0);
        if (createTime != 0L) {
            int days = TimeUtils.getDays(createTime * 1000L) + 1;
            tvActiveTime.setText(getString(com.evratix.common.R.string.active_setting, "" + days));
            tvActiveTime.setVisibility(View.VISIBLE);
        }
        // The screen-view statistic is recorded only when the page is actually visible to the
        // user.
        if (getUserVisibleHint()) {
            StatisticsUtils.screenEvent("个人中心页面", TAG);
        }
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    /**
     * 刷新用户数据
     *
     * @param isSyncData 是否同步数据
     */
    public final void refreshUserData(boolean isSyncData) {
        if (isSyncData) {
            if (mPresenter != null) {
                mPresenter.getCoupon();
                mPresenter.getUserInfoFromDB();
                mPresenter.updateUserNewMessage();
                mPresenter.updateUserInfo();
                mPresenter.getCertificationInfo();
                minePresenter.cleanNewFans();

                mSystemConfigBean = mPresenter.getSystemConfigBean();

                // Membership is looked up for the device currently saved in preferences, which a
                // device-row tap may have just changed.
                currentSerialNo = PreferenceHelper.getInstance(mActivity).get("serialNo");
                mPresenter.getVipTime(currentSerialNo);
                mPresenter.getVipState(currentSerialNo);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Demo data is cleared on every tap, before the fast-click guard, so even a rejected
        // double tap clears it.
        DemoTpmsUtils.clearDemoInfo();
        if (!FastClickUtil.isFastClick()) {
              // Read once per tap and passed to each web page opened below; entries that need a
              // registered device read the preference again themselves.
              String serialNo = PreferenceHelper.getInstance(mActivity).get("serialNo");
            switch (v.getId()) {
                case R.id.rl_userinfo_container:
                case R.id.rl_head_icon:
                    startActivity(new Intent(mActivity, UserInfoActivityNew.class));
                    break;

                case R.id.bt_mine_device:
                    //Device
                    StatisticsUtils.click("key_me_my_devices");
                    startActivity(new Intent(mActivity, SnListActivity.class));
                    break;
                case R.id.bt_mine_report:
                    //Report
                    StatisticsUtils.click("key_me_reports");
                    // Reports, the delete-software screen and the fca entry all need a registered
                    // device; with no saved serial number they show the registration dialog
                    // instead.
                    if (StringUtils2.isEmpty(
                            PreferenceHelper.getInstance(mActivity).get("serialNo"))) {
                        showSnRegisterDialog();
                    } else {
                        // A blacklisted device gets a dialog whose online-service action posts
                        // false under "ONLINE_SERVICE" rather than opening the report list.
                        if (ApplicationConfig.IsBlacklist) {
                            IsBlackDeviceDialog snRegsterDialog = new IsBlackDeviceDialog(mActivity,
                                    new IsBlackDeviceDialog.OnlineServiceListener() {
                                        @Override
                                        public void onlineService() {
                                            EventBus.getDefault()
                                                    .post(false, "ONLINE_SERVICE");
                                        }
                                    });
                            snRegsterDialog.show();
                        } else {
                            startActivity(new Intent(mActivity, DiagnoseReportActivity.class));
                        }
                    }
                    break;
                case R.id.bt_mine_order:
                    //Order Info
                    StatisticsUtils.click("key_me_my_orders");
                    // Unlike the other web entries, the order list opens without checking for a
                    // user email.
                    String orderListUrl = PreferenceHelper.getInstance(mActivity).getString(
                            "ORDER_LIST_DETAIL_H5", "");
                    CustomWEBActivity.openDiagnosePage(mActivity, orderListUrl, serialNo,
                            getString(com.evratix.common.R.string.mine_my_order));
                    break;
                case R.id.bt_diagnose_feedback:
                    //Fankui
                    StatisticsUtils.click("key_me_diagnose_feedback");
                    startActivity(new Intent(mActivity, DiagnoseFeedbackActivity.class));
                    break;
                case R.id.bt_firmware_fix:
                    StatisticsUtils.click("key_me_firmware_fix");
                    startActivity(new Intent(mActivity, FirmwareSelectActivity.class));
                    break;
                case R.id.bt_contact_us:
                    //ContactUs
                    StatisticsUtils.click("key_me_contact_us");
                    // Contact, invitation, coupons, points center and shop open only when an email
                    // is known; otherwise the tap does nothing visible.
                    if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getEmail())) {
                        // This static flag is set to false before each such web page opens and is
                        // never set back here.
                        ApplicationConfig.isShowH5Title = false;
                        String url = PreferenceHelper.getInstance(mActivity).getString(
                                "DIAG_CONTACT_US_URL", "");

                        CustomWEBActivity.openWebUrl(getActivity(),
                                url + "?email=" + Uri.encode(mUserInfoBean.getEmail()) + "&logintype=androidapp&lang=" + LanguageUtils
                                        .getLanguage() + "&em=thinkdiagTS&appid=9053",
                                getString(com.evratix.common.R.string.mine_contact_us));
                    }
                    break;
                case R.id.bt_del_soft:
                    //DelSoft
                    if (StringUtils2.isEmpty(
                            PreferenceHelper.getInstance(mActivity).get("serialNo"))) {
                        showSnRegisterDialog();
                    } else {
                        startActivity(new Intent(mActivity, DownloadManagerActivity.class));
                        StatisticsUtils.click("key_me_del_soft");
                    }
                    break;
                case R.id.bt_setting:
                    //SetInfo
                    startActivity(new Intent(mActivity, SettingActivityNew.class));
                    break;
                case R.id.rl_members_entrance://会员中心
                    new SchemeJumpUtils().startMemberActivity();
                    break;
                case R.id.tv_invitation:
                    if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getEmail())) {
                        ApplicationConfig.isShowH5Title = false;
                        String invateUrl = PreferenceHelper.getInstance(mActivity).getString("DIAG_INVITE_URL", "");
                        CustomWEBActivity.openDiagnosePage(mActivity, invateUrl, serialNo, getString(com.evratix.common.R.string.invite));
                    }
                    // The invitation statistic is recorded even when the page did not open for
                    // lack of an email.
                    StatisticsUtils.click("key_me_invitation");
                    break;
                case R.id.tv_coupons:
                    if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getEmail())) {
                        ApplicationConfig.isShowH5Title = false;
                        String couponUrl = PreferenceHelper.getInstance(mActivity).getString("MY_COUPONS_LIST_URL", "");
                        CustomWEBActivity.openDiagnosePage(mActivity, couponUrl, serialNo, getString(com.evratix.common.R.string.my_coupons));
                    }
                    break;
                case R.id.tv_points_center:
                    String redeemCenterUrl = PreferenceHelper.getInstance(mActivity).getString("DIAG_REDEEM_URL", "");
                    // The URL is read before the email check, but the statistic is recorded only
                    // when the page actually opens.
                    if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getEmail())) {
                        StatisticsUtils.click("key_me_sign_in");
                        ApplicationConfig.isShowH5Title = false;
                        CustomWEBActivity.openDiagnosePage(mActivity, redeemCenterUrl, serialNo, getString(com.evratix.common.R.string.points_center));
                    }
                    break;
                case R.id.tv_shop:
                    if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getEmail())) {
                        ApplicationConfig.isShowH5Title = false;
                        String pointsShopUrl = PreferenceHelper.getInstance(mActivity).getString("DIAG_POINTS_URL"
                                , "");
                        CustomWEBActivity.openDiagnosePage(mActivity, pointsShopUrl, serialNo, getString(com.evratix.common.R.string.points_mall));
                    }
                    // Like the invitation entry, the shop statistic is recorded whether or not the
                    // page opened.
                    StatisticsUtils.click("key_me_redeem");
                    break;
                //fca
                case R.id.bt_fca_diagnostics:
                    if (StringUtils2.isEmpty(
                            PreferenceHelper.getInstance(mActivity).get("serialNo"))) {
                        showSnRegisterDialog();
                    } else {
                              startActivity(new Intent(mActivity, FcaBuyActivity.class));
                        StatisticsUtils.click("key_fca_click");
                    }
                    break;
                default:
                    break;
            }
            //event 进入到个人页面 name : 个人首页
            StatisticsUtils.screenEvent("个人页面首页", TAG);
        }
    }

    @Override
    public void setNewFriendsTip(int newFriendsNums) {

    }

    @Override
    public void setNewPersonalPageMessage(boolean isBoolean) {

    }

    @Override
    public void setNewFollowTip(int newFollowTip) {

    }

    @Override
    public void setNewSystemInfo(boolean isNoticeSystemMessage) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            if (mUserInfoBean == null) {
                ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
            } else {
                boolean headHasChanged = userInfoBean.getAvatar() != null && (mUserInfoBean.getAvatar() == null || !userInfoBean.getAvatar().equals(mUserInfoBean.getAvatar()));
                boolean mIvVipHasChanged = userInfoBean.getVerified() != null && userInfoBean.getVerified().getType() != null && mUserInfoBean.getVerified() != null && userInfoBean.getVerified().getType()
                        .equals(mUserInfoBean.getVerified().getType());
                if (headHasChanged || AppApplication.avatarChanged) {
                    ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
                    AppApplication.avatarChanged = false;
                    //同步到IM中
                    MyFindPersonalPageFragment.syncImUser(userInfoBean);
                }
            }

            // Name and signature are rewritten on every call; the signature line shows the email,
            // or the default intro text when there is none.
            mTvUserName.setText(userInfoBean.getName());

            mTvUserSignature.setText(TextUtils.isEmpty(userInfoBean.getEmail()) ? getString(com.evratix.common.R
                    .string.intro_default) : userInfoBean.getEmail());
            // The stored user is replaced only after the avatar comparison above, which must see
            // the previous value.
            mUserInfoBean = userInfoBean;

            // The avatar URL is pushed to the IM user manager only when logged in and the IM
            // client is running, and only when both the avatar and its URL are non-null.
            if (mPresenter.isLogin() && ThinkClient.Companion.getInstanceLazy().isRunning()) {
                if (mUserInfoBean != null && mUserInfoBean.getAvatar() != null) {
                    String avatarUrl = mUserInfoBean.getAvatar().getUrl();
                    if (avatarUrl != null) {
                        ThinkUserManager.INSTANCE.updateAvatar(avatarUrl);
                    }
                }
            }

            if (minePresenter.getSystemConfigBean() != null) {
                minePresenter.getSystemConfigBean();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        refreshUserData(isVisibleToUser);
        if (isVisibleToUser) {
            updateDeviceSelection();
            refreshVinInfo();
            StatusBarUtils.setDarkMode(mActivity);
            String s = PreferenceHelper.getInstance(getActivity()).get("serialNo");
            String name = PreferenceHelper.getInstance(getActivity()).get("device_name");
            tvDefault.setText(s);
            tvSnName.setText(name);
            // The device entry is hidden while no serial number is saved.
            if (TextUtils.isEmpty(s))
                bt_mine_device.setVisibility(View.GONE);
            else
                bt_mine_device.setVisibility(View.VISIBLE);
            // The settings dot follows the static ApplicationConfig.isHavaNewVersion flag each
            // time the tab is shown.
            if (ApplicationConfig.isHavaNewVersion) {
                tv_b1_update_tip.setVisibility(View.VISIBLE);
            } else {
                tv_b1_update_tip.setVisibility(View.GONE);
            }

        } else {
            if (mActivity != null && mRootView != null) {
                StatusBarUtils.transparencyBar(mActivity);
                StatusBarUtils.setDarkMode(mActivity);
                mRootView.setFitsSystemWindows(false);
            }
        }
    }

    /**
     * 更新当前选中序列号状态并刷新适配器
     */
    public final void updateDeviceSelection() {
        deviceAdapter.setSelectedSn(PreferenceHelper.getInstance(getActivity()).get("serialNo"));
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the registration dialog in mode 1. Choice 1 opens the register screen with the "flag"
     * extra set to "1", choice 4 starts the demo, and any other choice does nothing.
     */
    public void showSnRegisterDialog() {
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int flag) {
                if (flag == 1) {
                    startActivity(new Intent(
                            mActivity, SnRegisterActivity.class)
                            .putExtra("flag", "1"));
                } else if (flag == 4) {
                    DemoTpmsUtils.startDemo(mActivity);
                }
            }
        });
        snRegsterDialog.show();
    }

    public void showSnRegisterDialogWithCallback(boolean isPlusMode,String sn) {
        SnRegsterDialog snRegsterDialog = new SnRegsterDialog(mActivity, 2, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int flag) {
                if (flag == 1) {//立即注册
                    if (isPlusMode) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else if (flag == 3) {//安装教程
                    if (isPlusMode) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    AuthBean authBean = AppApplication.getAuthBean();
                          String url = ApiConfig.H5ApiConfig.HOW_TO_INSTALL;
                    if (authBean != null) {
                        UserInfoBean user = authBean.getUser();
                        if (user != null) {
                            String email = user.getEmail();
                            if (email != null) {
                                CustomWEBActivity.openWebUrl(
                                        getActivity()
                                        , url + LanguageUtils.getLanguage() + "&email=" + Uri.encode(email));
                            } else {
                                CustomWEBActivity.openWebUrl(getActivity(), url + LanguageUtils
                                        .getLanguage());
                            }
                        }
                    }
                }
            }
        });
        snRegsterDialog.show();
    }

    /**
     * 注册EventBus事件订阅者
     *
     * @return 是否启用事件总线
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * EventBus事件订阅处理方法
     *
     * @param event 通用事件对象
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Only successful events are handled; null or failed events are ignored.
        if (event != null && event.isSuccessful()) {
            MLog.e("ykw", "diagnose check fragment eventbus 监听:" + event.getEventType());
            // 根据事件类型分发处理
            switch (event.getEventType()) {
                // Type 137 rebuilds the VIN section, for example after the quota changed
                // elsewhere.
                case 137:
                    refreshVinInfo();
                    break;
                case 993:
                    // The data is cast to int, so a type 993 event must carry an Integer; only the
                    // value 9876 opens the member center, and the case then falls into default,
                    // which just breaks.
                    int type = (int) event.getData();
                    if (type == 9876) {
                        new SchemeJumpUtils().startMemberActivity();
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void updateCertification(UserCertificationInfo bean) {

    }

    @Override
    public void setDeviceList(@NotNull List<DeviceListBean> deviceListBeans) {
        CarSoftManager.getInstance().deviceList = deviceListBeans;
        this.deviceList.clear();
        this.deviceList.addAll(deviceListBeans);
        deviceAdapter.notifyDataSetChanged();
    }

    /** This page shows the membership from getVipState's answer (setVipTime(bean, type)), which carries the expiry too. */
    @Override
    public void setVipTime(VipTimeBean vipTimeBean) {
    }

    @Override
    public void setVipTime(VipTimeBean vipTimeBean, int type) {
        if (vipTimeBean != null) {
            long expirationTime = vipTimeBean.getExpiration_time();
            long currentTime = System.currentTimeMillis() / 1000;
            // The date is formatted from milliseconds, so the expiry in seconds is multiplied by
            // 1000; with an expiry of 0 the string is built but not shown.
            String strTime = TimeUtils.millis2StringMDYOnly(expirationTime * 1000);
            mRlMembersEntrance.setVisibility(View.VISIBLE);
            vipDateText.setVisibility(View.VISIBLE);
            if (expirationTime == 0) {
                vipDateText.setText(getString(com.evratix.common.R.string.learn_more));
                vipDateText.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_78706_8dp);
                mIvMembers.setBackgroundResource(com.evratix.common.R.mipmap.ic_members_entrance_nor);
                mIvVip.setImageResource(com.evratix.common.R.mipmap.ic_vip_grey_log);
                mTvVipTitle.setTextColor(mActivity.getResources().getColor(com.evratix.common.R.color.color_78706C));
                mTvVipTitle.setText(mActivity.getString(com.evratix.common.R.string.member_not_opened));
                mTvVipGoToOpen.setTextColor(mActivity.getResources().getColor(com.evratix.common.R.color.color_78706C));
                mTvVipGoToOpen.setText(mActivity.getString(com.evratix.common.R.string.learn_more_about_membership_benefits));
                iv_vip_yellow.setVisibility(View.GONE);
            } else if (expirationTime > 0 && expirationTime > currentTime) {
                vipDateText.setText(getString(com.evratix.common.R.string.vip_renew_now));
                vipDateText.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_b36b_8dp);
                mIvMembers.setBackgroundResource(com.evratix.common.R.mipmap.ic_members_entrance);
                mIvVip.setImageResource(com.evratix.common.R.mipmap.ic_vip_yellow_log);
                mTvVipTitle.setTextColor(mActivity.getResources().getColor(com.evratix.common.R.color.color_B56C3F));
                mTvVipTitle.setText(mActivity.getString(com.evratix.common.R.string.thinkdiag_vip));
                mTvVipGoToOpen.setTextColor(mActivity.getResources().getColor(com.evratix.common.R.color.color_B56C3F));
                // Type 1 marks a membership with no end date: the renew button is hidden and "no
                // expiration" replaces the date.
                if (type == 1) {
                    vipDateText.setVisibility(View.GONE);
                    mTvVipGoToOpen.setText(mActivity.getString(com.evratix.common.R.string.valid_until) + mActivity
                            .getString(com.evratix.common.R.string.no_expiration));
                } else {
                    mTvVipGoToOpen.setText(mActivity.getString(com.evratix.common.R.string.valid_until) + strTime);
                }
                iv_vip_yellow.setVisibility(View.VISIBLE);
            } else if (expirationTime < currentTime) {
                vipDateText.setText(getString(com.evratix.common.R.string.learn_more));
                vipDateText.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_raduse_bg_78706_8dp);
                mIvMembers.setBackgroundResource(com.evratix.common.R.mipmap.ic_members_entrance_nor);
                mIvVip.setImageResource(com.evratix.common.R.mipmap.ic_vip_grey_log);
                mTvVipTitle.setTextColor(mActivity.getResources().getColor(com.evratix.common.R.color.color_78706C));
                mTvVipTitle.setText(mActivity.getString(com.evratix.common.R.string.membership_expired));
                mTvVipGoToOpen.setTextColor(mActivity.getResources().getColor(com.evratix.common.R.color.color_78706C));
                mTvVipGoToOpen.setText(mActivity.getString(com.evratix.common.R.string.membership_expired_on, strTime));
                iv_vip_yellow.setVisibility(View.GONE);
            }
        }
    }
}
