/*
 * Creates a fresh RegisterOptionPresenter on every get(). It constructs the presenter with the
 * view, then injects the Application and the repositories through the base classes' members
 * injectors. The field names do not match the types they carry, so go by the type parameters: for
 * example, dataProvider supplies AuthRepository2 and serviceProvider supplies ConfigBeanGreenDao.
 * Caching is left to the caller, which wraps this factory in DoubleCheck.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import presenter.BasePresenter2_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * ScopeMetadata records FragmentScoped, the scope on RegisterOptionPresenter, which
 * RegisterOptionComponent also carries.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "com.evratix.baseproject.dagger.scope.FragmentScoped")
public final class PresenterFactory implements Factory<RegisterOptionPresenter> {
  private final Provider<RegisterOptionContract.View> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AuthRepository2> dataProvider;

  private final Provider<UserRepository> userInfoProvider;

  private final Provider<CacheRepository> eventProvider;

  private final Provider<ConfigBeanGreenDao> serviceProvider;

  private final Provider<SystemRepository> settingsProvider;

  public PresenterFactory(
      Provider<RegisterOptionContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userInfoProvider,
      Provider<CacheRepository> eventProvider,
      Provider<ConfigBeanGreenDao> serviceProvider,
      Provider<SystemRepository> settingsProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.userInfoProvider = userInfoProvider;
    this.eventProvider = eventProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RegisterOptionPresenter get() {
    // Members are injected after construction, BasePresenter's before BasePresenter2's, so the
    // constructor cannot use any of them. injectSetupListeners takes no provider and runs only
    // once mContext is set.
    RegisterOptionPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userInfoProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, eventProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor; the component calls this form.
   */
  public static PresenterFactory create(Provider<RegisterOptionContract.View> viewProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider, Provider<UserRepository> userInfoProvider, Provider<CacheRepository> eventProvider, Provider<ConfigBeanGreenDao> serviceProvider, Provider<SystemRepository> settingsProvider) {
    return new PresenterFactory(viewProvider, applicationProvider, dataProvider, userInfoProvider, eventProvider, serviceProvider, settingsProvider);
  }

  /**
   * Only the view goes through the constructor. A presenter made directly here gets none of the
   * dependencies that get() injects.
   */
  public static RegisterOptionPresenter newInstance(RegisterOptionContract.View view) {
    return new RegisterOptionPresenter(view);
  }
}
