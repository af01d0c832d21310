package presenter;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import javax.inject.Inject;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * Base of the app's MVP presenters: the screen and context of BasePresenter, plus the session
 * (authRepository), users, the user cache, the config cache and the launch configuration that
 * Dagger sets on every one of them (BasePresenter2_MembersInjector). A screen a tourist may
 * open asks isLogin/handleTouristControl before actions that need an account.
 */
public class BasePresenter2<V> extends BasePresenter<V> {
    @Inject
    public AuthRepository2 authRepository;
    @Inject
    public UserRepository userRepository;
    @Inject
    public CacheRepository cacheRepository;
    @Inject
    public ConfigBeanGreenDao configBeanGreenDao;
    @Inject
    public SystemRepository systemRepository;

    public BasePresenter2(V rootView) {
        super(rootView);
    }

    /** Whether a user is signed in, that is, the user is no tourist. */
    public boolean isLogin() {
        return authRepository.isLogin();
    }

    /**
     * True when the user is a tourist, so an action that needs an account is blocked; screens
     * that show the login prompt then override it.
     */
    public boolean handleTouristControl() {
        return !isLogin();
    }

    /**
     * After a sign-in or sign-up has saved the session: keeps the user's name, e-mail and avatar
     * where the login screen and the chat read them, as the view-model logins do.
     */
    protected void onLoginSuccess() {
        AuthBean authBean = authRepository.getAuthBean();
        UserInfoBean user = authBean == null ? null : authBean.getUser();
        if (user == null) {
            return;
        }
        SharePreferenceUtils.saveString(mContext, "user_name", user.getName());
        SharePreferenceUtils.saveString(mContext, "user_email", user.getEmail());
        SharePreferenceUtils.saveString(mContext, "messageHead", user.getAvatar() != null ? user.getAvatar().getUrl() : "");
    }

    /** The launch configuration kept from the last bootstrappers answer. */
    public SystemConfigBean getSystemConfigBean() {
        return systemRepository.getBootstrappersInfoFromLocal();
    }
}
