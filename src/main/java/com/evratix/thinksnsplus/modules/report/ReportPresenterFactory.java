/*
 * Supplies a new ReportPresenter from every get() call, using nine providers stored at
 * construction. Only the view goes into the constructor. The application context and seven
 * repositories are then written onto the finished object through member injectors, so the
 * presenter must exist before any of those calls run. The static create() and newPresenter() let a
 * component build this factory, or a bare presenter, without going through get().
 */
package com.evratix.thinksnsplus.modules.report;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.report.ReportPresenterMembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.ReportRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

import injection.base.ContactsPresenterMembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  /**
   * The only provider whose value reaches the constructor; the other eight feed setter-style
   * injections after the presenter exists.
   */
  public final Provider<ReportContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Provider names do not follow their types, so go by the type: managerProvider carries
   * AuthRepository2, dataProvider UserRepository, cacheProvider CacheRepository, configProvider
   * ConfigBeanGreenDao, storageProvider SystemRepository, dependencyProvider ReportRepository and
   * settingsProvider UserInfoRepository.
   */
  public final Provider<AuthRepository2> managerProvider;

  public final Provider<UserRepository> dataProvider;

  public final Provider<CacheRepository> cacheProvider;

  public final Provider<ConfigBeanGreenDao> configProvider;

  public final Provider<SystemRepository> storageProvider;

  public final Provider<ReportRepository> dependencyProvider;

  public final Provider<UserInfoRepository> settingsProvider;

  public ReportPresenterFactory(
      Provider<ReportContract.View> viewProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> managerProvider, Provider<UserRepository> dataProvider, Provider<CacheRepository> cacheProvider, Provider<ConfigBeanGreenDao> configProvider, Provider<SystemRepository> storageProvider, Provider<ReportRepository> dependencyProvider, Provider<UserInfoRepository> settingsProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.managerProvider = managerProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.dependencyProvider = dependencyProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReportPresenter get() {
    // Each provider is asked once per presenter. Whether two presenters share a repository
    // therefore depends on how each provider is scoped, not on this factory.
    ReportPresenter instance = newPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Runs after the context is set and before any repository is injected; reordering these lines
    // changes what the presenter holds at that moment.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // Five repositories are set through ContactsPresenterMembersInjector, and the two
    // report-specific ones follow through ReportPresenterMembersInjector.
    ContactsPresenterMembersInjector.injectMAuthRepository(instance, managerProvider.get());
    ContactsPresenterMembersInjector.injectMUserRepository(instance, dataProvider.get());
    ContactsPresenterMembersInjector.injectMCacheRepository(instance, cacheProvider.get());
    ContactsPresenterMembersInjector.injectMConfigRepository(instance, configProvider.get());
    ContactsPresenterMembersInjector.injectMSystemRepository(instance, storageProvider.get());
    ReportPresenterMembersInjector.injectMReportRepository(instance, dependencyProvider.get());
    ReportPresenterMembersInjector.injectMUserInfoRepository(instance, settingsProvider.get());
    return instance;
  }

  public static ReportPresenterFactory create(
      Provider<ReportContract.View> viewProvider, Provider<Application> applicationProvider, Provider<AuthRepository2> managerProvider, Provider<UserRepository> dataProvider, Provider<CacheRepository> cacheProvider, Provider<ConfigBeanGreenDao> configProvider, Provider<SystemRepository> storageProvider, Provider<ReportRepository> dependencyProvider, Provider<UserInfoRepository> settingsProvider) {
    return new ReportPresenterFactory(viewProvider, applicationProvider, managerProvider, dataProvider, cacheProvider, configProvider, storageProvider, dependencyProvider, settingsProvider);
  }

  /**
   * Builds the presenter with only its view and no injected members; a caller using this directly
   * must set the context and repositories itself, as get() does.
   */
  public static ReportPresenter newPresenter(ReportContract.View view) {
    return new ReportPresenter(view);
  }
}
