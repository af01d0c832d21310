package com.evratix.thinksnsplus.modules.home.diagnose;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.LocationPermissionHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ChatSession;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.impl.imageloader.glide.transformation.RoundedCornersTransformation;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportForNetFragment;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.SafeRenewUtil;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;

import android.annotation.SuppressLint;

import app.cache2.CacheRepository;
import app.diagnose.config.StringUtils2;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.UserInfoRepository;

import androidx.annotation.Nullable;

import connection.ConnectionManager;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Home diagnose screen: a pager with a check tab and, for a logged-in user, a reports tab. It also
 * holds a title bar with connect, tools and customer-service buttons, and a large advert banner
 * that collapses to a small icon.
 */
public class DiagnoseFragment extends TSViewPagerFragment implements TabSelectView.TabClickListener, View.OnClickListener {
    public View titleView;
    public View statusBarView;
    public View connectView;
    public ImageView connectIcon;
    public TextView titleNameText;
    public ImageView advertImage;
    public ImageView shortAdvertImage;
    public RelativeLayout advertLayout;
    public ImageView closeAdvertIcon;
    public View messageTipView;
    @Inject
    public CacheRepository diagnosePresenter;
    @Inject
    public UserInfoRepository netReportPresenter;
    @Inject
    public AuthRepository2 loginChecker;
    @Inject
    public DataRepository adPresenter;
    public String serialNo;
    public Handler hideHandler;
    public Runnable hideRunnable;
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Static accessors let the advert helper classes in this package reach this fragment's fields
     * and mActivity. The mActivity getters all return the same value and differ only in name.
     */
    public static Handler getHandler(DiagnoseFragment fragment) {
        return fragment.hideHandler;
    }

    public static Runnable getHideRunnable(DiagnoseFragment fragment) {
        return fragment.hideRunnable;
    }

    public static String getSerialNo(DiagnoseFragment fragment) {
        return fragment.serialNo;
    }

    public static RequestBuilder imageRequestOf(DiagnoseFragment fragment, String url) {
        return fragment.createImageRequest(url);
    }

    public static void dispatchCommonEvent(DiagnoseFragment fragment, int eventType, Object data) {
        fragment.postCommonEvent(eventType, data);
    }

    public static void addRefreshSubscription(DiagnoseFragment fragment, Disposable disposable) {
        fragment.addSubscrebe(disposable);
    }

