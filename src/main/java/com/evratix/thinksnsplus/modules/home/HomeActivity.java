/*
 * Hosts HomeFragment as the app's main container and routes global events to it. onCreate copies
 * saved login tokens into ServerUrls and preferences, clears a demo serial number, and starts
 * background preloading and IM setup. onResume registers a connectivity receiver, which onDestroy
 * unregisters. Event-bus subscribers handle login conflicts, auth failures, SN registration
 * prompts, delayed upgrade downloads through UpgradeTask, and page jumps, while onNewIntent
 * selects a bottom tab on the fragment. JZVideoPlayer playback is paused and released in onPause
 * and is consulted first on back press.
 */
package com.evratix.thinksnsplus.modules.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import android.annotation.SuppressLint;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import app.core.TokenLogger;
import app.config4.ServerUrls;
import app.diag.CarSoftManager;
import com.renvenix.diagnose.activity.sn.SnRegisterActivity;
import com.renvenix.diagnose.utils.BackgroundPreloader;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okserver.DownloadManagerEx;
import com.evtavo.minozo.ImInitializer;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.ActivityUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.multilanguage.MultiLanguageService;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew;
import com.evratix.thinksnsplus.modules.home.message.help.ServiceAndHelpActivity;
import com.evratix.thinksnsplus.modules.shortvideo.helper.NetChangeReceiver;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;

import cache.CacheHelper;

import prefs.PreferenceHelper;

import logging.Logger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 主页面主容器
 */
public class HomeActivity extends TSActivity {
    /**
     * Created lazily in onResume and registered once; onDestroy unregisters it only when it is
     * non-null.
     */
    public NetChangeReceiver netChangeReceiver;
    /**
     * Read from preferences in onCreate; clearing the preference later in onCreate does not reset
     * this field.
     */
    public String serialNo;
    /**
     * Set as a side effect of getFragment so that onNewIntent can refresh the same fragment; it
     * stays null until getFragment has run.
     */
    public HomeFragment homeFragment;

