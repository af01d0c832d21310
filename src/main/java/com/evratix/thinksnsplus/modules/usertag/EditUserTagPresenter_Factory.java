/*
 * Dagger factory that builds an EditUserTagPresenter. get() constructs the presenter around the
 * view and then fills its fields in a fixed order: the base presenter's context, then
 * setupListeners, then the system and user-info repositories and the two GreenDao tag caches. Each
 * get() call asks every provider again, so whether these objects are shared depends on the
 * providers, not on this class.
 */
package com.evratix.thinksnsplus.modules.usertag;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import cache.TagCategoryBeanGreenDao;
import cache.UserTagBeanGreenDao;

import app.repository.SystemRepository;
import app.repository.UserInfoRepository;

import app.usertag.injection.EditUserTagPresenterMembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditUserTagPresenter_Factory implements Factory<EditUserTagPresenter> {
  // configProvider supplies the TagCategoryBeanGreenDao, cacheProvider the UserTagBeanGreenDao, and
  // managerProvider the UserInfoRepository.
  private final Provider<EditUserTagContract.View> viewProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SystemRepository> repositoryProvider;

  private final Provider<UserInfoRepository> managerProvider;

  private final Provider<TagCategoryBeanGreenDao> configProvider;

  private final Provider<UserTagBeanGreenDao> cacheProvider;

  public EditUserTagPresenter_Factory(Provider<EditUserTagContract.View> viewProvider,
      Provider<Application> applicationProvider, Provider<SystemRepository> repositoryProvider,
      Provider<UserInfoRepository> managerProvider,
      Provider<TagCategoryBeanGreenDao> configProvider, Provider<UserTagBeanGreenDao> cacheProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EditUserTagPresenter get() {
    // The view is the only constructor argument, and everything else arrives by member injection
    // after construction, so the constructor cannot use the repositories or DAOs.
    EditUserTagPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // setupListeners runs after the context is set but before the calls below, so the repository
    // and DAO fields are still unset while it runs.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    EditUserTagPresenterMembersInjector.injectSystemRepository(instance, repositoryProvider.get());
    EditUserTagPresenterMembersInjector.injectUserInfoRepository(instance, managerProvider.get());
    EditUserTagPresenterMembersInjector.injectTagCategoryGreenDao(instance, configProvider.get());
    EditUserTagPresenterMembersInjector.injectUserTagGreenDao(instance, cacheProvider.get());
    return instance;
  }

  public static EditUserTagPresenter_Factory create(
      Provider<EditUserTagContract.View> viewProvider, Provider<Application> applicationProvider,
      Provider<SystemRepository> repositoryProvider, Provider<UserInfoRepository> managerProvider,
      Provider<TagCategoryBeanGreenDao> configProvider, Provider<UserTagBeanGreenDao> cacheProvider) {
    return new EditUserTagPresenter_Factory(viewProvider, applicationProvider, repositoryProvider, managerProvider, configProvider, cacheProvider);
  }

  // Skips member injection, so a presenter made here has only its view, with no context,
  // repositories or DAOs set.
  public static EditUserTagPresenter newInstance(EditUserTagContract.View rootView) {
    return new EditUserTagPresenter(rootView);
  }
}
