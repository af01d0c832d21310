/*
 * Builds ConfirmDialogBase objects from eight providers: the view and BaseInfoRepository go to the
 * constructor, and the rest are set on the new object afterwards. create and the constructor only
 * store providers, and nothing is fetched until get(). The static newInstance performs the
 * constructor step alone and is what the component in this package uses, doing its own member
 * injection afterwards, so both paths must set the same dependencies in the same order.
 */
package com.evratix.thinksnsplus.modules.information.my_info;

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
import app.repository.BaseInfoRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiagnoseReportPresenter_Factory implements Factory<ConfirmDialogBase> {
  /**
   * Supplies the first constructor argument; like the other providers it is queried only in get(),
   * never at construction.
   */
  public final Provider<ManuscriptListContract.View> view;

  public final Provider<BaseInfoRepository> baseInfoRepositoryProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepository2Provider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public DiagnoseReportPresenter_Factory(
      Provider<ManuscriptListContract.View> viewProvider,
      Provider<BaseInfoRepository> baseInfoRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider) {
    this.view = viewProvider;
    this.baseInfoRepositoryProvider = baseInfoRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.authRepository2Provider = authRepository2Provider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
  }

  public static DiagnoseReportPresenter_Factory create(
      Provider<ManuscriptListContract.View> viewProvider,
      Provider<BaseInfoRepository> baseInfoRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepository2Provider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider) {
    return new DiagnoseReportPresenter_Factory(
        viewProvider,
        baseInfoRepositoryProvider,
        applicationProvider,
        authRepository2Provider,
        userRepositoryProvider,
        cacheRepositoryProvider,
        configBeanGreenDaoProvider,
        systemRepositoryProvider);
  }

  /**
   * Runs only the constructor; the returned object has no context, no listener setup and none of
   * the BasePresenter2 dependencies until a caller injects them, as injectConfirmDialogBase and
   * get() do.
   */
  public static ConfirmDialogBase newInstance(
      ManuscriptListContract.View view, BaseInfoRepository baseInfoRepository) {
    return new ConfirmDialogBase(view, baseInfoRepository);
  }

  /**
   * Queries each provider exactly once per call, in field order from view to
   * systemRepositoryProvider, so every get() yields a new ConfirmDialogBase holding whatever the
   * providers return at that moment. The context is set and listener setup runs before the five
   * BasePresenter2 dependencies are assigned, matching the component's injectConfirmDialogBase.
   */
  @Override
  public ConfirmDialogBase get() {
    ConfirmDialogBase instance =
        newInstance(view.get(), baseInfoRepositoryProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(
        instance, authRepository2Provider.get());
    BasePresenter2_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(
        instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(
        instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(
        instance, systemRepositoryProvider.get());
    return instance;
  }
}
