/*
 * Builds LocationSearchPresenter instances for Dagger. The constructor receives only the view, and
 * every other dependency is written into the new presenter afterwards through members injectors,
 * each value taken from its own Provider. The constructor and create() only store the providers
 * and resolve nothing. Each get() asks every provider once and returns a new presenter, so two
 * calls give two separate presenters filled with whatever the providers hand out at that moment.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo.location.search;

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

import base.BaseMembersInjector;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationSearchPresenter_Factory implements Factory<LocationSearchPresenter> {
  /**
   * Only this provider feeds the constructor; the other seven feed field injection in get().
   */
  public final Provider<LocationSearchContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<SystemRepository> systemRepositoryProvider2;

  public LocationSearchPresenter_Factory(Provider<LocationSearchContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider2) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.systemRepositoryProvider2 = systemRepositoryProvider2;
  }

  @Override
  public LocationSearchPresenter get() {
    // Construction must come first because every injector below writes into an existing instance.
    LocationSearchPresenter instance = newPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Takes no value and runs after the context has been set, before any repository field is
    // filled.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    // Two distinct SystemRepository providers are used here. One fills the field set through
    // BasePresenter2_MembersInjector and the other the field set through BaseMembersInjector, so
    // each may receive a different instance.
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    BaseMembersInjector.injectMSystemRepository(instance, systemRepositoryProvider2.get());
    return instance;
  }

  /**
   * Static entry point that wraps the providers without calling any of them.
   */
  public static LocationSearchPresenter_Factory create(
      Provider<LocationSearchContract.View> viewProvider, Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider2) {
    return new LocationSearchPresenter_Factory(viewProvider, applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, systemRepositoryProvider2);
  }

  /**
   * Returns a presenter with none of the injected fields set; get() is the path that also fills
   * them.
   */
  public static LocationSearchPresenter newPresenter(LocationSearchContract.View view) {
    return new LocationSearchPresenter(view);
  }
}