    public static Activity activityForBanner(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForHomeAdFlag(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForImageSave(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForAdClick(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static void addAdSubscription(DiagnoseFragment fragment, Disposable disposable) {
        fragment.addSubscrebe(disposable);
    }

    public static Activity activityForTimeSpan(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForFlagRead(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForAdDialog(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForTimeSave(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForUiThread(DiagnoseFragment fragment) {
        return fragment.mActivity;
    }


    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_diagonse2;
    }

    @Override
    public boolean isImmersion() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.us.evtavo.R.string.fragment_diagnose_check);
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return com.evratix.common.R.color.bgColor;
    }

    @Override
    public boolean setStatusBarView() {
        return false;
    }

    @Override
    public boolean setStatusBarTextDarkMode() {
        return false;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * Lets the check tab ask this fragment to redraw the Bluetooth icon after a connection change.
     */
    public interface ConnectNotify {
        void notifyConnect();
    }


    @Override
    public boolean getIsNeedChooseItemToBig() {
        return true;
    }

    @Override
    public int getOffsetPage() {
        return 2;
    }


    @Override
    public List<String> initTitles() {

        return Arrays.asList(getString(com.us.evtavo.R.string.fragment_diagnose_check)
                , getString(com.us.evtavo.R.string.reports)
        );
    }

    @Override
    public List<Fragment> initFragments() {
        // The list is built only once, so the reports tab depends on the login state at the first
        // call. Logging in later does not add it to an existing list.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();

            DiagnoseCheckFragment diagnoseCheckFragmentV2 = DiagnoseCheckFragment.newInstance();
            mFragmentList.add(diagnoseCheckFragmentV2);
            diagnoseCheckFragmentV2.setConnectNotify(new ConnectNotify() {
                @Override
                public void notifyConnect() {
                    updateBluetoothIcon();
                }
            });
            if (loginChecker.isLogin()) {
                mFragmentList.add(new DiagnoseReportForNetFragment());
            }
        }
        return mFragmentList;
    }


    @Override
    public void tabClickListener(int position) {

    }


    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(com.evratix.common.R.dimen.spacing_bigger_large_58);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }



    @Override
    public void initView(View rootView) {
        // Injection runs before everything else here so loginChecker and adPresenter are set
        // before anything reads them.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        super.initView(rootView);
        titleView = rootView.findViewById(com.us.evtavo.R.id.tv_title);

        statusBarView = rootView.findViewById(com.us.evtavo.R.id.v_status_bar);
        connectView = rootView.findViewById(com.us.evtavo.R.id.tv_connect);
        connectIcon = rootView.findViewById(com.us.evtavo.R.id.iv_connect);
        titleNameText = rootView.findViewById(com.us.evtavo.R.id.tv_title_name);
        advertImage = rootView.findViewById(com.us.evtavo.R.id.iv_advert);
        shortAdvertImage = rootView.findViewById(com.us.evtavo.R.id.iv_short_advert);
        advertLayout = rootView.findViewById(com.us.evtavo.R.id.rl_advert);
        closeAdvertIcon = rootView.findViewById(com.us.evtavo.R.id.iv_close);
        messageTipView = rootView.findViewById(com.us.evtavo.R.id.v_message_tip);
        rootView.findViewById(com.us.evtavo.R.id.iv_connect).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.tv_connect).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.iv_tools).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.iv_customer).setOnClickListener(this);

        setDefStatusBar(statusBarView);
        // Cached for the advert click handler. onClick reads it again because registration can
        // change it while this fragment lives.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");

        mTsvToolbar.setLeftImg(0);
        Typeface typeFace =Typeface.createFromAsset(getResources().getAssets(),"fonts/ariblk.ttf");
        titleNameText.setTypeface(typeFace);
        setTabListener(this);
        // Banner adverts load for everyone. The dialog advert list loads only for a logged-in
        // user.
        loadAdvertising();
        if (loginChecker.isLogin()) {
            loadAdvertisingList(serialNo);
        }
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach only the first tab; the reports tab never sees them.
        if (tsViewPagerAdapter != null && tsViewPagerAdapter.getItem(0) != null)
            tsViewPagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity != null) {
            // Dark status-bar text is applied 300 ms later, on the looper of the calling thread,
            // instead of at once.
            new Handler().postDelayed(() -> setDarkStatusBar(), 300);
        }
    }

