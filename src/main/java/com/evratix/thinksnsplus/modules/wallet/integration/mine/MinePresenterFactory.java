/*
 * Builds a MineIntegrationPresenter from nine providers. Only the view goes to the constructor;
 * the Application and seven repositories are set on the new instance by member injectors
 * afterwards. create and the constructor only store the providers, which are read in get(); each
 * get() asks every provider once and returns a fresh presenter.
 * DaggerMineIntegrationComponent.presenter() creates this factory from lambdas and method
 * references and calls get() straight away.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import presenter.BasePresenter2_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

import wallet.MineIntegrationPresenter_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MinePresenterFactory implements Factory<MineIntegrationPresenter> {
  public final Provider<MineIntegrationContract.View> viewProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<AuthRepository2> serviceProvider;
  public final Provider<UserRepository> repositoryProvider;
  public final Provider<CacheRepository> cacheProvider;
  public final Provider<ConfigBeanGreenDao> settingsProvider;
  public final Provider<SystemRepository> networkProvider;
  /**
   * Here dataProvider supplies the UserInfoRepository and pageProvider the BillRepository, the
   * reverse of IntegrationDetailPresenterFactory. Because every provider type differs, passing
   * arguments to create in the wrong order fails to compile rather than injecting the wrong
   * repository.
   */
  public final Provider<UserInfoRepository> dataProvider;
  public final Provider<BillRepository> pageProvider;

  public MinePresenterFactory(Provider<MineIntegrationContract.View> viewProvider1,
      Provider<Application> applicationProvider1, Provider<AuthRepository2> serviceProvider1,
      Provider<UserRepository> repositoryProvider1, Provider<CacheRepository> cacheProvider1,
      Provider<ConfigBeanGreenDao> settingsProvider1, Provider<SystemRepository> networkProvider1,
      Provider<UserInfoRepository> dataProvider1, Provider<BillRepository> pageProvider1) {
    viewProvider = viewProvider1;
    applicationProvider = applicationProvider1;
    serviceProvider = serviceProvider1;
    repositoryProvider = repositoryProvider1;
    cacheProvider = cacheProvider1;
    settingsProvider = settingsProvider1;
    networkProvider = networkProvider1;
    dataProvider = dataProvider1;
    pageProvider = pageProvider1;
  }

  public static MinePresenterFactory create(Provider<MineIntegrationContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> serviceProvider,
      Provider<UserRepository> repositoryProvider, Provider<CacheRepository> cacheProvider,
      Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> networkProvider,
      Provider<UserInfoRepository> dataProvider, Provider<BillRepository> pageProvider) {
    return new MinePresenterFactory(viewProvider, applicationProvider, serviceProvider, repositoryProvider, cacheProvider, settingsProvider, networkProvider, dataProvider, pageProvider);
  }

  /**
   * The constructor gets only the view, so nothing it runs can use the context or repositories,
   * which are still unset at that point.
   */
  public static MineIntegrationPresenter newPresenter(
      MineIntegrationContract.View view) {
    return new MineIntegrationPresenter(view);
  }

  @Override public MineIntegrationPresenter get() {
    MineIntegrationPresenter instance = newPresenter(viewProvider.get());
    // The context goes in first, then listener setup runs while the repositories
    // are still empty. DaggerMineIntegrationComponent.injectPresenter follows the same order.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // The five BasePresenter2_MembersInjector setters fill the base-class repositories. When
    // DaggerMineIntegrationComponent built the factory, each provider.get() here calls the
    // matching AppComponent getter.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, repositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, networkProvider.get());
    // The last two setters fill this presenter's own fields and come after all base-class setters.
    // In DaggerMineIntegrationComponent, pageProvider calls billRepository(), so each get() builds
    // a new BillRepository.
    MineIntegrationPresenter_MembersInjector.injectUserInfoRepository(instance, dataProvider.get());
    MineIntegrationPresenter_MembersInjector.injectBillRepository(instance, pageProvider.get());
    return instance;
  }
}
