package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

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
import app.repository.UserRepository;

import app.di.wallet.IntegrationWithdrawalsPresenter_MembersInjector;

/**
 * Provider-based way to build an IntegrationWithdrawalsPresenter. The component impl uses only the
 * static newPresenter from this class.
 */
@e_2
@v_2
@w_2
public final class IntegrationWithdrawalsPresenterFactory
    implements h_2<IntegrationWithdrawalsPresenter> {
  /**
   * There are eight providers, one fewer than the recharge factory, because this presenter takes
   * no UserInfoRepository. Each provider is read once per get().
   */
  public final s_2<IntegrationWithdrawalsContract.View> viewProvider;

  public final s_2<Application> applicationProvider;

  public final s_2<AuthRepository2> repositoryProvider;

  public final s_2<UserRepository> serviceProvider;

  public final s_2<CacheRepository> helperProvider;

  public final s_2<ConfigBeanGreenDao> apiProvider;

  public final s_2<SystemRepository> storeProvider;

  public final s_2<BillRepository> cacheProvider;

  public IntegrationWithdrawalsPresenterFactory(
      s_2<IntegrationWithdrawalsContract.View> viewProvider,
      s_2<Application> applicationProvider, s_2<AuthRepository2> repositoryProvider,
      s_2<UserRepository> serviceProvider, s_2<CacheRepository> helperProvider,
      s_2<ConfigBeanGreenDao> apiProvider, s_2<SystemRepository> storeProvider,
      s_2<BillRepository> cacheProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static IntegrationWithdrawalsPresenterFactory create(
      s_2<IntegrationWithdrawalsContract.View> viewProvider,
      s_2<Application> applicationProvider, s_2<AuthRepository2> repositoryProvider,
      s_2<UserRepository> serviceProvider, s_2<CacheRepository> helperProvider,
      s_2<ConfigBeanGreenDao> apiProvider, s_2<SystemRepository> storeProvider,
      s_2<BillRepository> cacheProvider) {
    return new IntegrationWithdrawalsPresenterFactory(viewProvider, applicationProvider,
        repositoryProvider, serviceProvider, helperProvider, apiProvider, storeProvider,
        cacheProvider);
  }

  /**
   * Passes only the view. The presenter has no context and no repositories until member injection
   * runs, either in get() or in the component impl.
   */
  public static IntegrationWithdrawalsPresenter newPresenter(
      IntegrationWithdrawalsContract.View view) {
    return new IntegrationWithdrawalsPresenter(view);
  }

  @Override
  public IntegrationWithdrawalsPresenter get() {
    IntegrationWithdrawalsPresenter instance = newPresenter(viewProvider.get());
    // Follows the same order as the component: context first, then setup listeners, then the
    // shared presenter members, then BillRepository. A member added on one path must also be added
    // on the other.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    ContactsPresenterMembersInjector.injectAuthRepository(instance, repositoryProvider.get());
    ContactsPresenterMembersInjector.injectUserRepository(instance, serviceProvider.get());
    ContactsPresenterMembersInjector.injectCacheRepository(instance, helperProvider.get());
    ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, apiProvider.get());
    ContactsPresenterMembersInjector.injectSystemRepository(instance, storeProvider.get());
    IntegrationWithdrawalsPresenter_MembersInjector.injectMBillRepository(instance, cacheProvider.get());
    return instance;
  }
}
