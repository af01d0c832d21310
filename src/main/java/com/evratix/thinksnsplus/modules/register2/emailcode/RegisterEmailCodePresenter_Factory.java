/*
 * Dagger factory that builds a RegisterEmailCodePresenter and fills in its injected fields. Each
 * get call builds a new presenter from the view provider. It then injects the base presenter
 * members: context, listener setup, and the auth, user, cache, config and system repositories.
 * Last come the presenter's own userRepository, verifyCodeRepository and cacheHelper. Two user
 * repositories take part: UserRepository goes to the base class, and UserInfoRepository goes to
 * the presenter's own field.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import inject.RegisterEmailCodePresenterMembersInjector;

import app.network3.DataRepository;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;
import repository.VerifyCodeRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RegisterEmailCodePresenter_Factory implements Factory<RegisterEmailCodePresenter> {
  /**
   * Each provider is read once per get; the constructor's parameter order alone ties a name to its
   * type, so authCacheProvider supplies AuthRepository2.
   */
  public final Provider<RegisterEmailCodeContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authCacheProvider;

  public final Provider<UserRepository> repositoryProvider;

  public final Provider<CacheRepository> userInfoDaoProvider;

  public final Provider<ConfigBeanGreenDao> serviceProvider;

  public final Provider<SystemRepository> managerProvider;

  public final Provider<UserInfoRepository> userRepositoryProvider;

  public final Provider<VerifyCodeRepository> verifyCodeRepositoryProvider;

  public final Provider<DataRepository> cacheProvider;

  public RegisterEmailCodePresenter_Factory(
      Provider<RegisterEmailCodeContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authCacheProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<CacheRepository> userInfoDaoProvider,
      Provider<ConfigBeanGreenDao> serviceProvider,
      Provider<SystemRepository> managerProvider,
      Provider<UserInfoRepository> userRepositoryProvider,
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<DataRepository> cacheProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authCacheProvider = authCacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.userInfoDaoProvider = userInfoDaoProvider;
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.verifyCodeRepositoryProvider = verifyCodeRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Constructor injection comes first, so the presenter's constructor runs before any injected
   * field is set; members then follow base class first.
   */
  @Override
  public RegisterEmailCodePresenter get() {
    RegisterEmailCodePresenter instance = newInstance(viewProvider.get());
    // injectSetupListeners runs right after the context is set and before any repository is
    // injected.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authCacheProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, repositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, userInfoDaoProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, managerProvider.get());
    // The presenter's own fields are set last, after all base members.
    RegisterEmailCodePresenterMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    RegisterEmailCodePresenterMembersInjector.injectVerifyCodeRepository(instance, verifyCodeRepositoryProvider.get());
    RegisterEmailCodePresenterMembersInjector.injectCacheHelper(instance, cacheProvider.get());
    return instance;
  }

  /**
   * Only wraps the given providers; nothing is built until get is called.
   */
  public static RegisterEmailCodePresenter_Factory create(
      Provider<RegisterEmailCodeContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authCacheProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<CacheRepository> userInfoDaoProvider,
      Provider<ConfigBeanGreenDao> serviceProvider,
      Provider<SystemRepository> managerProvider,
      Provider<UserInfoRepository> userRepositoryProvider,
      Provider<VerifyCodeRepository> verifyCodeRepositoryProvider,
      Provider<DataRepository> cacheProvider) {
    return new RegisterEmailCodePresenter_Factory(viewProvider, applicationProvider, authCacheProvider, repositoryProvider, userInfoDaoProvider, serviceProvider, managerProvider, userRepositoryProvider, verifyCodeRepositoryProvider, cacheProvider);
  }

  /**
   * Builds a presenter without member injection; its context and repositories stay unset until the
   * injectors run.
   */
  public static RegisterEmailCodePresenter newInstance(
      RegisterEmailCodeContract.View rootView) {
    return new RegisterEmailCodePresenter(rootView);
  }
}
