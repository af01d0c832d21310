/*
 * Fills an existing presenter's base-class members from six providers: the application context,
 * the setupListeners step, and the auth, user, cache, config-DAO and system repositories. It
 * performs the same steps, in the same order, as the factory's get, but leaves construction to the
 * caller. This makes it the path for presenters created with the factory's newInstance or by other
 * means.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class RegisterNamePwdPresenter_MembersInjector
    implements
        MembersInjector<RegisterNamePwdPresenter> {
  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> dataProvider;

  public final Provider<UserRepository> userInfoRepositoryProvider;

  public final Provider<CacheRepository> sessionRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> settingsProvider;

  public final Provider<SystemRepository> serviceProvider;

  /**
   * Keeps the providers without calling them. Each injectMembers call reads every provider once.
   */
  public RegisterNamePwdPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<CacheRepository> sessionRepositoryProvider,
      Provider<ConfigBeanGreenDao> settingsProvider,
      Provider<SystemRepository> serviceProvider) {
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static  MembersInjector<RegisterNamePwdPresenter> create(
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<CacheRepository> sessionRepositoryProvider,
      Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> serviceProvider) {
    return new RegisterNamePwdPresenter_MembersInjector(applicationProvider, dataProvider, userInfoRepositoryProvider, sessionRepositoryProvider, settingsProvider, serviceProvider);
  }

  /**
   * Any presenter passed in has its context and repository fields overwritten with fresh provider
   * values, even if they were already set.
   */
  @Override
  public void injectMembers(RegisterNamePwdPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Runs after mContext is assigned and before any repository is, matching the order in the
    // factory.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userInfoRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, sessionRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, serviceProvider.get());
  }
}
