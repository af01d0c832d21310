package com.evratix.thinksnsplus.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cache2.CacheRepository;
import app.diag.CarSoftManager;
import app.di.message.MessageCenterFragment;
import app.network3.DataRepository;
import app.repository.UserInfoRepository;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AppVersionInfo;
import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.UnReadBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.community.CommunityViewPagerFragment;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.evratix.thinksnsplus.modules.home.mine.NewMineFragment;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prefs.PreferenceHelper;

/**
 * The home screen's container: a bottom bar of five tabs, 0 Diagnose, 1 Shop, 2 Community,
 * 3 Messages and 4 Me, each showing its fragment in the body above the bar.
 */
public class HomeFragment extends TSFragment<HomeContract.Presenter> implements HomeContract.View {

    public static final int PAGE_DIAGNOSE = 0;
    public static final int PAGE_SHOP = 1;
    public static final int PAGE_COMMUNITY = 2;
    public static final int PAGE_MESSAGE = 3;
    public static final int PAGE_MINE = 4;

    public static final int[] TAB_IDS = {
            R.id.tv_home_tab_diagnose,
            R.id.tv_home_tab_shop,
            R.id.tv_home_tab_community,
            R.id.tv_home_tab_message,
            R.id.tv_home_tab_mine,
    };

    @Inject
    public DataRepository dataRepository;
    @Inject
    public UserInfoRepository userInfoRepository;
    @Inject
    public CacheRepository cacheRepository;
    @Inject
    public HomePresenter presenter;

    /**
     * The tab on show; -1 before the first selection.
     */
    public int mCurrentItem = -1;
    public View mMessageTip;
    public CheckInBean mCheckInBean;

