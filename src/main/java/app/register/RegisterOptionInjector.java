/*
 * Dagger members injector for RegisterOptionPresenter that sets only inherited fields.
 * injectMembers first sets the base presenter's context and runs its listener setup, then passes
 * five repositories to the BasePresenter2 injection helpers. No field declared by
 * RegisterOptionPresenter itself is injected here.
 */
package app.register;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * Dagger MembersInjector for RegisterOptionPresenter: injects the six inherited presenter fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class RegisterOptionInjector implements MembersInjector<RegisterOptionPresenter> {

    /**
     * Names do not follow types; go by the type. mUserInfoRepository provides AuthRepository2,
     * mFollowFansRepository UserRepository, mSystemRepository ConfigBeanGreenDao, and
     * mTagRepository SystemRepository.
     */
    public final Provider<Application> mContext;
    public final Provider<AuthRepository2> mUserInfoRepository;
    public final Provider<UserRepository> mFollowFansRepository;
    public final Provider<CacheRepository> mCacheRepository;
    public final Provider<ConfigBeanGreenDao> mSystemRepository;
    public final Provider<SystemRepository> mTagRepository;

    /**
     * Every provider type argument differs, so swapping two arguments is a compile error rather
     * than a wrong injection.
     */
    public RegisterOptionInjector(Provider<Application> mContext,
                                  Provider<AuthRepository2> mUserInfoRepository,
                                  Provider<UserRepository> mFollowFansRepository,
                                  Provider<CacheRepository> mCacheRepository,
                                  Provider<ConfigBeanGreenDao> mSystemRepository,
                                  Provider<SystemRepository> mTagRepository) {
        this.mContext = mContext;
        this.mUserInfoRepository = mUserInfoRepository;
        this.mFollowFansRepository = mFollowFansRepository;
        this.mCacheRepository = mCacheRepository;
        this.mSystemRepository = mSystemRepository;
        this.mTagRepository = mTagRepository;
    }

    /**
     * Takes the providers in the same positional order as the constructor and only wraps them in a
     * new injector.
     */
    public static MembersInjector<RegisterOptionPresenter> create(
            Provider<Application> mContext,
            Provider<AuthRepository2> mUserInfoRepository,
            Provider<UserRepository> mFollowFansRepository,
            Provider<CacheRepository> mCacheRepository,
            Provider<ConfigBeanGreenDao> mSystemRepository,
            Provider<SystemRepository> mTagRepository) {
        return new RegisterOptionInjector(mContext, mUserInfoRepository, mFollowFansRepository,
                mCacheRepository, mSystemRepository, mTagRepository);
    }

    @Override
    public void injectMembers(RegisterOptionPresenter instance) {
        // BasePresenter fields
        BasePresenter_MembersInjector.injectMContext(instance, mContext.get());
        // Takes no provided value and runs after the context has been set.
        BasePresenter_MembersInjector.injectSetupListeners(instance);

        // ContactsPresenter fields
        BasePresenter2_MembersInjector.injectAuthRepository(instance, mUserInfoRepository.get());
        // Each provider's get() is called once per injection. The UserRepository comes from
        // mFollowFansRepository.
        BasePresenter2_MembersInjector.injectUserRepository(instance, mFollowFansRepository.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, mCacheRepository.get());
        // The ConfigBeanGreenDao comes from the provider named mSystemRepository.
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, mSystemRepository.get());
        // The SystemRepository comes from mTagRepository, not from mSystemRepository.
        BasePresenter2_MembersInjector.injectSystemRepository(instance, mTagRepository.get());
    }
}
