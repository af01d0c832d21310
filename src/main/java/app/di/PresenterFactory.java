/*
 * Dagger factory that builds a BlackBoxPresenterImpl and then fills its injected members. get()
 * first constructs the presenter from the view provider and then runs the member injectors in a
 * fixed order. That order is the base presenter's context and setup-listener call, then the five
 * BasePresenter2 repositories, then this presenter's own BaseDynamicRepository field via
 * PresenterMembersInjector. Each get() calls every provider's get() once, so whether dependencies
 * are shared or fresh depends on how those providers are scoped. The field setters used here are
 * the ones PresenterMembersInjector.injectMembers also runs, so the two classes should be kept in
 * step.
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PresenterFactory implements Factory<BlackBoxPresenterImpl> {
  /**
   * Although named for a page cache, this provider supplies the BlackBoxView passed to the
   * presenter constructor; it is the only dependency given through the constructor.
   */
  public final Provider<BlackBoxContract.BlackBoxView> pageCacheProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> serviceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * This provider supplies the CacheRepository, not a dynamic repository; the
   * BaseDynamicRepository comes from dynamicRepositoryProvider.
   */
  public final Provider<CacheRepository> dynamicProvider;

  public final Provider<ConfigBeanGreenDao> settingsProvider;

  public final Provider<SystemRepository> shareHelperProvider;

  public final Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public PresenterFactory(Provider<BlackBoxContract.BlackBoxView> pageCacheProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> serviceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> dynamicProvider,
      Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> shareHelperProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    this.pageCacheProvider = pageCacheProvider;
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dynamicProvider = dynamicProvider;
    this.settingsProvider = settingsProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
  }

  public static PresenterFactory create(
      Provider<BlackBoxContract.BlackBoxView> pageCacheProvider,
      Provider<Application> applicationProvider, Provider<AuthRepository2> serviceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> dynamicProvider,
      Provider<ConfigBeanGreenDao> settingsProvider, Provider<SystemRepository> shareHelperProvider,
      Provider<BaseDynamicRepository> dynamicRepositoryProvider) {
    return new PresenterFactory(
        pageCacheProvider,
        applicationProvider,
        serviceProvider,
        userRepositoryProvider,
        dynamicProvider,
        settingsProvider,
        shareHelperProvider,
        dynamicRepositoryProvider);
  }

  /**
   * Builds the presenter with only its view; no other field is set yet, so an instance from here
   * needs the injection steps in get() or injectMembers before use.
   */
  public static BlackBoxPresenterImpl newInstance(BlackBoxContract.BlackBoxView pageCache) {
    return new BlackBoxPresenterImpl(pageCache);
  }

  @Override
  public BlackBoxPresenterImpl get() {
    // Construction must come first because every later step writes into this instance.
    BlackBoxPresenterImpl instance = newInstance(pageCacheProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // This step takes no provider value: it invokes a setup method on the presenter after its
    // context is set and before the repositories are set, so that method can rely on mContext but
    // not on the repositories.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, dynamicProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, settingsProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, shareHelperProvider.get());
    // The presenter's own field is set last, through the static setter in
    // PresenterMembersInjector, after all base-class members are in place.
    PresenterMembersInjector.injectBaseDynamicRepository(instance, dynamicRepositoryProvider.get());
    return instance;
  }
}
