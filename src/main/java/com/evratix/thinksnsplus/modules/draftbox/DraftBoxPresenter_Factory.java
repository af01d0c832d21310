package com.evratix.thinksnsplus.modules.draftbox;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import draft.DraftBoxPresenter_MembersInjector;

import presenter.ContactsPresenterMembersInjector;

import cache.DataStore;
import app.cache2.InfoDraftBeanGreenDao;
import cache.ApplicationCache2;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.LocalCache;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * @describe 草稿箱
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DraftBoxPresenter_Factory implements Factory<DraftBoxPresenter> {
  /**
   * Builds a DraftBoxPresenter from eleven providers. Each get returns a new presenter and calls
   * every provider exactly once.
   */
  public final Provider<DraftBoxContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepository2Provider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<ApplicationCache2> applicationCache2Provider;

  public final Provider<LocalCache> localCacheProvider;

  public final Provider<DataStore> dataStoreProvider;

  public final Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider;

  public DraftBoxPresenter_Factory(Provider<DraftBoxContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<ApplicationCache2> applicationCache2Provider, Provider<LocalCache> localCacheProvider,
      Provider<DataStore> dataStoreProvider, Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepository2Provider = authRepository2Provider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.applicationCache2Provider = applicationCache2Provider;
    this.localCacheProvider = localCacheProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.infoDraftBeanGreenDaoProvider = infoDraftBeanGreenDaoProvider;
  }

  @Override
  public DraftBoxPresenter get() {
    // Only the view goes through the constructor; every other member is set after construction. So
    // the constructor cannot rely on those fields.
    DraftBoxPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Runs right after mContext and before the repositories, matching the order in
    // DraftBoxComponentImpl.injectPresenter. Keep both paths in step.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    ContactsPresenterMembersInjector.injectAuthRepository(instance, authRepository2Provider.get());
    ContactsPresenterMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    ContactsPresenterMembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    ContactsPresenterMembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    // DraftBoxPresenter's own members are set last, after the ContactsPresenter ones.
    DraftBoxPresenter_MembersInjector.injectApplicationCache2(instance, applicationCache2Provider.get());
    DraftBoxPresenter_MembersInjector.injectLocalCache(instance, localCacheProvider.get());
    DraftBoxPresenter_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    DraftBoxPresenter_MembersInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDaoProvider.get());
    return instance;
  }

  public static DraftBoxPresenter_Factory create(Provider<DraftBoxContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<ApplicationCache2> applicationCache2Provider, Provider<LocalCache> localCacheProvider,
      Provider<DataStore> dataStoreProvider, Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider) {
    return new DraftBoxPresenter_Factory(viewProvider, applicationProvider, authRepository2Provider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, applicationCache2Provider, localCacheProvider, dataStoreProvider, infoDraftBeanGreenDaoProvider);
  }

  /**
   * Returns a bare presenter with no members injected. Callers must inject them afterwards, as get
   * and DraftBoxComponentImpl.getPresenter do.
   */
  public static DraftBoxPresenter newInstance(DraftBoxContract.View view) {
    return new DraftBoxPresenter(view);
  }
}