    public static HomeFragment newInstance(Bundle args) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerHomeComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_home;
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
    public void initView(View rootView) {
        mMessageTip = rootView.findViewById(R.id.v_home_message_tip);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            rootView.findViewById(TAB_IDS[i]).setOnClickListener(v -> checkBottomItem(index));
        }
        checkBottomItem(startTab());
    }

    /**
     * The tab the launch extras ask for (as HomeActivity.onNewIntent reads them), else Diagnose.
     */
    public int startTab() {
        Bundle args = getArguments();
        if (args == null) return PAGE_DIAGNOSE;
        if ("MEMBER_PYA".equals(args.getString("MEMBER_PYA"))) return PAGE_MINE;
        if ("GO_TO_SHOP".equals(args.getString("GO_TO_SHOP"))) return PAGE_SHOP;
        if ("community".equals(args.getString("community"))) return PAGE_COMMUNITY;
        return PAGE_DIAGNOSE;
    }

    @Override
    public void initData() {
        mPresenter.refreshToken();
        mPresenter.initIM();
        mPresenter.getCheckInInfoData();
        mPresenter.getNoticeUnread();
        mPresenter.getVersionInfo();
        mPresenter.getLogUser();
        mPresenter.initAdvert();
        mPresenter.getDemoDevice();
        mPresenter.getUrlPay();
        mPresenter.getFcaUrl();
        mPresenter.getUserSn();
        presenter.checkLogDiagnoseOpen();
    }

    /**
     * HomeActivity hands every result on to here: the tab on show gets it (the Diagnose tab's download page
     * answers through it).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getChildFragmentManager().findFragmentByTag(tag(mCurrentItem));
        if (shown != null) shown.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by HomeActivity when it is started again with new extras.
     */
    public void refreshOnNewIntent() {
        mPresenter.getNoticeUnread();
    }

    @Override
    public void checkBottomItem(int index) {
        if (index < 0 || index >= TAB_IDS.length || mRootView == null) return;
        for (int i = 0; i < TAB_IDS.length; i++) {
            mRootView.findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        if (index == mCurrentItem) return;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment shown = fm.findFragmentByTag(tag(i));
            if (shown != null && i != index) ft.hide(shown);
        }
        Fragment target = fm.findFragmentByTag(tag(index));
        if (target == null) {
            ft.add(R.id.fl_home_container, target = createTab(index), tag(index));
        } else {
            ft.show(target);
        }
        // The tabs load when told they are the one the user sees, as a pager tells its pages.
        Fragment shown = target;
        ft.runOnCommit(() -> {
            for (Fragment tab : fm.getFragments()) tab.setUserVisibleHint(tab == shown);
        });
        ft.commitAllowingStateLoss();
        mCurrentItem = index;
    }

    /**
     * A new fragment for tab {@code index}.
     */
    public Fragment createTab(int index) {
        switch (index) {
            case PAGE_SHOP: return new ShopMainFragment();
            case PAGE_COMMUNITY: return new CommunityViewPagerFragment();
            case PAGE_MESSAGE: return new MessageCenterFragment();
            case PAGE_MINE: return new NewMineFragment();
            default: return new DiagnoseFragment();
        }
    }

    public static String tag(int index) {
        return "home_tab_" + index;
    }

    @Subscriber(tag = "event_cummunity")
    public void showCommunity(String message) {
        checkBottomItem(PAGE_COMMUNITY);
    }

    @Subscriber(tag = "event_cummunity_case")
    public void showCommunityCase(String message) {
        checkBottomItem(PAGE_COMMUNITY);
    }

    @Override
    public void setMessageTipVisable(boolean visible) {
        if (mMessageTip != null) mMessageTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getNoticeUnRead(UnReadBean unReadBean) {
        setMessageTipVisable(unReadBean != null && unReadBean.getCount() > 0);
    }

    @Override
    public CheckInBean getCheckInData() {
        return mCheckInBean;
    }

    @Override
    public void showCheckInPop(CheckInBean checkInBean) {
        mCheckInBean = checkInBean;
    }

    @Override
    public void updateCheckInBean(CheckInBean checkInBean) {
        mCheckInBean = checkInBean;
    }

    @Override
    public void downloadMustSoft() {
    }

    @Override
    public void firstDownloadSoftTips(List<CarIcon> carIcons) {
    }

    @Override
    public void getVersionInfoSus(AppVersionInfo appVersionInfo) {
    }

    @Override
    public void getTokenSuccess() {
    }

    @Override
    public void getDriverTokenFailed() {
    }

    @Override
    public void gotoPersonDetail(UserInfoBean userInfoBean) {
    }

    @Override
    public void getUserInfoFromFirebase(String userId) {
    }

    /**
     * The user's devices came. Right after a sign-in no serial is kept (signing out drops it): the serial and the
     * gun are kept as the device list keeps them. A kept serial stays; a gun the list holds is kept when none is.
     * The serial's software list is loaded as on a resume, and the Diagnose tab's tiles follow the list (event 144).
     */
    @Override
    public void getSnSuccess() {
        if (TextUtils.isEmpty(DeviceTypeUtils.getSerialNo())) {
            List<DeviceListBean> devices = new ArrayList<>(CarSoftManager.getInstance().deviceList);
            devices.addAll(CarSoftManager.getInstance().bindDevices);
            DemoTpmsUtils.initSnList(devices);
        } else if (TextUtils.isEmpty(PreferenceHelper.getInstance(getContext()).getString("SyteVexSerialNo", ""))
                && !CarSoftManager.getInstance().bindDevices.isEmpty()) {
            PreferenceHelper.getInstance(getContext()).putString("SyteVexSerialNo", CarSoftManager.getInstance().bindDevices.get(0).getDevice_sn());
            PreferenceHelper.getInstance(getContext()).putString("SyteVexSerialName", CarSoftManager.getInstance().bindDevices.get(0).getDevice_name());
        }
        CarSoftManager.getInstance().resumeUpgradeCheck();
        CommonEvent event = new CommonEvent();
        event.setEventType(144);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void getSnFail() {
    }

    /**
     * A guest tried something that needs an account: opens the login page.
     */
    @Override
    public void showLoginPop() {
        startActivity(new Intent(getContext(), LoginActivityNew.class));
    }
}
