/*
 * Factory for AccelerationListPresenter. get builds the presenter with the view, then fills the
 * base-class members with method calls: application context and listener setup, then the five
 * BasePresenter2 repositories. The AccelerationTimerRepository comes last. create and the
 * constructor only store the providers; every get call draws fresh values from them.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.app.Application;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import presenter.BasePresenter2_MembersInjector;
import app.repository.AccelerationTimerRepository;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccelerationListPresenter_Factory implements Factory<AccelerationListPresenter> {
  // Provider names do not follow their types, so match them by type. repositoryProvider carries
  // AuthRepository2, settingsProvider UserRepository, userProvider CacheRepository, cacheProvider
  // ConfigBeanGreenDao and schedulerProvider SystemRepository.
  public final Provider<AccelerationListContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> repositoryProvider;

  public final Provider<UserRepository> settingsProvider;

  public final Provider<CacheRepository> userProvider;

  public final Provider<ConfigBeanGreenDao> cacheProvider;

  public final Provider<SystemRepository> schedulerProvider;

  public final Provider<AccelerationTimerRepository> dataServiceProvider;

  public AccelerationListPresenter_Factory(Provider<AccelerationListContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> repositoryProvider,
      Provider<UserRepository> settingsProvider,
      Provider<CacheRepository> userProvider,
      Provider<ConfigBeanGreenDao> cacheProvider,
      Provider<SystemRepository> schedulerProvider,
      Provider<AccelerationTimerRepository> dataServiceProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AccelerationListPresenter get() {
    // Fields are injected after construction, so nothing the constructor runs can use them yet.
    // The context is set before injectSetupListeners, which takes no provider.
    AccelerationListPresenter instance = newAccelerationListPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // Each BasePresenter2 injector receives the provider whose type it needs, whatever the
    // provider's name.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, repositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, userProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, schedulerProvider.get());
    // The AccelerationTimerRepository is supplied last, after all base-class members are in place.
    AccelerationListPresenter_MembersInjector.injectMAccelerationTimerRepository(instance, dataServiceProvider.get());
    return instance;
  }

  // Only wraps the providers; no presenter is built until get is called.
  public static AccelerationListPresenter_Factory create(
      Provider<AccelerationListContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> repositoryProvider,
      Provider<UserRepository> settingsProvider,
      Provider<CacheRepository> userProvider,
      Provider<ConfigBeanGreenDao> cacheProvider,
      Provider<SystemRepository> schedulerProvider,
      Provider<AccelerationTimerRepository> dataServiceProvider) {
    return new AccelerationListPresenter_Factory(viewProvider, applicationProvider, repositoryProvider, settingsProvider, userProvider, cacheProvider, schedulerProvider, dataServiceProvider);
  }

  // Takes Object and casts it, so an argument that is not an AccelerationListContract.View fails
  // here with a ClassCastException.
  public static AccelerationListPresenter newAccelerationListPresenter(Object rootView) {
    return new AccelerationListPresenter((AccelerationListContract.View) rootView);
  }
}
