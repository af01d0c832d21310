/*
 * Creates MessageAtPresenter objects from ten Providers. get() constructs the presenter with the
 * view, then sets its context, runs the listener setup call, and fills the BasePresenter2 and
 * CacheImpCache fields in the same order as the component's injectMessageAtPresenter. The static
 * newInstance builds a bare presenter from a view with no member injection. The component uses
 * only newInstance and injects the fields itself, so a change to the field list has to be made in
 * both places.
 */
package com.evratix.thinksnsplus.modules.home.message.messageat;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dynamicpresenter.CacheImpCache;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import presenter.BasePresenter2_MembersInjector;

import app.repository.AuthRepository2;
import repository.ServiceRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MessageAtPresenter_Factory implements Factory<MessageAtPresenter> {
  /**
   * Each provider's type, not its name, decides which injector its value goes to. serviceProvider
   * supplies the AuthRepository2, userInfoProvider the UserRepository, settingsProvider the
   * ConfigBeanGreenDao and listenerProvider the SystemRepository.
   */
  public final Provider<MessageAtContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> serviceProvider;

  public final Provider<UserRepository> userInfoProvider;

  public final Provider<CacheRepository> cacheProvider;

  public final Provider<ConfigBeanGreenDao> settingsProvider;

  public final Provider<SystemRepository> listenerProvider;

  public final Provider<UserInfoRepository> repositoryProvider;

  /**
   * dynamicProvider supplies the ServiceRepository, and dataRepositoryProvider the
   * BaseDynamicRepository.
   */
  public final Provider<ServiceRepository> dynamicProvider;

  public final Provider<BaseDynamicRepository> dataRepositoryProvider;

  /**
   * Stores the providers without calling them; no value is created until get() runs, so a null
   * provider passed here only fails with NullPointerException at that point.
   */
  public MessageAtPresenter_Factory(
      Provider<MessageAtContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> serviceProvider,
      Provider<UserRepository> userInfoProvider,
      Provider<CacheRepository> cacheProvider,
      Provider<ConfigBeanGreenDao> settingsProvider,
      Provider<SystemRepository> listenerProvider,
      Provider<UserInfoRepository> repositoryProvider,
      Provider<ServiceRepository> dynamicProvider,
      Provider<BaseDynamicRepository> dataRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.userInfoProvider = userInfoProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.listenerProvider = listenerProvider;
    this.repositoryProvider = repositoryProvider;
    this.dynamicProvider = dynamicProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public MessageAtPresenter get() {
    // Each get() calls every provider exactly once, so whether two presenters share a repository
    // depends on the providers, not on this factory.
    MessageAtPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // injectSetupListeners takes only the presenter and runs after mContext is set but before any
    // BasePresenter2 or CacheImpCache field, so those fields are still uninjected when it runs.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userInfoProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, listenerProvider.get());
    CacheImpCache.injectUserInfoRepository(instance, repositoryProvider.get());
    CacheImpCache.injectServiceRepository(instance, dynamicProvider.get());
    CacheImpCache.injectBaseDynamicRepository(instance, dataRepositoryProvider.get());
    return instance;
  }

  public static MessageAtPresenter_Factory create(
      Provider<MessageAtContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> serviceProvider,
      Provider<UserRepository> userInfoProvider,
      Provider<CacheRepository> cacheProvider,
      Provider<ConfigBeanGreenDao> settingsProvider,
      Provider<SystemRepository> listenerProvider,
      Provider<UserInfoRepository> repositoryProvider,
      Provider<ServiceRepository> dynamicProvider,
      Provider<BaseDynamicRepository> dataRepositoryProvider) {
    return new MessageAtPresenter_Factory(viewProvider, applicationProvider, serviceProvider, userInfoProvider, cacheProvider, settingsProvider, listenerProvider, repositoryProvider, dynamicProvider, dataRepositoryProvider);
  }

  public static MessageAtPresenter newInstance(MessageAtContract.View view) {
    // Only the view reaches the constructor; everything else has to be injected afterwards, as
    // get() and the component do.
    return new MessageAtPresenter(view);
  }
}
