/*
 * Builds an IntegrationDetailPresenter from nine providers. Only the view goes to the constructor;
 * the Application and seven repositories are set on the new instance by member injectors
 * afterwards. The static create and the constructor just store the providers, and nothing is
 * fetched until get() runs. Each get() asks every provider once and returns a fresh presenter.
 * Setters from BasePresenter_MembersInjector run first, then those from
 * BasePresenter2_MembersInjector, then the two from IntegrationDetailPresenterInjector.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import app.wallet.IntegrationDetailPresenterInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import presenter.BasePresenter2_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntegrationDetailPresenterFactory implements Factory<IntegrationDetailPresenter> {
    /**
     * Every provider type is distinct, so the positional arguments of create and the constructor
     * are checked by type. Here dataProvider supplies the BillRepository and pageProvider the
     * UserInfoRepository, the reverse of MinePresenterFactory.
     */
    public final Provider<IntegrationDetailContract.View> viewProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AuthRepository2> serviceProvider;
    public final Provider<UserRepository> repositoryProvider;
    public final Provider<CacheRepository> cacheProvider;
    public final Provider<ConfigBeanGreenDao> settingsProvider;
    public final Provider<SystemRepository> networkProvider;
    public final Provider<BillRepository> dataProvider;
    public final Provider<UserInfoRepository> pageProvider;

    public IntegrationDetailPresenterFactory(Provider<IntegrationDetailContract.View> viewProvider1,
            Provider<Application> applicationProvider1, Provider<AuthRepository2> serviceProvider1,
            Provider<UserRepository> repositoryProvider1, Provider<CacheRepository> cacheProvider1,
            Provider<ConfigBeanGreenDao> settingsProvider1, Provider<SystemRepository> networkProvider1,
            Provider<BillRepository> dataProvider1, Provider<UserInfoRepository> pageProvider1) {
        viewProvider = viewProvider1;
        applicationProvider = applicationProvider1;
        serviceProvider = serviceProvider1;
        repositoryProvider = repositoryProvider1;
        cacheProvider = cacheProvider1;
        settingsProvider = settingsProvider1;
        networkProvider = networkProvider1;
        dataProvider = dataProvider1;
        pageProvider = pageProvider1;
    }

    public static IntegrationDetailPresenterFactory create(Provider<IntegrationDetailContract.View> viewProvider,
            Provider<Application> applicationProvider, Provider<AuthRepository2> serviceProvider,
            Provider<UserRepository> repositoryProvider, Provider<CacheRepository> cacheProvider,
            Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> networkProvider,
            Provider<BillRepository> dataProvider, Provider<UserInfoRepository> pageProvider) {
        return new IntegrationDetailPresenterFactory(viewProvider, applicationProvider,
                serviceProvider, repositoryProvider, cacheProvider, settingsProvider, networkProvider,
                dataProvider, pageProvider);
    }

    /**
     * Only the view is passed to the constructor, so the presenter's constructor cannot use the
     * context or any repository; those are set afterwards in get().
     */
    public static IntegrationDetailPresenter newPresenter(IntegrationDetailContract
            .View view) {
        return new IntegrationDetailPresenter(view);
    }

    @Override public IntegrationDetailPresenter get() {
        IntegrationDetailPresenter instance =
                newPresenter(viewProvider.get());
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        // Listener setup receives only the instance and runs once mContext is set but before any
        // repository is assigned, so moving it below the repository setters changes which fields
        // are already set when it runs.
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance,
                serviceProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, repositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, networkProvider.get());
        // These two setters are specific to this presenter and run after all base-class setters:
        // mBillRepository takes dataProvider's value and mUserInfoRepository takes pageProvider's.
        IntegrationDetailPresenterInjector.injectMBillRepository(instance, dataProvider.get());
        IntegrationDetailPresenterInjector.injectMUserInfoRepository(instance, pageProvider.get());
        return instance;
    }
}
