package com.evratix.thinksnsplus.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.TokenLogger;
import app.diag.CarSoftManager;
import app.repository.SystemRepository;

import com.brinovia.controler.FscSppApiImp;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.dagger.module.ImageModule;
import com.evratix.common.base.BaseApplication;
import com.evratix.baseproject.impl.imageloader.glide.GlideImageLoaderStrategy;
import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBeanNew;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The program's Application. Builds the app graph (DaggerAppComponent) that the screens inject
 * from, keeps the logged-in user's auth in memory, and tracks the running activities.
 */
public class AppApplication extends BaseApplication {

    /**
     * The logged-in user's auth; null when nobody is logged in.
     */
    public static AuthBean currentAuth;
    /**
     * The user's profile as last fetched (FetchUserInfoNewRequest).
     */
    public static UserInfoBeanNew currentUserInfo;

    /**
     * The activity most recently resumed.
     */
    public static Activity topActivity;
    /**
     * The created activities, oldest first; the last one is the top of the stack.
     */
    public static final List<Activity> activityList = new ArrayList<>();

    /**
     * Set by LoginActivityNew when it opens.
     */
    public static boolean loginPageOpened;
    public static boolean avatarChanged;
    public static boolean needRefreshUserInfo;
    public static boolean shopNeedRefresh;
    public static boolean deviceActivated;

    /**
     * The Bluetooth module's SPP link, made at start; the firmware-fix screen scans and connects through it.
     */
    public static FscSppApiImp sppApi;

    @Inject
    public SystemRepository mSystemRepository;

    /**
     * Holds the app graph built in onCreate. Callers reach it by several names, all the same
     * component.
     */
    public static final class AppComponentHolder {
        static AppComponent appComponent;

        private AppComponentHolder() {
        }

        public static AppComponent getAppComponent() {
            return appComponent;
        }

        public static AppComponent get() {
            return appComponent;
        }

        public static AppComponent getComponent() {
            return appComponent;
        }

        public static AppComponent component() {
            return appComponent;
        }
    }

    /**
     * The holder as a field, the way some callers reach it.
     */
    public static final AppComponentHolder componentHolder = new AppComponentHolder();

    /**
     * The app graph under the name some callers use.
     */
    public static final class ComponentHolder {
        private ComponentHolder() {
        }

        public static AppComponent getComponent() {
            return AppComponentHolder.appComponent;
        }

        public static AppComponent getAppComponent() {
            return AppComponentHolder.appComponent;
        }
    }

    /**
     * The app graph under the name some callers use.
     */
    public static final class AppModule {
        private AppModule() {
        }

        public static AppComponent get() {
            return AppComponentHolder.appComponent;
        }

        public static AppComponent getAppComponent() {
            return AppComponentHolder.appComponent;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase from its settings in the resources (push tokens for IM, push messages)
        com.google.firebase.FirebaseApp.initializeApp(this);
        com.alibaba.android.arouter.launcher.ARouter.init(this);
        // The chat's downloads (pictures, voice and files received)
        com.liulishuo.filedownloader.FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        AppComponentHolder.appComponent = DaggerAppComponent.builder()
                .appModule(new com.evratix.baseproject.dagger.module.AppModule(this))
                .httpClientModule(new HttpClientModule())
                .imageModule(new ImageModule(new GlideImageLoaderStrategy()))
                .build();
        AppComponentHolder.appComponent.inject(this);
        AppComponentHolder.appComponent.inject(CarSoftManager.getInstance());
        sppApi = FscSppApiImp.getInstance(this);
        sppApi.initialize();
        // The diagnosis module's start: its context (read by the session pages, among others),
        // config, locale, file cache, config properties and ImageLoader (the title menus' icons).
        new com.renvenix.diagnose.utils.AppBootstrap().initialize(this);
    }

    public static AppComponent getAppComponent() {
        return AppComponentHolder.appComponent;
    }

    public static AuthBean getAuthBean() {
        return currentAuth;
    }

    public static void setAuthBean(AuthBean authBean) {
        currentAuth = authBean;
        ApplicationConfig.initLoginUserBaseInfo(authBean != null && authBean.getGoloToken() != null ? authBean.getGoloToken() : "");
    }

    public static AuthBean getCurrentUser() {
        return currentAuth;
    }

    public static AuthBean getCurrentAuth() {
        return currentAuth;
    }

    public static AuthBean getCurrentLoginAuth() {
        return currentAuth;
    }

    public static AuthBean getLoginInfo() {
        return currentAuth;
    }

    public static AuthBean getLoginUser() {
        return currentAuth;
    }

    public static AuthBean getUserInfo() {
        return currentAuth;
    }

    public static AuthBean getInstance() {
        return currentAuth;
    }

    /**
     * The logged-in user's id, or -1 when nobody is logged in.
     */
    public static long getCurrentUserId() {
        return currentAuth == null ? -1L : currentAuth.getUser_id();
    }

    /**
     * The access token; "" when nobody is logged in.
     */
    public static String getToken() {
        return currentAuth == null || currentAuth.getAccess_token() == null ? "" : currentAuth.getAccess_token();
    }

    /**
     * The Authorization value, token type and access token ("bearer abc"); "" when nobody is logged
     * in.
     */
    public static String getAuthToken() {
        if (currentAuth == null || TextUtils.isEmpty(currentAuth.getAccess_token())) {
            return "";
        }
        return currentAuth.getToken_type() + " " + currentAuth.getAccess_token();
    }

    public static String getGoloToken() {
        return currentAuth == null || currentAuth.getGoloToken() == null ? "" : currentAuth.getGoloToken();
    }

    /**
     * The account code ("cc") of the logged-in user; "" when nobody is logged in.
     */
    public static String getCc() {
        return currentAuth == null || currentAuth.getCc() == null ? "" : currentAuth.getCc();
    }

    public static String getCountryCode() {
        return getCc();
    }

    public static String getEmail() {
        return currentAuth == null || currentAuth.getUser() == null || currentAuth.getUser().getEmail() == null
                ? "" : currentAuth.getUser().getEmail();
    }

    public static String getUserName() {
        return currentAuth == null || currentAuth.getUser() == null || currentAuth.getUser().getName() == null
                ? "" : currentAuth.getUser().getName();
    }

    /**
     * The server refused the user's auth: records where it happened, forgets the login and opens
     * the login page with the message, unless the login page is already on top.
     */
    public void handleAuthFailure(String message, String tag) {
        TokenLogger.INSTANCE.writeTokenLog(tag);
        clearLoginState();
        if (topActivity instanceof LoginActivityNew) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(this, LoginActivityNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Logs the user out here: the stored auth, the user's caches and the in-memory user are
     * cleared. The IM client is left to the caller.
     */
    public void clearLoginState() {
        new AuthRepository().logout();
        currentAuth = null;
        currentUserInfo = null;
    }

    /**
     * Keeps topActivity and activityList in step with the activities' lifecycle.
     */
    static final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityList.add(activity);
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityList.remove(activity);
            // A loading dialog keyed by the activity holds it, so it goes with the activity.
            LoadDialog.dismiss(activity);
            if (topActivity == activity) {
                topActivity = activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
            }
        }
    }
}
