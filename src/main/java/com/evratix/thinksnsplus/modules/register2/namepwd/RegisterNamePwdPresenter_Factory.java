/*
 * Dagger factory for the presenter. Each get builds a new presenter from the view, then fills the
 * base-class members in a fixed order: the application context, the setupListeners step, and then
 * the five repositories. The ScopeMetadata annotation records FragmentScoped, so reuse within a
 * component is decided by the component, not here. newInstance builds a bare presenter without any
 * of those members.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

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
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.evratix.baseproject.dagger.scope.FragmentScoped")
public final class RegisterNamePwdPresenter_Factory
    implements
        Factory<RegisterNamePwdPresenter> {
  /**
   * One provider per dependency, each read once for every presenter built by get.
   */
  public final Provider<RegisterNamePwdContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> dataProvider;

  public final Provider<UserRepository> userInfoRepositoryProvider;

  public final Provider<CacheRepository> sessionRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> settingsProvider;

  public final Provider<SystemRepository> serviceProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public RegisterNamePwdPresenter_Factory(Provider<RegisterNamePwdContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<CacheRepository> sessionRepositoryProvider,
      Provider<ConfigBeanGreenDao> settingsProvider,
      Provider<SystemRepository> serviceProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static  RegisterNamePwdPresenter_Factory create(
      Provider<RegisterNamePwdContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userInfoRepositoryProvider,
      Provider<CacheRepository> sessionRepositoryProvider,
      Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> serviceProvider) {
    return new RegisterNamePwdPresenter_Factory(viewProvider, applicationProvider, dataProvider, userInfoRepositoryProvider, sessionRepositoryProvider, settingsProvider, serviceProvider);
  }

  /**
   * Runs only the constructor. A presenter made this way lacks mContext and the repositories until
   * members are injected separately.
   */
  public static RegisterNamePwdPresenter newInstance(RegisterNamePwdContract.View rootView) {
    return new RegisterNamePwdPresenter(rootView);
  }

  @Override
  public RegisterNamePwdPresenter get() {
    // The view is needed first because the constructor takes it; everything after is set on the
    // finished instance.
    RegisterNamePwdPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Runs the base class's setupListeners step while mContext is set but the repositories are
    // still unset.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userInfoRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, sessionRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, serviceProvider.get());
    return instance;
  }
}
