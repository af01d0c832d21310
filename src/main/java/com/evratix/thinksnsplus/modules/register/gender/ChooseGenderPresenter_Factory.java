/*
 * Dagger factory that builds a ChooseGenderPresenter and fills its fields from ten providers. get
 * constructs the presenter with the view and sets the base presenter's context and listeners. It
 * then sets the five BasePresenter2 repositories and finally the presenter's own three fields. The
 * static newInstance only runs the constructor and sets no fields.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.injection.ChooseGenderPresenter_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChooseGenderPresenter_Factory implements Factory<ChooseGenderPresenter> {
  /**
   * Supplies the constructor argument; every other provider feeds a field injected after
   * construction.
   */
  public final Provider<ChooseGenderContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  /**
   * This and commonRepositoryProvider2 both give AuthRepository2: the first fills the
   * BasePresenter2 field, the second the presenter's own commonRepository.
   */
  public final Provider<AuthRepository2> commonRepositoryProvider;

  public final Provider<UserRepository> serviceProvider;

  /**
   * userInfoProvider fills the BasePresenter2 cache field and userInfoBeanGreenDaoProvider fills
   * userInfoBeanGreenDao; the two need not share one CacheRepository.
   */
  public final Provider<CacheRepository> userInfoProvider;

  /**
   * imageProvider supplies the ConfigBeanGreenDao and uploadProvider supplies the
   * SystemRepository, both for BasePresenter2 fields.
   */
  public final Provider<ConfigBeanGreenDao> imageProvider;

  public final Provider<SystemRepository> uploadProvider;

  public final Provider<AuthRepository2> commonRepositoryProvider2;

  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public final Provider<CacheRepository> userInfoBeanGreenDaoProvider;

  public ChooseGenderPresenter_Factory(Provider<ChooseGenderContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> commonRepositoryProvider, Provider<UserRepository> serviceProvider,
      Provider<CacheRepository> userInfoProvider, Provider<ConfigBeanGreenDao> imageProvider,
      Provider<SystemRepository> uploadProvider, Provider<AuthRepository2> commonRepositoryProvider2,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<CacheRepository> userInfoBeanGreenDaoProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.userInfoProvider = userInfoProvider;
    this.imageProvider = imageProvider;
    this.uploadProvider = uploadProvider;
    this.commonRepositoryProvider2 = commonRepositoryProvider2;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.userInfoBeanGreenDaoProvider = userInfoBeanGreenDaoProvider;
  }

  @Override
  public ChooseGenderPresenter get() {
    // Each call builds a new presenter and asks every provider once, so unscoped providers hand it
    // fresh objects.
    ChooseGenderPresenter instance = newInstance(viewProvider.get());
    // The Application context is set first, ahead of injectSetupListeners, in the same order
    // DaggerChooseGenderComponent uses.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // Next come the five repository fields set through BasePresenter2_MembersInjector.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, commonRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, userInfoProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, imageProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, uploadProvider.get());
    // The subclass fields come last, after all base presenter fields are set.
    ChooseGenderPresenter_MembersInjector.injectCommonRepository(instance, commonRepositoryProvider2.get());
    ChooseGenderPresenter_MembersInjector.injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    ChooseGenderPresenter_MembersInjector.injectUserInfoBeanGreenDao(instance, userInfoBeanGreenDaoProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the providers in the same order.
   */
  public static ChooseGenderPresenter_Factory create(Provider<ChooseGenderContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> commonRepositoryProvider, Provider<UserRepository> serviceProvider,
      Provider<CacheRepository> userInfoProvider, Provider<ConfigBeanGreenDao> imageProvider,
      Provider<SystemRepository> uploadProvider, Provider<AuthRepository2> commonRepositoryProvider2,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<CacheRepository> userInfoBeanGreenDaoProvider) {
    return new ChooseGenderPresenter_Factory(viewProvider, applicationProvider, commonRepositoryProvider, serviceProvider, userInfoProvider, imageProvider, uploadProvider, commonRepositoryProvider2, userInfoRepositoryProvider, userInfoBeanGreenDaoProvider);
  }

  /**
   * Returns a presenter with only its view set; callers must inject the fields themselves, as
   * DaggerChooseGenderComponent.injectPresenter does.
   */
  public static ChooseGenderPresenter newInstance(ChooseGenderContract.View rootView) {
    return new ChooseGenderPresenter(rootView);
  }
}