    public final void setDarkStatusBar() {
        StatusBarUtils.setDarkMode(mActivity);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, dark status-bar text is applied again.
        if (isVisibleToUser) {
            if (mActivity != null) {
                StatusBarUtils.setDarkMode(mActivity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Read again on every click so a serial registered since initView is seen.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");

        DemoTpmsUtils.clearDemoInfo();
        // Every button needs a login. Without one, all other activities and this one are finished
        // and the login screen opens.
        if (!loginChecker.isLogin()) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
            getActivity().finish();
            return;
        }

        // The customer-service button skips the serial check below. It always returns, even when
        // the fast-click guard drops the tap.
        if (v.getId() == com.us.evtavo.R.id.iv_customer) {
            if (!FastClickUtil.isFastClick()) {
                EventBus.getDefault().post(false, "ONLINE_SERVICE");
                StatisticsUtils.click("key_home_IM_click");
                ChatSession chatSession = ThinkClient.Companion.getInstanceLazy().getChatManager().getConversation("10086");
                if (chatSession != null) {
                    chatSession.resetUnreadCount();
                }

                // The tip dot is hidden even when no chat session exists yet.
                messageTipView.setVisibility(View.GONE);
            }

            return;

        }


        // Every button except tools needs a registered serial. With none, the register dialog
        // opens instead.
        if (v.getId() != com.us.evtavo.R.id.iv_tools && StringUtils2.isEmpty(serialNo)) {
            showRegisterDialog();
            return;
        }


        switch (v.getId()) {
            case com.us.evtavo.R.id.tv_connect:
            case com.us.evtavo.R.id.iv_connect:
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // With Bluetooth off, the permission grant leads to the system enable request, and
                // no click statistic is sent. With Bluetooth on, it leads to the device screen.
                if (!bluetoothAdapter.isEnabled()) {
                    DiagnoseFragment fragment = this;
                    new LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectionMode(), new LocationPermissionHelper.GrantCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            fragment.startActivity(intent);
                        }
                    });
                } else {

                    new LocationPermissionHelper(this, ConnectionManager.getInstance().getConnectionMode(), () -> openBluetoothIfDisconnected());
                    StatisticsUtils.click("key_home_click_bluetooth");

                }

                break;
            case com.us.evtavo.R.id.iv_tools:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mActivity, SnListActivity.class);
                startActivity(intent);
                StatisticsUtils.click("key_home_gadget");
                break;
        }
    }

    /**
     * The Bluetooth screen opens only when no device is connected. While connected, the tap does
     * nothing more.
     */
    private void openBluetoothIfDisconnected() {
        if (!DiagnoseConstants.driviceConnStatus) {
            startActivity(new Intent(mActivity, BluetoothActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The icon is refreshed 100 ms after resume rather than at once.
        new Handler().postDelayed(this::updateBluetoothIcon, 100);

        // The screen event is counted only while this page is the visible one.
        if (getUserVisibleHint()) {
            StatisticsUtils.screenEvent("诊断首页", TAG);
        }

        // With no chat session, the tip dot keeps whatever visibility it had before.
        ChatSession chatSession = ThinkClient.Companion.getInstanceLazy().getChatManager().getConversation("10086");
        if (chatSession != null) {
            if (chatSession.getUnreadCount() > 0) {
                messageTipView.setVisibility(View.VISIBLE);
            } else {
                messageTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * May run through ConnectNotify or a delayed post before initView has found the icon, hence
     * the null check.
     */
    public void updateBluetoothIcon() {
        if (connectIcon == null) {
            return;
        }
        if (DiagnoseConstants.driviceConnStatus) {
            connectIcon.setImageResource(R.mipmap.home_icon_bluetooth_red);
        } else {
            connectIcon.setImageResource(R.mipmap.home_icon_bluetooth_disable);
        }
    }

    public void showRegisterDialog() {

        // The dialog reports 1 to open serial registration and 4 to start the demo. Any other
        // value is ignored.
        new  SnRegsterDialog(mActivity, 1, this::onRegisterOption).show();
    }

    public final void onRegisterOption(int productType) {
        if (productType == 1) {
            startActivity(new Intent(mActivity, SnRegisterActivity.class).putExtra("flag", "1"));
        } else if (productType == 4) {
            DemoTpmsUtils.startDemo(mActivity);
        }
    }

    /**
     * Events are always marked successful, so receiveEvent's success filter lets them through.
     */
    private void postCommonEvent(int eventType, Object data) {
        CommonEvent event = new CommonEvent();
        event.setEventType(eventType);
        event.setSuccessful(true);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    /**
     * Any positive unread count shows the tip dot. Zero or less hides it.
     */
    @Subscriber(tag = "event_online_service_count")
    public void OnlineServiceCount(int i) {
        if (i > 0) {
            messageTipView.setVisibility(View.VISIBLE);
        } else {
            messageTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Type 6 adverts feed the large banner and type 7 the small icon. The banner appears only when
     * both lists are non-empty, and only the first entry of each is used.
     */
    public final void loadAdvertising() {

        AdAndProductHelper.INSTANCE.getRefreshAll(adPresenter, true,new AdAndProductHelper.AdConfigListener<AdBean>() {
            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
                addSubscrebe(disposable);
            }

            @Override
            public void onSuccess(AdBean data) {

                List<AdBean.Advertising> images = AdAndProductHelper.INSTANCE.getAdvertingByType(6, data == null ? null : data.getAdvertising());
                List<AdBean.Advertising> icops = AdAndProductHelper.INSTANCE.getAdvertingByType(7, data == null ? null : data.getAdvertising());
                PreferenceHelper.getInstance(activityForBanner(DiagnoseFragment.this)).putString("bug_Address", data.getThinkdiag());
                PreferenceHelper.getInstance(activityForImageSave(DiagnoseFragment.this)).putString("lamp_url", data.getLamp_url());
                postCommonEvent(148, null);
                if (images != null && images.size() > 0 && icops != null && icops.size() > 0) {
                    AdBean.Advertising advertising = images.get(0);
                    // The interval is in seconds. For example, 5 becomes 5000 ms before the banner
                    // collapses.
                    int timing = images.get(0).getInterval() * 1000;
                    AdBean.Advertising smallAdvertising = icops.get(0);
                    advertLayout.setVisibility(View.VISIBLE);
                    createImageRequest(advertising.getImg().get(0))
                            .transform(new RoundedCornersTransformation(BaseApplication.getContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                            .placeholder(R.drawable.shape_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.shape_default_image)
                            .into(advertImage);
                    createImageRequest(smallAdvertising.getImg().get(0))
                            .transform(new RoundedCornersTransformation(BaseApplication.getContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                            .placeholder(R.drawable.shape_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.shape_default_image)
                            .into(shortAdvertImage);
                    advertImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!loginChecker.isLogin()) {
                                ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
                                startActivity(new Intent(getActivity(), LoginActivityNew.class));
                                getActivity().finish();
                                return;
                            }
                            if (!TextUtils.isEmpty(advertising.getUrl())) {
                                CustomWEBActivity.openDiagnosePage(activityForAdClick(DiagnoseFragment.this), advertising.getUrl(), getSerialNo(DiagnoseFragment.this), null);
                            } else {
                                new SchemeJumpUtils().startForType(advertising.getRoute_type());
                            }
                            StatisticsUtils.click("key_home_click_advert");
                        }
                    });

                    shortAdvertImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the small icon opens the full banner again and restarts the
                            // collapse timer.
                            advertLayout.setVisibility(View.VISIBLE);
                            shortAdvertImage.setVisibility(View.GONE);
                            scheduleHideAdvert(timing);
                        }
                    });

                    closeAdvertIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shortAdvertImage.setVisibility(View.VISIBLE);
                            advertLayout.setVisibility(View.GONE);
                            // Cancels a pending collapse so it does not fire after the user has
                            // already closed the banner.
                            if (getHandler(DiagnoseFragment.this) != null && getHideRunnable(DiagnoseFragment.this) != null) {
                                getHandler(DiagnoseFragment.this).removeCallbacks(getHideRunnable(DiagnoseFragment.this));
                            }
                        }
                    });

                    scheduleHideAdvert(timing);
                }
            }

            @Override
            public void onFail(@NotNull String message, int code) {

            }

        });
    }


    public final void loadAdvertisingList(String serialNo) {
        DataRepository galaxyRepository = adPresenter;
        if (galaxyRepository != null) {
            AdAndProductHelper.INSTANCE.getAdvertisingList(galaxyRepository, 3, false, new AdvertCallback(DiagnoseFragment.this));
        }
    }

    /**
     * GIF URLs load as animated GIFs. Other images first show a thumbnail at 20% size.
     * requireContext throws if the fragment is detached.
     */
    public final RequestBuilder<? extends Drawable> createImageRequest(String url) {
        if (ImageUtils.isGif(url)) {
            return Glide.with(requireContext())
                    .asGif()
                    .load(url);
        }
        return Glide.with(requireContext())
                .load(url)
                .thumbnail(0.2f);
    }

    /**
     * Each call replaces hideHandler and hideRunnable. Only the most recent runnable can be
     * cancelled through these fields, while earlier posted ones still run.
     */
    public void scheduleHideAdvert(long timing) {
        hideHandler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // The banner views are set in initView. This check skips the collapse if the icon
                // view was never found.
                if (shortAdvertImage != null) {
                    shortAdvertImage.setVisibility(View.VISIBLE);
                    advertLayout.setVisibility(View.GONE);
                }
            }
        };
        hideHandler.postDelayed(hideRunnable, timing);
    }

    /**
     * Runs on the main thread because both branches touch UI. Unsuccessful or null events are
     * dropped.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent commonEvent) {
        if (commonEvent == null || !commonEvent.isSuccessful()) {
            return;
        }

        MLog.e("qvn", "diagnose check fragment eventbus 监听:" + commonEvent.getEventType());

        switch (commonEvent.getEventType()) {
            case 129:
                if (DeviceTypeUtils.isSafeDevice()) {
                    SafeRenewUtil.showSafeRenewDialog(mActivity, 0);
                }
                break;
            case 144:
                hideCenterLoading();
                break;
        }

    }
}
