/*
 * Fills an EditUserTagPresenter's injected fields from five providers, starting with the base
 * presenter's context and listener setup and then the presenter's two repositories and two DAOs.
 * The injector keeps the providers and calls each one's get() once per injectMembers call, so a
 * provider that yields fresh objects gives the presenter new ones every time.
 */
package app.usertag.injection;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.usertag.EditUserTagPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import cache.TagCategoryBeanGreenDao;
import cache.UserTagBeanGreenDao;

import app.repository.SystemRepository;
import app.repository.UserInfoRepository;

@DaggerGenerated
@QualifierMetadata
public final class EditUserTagPresenterMembersInjector implements MembersInjector<EditUserTagPresenter> {
  /**
   * Supplies the context value that is handed to the base presenter's injection step.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public final Provider<TagCategoryBeanGreenDao> tagCategoryGreenDaoProvider;

  public final Provider<UserTagBeanGreenDao> userTagGreenDaoProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public EditUserTagPresenterMembersInjector(Provider<Application> applicationProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TagCategoryBeanGreenDao> tagCategoryGreenDaoProvider,
      Provider<UserTagBeanGreenDao> userTagGreenDaoProvider) {
    // These fields are public final, so the provider references stay fixed for the injector's
    // lifetime.
    this.applicationProvider = applicationProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.tagCategoryGreenDaoProvider = tagCategoryGreenDaoProvider;
    this.userTagGreenDaoProvider = userTagGreenDaoProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same five providers in the same
   * order.
   */
  public static MembersInjector<EditUserTagPresenter> create(
      Provider<Application> applicationProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TagCategoryBeanGreenDao> tagCategoryGreenDaoProvider,
      Provider<UserTagBeanGreenDao> userTagGreenDaoProvider) {
    return new EditUserTagPresenterMembersInjector(applicationProvider, systemRepositoryProvider, userInfoRepositoryProvider, tagCategoryGreenDaoProvider, userTagGreenDaoProvider);
  }

  /**
   * Order matters here: the context is assigned and injectSetupListeners is called before any of
   * the four subclass fields are set, so during that call those fields still hold their earlier
   * values.
   */
  @Override
  public void injectMembers(EditUserTagPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    injectSystemRepository(instance, systemRepositoryProvider.get());
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    injectTagCategoryGreenDao(instance, tagCategoryGreenDaoProvider.get());
    injectUserTagGreenDao(instance, userTagGreenDaoProvider.get());
  }

  /**
   * Each static setter writes one field directly and can be called on its own; the annotation
   * names the exact field it targets.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.usertag.EditUserTagPresenter.mSystemRepository")
  public static void injectSystemRepository(EditUserTagPresenter instance,
      SystemRepository mSystemRepository) {
    instance.mSystemRepository = mSystemRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.usertag.EditUserTagPresenter.mUserInfoRepository")
  public static void injectUserInfoRepository(EditUserTagPresenter instance,
      UserInfoRepository mUserInfoRepository) {
    instance.mUserInfoRepository = mUserInfoRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.usertag.EditUserTagPresenter.mTagCategoryBeanGreenDao")
  public static void injectTagCategoryGreenDao(EditUserTagPresenter instance,
      TagCategoryBeanGreenDao mTagCategoryBeanGreenDao) {
    instance.mTagCategoryBeanGreenDao = mTagCategoryBeanGreenDao;
  }

  /**
   * This is the last setter that injectMembers calls, so the user-tag DAO is the final field
   * assigned.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.usertag.EditUserTagPresenter.mUserTagBeanGreenDao")
  public static void injectUserTagGreenDao(EditUserTagPresenter instance,
      UserTagBeanGreenDao mUserTagBeanGreenDao) {
    instance.mUserTagBeanGreenDao = mUserTagBeanGreenDao;
  }
}
