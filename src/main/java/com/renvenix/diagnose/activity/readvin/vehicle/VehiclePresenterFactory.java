/*
 * Produces VehicleInfoVINPresenterImpl objects for the dependency graph. It keeps one Provider per
 * dependency. On each get(), it constructs the presenter from the view, then sets the presenter's
 * base-presenter and repository fields through the members-injector helpers. The factory keeps no
 * presenter, so each get() returns a new one and asks each of its eight providers once. Whether
 * those providers hand back shared or new objects is up to them.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

import vin.VinDynamicInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VehiclePresenterFactory implements Factory<VehicleInfoVINPresenterImpl> {
  /**
   * Feeds the constructor; the other seven providers feed field injection in get().
   */
  public final Provider<VehicleInfoVINContract.View2> viewProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the AuthRepository2 that get() passes to injectAuthRepository.
   */
  public final Provider<AuthRepository2> dataProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the CacheRepository that get() passes to injectCacheRepository. Match providers to
   * injectors by their type parameter, not by field name.
   */
  public final Provider<CacheRepository> dynamicProvider;

  public final Provider<ConfigBeanGreenDao> ruleProvider;

  /**
   * Supplies the SystemRepository, which get() passes to injectSystemRepository.
   */
  public final Provider<SystemRepository> cacheProvider;

  public final Provider<BaseDynamicRepository> repositoryProvider;

  /**
   * Every parameter has a different Provider type, so passing them in the wrong order fails to
   * compile.
   */
  public VehiclePresenterFactory(Provider<VehicleInfoVINContract.View2> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> dynamicProvider,
      Provider<ConfigBeanGreenDao> ruleProvider, Provider<SystemRepository> cacheProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dynamicProvider = dynamicProvider;
    this.ruleProvider = ruleProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleInfoVINPresenterImpl get() {
    // The view is the only constructor argument. Everything else is field-injected afterwards, so
    // the presenter's constructor cannot use any of the repositories.
    VehicleInfoVINPresenterImpl instance = newInstance(viewProvider.get());
    // Base presenter members go in first (context, then listeners), then the repository fields.
    // This matches the order in RemoteStartComponent.injectRemoteStartPresenter.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Takes only the instance, so no provider is read for this step.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, dynamicProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, ruleProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, cacheProvider.get());
    // The dynamic repository is set through VinDynamicInjector, the only injector here outside the
    // two base-presenter helpers.
    VinDynamicInjector.injectBaseDynamicRepository(instance, repositoryProvider.get());
    // Nothing is kept, so two get() calls give two separate presenters.
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static VehiclePresenterFactory create(Provider<VehicleInfoVINContract.View2> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> dynamicProvider,
      Provider<ConfigBeanGreenDao> ruleProvider, Provider<SystemRepository> cacheProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    // Takes its arguments in the same order as the constructor.
    return new VehiclePresenterFactory(viewProvider, applicationProvider, dataProvider, userRepositoryProvider, dynamicProvider, ruleProvider, cacheProvider, repositoryProvider);
  }

  /**
   * Constructs the presenter without member injection, so the returned object holds only its view.
   */
  public static VehicleInfoVINPresenterImpl newInstance(VehicleInfoVINContract.View2 view) {
    // get() uses this same step before it injects anything.
    return new VehicleInfoVINPresenterImpl(view);
  }
}
