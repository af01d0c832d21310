/*
 * Creates InfoChannelPresenter instances from nine Providers: get constructs the presenter with
 * the view, then performs field injection in the same order as the component, with the base
 * context and listeners first, then the five BasePresenter2 repositories, then the channel's
 * ServiceRepository and ShareCache. Each get call asks every provider for a value again, so
 * sharing or reuse depends entirely on what those providers return. newInstance only runs the
 * constructor and leaves all injected fields unset; callers using it must inject them separately,
 * as injectInfoChannelPresenter does.
 */
package com.evratix.thinksnsplus.modules.information.infochannel;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.ShareCache;

import app.repository.AuthRepository2;
import repository.ServiceRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

import channel.InfoChannelPresenter_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InfoChannelPresenter_Factory implements Factory<InfoChannelPresenter> {
    /**
     * Only view feeds the constructor; the other eight Providers are read after construction for
     * field injection.
     */
    public final Provider<InfoChannelConstract.View> view;
    public final Provider<Application> application;
    public final Provider<AuthRepository2> authRepository2;
    public final Provider<UserRepository> userRepository;
    public final Provider<CacheRepository> cacheRepository;
    public final Provider<ConfigBeanGreenDao> configBeanGreenDao;
    public final Provider<SystemRepository> systemRepository;
    public final Provider<ServiceRepository> serviceRepository;
    public final Provider<ShareCache> shareCache;

    public InfoChannelPresenter_Factory(Provider<InfoChannelConstract.View> view,
                                           Provider<Application> application, Provider<AuthRepository2> authRepository2,
                                           Provider<UserRepository> userRepository, Provider<CacheRepository> cacheRepository,
                                           Provider<ConfigBeanGreenDao> configBeanGreenDao,
                                           Provider<SystemRepository> systemRepository, Provider<ServiceRepository> serviceRepository,
                                           Provider<ShareCache> shareCache) {
        this.view = view;
        this.application = application;
        this.authRepository2 = authRepository2;
        this.userRepository = userRepository;
        this.cacheRepository = cacheRepository;
        this.configBeanGreenDao = configBeanGreenDao;
        this.systemRepository = systemRepository;
        this.serviceRepository = serviceRepository;
        this.shareCache = shareCache;
    }

    @Override
    public InfoChannelPresenter get() {
        InfoChannelPresenter instance = newInstance(this.view.get());
        // Context is set before injectSetupListeners, and the BasePresenter2 fields come after it;
        // DaggerInfoChannelComponent.injectInfoChannelPresenter uses the same sequence, so a
        // change here should be made in both places.
        BasePresenter_MembersInjector.injectMContext(instance, this.application.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, this.authRepository2.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, this.userRepository.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, this.cacheRepository.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, this.configBeanGreenDao.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, this.systemRepository.get());
        // No null check is applied here, unlike the component, which wraps Application and
        // serviceManager in checkNotNullFromComponent.
        InfoChannelPresenter_MembersInjector.injectServiceRepository(instance, this.serviceRepository.get());
        InfoChannelPresenter_MembersInjector.injectShareCache(instance, this.shareCache.get());
        return instance;
    }

    /**
     * Stores the Providers without calling them; nothing is created until get is invoked.
     */
    public static InfoChannelPresenter_Factory create(Provider<InfoChannelConstract.View> view,
                                                         Provider<Application> application, Provider<AuthRepository2> authRepository2,
                                                         Provider<UserRepository> userRepository, Provider<CacheRepository> cacheRepository,
                                                         Provider<ConfigBeanGreenDao> configBeanGreenDao,
                                                         Provider<SystemRepository> systemRepository, Provider<ServiceRepository> serviceRepository,
                                                         Provider<ShareCache> shareCache) {
        return new InfoChannelPresenter_Factory(view, application, authRepository2, userRepository
                , cacheRepository, configBeanGreenDao, systemRepository, serviceRepository, shareCache);
    }

    /**
     * Constructor only: the returned presenter has no context, repositories or cache until
     * injection runs.
     */
    public static InfoChannelPresenter newInstance(InfoChannelConstract.View view) {
        return new InfoChannelPresenter(view);
    }

}
