/*
 * Creates FeedBackPresenter instances from seven providers. The view goes to the constructor, and
 * the application context plus five repository and DAO values are set afterwards through members
 * injectors. Providers are stored unresolved and each is queried once per get(), so every call
 * builds a new presenter. DaggerFeedBackComponent does not use get(); it calls
 * newFeedBackPresenter and performs the same injections itself.
 */
package com.evratix.thinksnsplus.modules.feedback;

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
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  /**
   * Only this provider feeds the constructor; the remaining six feed field injection in get().
   */
  public final Provider<FeedBackContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public FeedBackPresenter_Factory(Provider<FeedBackContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
  }

  @Override
  public FeedBackPresenter get() {
    // Construction comes first because the injectors write into an existing instance.
    FeedBackPresenter instance = newFeedBackPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    // There is a single system repository field here, set only through
    // BasePresenter2_MembersInjector, unlike the location search factory, which also sets one
    // through BaseMembersInjector.
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    return instance;
  }

  public static FeedBackPresenter_Factory create(
      Provider<FeedBackContract.View> viewProvider, Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider) {
    return new FeedBackPresenter_Factory(viewProvider, applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider);
  }

  /**
   * Returns a presenter with no injected fields; a caller that uses it directly must run the
   * injections itself, as the feedback component does.
   */
  public static FeedBackPresenter newFeedBackPresenter(FeedBackContract.View view) {
    return new FeedBackPresenter(view);
  }
}
