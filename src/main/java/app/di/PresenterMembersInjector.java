/*
 * Dagger members injector that fills the injectable fields of a BlackBoxPresenterImpl built
 * elsewhere, without constructing it. injectMembers writes seven dependencies in a fixed order and
 * makes one setup call without a provider value. The order is the base presenter's context and
 * setup call, then five BasePresenter2 repositories, then this presenter's BaseDynamicRepository.
 * PresenterFactory calls this class's static injectBaseDynamicRepository for its last step, so
 * both paths set that field the same way.
 */
package app.di;

import android.app.Application;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import presenter.BasePresenter2_MembersInjector;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PresenterMembersInjector implements MembersInjector<BlackBoxPresenterImpl> {
  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> serviceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> dynamicProvider;

  public final Provider<ConfigBeanGreenDao> settingsProvider;

  public final Provider<SystemRepository> shareHelperProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public PresenterMembersInjector(Provider<Application> applicationProvider,
      Provider<AuthRepository2> serviceProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> dynamicProvider, Provider<ConfigBeanGreenDao> settingsProvider,
      Provider<SystemRepository> shareHelperProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dynamicProvider = dynamicProvider;
    this.settingsProvider = settingsProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * the stored providers.
   */
  public static MembersInjector<BlackBoxPresenterImpl> create(
      Provider<Application> applicationProvider, Provider<AuthRepository2> serviceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> dynamicProvider,
      Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> shareHelperProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    return new PresenterMembersInjector(
        applicationProvider,
        serviceProvider,
        userRepositoryProvider,
        dynamicProvider,
        settingsProvider,
        shareHelperProvider,
        dynamicRepositoryProvider);
  }

  /**
   * The annotation records the field signature as metadata for Dagger; the assignment below is
   * what sets the field.
   */
  @InjectedFieldSignature(
    "com.renvenix.diagnose.activity.blackbox.main.BlackBoxMainPresenter.mBaseDynamicRepository")
  public static void injectBaseDynamicRepository(
      BlackBoxPresenterImpl instance, BaseDynamicRepository mBaseDynamicRepository) {
    // Writes the field directly, so dynamicRepository must stay visible to code in the app.di
    // package; if it were made private, this line and PresenterFactory.get would no longer
    // compile.
    instance.dynamicRepository = mBaseDynamicRepository;
  }

  @Override
  public void injectMembers(BlackBoxPresenterImpl instance) {
    // Each provider's get() is called once per injectMembers call, and the context is set before
    // the setup call so that call can use it.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, dynamicProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, shareHelperProvider.get());
    // The presenter's own repository is injected after all base-class members, matching the last
    // step of PresenterFactory.get.
    injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
  }
}
