/*
 * Runs the home screen's background work: when the view asks, it calls the repositories and
 * DataRepository, then either reports results through mRootView or stores server values (tokens,
 * web addresses, analytics settings, device names, demo data) in PreferenceHelper,
 * SharePreferenceUtils, CacheHelper and static fields of ServerUrls and ApplicationConfig.
 * Event-bus subscriber methods let other parts of the app push work in: report status, car-icon
 * results, check-in clicks, statistics and background request tasks. Some methods chain: checkIn
 * reloads through getCheckInInfo, and addAppStatisticalTask serialises into setAppStatistical.
 * Most subscriptions are registered through addSubscrebe, while several fire-and-forget calls
 * leave onSubscribe empty and are never registered.
 */
package com.evratix.thinksnsplus.modules.home;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceNameBean;
import com.renvenix.data.beans.FcaUrlBean;
import com.renvenix.data.beans.OpenCheckBean;
import com.renvenix.data.beans.PayUrlBean;
import com.renvenix.diagnose.module.bean.remote.DeviceIconEntity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evtavo.minozo.core.im.manager.ThinkUserManager;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.GaBean;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.FileUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.rxerrorhandler.functions.RetryWithDelay;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AppVersionInfo;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;
import com.evratix.thinksnsplus.data.beans.BootInfoBean;
import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.GoloTokenBean;
import com.evratix.thinksnsplus.data.beans.LogUserBean;
import com.evratix.thinksnsplus.data.beans.ReportResultBean;
import com.evratix.thinksnsplus.data.beans.TokenBean;
import com.evratix.thinksnsplus.data.beans.UnReadBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.statistical.AppStatisticalBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel;
import com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskHandler;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;

import app.network3.DataRepository;

import cache.CacheHelper;

import app.config4.ServerUrls;

import data.ChatGroupService;
import com.renvenix.diagnose.utils.TaskExecutor;

import executors.BackgroundExecutor;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.Disposable;

import observer.ApiObserver;

import prefs.PreferenceHelper;

import observer.ApiObserver;
import presenter.BasePresenter2;

import cache.DynamicCommentBeanGreenDao;
import repository.HomeRepository;
import app.repository.UserInfoRepository;

import io.reactivex.rxjava3.annotations.NonNull;

import schedulers.IoSchedulers;

import app.diag.CarSoftManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@FragmentScoped
public class HomePresenter extends BasePresenter2<HomeContract.View> implements HomeContract.Presenter {
    public static final String TAG = "HomePresenter";


    @Inject
    public DynamicCommentBeanGreenDao mainRepository;
    @Inject
    public HomeRepository homeRepository;
    @Inject
    public BaseDynamicRepository dynamicRepository;
    @Inject
    public TaskExecutor carRepository;
    @Inject
    public ChatGroupService chatGroupService;
    /**
     * Most direct network calls below go through this repository, subscribed on IoSchedulers.io()
     * and observed on BackgroundExecutor.mainThread(), so callbacks that touch mRootView or
     * preferences run on the main thread.
     */
    @Inject
    public DataRepository apiService;


    /**
     * Stays null until the first background task arrives, because addBackgroundRequestTask creates
     * it lazily. onDestroy and the stop event both stop it, and each use null-checks it first.
     */
    public BackgroundTaskHandler backgroundTaskHandler;

    /**
     * Created directly rather than injected. getSpecifiedUserInfo asks it to load a user by id,
     * and getUserSn asks it to refresh the user's serial numbers.
     */
    public UserInfoViewModel userInfoViewModel = new UserInfoViewModel();

    /**
     * Emptied each time a successful car-icon event of type 129 arrives. This class only clears
     * it.
     */
    public List<CarIcon> carIcons = new ArrayList<>();


    @Inject
    public HomePresenter(HomeContract.View rootView) {
        super(rootView);
    }


    @Override
    public void saveReportData(String series, String sn, String model, String time, String vin, String faultLight, String status, String path, String version, String pdf, String softBackupFileName,
                               String videoPath, String image, int result, int stopReason, int time2) {
        // Passes every argument through to saveDiagnoseReportInfo unchanged and inserts the fixed
        // string "3" between result and stopReason. The outcome is only logged, so the caller gets
        // no feedback. The subscription is registered with addSubscrebe.
        dynamicRepository.saveDiagnoseReportInfo(series, sn, model, time, vin, faultLight, status, path, version, pdf, softBackupFileName, videoPath, image, result, "3", stopReason, time2)
                .subscribe(new ApiObserver<ReportResultBean>() {
                    @Override
                    public void onSuccess(ReportResultBean data) {
                        MLog.e("jdoe", "主界面后台上传报告成功 " + data.getMessage());
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        MLog.e("jdoe", "主界面后台上传报告失败");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("jdoe", "主界面后台上传报告失败");
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscrebe(disposable);
                    }
                });
    }


