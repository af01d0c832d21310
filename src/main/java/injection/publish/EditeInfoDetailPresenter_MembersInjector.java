/*
 * Injects an EditeInfoDetailPresenter by running its supertypes' member setters first and its own
 * field last. Each injectMembers call resolves all eight providers once. It sets the application
 * context and listener setup through BasePresenter_MembersInjector, then five repositories and
 * DAOs through BasePresenter2_MembersInjector. After that it sets the upload repository through
 * MarkdownPresenterMembersInjector and finally mInfoDraftBeanGreenDao. Adding a dependency to any
 * of these supertypes means adding a provider, a constructor argument, a create argument and a
 * setter call here.
 */
package injection.publish;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.information.publish.detail.EditeInfoDetailPresenter;
import com.evratix.thinksnsplus.modules.markdown_editor.MarkdownPresenterMembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class EditeInfoDetailPresenter_MembersInjector implements MembersInjector<EditeInfoDetailPresenter> {
  /**
   * The Application is handed to the presenter as its context.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Its CacheRepository is passed to injectUserInfoBeanGreenDao on the BasePresenter2 level.
   */
  public final Provider<CacheRepository> userInfoBeanGreenDaoProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  /**
   * Its SystemRepository is passed to injectSystemRepository.
   */
  public final Provider<SystemRepository> chatRepositoryProvider;

  /**
   * Its SettingsRepository is passed to MarkdownPresenterMembersInjector.injectMUpLoadRepository.
   */
  public final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * This is the only provider that feeds a field declared on EditeInfoDetailPresenter itself.
   */
  public final Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider;

  /**
   * The parameter order has to match create, and the two must be kept in step when a dependency is
   * added.
   */
  public EditeInfoDetailPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> userInfoBeanGreenDaoProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> chatRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userInfoBeanGreenDaoProvider = userInfoBeanGreenDaoProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.infoDraftBeanGreenDaoProvider = infoDraftBeanGreenDaoProvider;
  }

  public static MembersInjector<EditeInfoDetailPresenter> create(Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> userInfoBeanGreenDaoProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> chatRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider) {
    return new EditeInfoDetailPresenter_MembersInjector(applicationProvider, authRepositoryProvider, userRepositoryProvider, userInfoBeanGreenDaoProvider, configBeanGreenDaoProvider, chatRepositoryProvider, settingsRepositoryProvider, infoDraftBeanGreenDaoProvider);
  }

  @Override
  public void injectMembers(EditeInfoDetailPresenter instance) {
    // The context is set first. injectSetupListeners takes only the instance and runs after the
    // context but before any repository, so whatever it does can see the context but not the
    // repositories.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // The BasePresenter2 fields come next, from the outer base type down toward the subclass.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserInfoBeanGreenDao(instance, userInfoBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, chatRepositoryProvider.get());
    // The Markdown presenter level is set after the BasePresenter2 fields and before this class's
    // own field.
    MarkdownPresenterMembersInjector.injectMUpLoadRepository(instance, settingsRepositoryProvider.get());
    // The presenter's own field is set last, after every inherited one.
    injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDaoProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.information.publish.detail.EditeInfoDetailPresenter.mInfoDraftBeanGreenDao")
  public static void injectInfoDraftBeanGreenDao(EditeInfoDetailPresenter instance,
      InfoDraftBeanGreenDao mInfoDraftBeanGreenDao) {
    // A direct field write from another package, so mInfoDraftBeanGreenDao has to stay public.
    instance.mInfoDraftBeanGreenDao = mInfoDraftBeanGreenDao;
  }
}
