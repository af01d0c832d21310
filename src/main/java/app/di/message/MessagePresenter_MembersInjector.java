/*
 * Fills a MessagePresenter's injected members from eight providers. injectMembers works in a fixed
 * order. It first runs the base presenter steps (context, then setupListeners), then sets five
 * fields through BasePresenter2_MembersInjector. Last, it sets the two MessagePresenter fields
 * through this class's static setters. create() does the same as the constructor, and the static
 * setters can set one field without a full injection.
 */
package app.di.message;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.home.message.MessagePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.MessageRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class MessagePresenter_MembersInjector implements MembersInjector<MessagePresenter> {
    /**
     * Each provider field is named after the base-class setter it feeds, such as appDataManager
     * for injectAppDataManager, not after the type it provides. Each is read once per
     * injectMembers call.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<AuthRepository2> appDataManagerProvider;
    public final Provider<UserRepository> apiServiceProvider;
    public final Provider<CacheRepository> userInfoBeanDaoProvider;
    public final Provider<ConfigBeanGreenDao> serviceProvider;
    public final Provider<SystemRepository> messageCacheProvider;
    public final Provider<MessageRepository> messageRepositoryProvider;
    public final Provider<UserInfoRepository> userInfoRepositoryProvider;

    public MessagePresenter_MembersInjector(
            Provider<Application> applicationProvider,
            Provider<AuthRepository2> appDataManagerProvider,
            Provider<UserRepository> apiServiceProvider,
            Provider<CacheRepository> userInfoBeanDaoProvider,
            Provider<ConfigBeanGreenDao> serviceProvider,
            Provider<SystemRepository> messageCacheProvider,
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.appDataManagerProvider = appDataManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.userInfoBeanDaoProvider = userInfoBeanDaoProvider;
        this.serviceProvider = serviceProvider;
        this.messageCacheProvider = messageCacheProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    }

    @Override
    public void injectMembers(MessagePresenter instance) {
        // The Application is injected as the context before anything else.
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        // setupListeners takes no value and runs before the seven assignments below. Anything it
        // triggers sees only the context that this injector has set on the instance.
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        // These five fields are declared on the second base presenter layer, so they are set
        // through that layer's injector rather than by this class.
        BasePresenter2_MembersInjector.injectAppDataManager(instance, appDataManagerProvider.get());
        BasePresenter2_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        BasePresenter2_MembersInjector.injectUserInfoBeanDao(instance, userInfoBeanDaoProvider.get());
        BasePresenter2_MembersInjector.injectService(instance, serviceProvider.get());
        BasePresenter2_MembersInjector.injectMessageCache(instance, messageCacheProvider.get());
        // The presenter's own repositories are assigned last, message repository first. Code run
        // during the earlier steps cannot rely on them yet.
        injectMessageRepository(instance, messageRepositoryProvider.get());
        injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    }

    public static MembersInjector<MessagePresenter> create(
            Provider<Application> applicationProvider,
            Provider<AuthRepository2> appDataManagerProvider,
            Provider<UserRepository> apiServiceProvider,
            Provider<CacheRepository> userInfoBeanDaoProvider,
            Provider<ConfigBeanGreenDao> serviceProvider,
            Provider<SystemRepository> messageCacheProvider,
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider) {
        return new MessagePresenter_MembersInjector(
                applicationProvider,
                appDataManagerProvider,
                apiServiceProvider,
                userInfoBeanDaoProvider,
                serviceProvider,
                messageCacheProvider,
                messageRepositoryProvider,
                userInfoRepositoryProvider);
    }

    /**
     * This is a direct field assignment with no null check. A null from the provider leaves
     * userInfoRepository null.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.message.MessagePresenter.mUserInfoRepository")
    public static void injectUserInfoRepository(
            MessagePresenter instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    /**
     * This is a direct field assignment with no null check, like injectUserInfoRepository.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.message.MessagePresenter.mMessageRepository")
    public static void injectMessageRepository(
            MessagePresenter instance, MessageRepository messageRepository) {
        instance.messageRepository = messageRepository;
    }
}
