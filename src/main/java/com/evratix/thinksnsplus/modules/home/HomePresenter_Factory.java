/*
 * Creates a HomePresenter by passing the view to its constructor and then field-injecting twelve
 * other dependencies, each pulled from its own provider on every get call. The factory caches
 * nothing; the component wraps it in DoubleCheck, and that limits it to one presenter per
 * component. Injection runs from the base classes down: the BasePresenter fields first, then
 * BasePresenter2, then HomePresenter's own.
 */
package com.evratix.thinksnsplus.modules.home;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.renvenix.diagnose.utils.TaskExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.DynamicCommentBeanGreenDao;
import data.ChatGroupService;

import app.repository.AuthRepository2;
import repository.HomeRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;
import app.network3.DataRepository;

import injector.HomePresenter_MembersInjector;
import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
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

  /**
   * Supplies the DynamicCommentBeanGreenDao that get passes to injectMainRepository.
   */
  public final Provider<DynamicCommentBeanGreenDao> mainRepositoryProvider;

  public final Provider<HomeRepository> homeRepositoryProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  /**
   * Supplies the TaskExecutor that get passes to injectCarRepository.
   */
  public final Provider<TaskExecutor> carRepositoryProvider;

  public final Provider<ChatGroupService> chatGroupServiceProvider;

  public final Provider<DataRepository> dataRepositoryProvider;

  /**
   * Providers are stored as given with no null check, so a null provider fails only when get first
   * calls it.
   */
  public HomePresenter_Factory(
      Provider<HomeContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<DynamicCommentBeanGreenDao> mainRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<TaskExecutor> carRepositoryProvider,
      Provider<ChatGroupService> chatGroupServiceProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.view = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepository2Provider = authRepository2Provider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.carRepositoryProvider = carRepositoryProvider;
    this.chatGroupServiceProvider = chatGroupServiceProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // The view is the only value the constructor sees, so HomePresenter's constructor cannot use
    // any other dependency; those are set only by the lines below.
    HomePresenter instance = createPresenter(view.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // This call takes no dependency and runs after mContext is set but before any BasePresenter2
    // or HomePresenter field is injected; moving it changes what is already set when it runs.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepository2Provider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    // From here on only HomePresenter's own fields are set; with the component's suppliers, each
    // get builds a new DynamicCommentBeanGreenDao and HomeRepository for every presenter.
    HomePresenter_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    HomePresenter_MembersInjector.injectHomeRepository(instance, homeRepositoryProvider.get());
    HomePresenter_MembersInjector.injectDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    HomePresenter_MembersInjector.injectCarRepository(instance, carRepositoryProvider.get());
    HomePresenter_MembersInjector.injectChatGroupService(instance, chatGroupServiceProvider.get());
    HomePresenter_MembersInjector.injectApiService(instance, dataRepositoryProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor. Every parameter has a distinct Provider type, so passing them
   * out of order is a compile error rather than a silent misbinding.
   */
  public static HomePresenter_Factory create(
      Provider<HomeContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<DynamicCommentBeanGreenDao> mainRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<TaskExecutor> carRepositoryProvider,
      Provider<ChatGroupService> chatGroupServiceProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new HomePresenter_Factory(
        viewProvider,
        applicationProvider,
        authRepository2Provider,
        userRepositoryProvider,
        cacheRepositoryProvider,
        configBeanGreenDaoProvider,
        systemRepositoryProvider,
        mainRepositoryProvider,
        homeRepositoryProvider,
        baseDynamicRepositoryProvider,
        carRepositoryProvider,
        chatGroupServiceProvider,
        dataRepositoryProvider);
  }

  /**
   * Static, so the constructor call needs no factory instance; get calls it with view.get().
   */
  public static HomePresenter createPresenter(HomeContract.View view) {
    return new HomePresenter(view);
  }
}
