package com.evratix.thinksnsplus.modules.home;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import cache.AdvertCache;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.DynamicListCache;

import app.repository.AuthRepository2;
import repository.HomeRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;
import app.network3.DataRepository;

import injector.HomePresenter_MembersInjector;

/**
 * Builds HomePresenter instances. The scope metadata records that the presenter is fragment
 * scoped.
 */
@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.evratix.baseproject.dagger.scope.FragmentScoped")
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  public final Provider<HomeContract.View> view;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepository2Provider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public final Provider<DataRepository> dataRepositoryProvider;

  public final Provider<HomeRepository> homeRepositoryProvider;

  public final Provider<AdvertCache> advertCacheProvider;

  public final Provider<DynamicListCache> dynamicListCacheProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  /**
   * Stores the providers without calling them. No dependency is resolved until get() runs.
   */
  public HomePresenter_Factory(
      Provider<HomeContract.View> viewProvider, 
      Provider<Application> applicationProvider, 
      Provider<AuthRepository2> authRepository2Provider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<CacheRepository> cacheRepositoryProvider, 
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, 
      Provider<SystemRepository> systemRepositoryProvider, 
      Provider<UserInfoRepository> userInfoRepositoryProvider, 
      Provider<DataRepository> dataRepositoryProvider, 
      Provider<HomeRepository> homeRepositoryProvider, 
      Provider<AdvertCache> advertCacheProvider, 
      Provider<DynamicListCache> dynamicListCacheProvider, 
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    this.view = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepository2Provider = authRepository2Provider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.advertCacheProvider = advertCacheProvider;
    this.dynamicListCacheProvider = dynamicListCacheProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
  }

  /**
   * Each get() creates a new HomePresenter and calls every stored provider's get() once.
   */
  @Override
  public HomePresenter get() {
    // Only the view goes through the constructor. Every other dependency is assigned after the
    // object exists, so the constructor cannot use them.
    HomePresenter instance = createPresenter(view.get());
    // mContext is injected before injectSetupListeners runs, so that call already sees the
    // Application. The repositories and caches are still unset at that point, so setup must not
    // depend on them.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // These five fields are set before the HomePresenter-specific ones below. Anything reading
    // them during the later injections finds them already assigned.
    presenter.ContactsPresenterMembersInjector.injectAuthRepository(instance, authRepository2Provider.get());
    presenter.ContactsPresenterMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    presenter.ContactsPresenterMembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    presenter.ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    presenter.ContactsPresenterMembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    HomePresenter_MembersInjector.injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    HomePresenter_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
    HomePresenter_MembersInjector.injectHomeRepository(instance, homeRepositoryProvider.get());
    HomePresenter_MembersInjector.injectAdvertCache(instance, advertCacheProvider.get());
    HomePresenter_MembersInjector.injectDynamicListCache(instance, dynamicListCacheProvider.get());
    HomePresenter_MembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.View> viewProvider, 
      Provider<Application> applicationProvider, 
      Provider<AuthRepository2> authRepository2Provider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<CacheRepository> cacheRepositoryProvider, 
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, 
      Provider<SystemRepository> systemRepositoryProvider, 
      Provider<UserInfoRepository> userInfoRepositoryProvider, 
      Provider<DataRepository> dataRepositoryProvider, 
      Provider<HomeRepository> homeRepositoryProvider, 
      Provider<AdvertCache> advertCacheProvider, 
      Provider<DynamicListCache> dynamicListCacheProvider, 
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    return new HomePresenter_Factory(
        viewProvider, 
        applicationProvider, 
        authRepository2Provider, 
        userRepositoryProvider, 
        cacheRepositoryProvider, 
        configBeanGreenDaoProvider, 
        systemRepositoryProvider, 
        userInfoRepositoryProvider, 
        dataRepositoryProvider, 
        homeRepositoryProvider, 
        advertCacheProvider, 
        dynamicListCacheProvider, 
        baseDynamicRepositoryProvider);
  }

  /**
   * The constructor receives only the view. Use get() rather than this method when a fully
   * injected presenter is needed.
   */
  public static HomePresenter createPresenter(HomeContract.View view) {
    return new HomePresenter(view);
  }
}
