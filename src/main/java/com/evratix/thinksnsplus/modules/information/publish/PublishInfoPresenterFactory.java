/*
 * Creates PublishInfoPresenter from nine Providers. get() constructs the presenter with the view,
 * sets its context, runs the listener setup and fills its repository fields from the other seven
 * providers. create only wraps the providers, while newInstance builds the bare presenter that the
 * component then fills with its own setters.
 */
package com.evratix.thinksnsplus.modules.information.publish;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BaseInfoRepository;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import app.publish.PublishInfoInjector;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PublishInfoPresenterFactory implements Factory<PublishInfoPresenter> {
    /**
     * Field names do not follow their types: cacheProvider supplies the ConfigBeanGreenDao,
     * systemHelperProvider the CacheRepository, helperProvider the AuthRepository2,
     * serviceHelperProvider the UserRepository, uploadManagerProvider the SystemRepository,
     * serviceProxyProvider the SettingsRepository and authHelperProvider the BaseInfoRepository.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<ConfigBeanGreenDao> cacheProvider;
    public final Provider<AuthRepository2> helperProvider;
    public final Provider<CacheRepository> systemHelperProvider;
    public final Provider<SettingsRepository> serviceProxyProvider;
    public final Provider<BaseInfoRepository> authHelperProvider;
    public final Provider<UserRepository> serviceHelperProvider;
    public final Provider<PublishInfoContract.View> viewProvider;
    public final Provider<SystemRepository> uploadManagerProvider;

    /**
     * Parameter order is view, application, auth, user, cache, config, system, settings,
     * base-info, which differs from the field order; create takes the same order.
     */
    public PublishInfoPresenterFactory(Provider<PublishInfoContract.View> viewProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> helperProvider, Provider<UserRepository> serviceHelperProvider, Provider<CacheRepository> systemHelperProvider, Provider<ConfigBeanGreenDao> cacheProvider, Provider<SystemRepository> uploadManagerProvider, Provider<SettingsRepository> serviceProxyProvider, Provider<BaseInfoRepository> authHelperProvider) {
        this.viewProvider = viewProvider;
        this.applicationProvider = applicationProvider;
        this.helperProvider = helperProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.systemHelperProvider = systemHelperProvider;
        this.cacheProvider = cacheProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.serviceProxyProvider = serviceProxyProvider;
        this.authHelperProvider = authHelperProvider;
    }

    public static PublishInfoPresenterFactory create(Provider<PublishInfoContract.View> viewProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> helperProvider, Provider<UserRepository> serviceHelperProvider, Provider<CacheRepository> systemHelperProvider, Provider<ConfigBeanGreenDao> cacheProvider, Provider<SystemRepository> uploadManagerProvider, Provider<SettingsRepository> serviceProxyProvider, Provider<BaseInfoRepository> authHelperProvider) {
        return new PublishInfoPresenterFactory(viewProvider, applicationProvider, helperProvider, serviceHelperProvider, systemHelperProvider, cacheProvider, uploadManagerProvider, serviceProxyProvider, authHelperProvider);
    }

    /**
     * Only runs the constructor with the view; the caller must set the remaining fields, as get()
     * and the component do.
     */
    public static PublishInfoPresenter newInstance(PublishInfoContract.View view) {
        return new PublishInfoPresenter(view);
    }

    @Override // javax.inject.Provider
    public PublishInfoPresenter get() {
        PublishInfoPresenter newInstance = newInstance(this.viewProvider.get());
        BasePresenter_MembersInjector.injectMContext(newInstance, this.applicationProvider.get());
        BasePresenter_MembersInjector.injectSetupListeners(newInstance);
        BasePresenter2_MembersInjector.injectAuthRepository(newInstance, this.helperProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(newInstance, this.serviceHelperProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(newInstance, this.systemHelperProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(newInstance, this.cacheProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(newInstance, this.uploadManagerProvider.get());
        PublishInfoInjector.injectUpLoadRepository(newInstance, this.serviceProxyProvider.get());
        PublishInfoInjector.injectBaseInfoRepository(newInstance, this.authHelperProvider.get());
        return newInstance;
    }
}
