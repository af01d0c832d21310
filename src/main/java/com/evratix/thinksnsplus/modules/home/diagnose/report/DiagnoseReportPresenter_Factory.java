/*
 * Creates DiagnoseReportPresenter instances for Dagger. It holds one Provider per dependency,
 * constructs the presenter with only the view, then sets the base presenter fields and the report
 * repository through member injection. get() builds a new presenter on every call; the report
 * component wraps this factory in DoubleCheck so that get() runs once per component.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.repository.AuthRepository2;
import app.repository.UserRepository;
import app.repository.SystemRepository;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import presenter.BasePresenter2_MembersInjector;
import injection.ReportPresenterMembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.evratix.baseproject.dagger.scope.FragmentScoped")
public final class DiagnoseReportPresenter_Factory
    implements Factory<DiagnoseReportPresenter> {
  /**
   * Each provider is queried only inside get(), so every dependency is resolved when a presenter
   * is created, not when the factory is built.
   */
  public final Provider<DiagnoseReportContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  /**
   * Providers are stored without null checks; a null provider fails only when get() calls it.
   */
  public DiagnoseReportPresenter_Factory(
      Provider<DiagnoseReportContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
  }

  @Override
  public DiagnoseReportPresenter get() {
    DiagnoseReportPresenter instance =
        newInstance(viewProvider.get());
    // Base presenter members are set first, then the BasePresenter2_MembersInjector fields and
    // the repository; the view gets the presenter (setupListeners) only once all are set.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    // Every provider get() here may build a fresh object; through the report component, this call
    // builds a new BaseDynamicRepository each time.
    ReportPresenterMembersInjector.injectRepository(instance, baseDynamicRepositoryProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  /**
   * Static entry point used by the generated component; the argument order must match the
   * constructor and DaggerDiagnoseReportComponent.initialize.
   */
  public static DiagnoseReportPresenter_Factory create(
      Provider<DiagnoseReportContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider) {
    return new DiagnoseReportPresenter_Factory(viewProvider, applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, baseDynamicRepositoryProvider);
  }

  /**
   * Builds the presenter without member injection, so the repository and base fields stay unset
   * until the injectors in get() run.
   */
  public static DiagnoseReportPresenter newInstance(DiagnoseReportContract.View view) {
    return new DiagnoseReportPresenter(view);
  }
}
