/*
 * Creates DraftBoxPresenter instances from nine providers. get calls newInstance with the view,
 * then sets members superclass first: BasePresenter's context and setup call, then
 * BasePresenter2's four repositories and config table, and last the presenter's own draft fields.
 * create and the constructor are interchangeable. DaggerDraftBoxComponent skips the providers and
 * uses only the static newInstance plus the same injector calls.
 */
package com.evratix.thinksnsplus.modules.draftbox;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import draft.DraftBoxPresenter_MembersInjector;
import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;
import cache.PostDraftCache;

/**
 * Builds a DraftBoxPresenter: the view through the constructor, then the base presenter's
 * context and repositories, then the presenter's own draft tables.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DraftBoxPresenter_Factory implements Factory<DraftBoxPresenter> {
  /**
   * Feeds the presenter's constructor; the other eight providers feed fields and only reach the
   * presenter after construction.
   */
  public final Provider<DraftBoxContract.View> viewProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<AuthRepository2> authRepository2Provider;
  public final Provider<UserRepository> userRepositoryProvider;
  public final Provider<CacheRepository> cacheRepositoryProvider;
  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;
  public final Provider<SystemRepository> systemRepositoryProvider;
  public final Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider;
  public final Provider<PostDraftCache> postDraftCacheProvider;

  /**
   * Stores the providers without null checks, so a null provider shows up as NullPointerException
   * only when get calls it.
   */
  public DraftBoxPresenter_Factory(Provider<DraftBoxContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider, Provider<PostDraftCache> postDraftCacheProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepository2Provider = authRepository2Provider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.infoDraftBeanGreenDaoProvider = infoDraftBeanGreenDaoProvider;
    this.postDraftCacheProvider = postDraftCacheProvider;
  }

  @Override
  public DraftBoxPresenter get() {
    // Each get asks every provider once, so two get calls share objects only if a provider returns
    // the same one.
    DraftBoxPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Runs before the BasePresenter2 and DraftBoxPresenter values are set, so any work it does
    // cannot use them yet.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepository2Provider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    DraftBoxPresenter_MembersInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDaoProvider.get());
    // Provider values are assigned without null checks, unlike the component, which checks the
    // Application.
    DraftBoxPresenter_MembersInjector.injectPostDraftCache(instance, postDraftCacheProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same argument order and the view provider
   * first.
   */
  public static DraftBoxPresenter_Factory create(Provider<DraftBoxContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider, Provider<PostDraftCache> postDraftCacheProvider) {
    return new DraftBoxPresenter_Factory(viewProvider, applicationProvider, authRepository2Provider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, infoDraftBeanGreenDaoProvider, postDraftCacheProvider);
  }

  /**
   * Calls only the constructor; callers must run the member injections themselves, as get and
   * DaggerDraftBoxComponent.getPresenter do.
   */
  public static DraftBoxPresenter newInstance(DraftBoxContract.View view) {
    return new DraftBoxPresenter(view);
  }
}
