/*
 * Dagger members injector for PublishInfoPresenter that holds eight providers. injectMembers fills
 * fields in a fixed order: first the base presenter's context and listener setup, then the five
 * BasePresenter2 repositories, then the presenter's own mUpLoadRepository and mBaseInfoRepository.
 * The constructor and create() take the providers in the same positional order.
 */
package app.publish;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.information.publish.PublishInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BaseInfoRepository;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * Dagger MembersInjector for PublishInfoPresenter: injects the inherited presenter fields,
 * then mUpLoadRepository and mBaseInfoRepository.
 */
@DaggerGenerated
@QualifierMetadata
public final class PublishInfoInjector implements MembersInjector<PublishInfoPresenter> {
    /**
     * Field names do not follow their types; go by the type. userRepository holds the
     * AuthRepository2 provider, feedRepository the UserRepository one, settingRepository the
     * ConfigBeanGreenDao one, tagRepository the SystemRepository one, and upLoadRepository the
     * SettingsRepository one.
     */
    public final Provider<Application> context;
    public final Provider<AuthRepository2> userRepository;
    public final Provider<UserRepository> feedRepository;
    public final Provider<CacheRepository> cacheRepository;
    public final Provider<ConfigBeanGreenDao> settingRepository;
    public final Provider<SystemRepository> tagRepository;
    public final Provider<SettingsRepository> upLoadRepository;
    public final Provider<BaseInfoRepository> baseInfoRepository;

    /**
     * All eight providers have distinct type arguments, so passing them in the wrong order fails
     * to compile rather than injecting the wrong repository.
     */
    public PublishInfoInjector(Provider<Application> application, Provider<AuthRepository2> authRepository, Provider<UserRepository> userRepository, Provider<CacheRepository> cacheRepository, Provider<ConfigBeanGreenDao> settingRepository,
        Provider<SystemRepository> systemRepository, Provider<SettingsRepository> upLoadRepository, Provider<BaseInfoRepository> baseInfoRepository) {
        this.context = application;
        this.userRepository = authRepository;
        this.feedRepository = userRepository;
        this.cacheRepository = cacheRepository;
        this.settingRepository = settingRepository;
        this.tagRepository = systemRepository;
        this.upLoadRepository = upLoadRepository;
        this.baseInfoRepository = baseInfoRepository;
    }

    public static MembersInjector<PublishInfoPresenter> create(Provider<Application> application, Provider<AuthRepository2> authRepository, Provider<UserRepository> userRepository, Provider<CacheRepository> cacheRepository,
        Provider<ConfigBeanGreenDao> settingRepository, Provider<SystemRepository> systemRepository, Provider<SettingsRepository> upLoadRepository, Provider<BaseInfoRepository> baseInfoRepository) {
        return new PublishInfoInjector(application, authRepository, userRepository, cacheRepository, settingRepository, systemRepository, upLoadRepository, baseInfoRepository);
    }

    @Override
    public void injectMembers(PublishInfoPresenter publishInfoPresenter) {
        // The context is injected first. injectSetupListeners takes no provided value and runs
        // right after it.
        BasePresenter_MembersInjector.injectMContext(publishInfoPresenter, this.context.get());
        BasePresenter_MembersInjector.injectSetupListeners(publishInfoPresenter);
        // Each provider's get() is called once per injection, and the calls are paired by type:
        // the AuthRepository2 from userRepository goes to injectAuthRepository, and the
        // UserRepository from feedRepository goes to injectUserRepository.
        BasePresenter2_MembersInjector.injectAuthRepository(publishInfoPresenter, this.userRepository.get());
        BasePresenter2_MembersInjector.injectUserRepository(publishInfoPresenter, this.feedRepository.get());
        BasePresenter2_MembersInjector.injectCacheRepository(publishInfoPresenter, this.cacheRepository.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(publishInfoPresenter, this.settingRepository.get());
        BasePresenter2_MembersInjector.injectSystemRepository(publishInfoPresenter, this.tagRepository.get());
        // The presenter's own fields are set last, after all inherited fields.
        injectUpLoadRepository(publishInfoPresenter, this.upLoadRepository.get());
        injectBaseInfoRepository(publishInfoPresenter, this.baseInfoRepository.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.publish.PublishInfoPresenter.mUpLoadRepository")
    public static void injectUpLoadRepository(PublishInfoPresenter publishInfoPresenter, SettingsRepository settingsRepository) {
        publishInfoPresenter.mUpLoadRepository = settingsRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.publish.PublishInfoPresenter.mBaseInfoRepository")
    public static void injectBaseInfoRepository(PublishInfoPresenter publishInfoPresenter, BaseInfoRepository baseInfoRepository) {
        publishInfoPresenter.mBaseInfoRepository = baseInfoRepository;
    }
}
