/*
 * Fills the injectable fields of a SettingsPresenter that already exists. Base-class fields go
 * through BasePresenter_MembersInjector and BasePresenter2_MembersInjector, and the four
 * settings-level fields are set by this class's own static methods. injectMembers reads each
 * provider once per call, in the same order as SettingsPresenterFactory.get, which differs only by
 * also constructing the presenter from a view. DaggerSettingsComponent calls the static setters
 * directly instead of using an instance, so those methods are the shared path. The setters assign
 * SettingsPresenter's fields directly, so the fields must be visible from this package.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class SettingsPresenterMembersInjector implements MembersInjector<SettingsPresenter> {
  /**
   * There is no view provider, because this class never constructs the presenter; it only fills
   * fields.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> searchServiceProvider;

  public final Provider<CacheRepository> accountServiceProvider;

  public final Provider<ConfigBeanGreenDao> settingsServiceProvider;

  public final Provider<SystemRepository> systemServiceProvider;

  public final Provider<AuthRepository2> tokenRepositoryProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<CommonRepository> commonRepositoryProvider;

  public final Provider<DataRepository> launchRepositoryProvider;

  /**
   * Parameter order must match the field pairs: the two AuthRepository2 and two SystemRepository
   * providers feed different fields.
   */
  public SettingsPresenterMembersInjector(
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
  public void injectMembers(SettingsPresenter instance) {
    // The context is set before injectSetupListeners, which takes no value, matching the order in
    // the factory and the component.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, searchServiceProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, accountServiceProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsServiceProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemServiceProvider.get());
    // tokenRepositoryProvider feeds mIAuthRepository here, separately from the base auth field
    // filled above from authRepositoryProvider.
    injectMIAuthRepository(instance, tokenRepositoryProvider.get());
    injectMSystemRepository(instance, systemRepositoryProvider.get());
    injectMCommonRepository(instance, commonRepositoryProvider.get());
    injectMLaunchRepository(instance, launchRepositoryProvider.get());
  }

  /**
   * Returns the interface type, so callers see only injectMembers, not the static setters.
   */
  public static MembersInjector<SettingsPresenter> create(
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
    return new SettingsPresenterMembersInjector(
        applicationProvider, authRepositoryProvider, searchServiceProvider, accountServiceProvider, settingsServiceProvider, systemServiceProvider, tokenRepositoryProvider, systemRepositoryProvider, commonRepositoryProvider, launchRepositoryProvider);
  }

  /**
   * The annotation records the SettingsPresenter field written; there is no null check, so a null
   * argument is stored.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingsPresenter.mCommonRepository")
  public static void injectMCommonRepository(SettingsPresenter instance, CommonRepository mCommonRepository) {
    instance.mCommonRepository = mCommonRepository;
  }

  /**
   * Sets the settings-level AuthRepository2. The one set through BasePresenter2_MembersInjector
   * is a separate field that may hold a different instance.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingsPresenter.mIAuthRepository")
  public static void injectMIAuthRepository(SettingsPresenter instance, AuthRepository2 mIAuthRepository) {
    instance.mIAuthRepository = mIAuthRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingsPresenter.mLaunchRepository")
  public static void injectMLaunchRepository(SettingsPresenter instance, DataRepository mLaunchRepository) {
    instance.mLaunchRepository = mLaunchRepository;
  }

  /**
   * Writes the mSystemRepository field named in the annotation on SettingsPresenter; it is fed by
   * systemRepositoryProvider, not systemServiceProvider.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingsPresenter.mSystemRepository")
  public static void injectMSystemRepository(SettingsPresenter instance, SystemRepository mSystemRepository) {
    instance.mSystemRepository = mSystemRepository;
  }
}
