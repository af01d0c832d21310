/*
 * Dagger members injector for MyFollowPresenter that fills only inherited members. It first sets
 * the context and runs the listener setup through BasePresenter's injector, then sets five
 * repositories through BasePresenter2's injector. No field of the presenter's own is injected
 * here, so injectMembers does the whole job, and each provider is read once per call.
 */
package di.follow;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.q_a.mine.follow.MyFollowPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class MyFollowPresenter_MembersInjector implements MembersInjector<MyFollowPresenter> {
  public final Provider<Application> applicationProvider;

  /**
   * Names do not match types: dataProvider supplies AuthRepository2, serviceProvider
   * UserRepository, eventProvider CacheRepository, cacheProvider ConfigBeanGreenDao, and
   * settingsProvider SystemRepository.
   */
  public final Provider<AuthRepository2> dataProvider;

  public final Provider<UserRepository> serviceProvider;

  public final Provider<CacheRepository> eventProvider;

  public final Provider<ConfigBeanGreenDao> cacheProvider;

  public final Provider<SystemRepository> settingsProvider;

  /**
   * The argument order matches create, which passes the arguments through by position.
   */
  public MyFollowPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<AuthRepository2> dataProvider, Provider<UserRepository> serviceProvider,
      Provider<CacheRepository> eventProvider, Provider<ConfigBeanGreenDao> cacheProvider,
      Provider<SystemRepository> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.eventProvider = eventProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MyFollowPresenter> create(
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> serviceProvider, Provider<CacheRepository> eventProvider,
      Provider<ConfigBeanGreenDao> cacheProvider, Provider<SystemRepository> settingsProvider) {
    return new MyFollowPresenter_MembersInjector(applicationProvider, dataProvider, serviceProvider, eventProvider, cacheProvider, settingsProvider);
  }

  @Override
  public void injectMembers(MyFollowPresenter instance) {
    // The context comes first, then the listener setup that takes no argument, then the
    // repositories.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, eventProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, settingsProvider.get());
  }
}
