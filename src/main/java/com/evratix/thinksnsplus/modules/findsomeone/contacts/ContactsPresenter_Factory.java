package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

import presenter.ContactsPresenterMembersInjector;

import presenter.ContactsPresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  /**
   * Provider names do not match their types, so wire them by type and position:
   * userInfoBeanProvider gives UserRepository, followStateProvider CacheRepository,
   * followUserProvider ConfigBeanGreenDao, searchProvider SystemRepository, contactsProvider
   * UserInfoRepository.
   */
  public final Provider<ContactsContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> dataManagerProvider;

  public final Provider<UserRepository> userInfoBeanProvider;

  public final Provider<CacheRepository> followStateProvider;

  public final Provider<ConfigBeanGreenDao> followUserProvider;

  public final Provider<SystemRepository> searchProvider;

  public final Provider<UserInfoRepository> contactsProvider;

  public ContactsPresenter_Factory(
      Provider<ContactsContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> dataManagerProvider,
      Provider<UserRepository> userInfoBeanProvider,
      Provider<CacheRepository> followStateProvider,
      Provider<ConfigBeanGreenDao> followUserProvider,
      Provider<SystemRepository> searchProvider,
      Provider<UserInfoRepository> contactsProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userInfoBeanProvider = userInfoBeanProvider;
    this.followStateProvider = followStateProvider;
    this.followUserProvider = followUserProvider;
    this.searchProvider = searchProvider;
    this.contactsProvider = contactsProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Each call builds a fresh presenter and asks every provider once. Base presenter members come
    // first, and injectSetupListeners runs only after mContext is set. This matches the order in
    // DaggerContactsComponent.injectContactsPresenter.
    ContactsPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    ContactsPresenter_MembersInjector.injectMAuthRepository(instance, dataManagerProvider.get());
    ContactsPresenter_MembersInjector.injectMUserRepository(instance, userInfoBeanProvider.get());
    ContactsPresenter_MembersInjector.injectMCacheRepository(instance, followStateProvider.get());
    ContactsPresenter_MembersInjector.injectMConfigBeanGreenDao(instance, followUserProvider.get());
    ContactsPresenter_MembersInjector.injectMSystemRepository(instance, searchProvider.get());
    // The UserInfoRepository member is set through a different injector class from the other
    // ContactsPresenter members.
    ContactsPresenterMembersInjector.injectMUserInfoRepository(instance, contactsProvider.get());
    return instance;
  }

  public static ContactsPresenter_Factory create(
      Provider<ContactsContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> dataManagerProvider,
      Provider<UserRepository> userInfoBeanProvider,
      Provider<CacheRepository> followStateProvider,
      Provider<ConfigBeanGreenDao> followUserProvider,
      Provider<SystemRepository> searchProvider,
      Provider<UserInfoRepository> contactsProvider) {
    return new ContactsPresenter_Factory(
        viewProvider, 
        applicationProvider, 
        dataManagerProvider, 
        userInfoBeanProvider, 
        followStateProvider, 
        followUserProvider, 
        searchProvider, 
        contactsProvider);
  }

  /**
   * Only the view goes through the constructor. Every other dependency is field-injected
   * afterwards, so the returned presenter is incomplete until that happens.
   */
  public static ContactsPresenter newInstance(ContactsContract.View view) {
    return new ContactsPresenter(view);
  }
}