    /**
     * Runs on the main thread for every CommonEvent on the bus. It acts only on successful events
     * of type 135 or 129; a null event, an unsuccessful one or any other type is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null && event.isSuccessful()) {
            if (event.getEventType() == 135) {
                // For type 135 the payload must be a Bundle; any other payload type throws
                // ClassCastException. If "report_type" is missing, Bundle.getInt returns 0, and 0
                // is forwarded as the stop reason.
                Bundle data = (Bundle) event.getData();
                int stopReasonCode = data.getInt("report_type");
                // The stop reason from the event is forwarded with fixed values 2 and
                // "EvtaVo_Pro". A successful response needs no action.
                apiService.reportOrderStatus(2, "EvtaVo_Pro", stopReasonCode)
                        .subscribeOn(IoSchedulers.io())
                        .observeOn(BackgroundExecutor.mainThread())
                        .subscribe(new ApiObserver<BaseResult<Object>>() {
                            @Override
                            public void onSuccess(BaseResult<Object> baseResult) {

                            }

                            @Override
                            public void onException(Throwable e) {
                                super.onException(e);
                                MLog.d("tuv", mContext.getString(R.string.err_net_not_work));
                            }

                            @Override
                            public void onFailure(String e, int code) {
                                super.onFailure(e, code);
                                MLog.d("tuv", e);
                            }
                        });
            } else if (event.getEventType() == 129) {
                // The icon list is emptied and the system software download is started before any
                // payload checks. Both steps therefore happen even when the TPMS flag below ends
                // the handler early.
                carIcons.clear();
                AutoDownloadManager.getInstance(BaseApplication.getContext()).startHMLSystemSoft();
                // tpmsDownload works as a one-shot switch. It is cleared here, and the event that
                // found it set skips both the mandatory-software check and the first-login tip.
                if (ApplicationConfig.tpmsDownload) {
                    ApplicationConfig.tpmsDownload = false;
                    return;
                }
                // The payload must be a Pair whose second element is a List of CarIcon. The first
                // element is never read.
                List<CarIcon> localCarIconList = (List<CarIcon>) ((Pair) event.getData()).second;
                // downloadMustSoft runs once per matching entry, so duplicate "AUTOSEARCH" entries
                // that are not downloaded trigger it more than once. getSoftPackageId must not
                // return null, because equals is called on it.
                for (CarIcon carIcon : localCarIconList) {
                    if (carIcon.getSoftPackageId().equals("AUTOSEARCH") && !carIcon.getIsDownload()) {
                        mRootView.downloadMustSoft();
                    }
                }
                // The flag key is per user: with a "user_id" preference of "42" the key is
                // "user_first_login42". getToken writes that same "user_id" key.
                String userId = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("user_id", "");
                boolean isFirstLogin = SharePreferenceUtils.getBoolean(mContext, "user_first_login" + userId, false);
                if (!isFirstLogin) {
                    // The flag is saved before the list is scanned. The tip is therefore
                    // considered only on the first such event for that user id, even if no entry
                    // qualifies that time.
                    SharePreferenceUtils.saveBoolean(mContext, "user_first_login" + userId, true);
                    if (!localCarIconList.isEmpty()) {
                        // Stops at the first entry that is purchased ("1") and not yet downloaded,
                        // and passes the whole list to the view, so the tip appears at most once
                        // per event. Example: entries [unpurchased], [purchased, downloaded],
                        // [purchased, not downloaded]; only the third entry triggers the call.
                        for (int i = 0; i < localCarIconList.size(); i++) {
                            if (TextUtils.equals(localCarIconList.get(i).getIsPurchased(), "1") && !localCarIconList.get(i).getIsDownload()) {
                                mRootView.firstDownloadSoftTips(localCarIconList);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshToken() {
        // Runs only when logged in. Failures fall to ApiObserver's default handling, and this
        // subscription is not registered with addSubscrebe.
        if (isLogin())
            homeRepository.refreshGoloToken().subscribe(new ApiObserver<BaseResult<GoloTokenBean>>() {
                @Override
                public void onSuccess(BaseResult<GoloTokenBean> data) {
                    if (data.getData() != null) {
                        AuthBean authBean = authRepository.getAuthBean();
                        // The refreshed cc and token are copied into "refresh_cc" and
                        // "refresh_token" only when the cc is non-empty. An empty cc leaves both
                        // keys unchanged.
                        if (!TextUtils.isEmpty(data.getData().getCc())) {
                            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("refresh_cc", data.getData().getCc());
                            PreferenceHelper.getInstance(BaseApplication.getContext()).putString("refresh_token", data.getData().getGoloToken());
                        }
                        // The stored AuthBean takes the new token and cc only if it has no cc yet
                        // or has the same cc. Example: stored "A" with response "A" updates the
                        // bean; stored "A" with response "B" leaves it unchanged, although "B"
                        // still went into the refresh keys.
                        if (TextUtils.equals(authBean.getCc(), data.getData().getCc()) || TextUtils.isEmpty(authBean.getCc())) {
                            authBean.setGoloToken(data.getData().getGoloToken());
                            authBean.setCc(data.getData().getCc());
                        }
                        // The bean is saved on every response that carries data, whether or not it
                        // changed.
                        authRepository.saveAuthBean(authBean);
                    }
                }
            });
    }

    public final void initBackgroundTaskHandler() {
        // Replaces any existing handler without stopping it. addBackgroundRequestTask calls this
        // only when the field is null.
        backgroundTaskHandler = new BackgroundTaskHandler();
    }

    /**
     * 查询日志诊断开关并保存
     */
    public void checkLogDiagnoseOpen() {
        AuthBean authBean = AppApplication.getAuthBean();
        // With no auth bean or no user, no request is made and the stored flag keeps its previous
        // value. A request error is only logged and also leaves the flag unchanged.
        if (authBean != null && authBean.getUser() != null) {
            apiService.getOpenCheck(authBean.getUser().getEmail())
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(BackgroundExecutor.mainThread())
                    .subscribe(new Consumer<BaseResult<OpenCheckBean>>() {
                        @Override
                        public void accept(BaseResult<OpenCheckBean> result) throws Throwable {
                            // The flag becomes true only when the data reports is_open equal to 1.
                            // A null result, null data or any other value stores false under the
                            // key spelled exactly "log_diagnose_is_oepn".
                            boolean isOpen = result != null && result.getData() != null && result.getData().getIs_open() == 1;
                            PreferenceHelper.getInstance(mContext).putBoolean("log_diagnose_is_oepn", isOpen);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            MLog.e(TAG, "checkLogDiagnoseOpen: " + throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the background handler is stopped. The field is not reset
        // to null, so a later addBackgroundRequestTask reuses this instance instead of creating a
        // new one.
        super.onDestroy();
        if (backgroundTaskHandler != null) {
            backgroundTaskHandler.stop();
        }
    }

    @Override
    public void isMiniPress() {
    }


    @Subscriber(tag = "setMessageTipVisable")
    public void setMessageTipVisable(boolean messageTipVisable) {
        // Passes the tagged boolean straight to the view.
        mRootView.setMessageTipVisable(messageTipVisable);
    }

    @Subscriber(tag = "check_in_click")
    public void checkInClick(boolean isClick) {
        // isClick is never read. With cached check-in data the popup opens at once and
        // getCheckInInfo refreshes it. Without cached data a loading indicator is shown first, and
        // getCheckInInfo hides it when its request terminates.
        CheckInBean checkInBean = mRootView.getCheckInData();
        if (checkInBean != null) {
            mRootView.showCheckInPop(checkInBean);
            getCheckInInfo();
            return;
        }
        mRootView.showCenterLoading(mContext.getString(R.string.loading));
        getCheckInInfo();
    }

    @Override
    public void initIM() {
        // A new AuthRepository is created for each call rather than reusing an injected one, and
        // only for a logged-in user.
        if (isLogin()) {
            new AuthRepository().loginIm();
        }
    }

    @Override
    public double getWalletRatio() {
        // There are no null checks on this chain, so the system config and its wallet section must
        // already be loaded.
        return getSystemConfigBean().getWallet().getRatio();
    }

    @Override
    public void getUserDailyTopicInfo() {

    }


    @Override
    public boolean isLogin() {
        // This is the single login check used by refreshToken, initIM, getCheckInInfoData,
        // getUserSn and handleTouristControl.
        return authRepository.isLogin();
    }


    @Override
    public void getNoticeUnread() {
        // On success the view receives the data as returned, which may be null. Errors get
        // ApiObserver's default handling only.
        homeRepository.getUnreadNotice().subscribe(new ApiObserver<BaseResult<UnReadBean>>() {
            @Override
            public void onSuccess(BaseResult<UnReadBean> data) {
                mRootView.getNoticeUnRead(data.getData());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });
    }

    @Override
    public void getLogUser() {
        // The previous flag is read before the request so the success handler can detect a change
        // from off to on.
        boolean logUpdate = PreferenceHelper.getInstance(mContext).getBoolean("log_update", false);
        homeRepository.getLogUserList().subscribe(new ApiObserver<BaseResult<LogUserBean>>() {
            @Override
            public void onSuccess(BaseResult<LogUserBean> data) {
                MLog.e(TAG, data.toString());
                List<String> list = data.getData().getUsers();
                // Each successful response first turns file logging off; only a matching id turns
                // it back on. An empty or null user list returns here, leaving logging off and the
                // existing log file untouched.
                PreferenceHelper.getInstance(mContext).putBoolean("log_update", false);
                MLog.openWriteLogtoFileFlag(false);
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // Ids are compared as strings, so the numeric user id is converted first. For user
                // id 42 the list must contain exactly "42".
                String userId = String.valueOf(AppApplication.getAuthBean().getUser_id());
                for (String s : list) {
                    if (s.equals(userId)) {
                        PreferenceHelper.getInstance(mContext).putBoolean("log_update", true);
                        MLog.openWriteLogtoFileFlag(true);
                        break;
                    }
                }
                boolean currentLog = PreferenceHelper.getInstance(mContext).getBoolean("log_update", false);
                // The log is cleared only on a change from off to on. Example: stored false before
                // the call, list ["7","42"], user 42 gives currentLog true and the log is cleared.
                // If the flag was already true and the user is still listed, the log is kept.
                if (!logUpdate && currentLog) {
                    MLog.clearLog();
                }
            }

        });
    }

    @Override
    public void getVersionInfo() {
        homeRepository.getVersionInfo()
                .subscribe(new ApiObserver<BaseResult<AppVersionInfo>>() {
                    @Override
                    public void onSuccess(BaseResult<AppVersionInfo> data) {
                        mRootView.getVersionInfoSus(data.getData());
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });
    }

    @Override
    public void checkIn() {
        // A successful check-in calls getCheckInInfo, which reloads the data and shows the popup.
        // A network exception shows a generic message and a server failure shows the server's
        // text. Neither override calls super, so ApiObserver's default error handling does not
        // run.
        homeRepository.checkIn().subscribe(new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                getCheckInInfo();
            }

            @Override
            public void onException(Throwable e) {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work));
            }

            @Override
            public void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });

    }

    @Override
    public void getCheckInInfo() {
        // doAfterTerminate hides the loading indicator after success or error, and this is what
        // clears the indicator checkInClick shows. It does not run if the subscription is disposed
        // before the request finishes.
        homeRepository.getCheckInInfo().doAfterTerminate(new Action() {
            @Override
            public void run() throws Throwable {
                mRootView.hideCenterLoading();
            }
        }).subscribe(new ApiObserver<CheckInBean>() {
            @Override
            public void onSuccess(CheckInBean data) {
                mRootView.showCheckInPop(data);
            }

            @Override
            public void onException(Throwable e) {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work));
            }

            @Override
            public void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });
    }

    @Override
    public void getCheckInInfoData() {
        // This is the quiet variant: it only updates the view's cached check-in bean, with no
        // popup, loading indicator or error message, and only when logged in. checkInClick uses
        // that cached bean to decide whether to open the popup immediately.
        if (isLogin()) {
            homeRepository.getCheckInInfo().subscribe(new ApiObserver<CheckInBean>() {
                @Override
                public void onSuccess(CheckInBean data) {
                    mRootView.updateCheckInBean(data);
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscrebe(d);
                }
            });
        }
    }

    @Override
    public void getToken(String sn) {
        // Both paths end the same way: ServerUrls.SIGN_SECRET and ServerUrls.sessionToken are set
        // and then mirrored into preferences. The server is asked only for a non-empty sn on a
        // driver-serial device; otherwise the values saved at login ("login_token", "login_cc")
        // are used directly.
        if (!TextUtils.isEmpty(sn) && DeviceTypeUtils.isDriverSerial()) {
            dynamicRepository.getToken(sn).subscribe(new ApiObserver<TokenBean>() {
                @Override
                public void onSuccess(TokenBean data) {
                    if (data != null) {
                        // With code 0, each response field replaces its static value only when
                        // non-empty, so an empty field keeps what ServerUrls already held. Any
                        // other code falls back to the login values, the same as the outer else
                        // branch.
                        if (data.getCode() == 0) {//token success
                            if (!StringUtils.isEmpty(data.getData())) {
                                ServerUrls.SIGN_SECRET = data.getData();
                            }
                            if (!StringUtils.isEmpty(data.getCc())) {
                                ServerUrls.sessionToken = data.getCc();
                            }
                            MLog.d("asmith", "Token= *** ,cc=" + data.getCc());
                            // The cc-based session token is stored under the "user_id" key.
                            // receiveEvent builds its first-login key from that same preference.
                            PreferenceHelper.getInstance(mContext).putString("token", ServerUrls.SIGN_SECRET);
                            PreferenceHelper.getInstance(mContext).putString("user_id", ServerUrls.sessionToken);
                        } else {
                            ServerUrls.SIGN_SECRET = PreferenceHelper.getInstance(mContext).getString("login_token");
                            ServerUrls.sessionToken = PreferenceHelper.getInstance(mContext).getString("login_cc");
                            PreferenceHelper.getInstance(mContext).putString("token", ServerUrls.SIGN_SECRET);
                            PreferenceHelper.getInstance(mContext).putString("user_id", ServerUrls.sessionToken);
                        }
                        // A null response body reaches neither getTokenSuccess nor
                        // getDriverTokenFailed, so the view gets no callback in that case.
                        if (mRootView != null) {
                            mRootView.getTokenSuccess();
                        }
                    }

                }

                @Override
                public void onException(Throwable e) {
                    // Exceptions and server failures both report getDriverTokenFailed and leave
                    // the ServerUrls values as they were.
                    super.onException(e);
                    if (mRootView != null) {
                        mRootView.getDriverTokenFailed();
                    }
                }

                @Override
                public void onFailure(String error, int code) {
                    super.onFailure(error, code);
                    if (mRootView != null) {
                        mRootView.getDriverTokenFailed();
                    }
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscrebe(d);
                }
            });
        } else {
            ServerUrls.SIGN_SECRET = PreferenceHelper.getInstance(mContext).getString("login_token");
            ServerUrls.sessionToken = PreferenceHelper.getInstance(mContext).getString("login_cc");
            PreferenceHelper.getInstance(mContext).putString("token", ServerUrls.SIGN_SECRET);
            PreferenceHelper.getInstance(mContext).putString("user_id", ServerUrls.sessionToken);
            if (mRootView != null) {
                mRootView.getTokenSuccess();
            }
        }

    }

    @Override
    public void getDeviceIcon() {
        // Caches the icon list as Gson JSON under "DEVICE_ICON_LIST". Null data, or any error,
        // leaves the previous cache in place. onNext, onError and onComplete are overridden
        // without super, so ApiObserver's own callbacks do not run. The empty onSubscribe means
        // the request is not registered with addSubscrebe.
        apiService.getDeviceIconList()
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<List<DeviceIconEntity>>>() {
                    @Override
                    public void onNext(@NonNull BaseResult<List<DeviceIconEntity>> result) {
                        List<DeviceIconEntity> entityList = result.getData();
                        if (entityList != null) {
                            PreferenceHelper.getInstance(mContext).putString("DEVICE_ICON_LIST", new Gson().toJson(entityList));
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取支付链接
     */
    @Override
    public void getUrlPay() {
        // Each response with data overwrites the cached web addresses, one preference key per
        // PayUrlBean field. Keys match the getter names except "pay_url", which holds the software
        // pay address. Null data writes nothing, and previously cached addresses stay.
        apiService.getPayUrl(ApplicationConfig.appId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<PayUrlBean>>() {
                    @Override
                    public void onNext(@NonNull BaseResult<PayUrlBean> result) {
                        MLog.e("pqr", String.valueOf(result.getData()));
                        PayUrlBean payUrlBean = result.getData();
                        if (payUrlBean != null) {
                            PreferenceHelper.getInstance(mContext).putString("pay_url", payUrlBean.getSOFTWARE_PAY_URL());
                            PreferenceHelper.getInstance(mContext).putString("VIP_URL", payUrlBean.getVIP_URL());
                            PreferenceHelper.getInstance(mContext).putString("SOFTWARE_PLANS_URL", payUrlBean.getSOFTWARE_PLANS_URL());
                            PreferenceHelper.getInstance(mContext).putString("MUCAR_RESET", payUrlBean.getMUCAR_RESET());
                            PreferenceHelper.getInstance(mContext).putString("Thinkdiag_Reset", payUrlBean.getThinkdiag_Reset());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_GPT_URL", payUrlBean.getDIAG_GPT_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_FCRM_URL", payUrlBean.getDIAG_FCRM_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_HELP_URL", payUrlBean.getDIAG_HELP_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_SERVICE_URL", payUrlBean.getDIAG_SERVICE_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_FAQ_URL", payUrlBean.getDIAG_FAQ_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_DIAG_HELP_URL", payUrlBean.getDIAG_DIAG_HELP_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_CONTACT_US_URL", payUrlBean.getDIAG_CONTACT_US_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_REDEEM_URL", payUrlBean.getDIAG_REDEEM_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_POINTS_URL", payUrlBean.getDIAG_POINTS_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_INVITE_URL", payUrlBean.getDIAG_INVITE_URL());
                            PreferenceHelper.getInstance(mContext).putString("MY_COUPONS_LIST_URL", payUrlBean.getMY_COUPONS_LIST_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_ACTIVATE_SN_URL", payUrlBean.getDIAG_ACTIVATE_SN_URL());
                            PreferenceHelper.getInstance(mContext).putString("DIAG_MEMBER_RECORD_URL", payUrlBean.getDIAG_MEMBER_RECORD_URL());
                            PreferenceHelper.getInstance(mContext).putString("SOFTWARE_DETAIL_H5", payUrlBean.getSOFTWARE_DETAIL_H5());
                            PreferenceHelper.getInstance(mContext).putString("RESET_DETAIL_H5", payUrlBean.getRESET_DETAIL_H5());
                            PreferenceHelper.getInstance(mContext).putString("VIN_DETAIL_H5", payUrlBean.getVIN_DETAIL_H5());
                            PreferenceHelper.getInstance(mContext).putString("VIN_RESET_DETAIL_H5", payUrlBean.getVIN_RESET_DETAIL_H5());
                            PreferenceHelper.getInstance(mContext).putString("ORDER_LIST_DETAIL_H5", payUrlBean.getORDER_LIST_DETAIL_H5());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: getGa");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: getGa");
                    }
                });

    }


    @Override
    public void getFcaUrl() {
        // Follows the same pattern as getUrlPay for a single address stored under "FCA_PAY_URL".
        // Null data or an error keeps the previous value.
        apiService.getFcaUrl()
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<FcaUrlBean>>() {
                    @Override
                    public void onNext(@NonNull BaseResult<FcaUrlBean> result) {
                        FcaUrlBean fcaUrlBean = result.getData();
                        if (fcaUrlBean != null) {
                            PreferenceHelper.getInstance(mContext).putString("FCA_PAY_URL", fcaUrlBean.getUrl());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取GA配置
     */
    @Override
    public void getGaConfig(String deviceSn) {
        long lastUpdateTime = PreferenceHelper.getInstance(mContext).getLong("ga_time", 0L);
        long currentTime = System.currentTimeMillis();
        GaBean gaBean = (GaBean) SharePreferenceUtils.getObject(mContext, "ga_bean_new2");
        // Requests are throttled to one per hour: 60 * 60 * 1000 = 3,600,000 ms. Example: a stored
        // time of 1,000,000 and a current time of 2,800,000 give 1,800,000, which is within the
        // limit, so the call returns if a GaBean is cached. With no stored time (0) or no cached
        // bean, it always fetches.
        if (lastUpdateTime != 0 && (currentTime - lastUpdateTime) <= 60 * 60 * 1000 && gaBean != null)
            return;
        // The time is recorded before the request is sent. If an earlier bean is cached, a failed
        // request still blocks new fetches for the rest of the hour.
        PreferenceHelper.getInstance(mContext).putLong("ga_time", currentTime);
        apiService.getGaInfo(deviceSn)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<GaBean>>() {
                    @Override
                    public void onNext(@NonNull BaseResult<GaBean> result) {
                        GaBean gaBean = result.getData();
                        SharePreferenceUtils.saveObject(mContext, "ga_bean_new2", gaBean);
                        // The device serial becomes a user property on every response, independent
                        // of the global maps below.
                        FirebaseAnalytics.getInstance(mContext).setUserProperty("key_user_device", deviceSn);
                        // Every key in the strings, ints and floats maps becomes a Firebase user
                        // property. setUserProperty takes strings, so numbers go through
                        // String.valueOf: int 3 becomes "3" and float 1.5 becomes "1.5". Null
                        // numeric values are skipped.
                        if (gaBean != null && gaBean.getGlobal() != null) {
                            if (gaBean.getGlobal().getStrings() != null) {
                                for (String key : gaBean.getGlobal().getStrings().keySet()) {
                                    String setValue = gaBean.getGlobal().getStrings().get(key);
                                    FirebaseAnalytics.getInstance(mContext).setUserProperty(key, setValue);
                                }
                            }
                            if (gaBean.getGlobal().getInts() != null) {
                                for (String key : gaBean.getGlobal().getInts().keySet()) {
                                    Integer setValue = gaBean.getGlobal().getInts().get(key);
                                    if (setValue != null)
                                        FirebaseAnalytics.getInstance(mContext).setUserProperty(key, String.valueOf(setValue));
                                }
                            }
                            if (gaBean.getGlobal().getFloats() != null) {
                                for (String key : gaBean.getGlobal().getFloats().keySet()) {
                                    Float setValue = gaBean.getGlobal().getFloats().get(key);
                                    if (setValue != null)
                                        FirebaseAnalytics.getInstance(mContext).setUserProperty(key, String.valueOf(setValue));
                                }
                            }
                        }
                        // Runs after every response, even when the bean or its global section is
                        // null.
                        StatisticsUtils.initializeGaData();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: getGa");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: getGa");
                    }
                });
    }


    /**
     * 上传boot info
     *
     * @param bootInfoBean boot info bean
     */
    @Override
    public void upLoadBootInfo(BootInfoBean bootInfoBean) {
        // Fire and forget: the result is ignored, errors are only logged, and the subscription is
        // not registered with addSubscrebe.
        apiService.uploadBootInfo(bootInfoBean)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new Consumer<BaseResult<Object>>() {
                    @Override
                    public void accept(BaseResult<Object> booleanBaseResult) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(TAG, "upLoadBootInfo: " + throwable.getMessage());
                    }
                });
    }

    /***
     * 获取IP 配置
     */
    @Override
    public void getIpConfig() {
        // The data string is stored under "ip_data" without inspection. An error only logs and
        // keeps the previous value.
        apiService.getIpConfig().subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<String>>() {
                    @Override
                    public void onNext(@NonNull BaseResult<String> result) {
                        PreferenceHelper.getInstance(mContext).putString("ip_data", result.getData());
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: getGa");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: getGa");
                    }
                });
    }

    @Override
    public void getSoftDetail(String packageName) {
        // Hands the package name to CarSoftManager; nothing is reported back through this
        // presenter.
        CarSoftManager.getInstance().loadCarIcons(packageName);
    }

    /**
     * get specific userInfo detail
     *
     * @param gotoDetail need to  gotoDetail
     * @param userId     userId
     */
    @Override
    public void getSpecifiedUserInfo(boolean gotoDetail, Long userId) {
        // Fetches the user and caches the name and avatar in ThinkUserManager. It then asks
        // userInfoViewModel to load the same id, and finally either opens the profile or asks the
        // view to look the user up in Firebase.
        homeRepository.getSpecifiedUserInfo(userId, 0L, 0L)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread()).subscribe(new ApiObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Unlike the other ApiObserver subscriptions here, this one registers the
                        // disposable without calling super.onSubscribe.
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNext(@NonNull UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            // A user without an avatar is saved with an empty URL rather than
                            // null.
                            String userAvatarUrl = userInfoBean.getAvatar() != null ? userInfoBean.getAvatar().getUrl() : "";
                            ThinkUserManager.INSTANCE.saveUser(userInfoBean.getUser_id() + "", userInfoBean.getName(), userAvatarUrl);
                            userInfoViewModel.fetchUserInfoById(userInfoBean.getUser_id().intValue());
                            if (gotoDetail) {
                                mRootView.gotoPersonDetail(userInfoBean);
                            } else {
                                // Uses the userId argument passed to this method, not the id
                                // returned in the response.
                                mRootView.getUserInfoFromFirebase(userId.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error only hides the loading indicator; no message is shown to the
                        // user.
                        mRootView.hideCenterLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传 App 统计信息
     */
    @Override
    public void setAppStatistical(String appStatisticalBeanString) {
        // Sends the JSON string built by addAppStatisticalTask. Outcomes are only logged, and the
        // error overrides skip ApiObserver's default handling.
        homeRepository.setAppStatistical(appStatisticalBeanString)
                .subscribe(new ApiObserver<TokenBean>() {
                    @Override
                    public void onSuccess(TokenBean token) {
                        MLog.d("jdoe", "Statistical   success  " + token);
                    }

                    @Override
                    public void onException(Throwable e) {
                        MLog.d("jdoe", "Statistical onException  " + e.getMessage());
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        MLog.d("jdoe", "Statistical onFailure  " + message);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscrebe(d);
                    }
                });
    }

    /**
     * 初始化 开机广告页
     */
    @Override
    public void initAdvert() {
        // Does nothing until apiService has been injected. The values 2 and false are passed
        // through to getAdvertisingList unchanged.
        if (apiService != null) {
            AdAndProductHelper.INSTANCE.getAdvertisingList(apiService, 2, false, new AdAndProductHelper.AdvertisingListener() {
                @Override
                public void onSubscribe(@NotNull Disposable d) {
                    addSubscrebe(d);
                }

                @Override
                public void onSuccess(@Nullable List<? extends AdBean.Advertising> advertisingList) {
                    // Only the first advert and its first image are used: Glide downloads the
                    // image as a File, which is then saved as the launch image. A null or empty
                    // list, or an advert without images, deletes the stored launch image file.
                    if (advertisingList != null && advertisingList.size() > 0) {
                        AdBean.Advertising advertising = advertisingList.get(0);
                        if (advertising.getImg() != null && advertising.getImg().size() > 0) {
                            Glide.with(mContext).asFile().load(advertising.getImg().get(0)).into(new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, @androidx.annotation.Nullable @Nullable Transition<? super File> transition) {
                                    MLog.e("BKerr", "Glide下载图片成功");
                                    AdAndProductHelper.INSTANCE.saveLaunchImage(resource);
                                }

                                @Override
                                public void onLoadCleared(@androidx.annotation.Nullable @Nullable Drawable placeholder) {

                                }
                            });
                        } else {
                            AdAndProductHelper.INSTANCE.removeLaunchImageFile();
                        }
                    } else {
                        AdAndProductHelper.INSTANCE.removeLaunchImageFile();
                    }
                }

                @Override
                public void onFail(@NotNull String errorMsg, int errorCode) {
                    // A failed request keeps whatever launch image is already saved.
                    MLog.e("BKerr", "加载图片失败");
                }
            });
        }
    }

    /**
     * 获取demo 配置
     */
    @Override
    public void getDemoDevice() {
        // Copies cc, device serial and token into a new DemoInfo, publishes it in
        // ApplicationConfig.mDemo and persists it under "demo_info". A null response or a failure
        // leaves both the static field and the cache unchanged.
        AdAndProductHelper.INSTANCE.getDemoInfo(apiService, new AdAndProductHelper.CustomizedListener() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                addSubscrebe(d);
            }

            @Override
            public void onSuccess(@Nullable AdBean.Customized customized) {
                if (customized != null) {
                    DemoInfo mDemo = new DemoInfo();
                    mDemo.setCc(customized.getCc());
                    mDemo.setDevice_sn(customized.getDevice_sn());
                    mDemo.setToken(customized.getToken());
                    ApplicationConfig.mDemo = mDemo;
                    CacheHelper.putObject("demo_info", mDemo);
                }
            }

            @Override
            public void onFail(@NotNull String errorMsg, int errorCode) {

            }
        });
    }

    @Override
    public void getUserSn() {
        // A logged-out user gets no callback at all. When logged in, the view-model refresh and
        // the CarSoftManager load start independently, and only the CarSoftManager load reports
        // back to the view.
        if (!isLogin()) {
            return;
        }
        userInfoViewModel.refreshUserSn();
        CarSoftManager.getInstance().loadUserSn(new CarSoftManager.LoadCallback() {
            @Override
            public void onSuccess3() {
                if (mRootView != null) {
                    mRootView.getSnSuccess();
                }
            }

            @Override
            public void onFailure3() {
                if (mRootView != null) {
                    mRootView.getSnFail();
                }
            }
        });
    }


    @Override
    public void getDriverName() {
        // Request errors are resubscribed through RetryWithDelay(3, 2) before the error consumer
        // sees them. The list is wrapped as {"data":...} before storing: an empty list becomes
        // {"data":[]}, and null data becomes {"data":null} because Gson renders null as "null".
        apiService.getDeviceNameList()
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new Consumer<BaseResult<List<DeviceNameBean>>>() {
                    @Override
                    public void accept(BaseResult<List<DeviceNameBean>> deviceResult) throws Throwable {
                        List<DeviceNameBean> deviceNameBeans = deviceResult.getData();
                        String json = new Gson().toJson(deviceNameBeans);
                        // Writes through ApplicationConfig.context rather than mContext.
                        PreferenceHelper.getInstance(ApplicationConfig.context).putString("DIVCE_NAME_TO_NAME", "{\"data\":" + json + "}");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(TAG, "getDriverName: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 上传日志文件
     */
    @Override
    public void uploadFile() {
        String fileName = MLog.getLogFile();
        File file = new File(fileName);
        // Returns without any request when the log file does not exist.
        if (!file.exists()) {
            return;
        }
        // An auth bean must be present here, because its user id is read directly to fill the
        // "user_id" form field.
        String userId = String.valueOf(AppApplication.getAuthBean().getUser_id());
        // Both subscribeOn and observeOn use the io scheduler, so the success callback runs off
        // the main thread. The log is cleared only after a successful upload.
        apiService.uploadMultipart(buildUploadBody(fileName, "file", userId))
                .subscribeOn(IoSchedulers.io())
                .observeOn(IoSchedulers.io())
                .subscribe(new ApiObserver<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        MLog.clearLog();
                    }
                });
    }

    @Override
    public boolean updateChatGroupMemberCount(String conversationId, int countToAdd, boolean validateIds) {
        // Delegates to ChatGroupService and returns its result unchanged.
        return chatGroupService.updateMemberCount(conversationId, countToAdd, validateIds);

    }


    public MultipartBody buildUploadBody(String path, String partName, String userId) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file = new File(path);
        String filePrefix = "";
        // The file part's name is prefixed with the auth user id when an auth bean exists: user 42
        // uploading "app.log" sends "42app.log". Without an auth bean the name stays "app.log".
        // The separate userId argument fills the "user_id" field.
        if (AppApplication.getAuthBean() != null) {
            filePrefix = String.valueOf(AppApplication.getAuthBean().getUser_id());
        }
        String mimeType = FileUtils.getMimeTypeByFile(file);


        // When FileUtils finds no MIME type, the part falls back to "multipart/form-data".
        RequestBody fileBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(mimeType) ? "multipart/form-data" : mimeType), file);
        builder.addFormDataPart(partName, filePrefix + file.getName(), fileBody);
        builder.addFormDataPart("user_id", userId);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * 接收 App 内统计信息任务
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_add_app_statistical")
    public void addAppStatisticalTask(AppStatisticalBean appStatisticalBean) {
        // Null beans are ignored. Otherwise the bean is stamped with app_from 1, a fixed version
        // name and, when available, the installed version name as its version number. It is then
        // sent as Gson JSON through setAppStatistical.
        if (appStatisticalBean != null) {
            appStatisticalBean.setApp_from(1);
            appStatisticalBean.setApp_version_name("EvtaVo");
            String appVersion = DeviceUtils.getVersionName(mContext);
            if (appVersion != null) {
                appStatisticalBean.setApp_version_number(appVersion);
            }
            Log.e("jdoe", "收到app统计任务事件  appStatisticalBean == " + appStatisticalBean.toString());
            String appStatistical = new Gson().toJson(appStatisticalBean);
            if (appStatistical != null) {
                setAppStatistical(appStatistical);
            }

        }
    }


    /**
     * 接收后台请求任务
     */
    @Subscriber(mode = ThreadMode.POST, tag = "event_background_task")
    public boolean addBackgroundRequestTask(BackgroundRequestTaskBean backgroundRequestTaskBean) {
        // ThreadMode.POST runs this on the posting thread. The handler is created on first use,
        // and the result of enqueue is returned.
        if (backgroundTaskHandler == null) {
            initBackgroundTaskHandler();
        }
        return backgroundTaskHandler.enqueue(backgroundRequestTaskBean);
    }

    /**
     * 停止后台请求任务
     */
    @Subscriber(mode = ThreadMode.POST, tag = "event_stop_background_task")
    public void stopBackgroundRequestTask() {
        // Only stops an existing handler. The reference is kept, so the next task is enqueued on
        // the same instance.
        if (backgroundTaskHandler == null) return;
        backgroundTaskHandler.stop();
    }

    @Subscriber(tag = "onConnected")
    private void onConnected(String data) {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer) && "HUAWEI".equals(manufacturer.toUpperCase())) {
            return;
        }
        String emui = DeviceUtils.getEMUI();
        if (!TextUtils.isEmpty(emui)) {
            return;
        }
    }

    /**
     * 获取司机版本VIN 信息
     *
     * @param sn 序列号
     */
    @Override
    public void getDriverVin(String sn) {
        apiService.getDriverVin(sn).subscribe(new ApiObserver<BaseResult<DriverVinInfo>>() {
            @Override
            public void onSuccess(BaseResult<DriverVinInfo> data) {
                // The response data, possibly null, replaces ApplicationConfig.driverVinInfo and
                // is tagged with the requested sn.
                ApplicationConfig.driverVinInfo = data.getData();
                if (ApplicationConfig.driverVinInfo != null) {
                    ApplicationConfig.driverVinInfo.setSn(sn);
                }
                // A successful CommonEvent of type 137 with no payload is posted even when the
                // data was null, so listeners must handle a null driverVinInfo.
                CommonEvent<String> commonEvent = new CommonEvent<>();
                commonEvent.setEventType(137);
                commonEvent.setSuccessful(true);
                EventBus.getDefault().post(commonEvent);
            }
        });
    }

    @Override
    public boolean handleTouristControl() {
        // Returns true when the action must be blocked, after showing the login popup to a
        // logged-out user. Logged-in users get false and no UI change.
        if (!isLogin()) {
            mRootView.showLoginPop();
            return true;
        }
        return false;
    }
}
