/*
 * Provider-based factory for SettingsPresenter. get() builds the presenter around viewProvider's
 * view, then sets the same fields in the same order as
 * DaggerSettingsComponent.injectSettingsPresenter. Each get() call pulls a value from every
 * provider once, so whether presenters share repositories depends on the providers passed in.
 * DaggerSettingsComponent uses only the static newInstance and skips the providers and get()
 * entirely.
 */
package com.evratix.thinksnsplus.modules.settings;

import android.app.Application;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.network3.DataRepository;

import app.repository.AuthRepository2;
import app.repository.CommonRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import presenter.BasePresenter2_MembersInjector;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  /**
   * Supplies the constructor argument; it is the only provider read before the presenter exists.
   */
  public final Provider<SettingsContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  /**
   * Despite its name, supplies the UserRepository for the base injectUserRepository call.
   */
  public final Provider<UserRepository> searchServiceProvider;

  /**
   * Supplies the CacheRepository for the base injectCacheRepository call.
   */
  public final Provider<CacheRepository> accountServiceProvider;

  /**
   * Supplies the ConfigBeanGreenDao for the base injectConfigBeanGreenDao call.
   */
  public final Provider<ConfigBeanGreenDao> settingsServiceProvider;

  /**
   * Fills the base-class system repository; systemRepositoryProvider fills the settings-level one.
   */
  public final Provider<SystemRepository> systemServiceProvider;

  /**
   * Same type as authRepositoryProvider but a separate provider. It fills mIAuthRepository, while
   * the other fills the field set through BasePresenter2_MembersInjector.
   * systemRepositoryProvider and systemServiceProvider split the same way.
   */
  public final Provider<AuthRepository2> tokenRepositoryProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<CommonRepository> commonRepositoryProvider;

  /**
   * Supplies the DataRepository that ends up in mLaunchRepository.
   */
  public final Provider<DataRepository> launchRepositoryProvider;

  /**
   * Two AuthRepository2 parameters and two SystemRepository parameters share types. Swapping
   * either pair still compiles but fills the other field.
   */
  public SettingsPresenterFactory(
      Provider<SettingsContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> searchServiceProvider,
      Provider<CacheRepository> accountServiceProvider,
      Provider<ConfigBeanGreenDao> settingsServiceProvider,
      Provider<SystemRepository> systemServiceProvider,
      Provider<AuthRepository2> tokenRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<DataRepository> launchRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The view is resolved first because the constructor needs it; every other field is set
    // afterwards on the live instance.
    SettingsPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Takes no provider value and runs after the context is set, the same order the component and
    // the members injector use.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, searchServiceProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, accountServiceProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsServiceProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemServiceProvider.get());
    // Settings-level fields come last and draw from their own providers, not from the base auth
    // and system providers used above.
    SettingsPresenterMembersInjector.injectMIAuthRepository(instance, tokenRepositoryProvider.get());
    SettingsPresenterMembersInjector.injectMSystemRepository(instance, systemRepositoryProvider.get());
    SettingsPresenterMembersInjector.injectMCommonRepository(instance, commonRepositoryProvider.get());
    SettingsPresenterMembersInjector.injectMLaunchRepository(instance, launchRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only forwards to the constructor, so it has the same positional-type
   * caveat.
   */
  public static SettingsPresenterFactory create(
      Provider<SettingsContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> searchServiceProvider,
      Provider<CacheRepository> accountServiceProvider,
      Provider<ConfigBeanGreenDao> settingsServiceProvider,
      Provider<SystemRepository> systemServiceProvider,
      Provider<AuthRepository2> tokenRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<DataRepository> launchRepositoryProvider) {
    return new SettingsPresenterFactory(viewProvider, applicationProvider, authRepositoryProvider, searchServiceProvider, accountServiceProvider, settingsServiceProvider, systemServiceProvider, tokenRepositoryProvider, systemRepositoryProvider, commonRepositoryProvider, launchRepositoryProvider);
  }

  /**
   * Sets only the view; all injected fields stay null until the member injections run.
   */
  public static SettingsPresenter newInstance(SettingsContract.View view) {
    return new SettingsPresenter(view);
  }
}
