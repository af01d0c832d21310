/*
 * Creates ContactsPresenter instances on demand from eight providers: one supplies the
 * constructor's view and seven supply members injected afterwards. Each get call asks every
 * provider for a value and builds a new presenter, and the factory itself keeps no instance
 * between calls. create and newInstance are static entry points. create only stores the providers,
 * while newInstance only runs the constructor and leaves every member field unset.
 */
package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;
import presenter.BasePresenter2_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a ContactsPresenter: the view through the constructor, then the base presenter's
 * context and repositories, then its own UserInfoRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  /**
   * Only this provider feeds the constructor; the other seven are applied by member injectors
   * after construction.
   */
  private final Provider<ContactsContract.View> viewProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AuthRepository2> authRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<CacheRepository> cacheRepositoryProvider;
  private final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;
  private final Provider<SystemRepository> systemRepositoryProvider;
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public ContactsPresenter_Factory(Provider<ContactsContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public ContactsPresenter get() {
    // The presenter must be constructed first because the member injectors need an existing
    // instance. If any later provider throws, the partly built presenter is never returned.
    ContactsPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // injectSetupListeners takes no value. It runs after mContext is set but before any repository
    // is injected here, so at that point this factory has not yet assigned the repository fields.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    // The presenter's own field is injected last, after all base-class members. Its injector is
    // referenced by full package name because it lives outside this package.
    contacts.injection.ContactsPresenterMembersInjector.injectMUserInfoRepository(instance, userInfoRepositoryProvider.get());
    return instance;
  }

  /**
   * Works like the constructor. The providers are stored but not called, so no dependency is
   * resolved until get runs.
   */
  public static ContactsPresenter_Factory create(Provider<ContactsContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new ContactsPresenter_Factory(viewProvider, applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, userInfoRepositoryProvider);
  }

  /**
   * Runs only the constructor. Callers such as DaggerContactsComponent must perform the member
   * injections themselves, in the same order as get.
   */
  public static ContactsPresenter newInstance(ContactsContract.View view) {
    return new ContactsPresenter(view);
  }
}
