package com.evratix.thinksnsplus.modules.search.history;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.base.ContactsPresenterMembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.SearchHistoryModel;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryPresenterFactory implements Factory<SearchHistoryPresenter> {
  /**
   * Providers are matched by position and type, not by name. cacheProvider carries the
   * UserRepository, configProvider the CacheRepository, storageProvider the ConfigBeanGreenDao and
   * dependencyProvider the SystemRepository.
   */
  public final Provider<SearchHistoryContract.View> viewProvider;

  public final Provider<SearchHistoryModel> modelProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> managerProvider;

  public final Provider<UserRepository> cacheProvider;

  public final Provider<CacheRepository> configProvider;

  public final Provider<ConfigBeanGreenDao> storageProvider;

  public final Provider<SystemRepository> dependencyProvider;

  public SearchHistoryPresenterFactory(Provider<SearchHistoryContract.View> viewProvider,
      Provider<SearchHistoryModel> modelProvider, Provider<Application> applicationProvider,
      Provider<AuthRepository2> managerProvider, Provider<UserRepository> cacheProvider,
      Provider<CacheRepository> configProvider, Provider<ConfigBeanGreenDao> storageProvider,
      Provider<SystemRepository> dependencyProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
    this.managerProvider = managerProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call makes a new presenter and calls every provider's get() once. View and model go to
   * the constructor; the rest are set afterwards, so the constructor must not use them.
   */
  @Override
  public SearchHistoryPresenter get() {
    SearchHistoryPresenter instance = newPresenter(viewProvider.get(), modelProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Runs after mContext is set and before any repository field is injected.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    ContactsPresenterMembersInjector.injectMAuthRepository(instance, managerProvider.get());
    ContactsPresenterMembersInjector.injectMUserRepository(instance, cacheProvider.get());
    ContactsPresenterMembersInjector.injectMCacheRepository(instance, configProvider.get());
    ContactsPresenterMembersInjector.injectMConfigRepository(instance, storageProvider.get());
    ContactsPresenterMembersInjector.injectMSystemRepository(instance, dependencyProvider.get());
    return instance;
  }

  public static SearchHistoryPresenterFactory create(
      Provider<SearchHistoryContract.View> viewProvider, Provider<SearchHistoryModel> modelProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> managerProvider, Provider<UserRepository> cacheProvider, Provider<CacheRepository> configProvider, Provider<ConfigBeanGreenDao> storageProvider, Provider<SystemRepository> dependencyProvider) {
    return new SearchHistoryPresenterFactory(viewProvider, modelProvider, applicationProvider, managerProvider, cacheProvider, configProvider, storageProvider, dependencyProvider);
  }

  /**
   * Plain constructor call. The returned presenter has no context or repositories until the
   * injectors run.
   */
  public static SearchHistoryPresenter newPresenter(SearchHistoryContract.View view,
      SearchHistoryModel model) {
    return new SearchHistoryPresenter(view, model);
  }
}
