/*
 * Builds a fully injected RewardPresenter on each get() by constructing it with the view, then
 * handing each injector the instance plus one freshly drawn dependency. create() only stores the
 * eight providers and nothing is fetched until get(), so every call draws each provider again, and
 * any unscoped binding yields new objects for each presenter. newInstance() skips member injection
 * entirely and leaves the injected members unset.
 */
package com.evratix.thinksnsplus.modules.wallet.reward;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import reward.RewardPresenterMembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import repository.RewardRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RewardPresenterFactory implements Factory<RewardPresenter> {
  public final Provider<RewardContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Field names do not match what they supply: this one gives the AuthRepository2, cacheProvider
   * the UserRepository, repositoryProvider the CacheRepository, userProvider the
   * ConfigBeanGreenDao and serviceProvider the SystemRepository; the generic types decide where
   * each value goes.
   */
  public final Provider<AuthRepository2> modelProvider;

  public final Provider<UserRepository> cacheProvider;

  public final Provider<CacheRepository> repositoryProvider;

  public final Provider<ConfigBeanGreenDao> userProvider;

  public final Provider<SystemRepository> serviceProvider;

  public final Provider<RewardRepository> rewardRepositoryProvider;

  public RewardPresenterFactory(Provider<RewardContract.View> viewProvider,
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
  public RewardPresenter get() {
    // Construction comes first because every injector below writes into an existing instance; the
    // view is the only constructor argument.
    RewardPresenter instance = new RewardPresenter(viewProvider.get());
    // Base-class members are filled before subclass members: first the BasePresenter injectors,
    // then the five BasePresenter2 repositories, and the reward repository last.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, modelProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, repositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, userProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, serviceProvider.get());
    // Only this injection is specific to RewardPresenter; the calls above are the same ones
    // RewardListPresenter_Factory makes.
    RewardPresenterMembersInjector.injectMRewardRepository(instance, rewardRepositoryProvider.get());
    return instance;
  }

  public static RewardPresenterFactory create(
      Provider<RewardContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> modelProvider,
      Provider<UserRepository> cacheProvider, Provider<CacheRepository> repositoryProvider,
      Provider<ConfigBeanGreenDao> userProvider, Provider<SystemRepository> serviceProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new RewardPresenterFactory(
        viewProvider,
        applicationProvider,
        modelProvider,
        cacheProvider,
        repositoryProvider,
        userProvider,
        serviceProvider,
        rewardRepositoryProvider);
  }

  public static RewardPresenter newInstance(RewardContract.View view) {
    return new RewardPresenter(view);
  }
}
