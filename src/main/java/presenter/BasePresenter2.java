package presenter;

import android.content.Intent;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.BasePresenter;

import javax.inject.Inject;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * Base of the app's MVP presenters: the screen and context of BasePresenter, plus the session
 * (authRepository), users, the user cache, the config cache and the launch configuration that
 * Dagger sets on every one of them (ContactsPresenterMembersInjector).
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

    /** Whether a user is signed in (IBaseTouristPresenter). */
    public boolean isLogin() {
        return authRepository.isLogin();
    }

    /**
     * A tourist (nobody signed in) is sent to the login screen and the action is blocked (true);
     * a signed-in user may go on (false). The screen is named by class name, as the presenters
     * sit below the login module.
     */
    public boolean handleTouristControl() {
        if (isLogin()) {
            return false;
        }
        Intent intent = new Intent().setClassName(mContext, "com.evratix.thinksnsplus.modules.login.LoginActivityNew");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return true;
    }

    /** The launch configuration kept from the last bootstrappers answer. */
    public SystemConfigBean getSystemConfigBean() {
        return systemRepository.getBootstrappersInfoFromLocal();
    }
}
