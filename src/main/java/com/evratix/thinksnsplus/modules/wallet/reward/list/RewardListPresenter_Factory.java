/*
 * Produces a RewardListPresenter on each get(). It constructs the presenter with the view, then
 * fills the context, the five BasePresenter2 repositories and the reward repository through their
 * injectors. DaggerRewardListComponent builds one of these through create() for every injection
 * and calls get() once, so each provider is drawn once per presenter. newInstance() only runs the
 * constructor and leaves every injected member unset.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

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
import repository.RewardRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import app.rewardlist.RewardListPresenter_MembersInjector;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RewardListPresenter_Factory implements Factory<RewardListPresenter> {
  public final Provider<RewardListContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Field names do not match their types: this one supplies the AuthRepository2, cacheProvider the
   * UserRepository, repositoryProvider the CacheRepository, userProvider the ConfigBeanGreenDao
   * and serviceProvider the SystemRepository.
   */
  public final Provider<AuthRepository2> modelProvider;

  public final Provider<UserRepository> cacheProvider;

  public final Provider<CacheRepository> repositoryProvider;

  public final Provider<ConfigBeanGreenDao> userProvider;

  public final Provider<SystemRepository> serviceProvider;

  public final Provider<RewardRepository> rewardRepositoryProvider;

  public RewardListPresenter_Factory(Provider<RewardListContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> modelProvider,
      Provider<UserRepository> cacheProvider, Provider<CacheRepository> repositoryProvider,
      Provider<ConfigBeanGreenDao> userProvider, Provider<SystemRepository> serviceProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RewardListPresenter get() {
    // With the component's provider, drawing the view runs the module's null check, so a missing
    // view throws before any member is injected.
    RewardListPresenter instance = new RewardListPresenter(viewProvider.get());
    // Members go in base-class first: the context and the argument-free setup-listener step, then
    // the BasePresenter2 repositories, then the reward repository.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, modelProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, repositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, userProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, serviceProvider.get());
    // This injector comes from the app.rewardlist package rather than this one; it is the only
    // step specific to RewardListPresenter.
    RewardListPresenter_MembersInjector.injectMRewardRepository(instance, rewardRepositoryProvider.get());
    return instance;
  }

  public static RewardListPresenter_Factory create(
      Provider<RewardListContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> modelProvider,
      Provider<UserRepository> cacheProvider, Provider<CacheRepository> repositoryProvider,
      Provider<ConfigBeanGreenDao> userProvider, Provider<SystemRepository> serviceProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new RewardListPresenter_Factory(
        viewProvider,
        applicationProvider,
        modelProvider,
        cacheProvider,
        repositoryProvider,
        userProvider,
        serviceProvider,
        rewardRepositoryProvider);
  }

  /**
   * Without member injection, rewardRepository stays null, so requestNetData would fail with a
   * NullPointerException on a known type.
   */
  public static RewardListPresenter newInstance(RewardListContract.View view) {
    return new RewardListPresenter(view);
  }
}
