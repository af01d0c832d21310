/*
 * Presenter for the email step: it checks addresses, requests a code with a five-minute countdown,
 * and registers the user. getCode puts the view into loading; on success it starts countDownTimer,
 * whose ticks and finish drive the view's countdown and retry states, and a failure goes back to
 * retry. register chains the email registration call with saving the auth data and fetching the
 * current user and their permissions, then stores the result and tells the view. Subscriptions go
 * through addSubscrebe, and release cancels the timer and leaves countDownTimer null.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.os.CountDownTimer;

import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.utils.RegexUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.config.BackgroundTaskRequestMethodConfig;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;

import observer.ApiObserver;
import presenter.BasePresenter2;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import app.network3.DataRepository;

import app.repository.UserInfoRepository;
import repository.VerifyCodeRepository;

import task.BackgroundTaskManager;

import io.reactivex.rxjava3.core.ObservableSource;

public class RegisterEmailCodePresenter extends BasePresenter2<RegisterEmailCodeContract.View>
        implements RegisterEmailCodeContract.Presenter{

    @Inject
    public VerifyCodeRepository verifyCodeRepository;
    @Inject
    public UserInfoRepository userRepository;

    @Inject
    public DataRepository cacheHelper;
    /**
     * Counts 300000 ms down in 1000 ms steps; onTick cuts to whole seconds, so 125400 ms left
     * shows 125.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 5 * 1000, 1000) {//默认为五分钟
        @Override
        public void onTick(long millisUntilFinished) {
            mRootView.setCodeCountDownTime((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mRootView.setCodeLoadEnable();
        }
    };

    @Inject
    public RegisterEmailCodePresenter(RegisterEmailCodeContract.View rootView) {
        super(rootView);
    }

    /**
     * For an empty or malformed address it shows the message from validateEmail and returns false.
     */
    @Override
    public boolean checkEmail(String email) {
        int tips = validateEmail(email);
        if (tips != 0) {
            mRootView.showMessage(tips);
            return false;
        }
        return true;
    }

    @Override
    public boolean checkEmailWithoutTips(String email) {
        return validateEmail(email) == 0;
    }

    /**
     * The loading state is set before subscribing, which disables the send button while the
     * request is pending.
     */
    @Override
    public void getCode(String email) {
        mRootView.setCodeLoadingStatus();
        verifyCodeRepository
                .getNonMemberVerifyCodeByEmail(email)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscrebe(disposable);

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // start runs the timer from the full period each time a code is sent.
                        countDownTimer.start();
                        mRootView.setCodeCountDownStatus();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        mRootView.showMessage(msg);
                        mRootView.setCodeLoadEnable();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        showNetError(throwable);
                        mRootView.setCodeLoadEnable();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The result of registerByEmail passes through saveAuthAndFetchUser and then
     * fetchUserPermissions, so the bean reaching onSuccess carries the user, the user id and the
     * permissions; errors from any step reach this observer.
     */
    @Override
    public void register(String name, String pwd, String email, String code, int user_role, int sex) {
        mRootView.registerING();
        userRepository
                .registerByEmail(email, name, code, pwd, user_role, sex)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(data -> saveAuthAndFetchUser(data))
                .flatMap(data -> fetchUserPermissions(data))
                .subscribe(new ApiObserver<AuthBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscrebe(disposable);

                    }

                    @Override
                    public void onSuccess(AuthBean data) {
                        // The completed bean is saved again with its user and permissions, the
                        // user is cached, and the IM info task is queued before the view hears of
                        // success.
                        authRepository.saveAuthBean(data);
                        cacheRepository.insertOrReplace(data.getUser());
                        startGetImInfoTask();
                        mRootView.registerResult(true);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Each failure is recorded as a statistics event, with the server code as
                        // its status, before any message is shown.
                        MessageBean messageBean = new MessageBean();
                        messageBean.setName("regist");
                        messageBean.setErrorMsg(msg);
                        messageBean.setStatus(String.valueOf(code));
                        messageBean.setVin("");
                        StatisticsUtils.click("key_regist_fail", messageBean);

                        // Server text comes first; with no text a non-zero code is mapped by
                        // getRegisterErrorText, and with neither no message is shown.
                        if (!StringUtils.isEmpty(msg)) {
                            mRootView.showMessage(msg);
                        } else if (code != 0) {
                            mRootView.showMessage(getRegisterErrorText(code));
                        }
                        mRootView.registerResult(false);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        showNetError(throwable);
                        mRootView.registerResult(false);
                    }
                });
    }

    /**
     * The null check lets this run more than once; afterwards countDownTimer is null.
     */
    @Override
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Returns the string resource id of the first rule that fails, or 0 when the address passes;
     * checkEmail and checkEmailWithoutTips both treat 0 as valid.
     */
    public final int validateEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return R.string.email_address_is_empty;
        } else if (!RegexUtils.isEmail(email)) {
            return R.string.email_address_toast_hint;
        }
        return 0;
    }

    /**
     * Listed codes map to their own prompts; any other code falls back to the generic failure
     * text.
     */
    private String getRegisterErrorText(int code) {
        switch (code) {
            case 30001:
                return mContext.getString(com.evratix.common.R.string.register_fail_prompt_30001);
            case 30006:
                return mContext.getString(com.evratix.common.R.string.register_fail_prompt_30006);
            case 30009:
                return mContext.getString(com.evratix.common.R.string.register_fail_prompt_30009);
            case 1024:
                return mContext.getString(com.evratix.common.R.string.register_fail_prompt_1024);
            case 1025:
                return mContext.getString(com.evratix.common.R.string.register_fail_prompt_1025);
            default:
                return mContext.getString(com.evratix.common.R.string.register_fail);
        }
    }

    /**
     * Prints the stack trace and shows the generic network error, whatever the throwable.
     */
    private void showNetError(Throwable throwable) {
        throwable.printStackTrace();
        mRootView.showMessage(mContext.getString(R.string.err_net_not_work));
    }

    /**
     * onLoginSuccess runs first, then a GET_IM_INFO background request is queued with the task
     * manager.
     */
    private void startGetImInfoTask() {
        onLoginSuccess();
        BackgroundTaskManager.getInstance(mContext).addBackgroundRequestTask(new BackgroundRequestTaskBean(BackgroundTaskRequestMethodConfig.GET_IM_INFO));
    }

    /**
     * Saves the auth bean before getCurrentLoginUserInfo is subscribed, then returns the same bean
     * with user and user id filled in.
     */
    private ObservableSource<AuthBean> saveAuthAndFetchUser(AuthBean data) throws Throwable {
        authRepository.saveAuthBean(data);
        return userRepository
                .getCurrentLoginUserInfo()
                .map(userInfoBean -> {
                    data.setUser(userInfoBean);
                    data.setUser_id(userInfoBean.getUser_id());
                    return data;
                });
    }

    /**
     * Adds the permission list to the same bean and passes it on.
     */
    private ObservableSource<AuthBean> fetchUserPermissions(AuthBean data) throws Throwable {
        return userRepository
                .getCurrentLoginUserPermissions()
                .map(permissionsBeans -> {
                    data.setUserPermissions(permissionsBeans);
                    return data;
                });
    }
}