    /**
     * Wraps the incoming context with the locale from MultiLanguageService before the base class
     * stores it, so resources for this activity resolve through the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageService.INSTANCE.changeContextLocale(newBase));
    }

    @Override
    public void componentInject() {

    }

    public static final String jpushMessage = "jpush_message";

    @Override
    public Fragment getFragment() {
        // The intent extras become the fragment's arguments, and the assignment keeps a reference
        // for onNewIntent.
        return homeFragment = HomeFragment.newInstance(getIntent().getExtras());
    }

    /**
     * Handles the "account_change" tag: it records a click statistic and a conflict log first,
     * then reports the auth failure, and only afterwards clears the login state. The application
     * context must be an AppApplication for the casts to succeed.
     */
    @Subscriber(tag = "account_change")
    public void imLoginConflict(String message) {
        StatisticsUtils.click("im_conflict", new MessageBean());

        TokenLogger.INSTANCE.writeConflictLog("登录冲突");

        ((AppApplication) BaseApplication.getContext()).handleAuthFailure(
                getString(R.string.auth_fail_relogin),
                getClass().getSimpleName() + ": 325"
        );
        ((AppApplication) BaseApplication.getContext()).clearLoginState();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The container fragment also receives every result, so requests started from this
        // activity still reach the fragment's handlers.
        mContanierFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If JZVideoPlayer.backPress() returns true, nothing else happens on this back press.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // super.onBackPressed() is not called, so this method does not finish the activity; goHome
        // handles the press instead.
        ActivityUtils.goHome(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNo = PreferenceHelper.getInstance(this).getString("serialNo");
        ApplicationConfig.mDemo = (DemoInfo) CacheHelper.getObject("demo_info");
        // getStringOrDefault turns missing tokens into "" rather than null, which keeps the
        // isEmpty check below from failing.
        ServerUrls.SIGN_SECRET = PreferenceHelper.getInstance(this).getStringOrDefault("login_token", "");
        ServerUrls.sessionToken = PreferenceHelper.getInstance(this).getStringOrDefault("login_cc", "");
        // Only a non-empty login token is copied into default_cc and default_token, so an empty
        // login never overwrites earlier defaults.
        if (!ServerUrls.SIGN_SECRET.isEmpty()) {
            PreferenceHelper.getInstance(this).putString("default_cc", ServerUrls.sessionToken);
            PreferenceHelper.getInstance(this).putString("default_token", ServerUrls.SIGN_SECRET);
        }
        // Unlike the defaults, token and user_id are written every time, even as empty strings,
        // and user_id receives the session token value.
        PreferenceHelper.getInstance(this).putString("token", ServerUrls.SIGN_SECRET);
        PreferenceHelper.getInstance(this).putString("user_id", ServerUrls.sessionToken);
        // When the stored serial equals the cached demo device serial, the preference is cleared.
        // For example, serialNo "A1" with demo sn "A1" writes "" while the field keeps "A1". A
        // null demo leaves the preference untouched.
        if (!TextUtils.isEmpty(serialNo)) {
            if (ApplicationConfig.mDemo != null && serialNo.equals(ApplicationConfig.mDemo.getDevice_sn()))
                PreferenceHelper.getInstance(this).putString("serialNo", "");
        }

        BackgroundPreloader autoInit = new BackgroundPreloader();
        autoInit.startBackgroundLoad(getApplicationContext());

        DownloadManagerEx.delete();
        ImInitializer.Companion.init(getApplication());

        if (getIntent() != null)
            getIntent().getStringExtra("type");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UmengSharePolicyImpl.onDestroy(this);
        // Calling unregisterReceiver on a receiver that was never registered throws
        // IllegalArgumentException, so the null check matters here.
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
        }
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.log("liubo HomeActivity  onNewIntent");

        // homeFragment is null only if getFragment has not run yet.
        if (homeFragment != null)
            homeFragment.refreshOnNewIntent();

        // Both branches choose tab 0 first, and the extras checks below may then override that
        // choice.
        if (intent.getExtras() != null) {
            ((HomeContract.View) mContanierFragment).checkBottomItem(0);
        } else {
            ((HomeContract.View) mContanierFragment).checkBottomItem(0);
        }

        String MEMBER_PY = intent.getStringExtra("MEMBER_PYA");
        String GO_TO_SHOP = intent.getStringExtra("GO_TO_SHOP");
        String commotnity = intent.getStringExtra("community");
        // The checks run in this order, so the first match wins. An intent carrying both
        // GO_TO_SHOP and community selects tab 1, and an intent with none of them stays on tab 0.
        // The casts require the container fragment to implement HomeContract.View.
        if ("MEMBER_PYA".equals(MEMBER_PY)) {
            ((HomeContract.View) mContanierFragment).checkBottomItem(4);
        } else if ("GO_TO_SHOP".equals(GO_TO_SHOP)) {
            ((HomeContract.View) mContanierFragment).checkBottomItem(1);
        } else if ("community".equals(commotnity)) {
            ((HomeContract.View) mContanierFragment).checkBottomItem(2);
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // When the current player's state is 1 or 2, goOnPlayOnPause runs first. releaseAllVideos
        // below runs whether or not a player exists.
        if (JZVideoPlayerManager.getCurrentJzvd() != null && (JZVideoPlayerManager.getCurrentJzvd().currentState == 1 || JZVideoPlayerManager.getCurrentJzvd().currentState == 2)) {
            JZVideoPlayer.goOnPlayOnPause();
        }
        JZVideoPlayer.releaseAllVideos();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // The upgrade check resumes each time the activity returns to the foreground.
        CarSoftManager.getInstance().resumeUpgradeCheck();

        // The null check keeps repeated onResume calls from registering a second receiver, and the
        // receiver stays registered through pauses until onDestroy.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // The three-argument registerReceiver overload with a flag exists from API 26, so
            // older devices use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(netChangeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(netChangeReceiver, intentFilter);
            }
        }
    }

    /**
     * The help buttons (Messages tab, help page, Diagnose tab, blacklist dialog) post this tag: it
     * opens the customer-service chat, the fixed conversation "10086".
     */
    @Subscriber(tag = "ONLINE_SERVICE")
    public void openOnlineService(boolean isNotify) {
        com.evtavo.minozo.ui.activity.ChatActivity.Companion.start(this, "10086");
    }

    /**
     * Runs on the main thread and ignores null or unsuccessful events. Each handled type returns
     * early, so at most one branch acts on an event.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null || !event.isSuccessful()) return;
        // Type 130 records a logging_fail statistic with the event message and reports an auth
        // failure, but unlike imLoginConflict it does not clear the login state.
        if (event.getEventType() == 130) {
            MessageBean messageBean = new MessageBean();
            messageBean.setErrorMsg("errMsg=" + event.getMessage());
            MLog.e("weq", event.getMessage());
            StatisticsUtils.click("logging_fail", messageBean);
            ((AppApplication) BaseApplication.getContext()).handleAuthFailure(
                    getString(R.string.auth_fail_relogin),
                    getClass().getSimpleName() + ": 242"
            );
            return;
        }

        if (event.getEventType() == 131) {
            new SnRegsterDialog(this, 1, new SnRegsterDialog.OnSnRegisterListener() {
                @Override
                public void onSnRegister(int which) {
                    // Choice 1 opens SnRegisterActivity with flag "1" and choice 4 starts the
                    // demo; any other choice does nothing here.
                    if (which == 1) {
                        startActivity(new Intent(HomeActivity.this, SnRegisterActivity.class).putExtra("flag", "1"));
                    } else if (which == 4) {
                        DemoTpmsUtils.startDemo(HomeActivity.this);
                    }
                }
            }).show();

            return;
        }

        if (event.getEventType() == 996) {
            MLog.e("liubo", "主界面收到安装引导下载的事件:" + event.getEventType() + " mCarMake == " + event.getMessage());
            String url = event.getMessage();
            // A null message skips scheduling. new Handler() binds to the current thread's looper,
            // which is the main one because this subscriber runs on MAIN, so UpgradeTask runs on
            // the UI thread.
            if (url != null) {
                // 延迟5秒后检查网络并开始升级下载
                new Handler().postDelayed(new UpgradeTask(this, url), 5000);
            }
            return;
        }

        if (event.getEventType() == 993) {
            // The event data must be an Integer, or the cast throws.
            int type = (int) event.getData();
            Log.e("route_type:", "" + type);
            new SchemeJumpUtils().startForType(type);
            return;
        }

        if (event.getEventType() == 992) {
            // The event data must be a non-null String; values not listed fall through the switch
            // with no action.
            String type = (String) event.getData();
            switch (type) {
                case "service_page"://打开官方服务页面
                    startActivity(new Intent(this, ServiceAndHelpActivity.class));
                    break;
                case "bug_feedback"://打开bug反馈页面
                    startActivity(new Intent(this, FeedBackActivityNew.class));
                    break;
                case "member_page"://打开会员页面
                    new SchemeJumpUtils().startForType(1);
                    break;
                case "community_discovery_new_page"://社区发现页
                    new SchemeJumpUtils().startForType(6);
                    break;
                case "community_case_page"://案例库
                    new SchemeJumpUtils().startForType(7);
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On every focus change this logs the milliseconds elapsed since the stored
        // test_start_time. With no stored value the default 0 makes it log the full current epoch
        // time in milliseconds.
        long initStart = PreferenceHelper.getInstance(this).getLong("test_start_time", 0L);
        Logger.log("started time " + (System.currentTimeMillis() - initStart));
    }
}
