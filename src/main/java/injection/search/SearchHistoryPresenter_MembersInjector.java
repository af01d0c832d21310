/*
 * Injects a SearchHistoryPresenter only through setters from its supertypes, because it declares
 * no injected field of its own. BasePresenter_MembersInjector sets the context and runs the
 * listener setup. BasePresenter2_MembersInjector then sets the auth, user, cache, config and
 * system repositories. Each injectMembers call resolves each of the six providers once, and create
 * and the constructor only store them.
 */
package injection.search;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class SearchHistoryPresenter_MembersInjector implements MembersInjector<SearchHistoryPresenter> {
  /**
   * The Application becomes the presenter's context.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Its CacheRepository is passed to injectCacheRepository.
   */
  public final Provider<CacheRepository> userInfoBeanGreenDaoProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  /**
   * Its SystemRepository is passed to injectSystemRepository.
   */
  public final Provider<SystemRepository> chatRepositoryProvider;

  /**
   * The parameter order has to match create, since both hand the providers over in the same
   * sequence.
   */
  public SearchHistoryPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> userInfoBeanGreenDaoProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> chatRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userInfoBeanGreenDaoProvider = userInfoBeanGreenDaoProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<SearchHistoryPresenter> create(Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> userInfoBeanGreenDaoProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> chatRepositoryProvider) {
    return new SearchHistoryPresenter_MembersInjector(applicationProvider, authRepositoryProvider, userRepositoryProvider, userInfoBeanGreenDaoProvider, configBeanGreenDaoProvider, chatRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchHistoryPresenter instance) {
    // The context is set first. injectSetupListeners takes no provider value and runs before any
    // repository is set, so whatever it does sees the context but not the repositories.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // The five BasePresenter2 fields follow one by one, so if a provider throws, the fields before
    // it are already set and the ones after it are not.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, userInfoBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, chatRepositoryProvider.get());
  }
}
