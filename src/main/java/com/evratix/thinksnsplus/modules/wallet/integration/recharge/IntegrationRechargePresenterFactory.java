/*
 * Creates an IntegrationRechargePresenter from nine providers and fills in its injected members.
 * The constructor and create() only store the providers, and nothing is fetched until get(). get()
 * builds the presenter around the view, then injects the base-presenter members, the
 * BasePresenter2 repositories and finally the presenter's own bill and user-info repositories,
 * calling each provider exactly once.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

import recharge.IntegrationRechargePresenter_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntegrationRechargePresenterFactory
    implements Factory<IntegrationRechargePresenter> {
  /**
   * Each field is used only for the type in its Provider; for example cacheProvider supplies the
   * BillRepository and managerProvider the UserInfoRepository, as get() shows.
   */
  public final Provider<IntegrationRechargeContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> repositoryProvider;

  public final Provider<UserRepository> serviceProvider;

  public final Provider<CacheRepository> helperProvider;

  public final Provider<ConfigBeanGreenDao> apiProvider;

  public final Provider<SystemRepository> storeProvider;

  public final Provider<BillRepository> cacheProvider;

  public final Provider<UserInfoRepository> managerProvider;

  public IntegrationRechargePresenterFactory(Provider<IntegrationRechargeContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> repositoryProvider,
      Provider<UserRepository> serviceProvider, Provider<CacheRepository> helperProvider,
      Provider<ConfigBeanGreenDao> apiProvider, Provider<SystemRepository> storeProvider,
      Provider<BillRepository> cacheProvider, Provider<UserInfoRepository> managerProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Same as calling the constructor; stores the providers without calling any of them.
   */
  public static IntegrationRechargePresenterFactory create(
      Provider<IntegrationRechargeContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> repositoryProvider,
      Provider<UserRepository> serviceProvider, Provider<CacheRepository> helperProvider,
      Provider<ConfigBeanGreenDao> apiProvider, Provider<SystemRepository> storeProvider,
      Provider<BillRepository> cacheProvider, Provider<UserInfoRepository> managerProvider) {
    return new IntegrationRechargePresenterFactory(viewProvider, applicationProvider,
        repositoryProvider, serviceProvider, helperProvider, apiProvider, storeProvider,
        cacheProvider, managerProvider);
  }

  /**
   * Builds a presenter with only its view set; every member that get() injects afterwards is still
   * unset on the returned object.
   */
  public static IntegrationRechargePresenter newPresenter(IntegrationRechargeContract.View view) {
    return new IntegrationRechargePresenter(view);
  }

  @Override
  public IntegrationRechargePresenter get() {
    // The view is fetched first because the presenter constructor needs it; a provider that throws
    // here stops get() before any injection.
    IntegrationRechargePresenter instance = newPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Method injection of setupListeners happens after the context is injected and before any
    // repository injection below; moving these lines changes what is already set when it runs.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, repositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, helperProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, apiProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, storeProvider.get());
    // Members declared on the presenter itself come last, after all inherited members, so its own
    // repositories are set only once the base-class ones are.
    IntegrationRechargePresenter_MembersInjector.injectMBillRepository(instance, cacheProvider.get());
    IntegrationRechargePresenter_MembersInjector.injectMUserInfoRepository(instance, managerProvider.get());
    return instance;
  }
}
