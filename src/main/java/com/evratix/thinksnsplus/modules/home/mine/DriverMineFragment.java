/*
 * Runs a personal page that shows the signed-in user's avatar, name and email, the selected device
 * serial and name, a membership card, points and a free VIN allowance. The presenter is injected
 * in onCreate. refreshUserData starts its requests whenever the page resumes or becomes visible,
 * and results come back through the MineContract.View methods such as setUserInfo, setVipTime and
 * setDeviceList. The selected serial is kept in PreferenceHelper under "serialNo": device-list
 * clicks write it, while the refresh and click handlers read it back. Event-bus messages trigger
 * VIN refreshes, and clicks open the related screens or web pages.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import connection.ConnectionManager;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.VipTimeBean;
import com.renvenix.diagnose.activity.sn.FirmwareSelectActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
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
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;

import app.diagnose.ui.DiagnoseManager;

import androidx.annotation.Nullable;

import app.device.SnListAdapter;
import app.device.DriverVinAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.cache2.CacheRepository;

import prefs.PreferenceHelper;

import app.diagnose.config.StringUtils2;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import app.diag.CarSoftManager;

import com.renvenix.diagnose.utils.DeviceTypeUtils;

public class DriverMineFragment extends TSFragment<MineContract.Presenter> implements MineContract.View {

    /**
     * Backing list handed to deviceAdapter; setDeviceList refills it in place so the adapter keeps
     * seeing the same list object.
     */
    public List<DeviceListBean> deviceList;
    public SnListAdapter deviceAdapter;
    public DriverVinAdapter vinAdapter;

    @BindView(R.id.iv_head_icon)
    public UserAvatarView mIvHeadIcon;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_user_signature)
    public TextView mTvUserSignature;
    @BindView(R.id.v_setting_tip)
    public View mVSettingTip;
    @BindView(com.zenmeno.core.R.id.tv_sn_name)
    public TextView mTvSnName;
    @BindView(R.id.rl_members_entrance)
    public RelativeLayout mRlMembersEntrance;
    @BindView(R.id.iv_vip_logo)
    public ImageView mIvVipLogo;
    @BindView(R.id.tv_vip_text1)
    public TextView mTvVipText1;
    @BindView(R.id.tv_vip_text2)
    public TextView mTvVipText2;
    @BindView(R.id.tv_activate)
    public TextView mTvActivate;
    @BindView(R.id.iv_vip_icon)
    public ImageView mIvVip;
    @BindView(R.id.tv_default_sn)
    public TextView mTvDefaultSn;
    @BindView(R.id.iv_members_entrance)
    public ImageView mIvMembersEntrance;
    @BindView(R.id.bt_mine_device)
    public View mDeviceSelect;
    @BindView(R.id.ll_driver_free)
    public LinearLayout llDriverFree;
    @BindView(R.id.tv_vin_num)
    public TextView tvVinNum;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rv_driver_free)
    public RecyclerView rvDriverFree;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.ll_vin_get)
    public TextView llVinGet;
    @BindView(R.id.tv_points_size)
    public TextView tvTotalPoint;
    @BindView(R.id.tv_active_time)
    public TextView mTvActiveTime;
    public CacheRepository dbHelper;
    public boolean resumed;
    public String serialNo;
    /**
     * Holds the last non-empty points value from getShareCodeSuceess and starts at "0"; onResume
     * writes it back into tvTotalPoint.
     */
    public String totalPointText = "0";
    /**
     * Injected together with the presenter by the component built in injectComponent;
     * refreshUserData, setUserInfo and the order click call it directly.
     */
    @Inject
    public MineContract.Presenter dataManager;
    /**
     * Last user shown by setUserInfo; it is null until the first user arrives, so that first call
     * always loads the avatar, and the web-page clicks need it with a non-empty email.
     */
    public UserInfoBean userInfo;
    /**
     * Shared by getInstance and reset by onDestroy.
     */
    public static DriverMineFragment instance;

    /**
     * Lazily creates one shared fragment held in a static field; there is no locking, so
     * concurrent first calls could each build a fragment. The static field is cleared when this
     * fragment is destroyed.
     */
    public static DriverMineFragment getInstance() {
        if (instance == null) {
            instance = new DriverMineFragment();
        }
        return instance;
    }

    public DriverMineFragment() {
        // Uses the application context because the fragment is not attached to any context while
        // it is being constructed.
        dbHelper = new CacheRepository((Application) BaseApplication.getContext());
    }

    /**
     * Runs on the main thread from onCreate, so dataManager and the presenter are set before the
     * page resumes or takes a click.
     */
    private void injectComponent(final ObservableEmitter<Object> subscriber) throws Throwable {
        DaggerNewMinePresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
        // Completing the emitter ends the Observable created in onCreate; an exception from build
        // or inject goes to that Observable's error handler instead, and the injected fields stay
        // unset.
        subscriber.onComplete();
    }


    @Override
    public void getShareCodeSuceess(String data) {
        // Guards against the callback arriving while the view is not bound. An empty result shows
        // zero but leaves totalPointText as it was, so onResume brings back the previous value.
        if (tvTotalPoint != null) {
            if (TextUtils.isEmpty(data)) {
                tvTotalPoint.setText("0" + getString(com.fenrerix.video.R.string.integral));
            } else {
                totalPointText = data;
                tvTotalPoint.setText(data + getString(com.fenrerix.video.R.string.integral));
            }
        }
    }

    @Override
    public void getShareCodeError() {
        // A failure shows zero points without changing totalPointText.
        if (tvTotalPoint != null) {
            tvTotalPoint.setText("0" + getString(com.fenrerix.video.R.string.integral));
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_driver_mine;
    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // setDeviceList and refreshDeviceSelection use deviceList and deviceAdapter, which exist
        // only after this call.
        initDeviceList();
    }

    /**
     * Creates the adapter over deviceList with order icons hidden; its click listener makes the
     * tapped device the selection stored for the whole app.
     */
    public final void initDeviceList() {
        deviceList = new ArrayList<>();
        deviceAdapter = new SnListAdapter(getContext(), deviceList);
        deviceAdapter.setShowOrderIcon(false);
        deviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The first-login flag is keyed per user id, so user id "42" writes
                // "user_first_login42"; choosing a device sets it to false.
                String userId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id", "");
                SharePreferenceUtils.saveBoolean(getContext(), "user_first_login" + userId, false);
                String sn = deviceList.get(position).getDevice_sn();
                // notifyDataSetChanged redraws every row, so the previous highlight is removed
                // along with the new one being drawn.
                deviceAdapter.setSelectedSn(sn);
                deviceAdapter.notifyDataSetChanged();

                // Serial, Bluetooth state and serial type are stored together from the same row;
                // is_new_blue equal to 1 is saved as true, and any other value as false.
                PreferenceHelper.getInstance(getActivity()).putString("serialNo", sn);
                DeviceTypeUtils.saveBluetoothState(sn, deviceList.get(position).getIs_new_blue() == 1);
                PreferenceHelper.getInstance(getActivity()).putInt("is_sn_type", deviceList.get(position).getSn_type());

                //清空所有缓存
                ConnectionManager.getInstance().clearCache();
                ConnectionManager.getInstance().stopScan();

                // Posted last, with the serial as payload and "event_pager_update" as tag, after
                // the new selection is saved and the connection cache has been cleared.
                EventBus.getDefault().post(sn, "event_pager_update");

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs on the calling thread, so onResume and the click handlers read the
        // injected fields in full; refreshUserData still guards on mPresenter if it failed.
        Observable.<Object>create(subscriber -> injectComponent(subscriber)).subscribe(o -> {
                }
                , Throwable::printStackTrace);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this fragment, so a newer instance made
        // by getInstance is not dropped.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter requests run only when the fragment is marked visible to the user.
        refreshUserData(getUserVisibleHint());
        tvTotalPoint.setText(totalPointText);
        resumed = true;
        refreshVinInfo();
        //蓝牙修复红点
        PreferenceHelper.getInstance(mActivity).putBoolean("SHOW_BLUETOOTH_FIX_DOT", false);
        PreferenceHelper.getInstance(mActivity).getString("SHOW_BLUETOOTH_FIX_DOT_SN", "");
        String deviceName = PreferenceHelper.getInstance(getActivity()).getString("device_name");
        // serialNo holds whatever the last working refreshUserData read, so it lags the stored
        // serial if that call skipped its work.
        mTvDefaultSn.setText(serialNo);
        mTvSnName.setText(deviceName);
        // When no create_time is stored, the default 0 is returned and the active-days label is
        // left as it was.
        long create_time = PreferenceHelper.getInstance(ApplicationConfig.context).getLong("create_time", 0);
        if(create_time != 0){
            // The stored value is multiplied by 1000 before TimeUtils.getDays, so it is treated as
            // seconds; one is added to the result, so a getDays result of 0 shows 1.
            int days = TimeUtils.getDays(create_time *1000) + 1;
            mTvActiveTime.setText(getString(com.fenrerix.video.R.string.active_setting, days+""));
            mTvActiveTime.setVisibility(View.VISIBLE);
        }
        if (getUserVisibleHint()) {
            // The screen view is reported only while the page is visible.
            StatisticsUtils.screenEvent("个人中心页面", TAG);
        }
    }

    /**
     * Does work only when b is true and the presenter was injected; it starts the presenter's
     * coupon, user, message, certification and VIP requests.
     */
    public final void refreshUserData(boolean b) {
        if (b) {
            if (mPresenter != null) {
                mPresenter.getCoupon();
                mPresenter.getUserInfoFromDB();
                mPresenter.updateUserNewMessage();
                mPresenter.updateUserInfo();
                mPresenter.getCertificationInfo();
                dataManager.cleanNewFans();
                mSystemConfigBean = mPresenter.getSystemConfigBean();
                // The serial is read again from preferences each time, so getVipTime queries the
                // current selection and onResume can show it.
                serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                mPresenter.getVipTime(serialNo);
            }
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.mine_personal_page);
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public void updateCertification(UserCertificationInfo certificationInfo) {

    }

    /**
     * 更新个人信息
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        // Null input leaves both the display and userInfo unchanged.
        if (userInfoBean == null) {
            return;
        }
        // The first user always loads the avatar. A later user reloads it only when the new avatar
        // is non-null and the old one was null or differs by equals, or when the app-wide refresh
        // flag is set; that flag is then cleared.
        if (userInfo == null) {
            ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
        } else {
            boolean isAvatarSame = userInfoBean.getAvatar() != null && (userInfo.getAvatar() == null || !userInfoBean.getAvatar().equals(userInfo.getAvatar()));
            boolean isVerifyBadgeSame = userInfoBean.getVerified() != null && userInfoBean.getVerified().getType() != null && userInfo.getVerified() != null && userInfoBean.getVerified().getType().equals(userInfo.getVerified().getType());
            if (isAvatarSame || AppApplication.needRefreshUserInfo) {
                ImageUtils.loadCircleUserHeadPic(userInfoBean, mIvHeadIcon);
                AppApplication.needRefreshUserInfo = false;
                // The IM user is synced only when the avatar is reloaded this way.
                MyFindPersonalPageFragment.syncImUser(userInfoBean);
            }
        }
        mTvUserName.setText(userInfoBean.getName());
        // The email fills the signature slot, and the default intro text is used when the email is
        // null or empty.
        String email = TextUtils.isEmpty(userInfoBean.getEmail()) ? getString(com.fenrerix.video.R.string.intro_default) : userInfoBean.getEmail();
        mTvUserSignature.setText(email);
        // Stored before the IM check below, which reads the new user's avatar.
        userInfo = userInfoBean;
        // The IM avatar is updated only while logged in with the IM client running, and only when
        // an avatar URL is present.
        if (mPresenter.isLogin() && ThinkClient.Companion.getInstanceLazy().isRunning() && userInfo != null && userInfo.getAvatar() != null && userInfo.getAvatar().getUrl() != null) {
            ThinkUserManager.INSTANCE.updateAvatar(userInfo.getAvatar().getUrl());
        }
        if (dataManager.getSystemConfigBean() != null) {
            dataManager.getSystemConfigBean();
        }

    }

    @Override
    public void setNewFriendsTip(int count) {
    }

    @Override
    public void setNewFollowTip(int count) {

    }

    @Override
    public void setNewSystemInfo(boolean isNew) {

    }

    @Override
    public void setNewPersonalPageMessage(boolean isNew) {

    }

    /**
     * The system can call this before the views are bound. The visible branch runs only once
     * mRootView is set; the hidden branch checks mActivity and mRootView first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whenever the hint turns true, even before the views exist, because refreshUserData
        // reads only the presenter and preferences.
        refreshUserData(isVisibleToUser);
        if (isVisibleToUser && mRootView != null) {
            refreshDeviceSelection();
            refreshVinInfo();
            StatusBarUtils.setDarkMode(mActivity);
            String diagSn = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            String deviceName =  PreferenceHelper.getInstance(getActivity()).getString("device_name");
            mTvDefaultSn.setText(diagSn);
            mTvSnName.setText(deviceName);
            // The device row is hidden when no serial is stored and shown once one is.
            if(TextUtils.isEmpty(diagSn)){
                mDeviceSelect.setVisibility(View.GONE);
            }else {
                mDeviceSelect.setVisibility(View.VISIBLE);
            }
            // A new-version flag shows the dot on the settings entry.
            if (ApplicationConfig.isHavaNewVersion) {
                mVSettingTip.setVisibility(View.VISIBLE);
            } else {
                mVSettingTip.setVisibility(View.GONE);
            }
        } else {
            if (mActivity != null && mRootView != null) {
                // When the page is hidden, the status bar is made transparent and the root stops
                // fitting system windows.
                StatusBarUtils.transparencyBar(mActivity);
                StatusBarUtils.setDarkMode(mActivity);
                mRootView.setFitsSystemWindows(false);
            }
        }
    }

    /**
     * Bound to eighteen view ids; any id without a case falls through to default and only reaches
     * the screen event at the end.
     */
    @OnClick({2131429878, 2131427621, 2131429905, 2131427594, 2131427597, 2131427596, 2131427578, 2131427585,
            2131427571, 2131429894, 2131429882, 2131429906, 2131427582, 2131430751, 2131431020, 2131430899, 2131429950,
            2131427574})
    public void onViewClicked(View view) {
        // Demo data is cleared before the fast-click check, so even a rejected rapid tap clears
        // it.
        DemoTpmsUtils.clearDemoInfo();
        if (FastClickUtil.isFastClick()) return;
        // Read once for the web pages below; the registration checks read the serial again.
        String sn = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        switch (view.getId()) {
            case R.id.rl_members_entrance:
                new SchemeJumpUtils().startMemberActivity();
                break;
            case R.id.bt_del_soft:
                // With no serial, the registration dialog opens and the method returns, which
                // skips the screen event at the end; the same holds for each case that returns
                // early.
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity).getString("serialNo"))) {
                    showSnRegisterDialog();
                    return;
                }
                startActivity(new Intent(mActivity, DownloadManagerActivity.class));
                StatisticsUtils.click("key_me_del_soft");
                break;
            case R.id.bt_firmware_fix:
                StatisticsUtils.click("key_me_firmware_fix");
                startActivity(new Intent(mActivity, FirmwareSelectActivity.class));

                break;
            case R.id.bt_mine_report:
                StatisticsUtils.click("key_me_reports");
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity).getString("serialNo"))) {
                    showSnRegisterDialog();
                    return;
                }

                // A blacklisted device gets the blacklist dialog instead of the report screen; its
                // online-service action posts false with the "ONLINE_SERVICE" tag.
                if (ApplicationConfig.IsBlacklist) {
                    new IsBlackDeviceDialog(mActivity, new IsBlackDeviceDialog.OnlineServiceListener() {
                        @Override
                        public void onlineService() {

                            EventBus.getDefault().post(false, "ONLINE_SERVICE");
                        }
                    }).show();
                    return;
                } else {
                    startActivity(new Intent(mActivity, DiagnoseReportActivity.class));
                }
                break;
            case R.id.bt_diagnose_feedback:
                StatisticsUtils.click("key_me_diagnose_feedback");
                startActivity(new Intent(mActivity, DiagnoseFeedbackActivity.class));
                break;
            case R.id.bt_mine_device:
                StatisticsUtils.click("key_me_my_devices");
                startActivity(new Intent(mActivity, SnListActivity.class));
                break;
            case R.id.tv_points_center:
                // Web pages open only for a user with a non-empty email, and isShowH5Title is set
                // to false before each one opens.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
                    StatisticsUtils.click("key_me_sign_in");
                    ApplicationConfig.isShowH5Title = false;
                    CustomWEBActivity.openDiagnosePage(mActivity, ApiConfig.H5ApiConfig.NEW_POINT_, sn, getString(com.fenrerix.video.R.string.points_center));
                }
                break;
            case R.id.tv_shop:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
                    ApplicationConfig.isShowH5Title = false;
                    CustomWEBActivity.openDiagnosePage(mActivity, ApiConfig.H5ApiConfig.NEW_POINT, sn, getString(com.fenrerix.video.R.string.points_mall));
                }
                // The click is counted even when the page did not open; the invitation case does
                // the same.
                StatisticsUtils.click("key_me_redeem");
                break;
            case R.id.bt_contact_us:
                StatisticsUtils.click("key_me_contact_us");
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
                    ApplicationConfig.isShowH5Title = false;
                    // The email is encoded with Uri.encode before it goes into the query string,
                    // and the current app language is added to it.
                    CustomWEBActivity.openWebUrl(getActivity(), "https://h5.vendor.example/contactus?email=" + Uri.encode(userInfo.getEmail()) + "&logintype=androidapp&lang=" + LanguageUtils.getLanguage() + "&em=thinkdiagTS&appid=YOUR_APP_ID", getString(com.fenrerix.video.R.string.mine_contact_us));
                }
                break;
            case R.id.bt_mine_order:
                StatisticsUtils.click("key_me_my_orders");
                Intent intent = new Intent(getActivity(), NewOrderListActivity.class);
                Bundle bundle = new Bundle();
                // Currency settings are passed under "config" only when the system config is
                // available; otherwise the order list receives an empty bundle.
                if (dataManager.getSystemConfigBean() != null)
                    bundle.putSerializable("config", dataManager.getSystemConfigBean().getCurrency().getSettings());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bt_setting:
                startActivity(new Intent(mActivity, SettingActivityNew.class));
                break;
            // Both the avatar area and the info container open the profile editor.
            case R.id.rl_head_icon:
            case R.id.rl_userinfo_container:
                startActivity(new Intent(mActivity, UserInfoActivityNew.class));
                break;
            case R.id.tv_invitation:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
                    ApplicationConfig.isShowH5Title = false;
                    CustomWEBActivity.openDiagnosePage(mActivity, ApiConfig.H5ApiConfig.INVITE_FRIENDS, sn, getString(com.fenrerix.video.R.string.invite));
                }
                StatisticsUtils.click("key_me_invitation");
                break;
            case R.id.bt_fca_diagnostics:
                if (StringUtils2.isEmpty(PreferenceHelper.getInstance(mActivity).getString("serialNo"))) {
                    showSnRegisterDialog();
                    return;
                }
                startActivity(new Intent(mActivity, FcaBuyActivity.class));
                StatisticsUtils.click("key_fca_click");
                break;
            default:
                break;
        }
        // Reached after every break, including ids that have no case.
        StatisticsUtils.screenEvent("个人页面首页", TAG);
    }

    /**
     * Highlights the stored serial; setUserVisibleHint calls it, so a selection made on another
     * screen shows up when the page becomes visible.
     */
    public final void refreshDeviceSelection() {
        String diagSn = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        deviceAdapter.setSelectedSn(diagSn);
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDeviceList(@NotNull List<DeviceListBean> list) {
        // The incoming list is also handed to CarSoftManager, while the adapter's own list is
        // refilled in place so the adapter keeps its reference.
        CarSoftManager.getInstance().deviceList = list;
        deviceList.clear();
        deviceList.addAll(list);
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVipTime(VipTimeBean data) {
        // The expiration time is compared in seconds against the current time divided by 1000; for
        // example, 500 against 400 is active and 300 against 400 is expired.
        long time = data.getExpiration_time();
        long nows = System.currentTimeMillis() / 1000;
        // The formatted date is built before the branches, and both the active text and the
        // expired text use it.
        String times = TimeUtils.millis2StringMDYOnly(time * 1000);
        mRlMembersEntrance.setVisibility(View.VISIBLE);
        // A value of 0 means membership was never opened. A negative value, like a past one, falls
        // to the expired branch. When time equals nows exactly, no branch matches and the card
        // keeps its previous look.
        if (time == 0L) {
            //未开通
            mTvActivate.setText(getString(com.fenrerix.video.R.string.learn_more));
            mTvActivate.setBackgroundResource(com.zenmeno.core.R.drawable.shape_raduse_bg_78706_8dp);
            mIvMembersEntrance.setBackgroundResource(com.fenrerix.video.R.mipmap.ic_members_entrance_nor);
            mIvVipLogo.setImageResource(com.fenrerix.video.R.mipmap.ic_vip_grey_log);
            mTvVipText1.setTextColor(mActivity.getResources().getColor(com.fenrerix.video.R.color.color_78706C));
            mTvVipText1.setText(mActivity.getString(com.fenrerix.video.R.string.member_not_opened));
            mTvVipText2.setTextColor(mActivity.getResources().getColor(com.fenrerix.video.R.color.color_78706C));
            mTvVipText2.setText(mActivity.getString(com.fenrerix.video.R.string.learn_more_about_membership_benefits));
            mIvVip.setVisibility(View.GONE);
        } else if (time > 0 && time > nows) {
            //成功 未过期
            mTvActivate.setText(getString(com.fenrerix.video.R.string.vip_renew_now));
            mTvActivate.setBackgroundResource(com.zenmeno.core.R.drawable.shape_raduse_bg_b36b_8dp);
            mIvMembersEntrance.setBackgroundResource(com.fenrerix.video.R.mipmap.ic_members_entrance);
            mIvVipLogo.setImageResource(com.fenrerix.video.R.mipmap.ic_vip_yellow_log);
            mTvVipText1.setTextColor(mActivity.getResources().getColor(com.fenrerix.video.R.color.color_B56C3F));
            mTvVipText1.setText(mActivity.getString(com.fenrerix.video.R.string.thinkdiag_vip));
            mTvVipText2.setTextColor(mActivity.getResources().getColor(com.fenrerix.video.R.color.color_B56C3F));
            mTvVipText2.setText(mActivity.getString(com.fenrerix.video.R.string.valid_until) + times);
            mIvVip.setVisibility(View.VISIBLE);
        } else if (time < nows) {
            //过期
            mTvActivate.setText(getString(com.fenrerix.video.R.string.learn_more));
            mTvActivate.setBackgroundResource(com.zenmeno.core.R.drawable.shape_raduse_bg_78706_8dp);
            mIvMembersEntrance.setBackgroundResource(com.fenrerix.video.R.mipmap.ic_members_entrance_nor);
            mIvVipLogo.setImageResource(com.fenrerix.video.R.mipmap.ic_vip_grey_log);
            mTvVipText1.setTextColor(mActivity.getResources().getColor(com.fenrerix.video.R.color.color_78706C));
            mTvVipText1.setText(mActivity.getString(com.fenrerix.video.R.string.membership_expired));
            mTvVipText2.setTextColor(mActivity.getResources().getColor(com.fenrerix.video.R.color.color_78706C));
            mTvVipText2.setText(mActivity.getString(com.fenrerix.video.R.string.membership_expired_on, times));
            mIvVip.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog in mode 1: choice 1 opens serial registration with flag "1", choice 4 starts the
     * demo, and any other choice does nothing.
     */
    public void showSnRegisterDialog() {
        new SnRegsterDialog(mActivity, 1, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1)
                    startActivity(new Intent(mActivity, SnRegisterActivity.class).putExtra("flag", "1"));
                else if (type == 4) {
                    DemoTpmsUtils.startDemo(mActivity);
                }
            }
        }).show();
    }

    /**
     * Dialog in mode 2: choices 1 and 3 finish the host activity with RESULT_OK when result is
     * true, and choice 3 also opens the installation guide for the current language.
     */
    public void showSnBindDialog(boolean result, String sn) {
        new SnRegsterDialog(mActivity, 2, new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int type) {
                if (type == 1) {
                    if (result) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else if (type == 3) {
                    if (result) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    AuthBean authBean = AppApplication.getAuthBean();
                    // The guide opens only when there is both an auth bean and a user; the
                    // URL-encoded email is added only when the user has one.
                    if (authBean != null) {
                        UserInfoBean user = authBean.getUser();
                        if (user != null) {
                            String email = user.getEmail();
                            if (email != null)
                                CustomWEBActivity.openWebUrl(getActivity(), ApiConfig.H5ApiConfig.HOW_TO_INSTALL + LanguageUtils.getLanguage() + "&email=" + Uri.encode(email));
                            else
                                CustomWEBActivity.openWebUrl(getActivity(), ApiConfig.H5ApiConfig.HOW_TO_INSTALL + LanguageUtils.getLanguage());
                        }

                    }
                }
            }
        }).show();
    }

    /**
     * Does work only once VIN info is loaded. A null list returns right after the VIN number is
     * set, leaving the panel's visibility and list as they were.
     */
    public final void refreshVinInfo() {
        if (ApplicationConfig.driverVinInfo != null && ApplicationConfig.driverVinInfo != null) {
            tvVinNum.setText("VIN * " + ApplicationConfig.driverVinInfo.getFree_num());
            tvTime.setText("");
            if (ApplicationConfig.driverVinInfo.getList() == null) return;
            if (ApplicationConfig.driverVinInfo.getList().size() != ApplicationConfig.driverVinInfo.getFree_num()) {
                tvCount.setVisibility(View.VISIBLE);
                // Shows remaining over total: a free_num of 5 with 2 used entries gives "3/5"; the
                // label is hidden when the two counts match.
                tvCount.setText(ApplicationConfig.driverVinInfo.getFree_num() - ApplicationConfig.driverVinInfo.getList().size() + "/" + ApplicationConfig.driverVinInfo.getFree_num());
            } else tvCount.setVisibility(View.GONE);

            String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            // The free-VIN panel shows only for a driver serial that is not a safe device, and the
            // get button only while used entries are fewer than free_num.
            if (DeviceTypeUtils.isDriverSerial() && !DeviceTypeUtils.isSafeDevice()) {
                llDriverFree.setVisibility(View.VISIBLE);
                if (ApplicationConfig.driverVinInfo != null && ApplicationConfig.driverVinInfo != null && ApplicationConfig.driverVinInfo.getList().size() < ApplicationConfig.driverVinInfo.getFree_num()) {
                    llVinGet.setVisibility(View.VISIBLE);
                    llVinGet.setEnabled(true);
                    llVinGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DiagnoseManager.getInstance().enterDiagModule(mActivity, DiagnoseManager.TYPE_VIN);
                        }
                    });
                } else {
                    llVinGet.setVisibility(View.GONE);
                    llVinGet.setEnabled(false);
                }
            } else
                llDriverFree.setVisibility(View.GONE);
            // The adapter and layout manager are rebuilt on every call, whatever visibility was
            // chosen above.
            vinAdapter = new DriverVinAdapter(getContext(), ApplicationConfig.driverVinInfo.getList());
            rvDriverFree.setLayoutManager(new LinearLayoutManager(getContext()));
            rvDriverFree.setAdapter(vinAdapter);
            rvDriverFree.setHasFixedSize(true);
            rvDriverFree.setNestedScrollingEnabled(false);
        } else {
            // With no VIN info, the whole free-VIN panel is hidden.
            llDriverFree.setVisibility(View.GONE);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null && event.isSuccessful()) {
            MLog.e("dlog", "diagnose check fragment eventbus 监听:" + event.getEventType());
            switch (event.getEventType()) {
                case 137:
                    refreshVinInfo();
                    break;
                default:
                    break;
            }
        }
    }
}
