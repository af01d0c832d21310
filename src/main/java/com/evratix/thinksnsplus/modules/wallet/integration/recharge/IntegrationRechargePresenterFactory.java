package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

import presenter.ContactsPresenterMembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

import recharge.IntegrationRechargePresenter_MembersInjector;

/**
 * Provider-based way to build an IntegrationRechargePresenter. The component impl uses only the
 * static newPresenter from this class.
 */
@e_2
@v_2
@w_2
public final class IntegrationRechargePresenterFactory
    implements h_2<IntegrationRechargePresenter> {
  /**
   * Every provider is read once per get(), so each get() returns a new presenter built from
   * whatever instances the providers hand out at that moment.
   */
  public final s_2<IntegrationRechargeContract.View> viewProvider;

  public final s_2<Application> applicationProvider;

  public final s_2<AuthRepository2> repositoryProvider;

  public final s_2<UserRepository> serviceProvider;

  public final s_2<CacheRepository> helperProvider;

  public final s_2<ConfigBeanGreenDao> apiProvider;

  public final s_2<SystemRepository> storeProvider;

  public final s_2<BillRepository> cacheProvider;

  public final s_2<UserInfoRepository> managerProvider;

  public IntegrationRechargePresenterFactory(s_2<IntegrationRechargeContract.View> viewProvider,
      s_2<Application> applicationProvider, s_2<AuthRepository2> repositoryProvider,
      s_2<UserRepository> serviceProvider, s_2<CacheRepository> helperProvider,
      s_2<ConfigBeanGreenDao> apiProvider, s_2<SystemRepository> storeProvider,
      s_2<BillRepository> cacheProvider, s_2<UserInfoRepository> managerProvider) {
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

  public static IntegrationRechargePresenterFactory create(
      s_2<IntegrationRechargeContract.View> viewProvider,
      s_2<Application> applicationProvider, s_2<AuthRepository2> repositoryProvider,
      s_2<UserRepository> serviceProvider, s_2<CacheRepository> helperProvider,
      s_2<ConfigBeanGreenDao> apiProvider, s_2<SystemRepository> storeProvider,
      s_2<BillRepository> cacheProvider, s_2<UserInfoRepository> managerProvider) {
    return new IntegrationRechargePresenterFactory(viewProvider, applicationProvider,
        repositoryProvider, serviceProvider, helperProvider, apiProvider, storeProvider,
        cacheProvider, managerProvider);
  }

  /**
   * Passes only the view. The presenter has no context and no repositories until member injection
   * runs, either in get() or in the component impl.
   */
  public static IntegrationRechargePresenter newPresenter(IntegrationRechargeContract.View view) {
    return new IntegrationRechargePresenter(view);
  }

  @Override
  public IntegrationRechargePresenter get() {
    IntegrationRechargePresenter instance = newPresenter(viewProvider.get());
    // Follows the same order as the component: context first, then setup listeners, then the
    // shared presenter members, then BillRepository and UserInfoRepository. A member added on one
    // path must also be added on the other.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    ContactsPresenterMembersInjector.injectAuthRepository(instance, repositoryProvider.get());
    ContactsPresenterMembersInjector.injectUserRepository(instance, serviceProvider.get());
    ContactsPresenterMembersInjector.injectCacheRepository(instance, helperProvider.get());
    ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, apiProvider.get());
    ContactsPresenterMembersInjector.injectSystemRepository(instance, storeProvider.get());
    IntegrationRechargePresenter_MembersInjector.injectMBillRepository(instance, cacheProvider.get());
    IntegrationRechargePresenter_MembersInjector.injectMUserInfoRepository(instance, managerProvider.get());
    return instance;
  }
}
