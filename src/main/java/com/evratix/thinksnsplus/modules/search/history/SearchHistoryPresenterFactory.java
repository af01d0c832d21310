/*
 * Builds a fresh SearchHistoryPresenter on every get() from eight stored providers. The view and
 * the history cache go into the constructor; then the Application becomes the context, setup
 * listeners are run, and five repositories are set through BasePresenter2_MembersInjector.
 * DaggerSearchHistoryComponent does not use a factory instance: it calls the static newPresenter
 * and performs the same injections itself.
 */
package com.evratix.thinksnsplus.modules.search.history;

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
import app.cache2.QASearchHistoryCache;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * Builds a SearchHistoryPresenter: the view and the history table through the constructor, then
 * the base presenter's context and repositories.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryPresenterFactory implements Factory<SearchHistoryPresenter> {
  public final Provider<SearchHistoryContract.View> viewProvider;
  public final Provider<QASearchHistoryCache> modelProvider;
  /**
   * Field names do not follow their types: managerProvider carries AuthRepository2, cacheProvider
   * UserRepository, configProvider CacheRepository, storageProvider ConfigBeanGreenDao and
   * dependencyProvider SystemRepository.
   */
  public final Provider<Application> applicationProvider;
  public final Provider<AuthRepository2> managerProvider;
  public final Provider<UserRepository> cacheProvider;
  public final Provider<CacheRepository> configProvider;
  public final Provider<ConfigBeanGreenDao> storageProvider;
  public final Provider<SystemRepository> dependencyProvider;

  public SearchHistoryPresenterFactory(Provider<SearchHistoryContract.View> viewProvider,
      Provider<QASearchHistoryCache> modelProvider, Provider<Application> applicationProvider,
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

  @Override
  public SearchHistoryPresenter get() {
    // The view is fetched before the cache, matching the constructor's parameter order; each
    // provider is consulted once per presenter.
    SearchHistoryPresenter instance = newPresenter(viewProvider.get(), modelProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Setup listeners run once the context is present but before any repository has been set.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, managerProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, configProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, storageProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, dependencyProvider.get());
    return instance;
  }

  public static SearchHistoryPresenterFactory create(
      Provider<SearchHistoryContract.View> viewProvider, Provider<QASearchHistoryCache> modelProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> managerProvider, Provider<UserRepository> cacheProvider, Provider<CacheRepository> configProvider, Provider<ConfigBeanGreenDao> storageProvider, Provider<SystemRepository> dependencyProvider) {
    return new SearchHistoryPresenterFactory(viewProvider, modelProvider, applicationProvider, managerProvider, cacheProvider, configProvider, storageProvider, dependencyProvider);
  }

  /**
   * Constructs the presenter with only its view and cache; the context and repositories stay unset
   * until the injectors in get(), or the component's own calls, supply them.
   */
  public static SearchHistoryPresenter newPresenter(SearchHistoryContract.View view,
      QASearchHistoryCache model) {
    return new SearchHistoryPresenter(view, model);
  }
}
