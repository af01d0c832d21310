/*
 * Injects a RewardListPresenter's dependencies from seven providers. The constructor or create
 * stores the providers. Each injectMembers call then takes one value from each provider and passes
 * it to the static injectors of BasePresenter and BasePresenter2, and finally to
 * injectMRewardRepository for the presenter's own field.
 */
package app.rewardlist;

import android.app.Application;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.wallet.reward.list.RewardListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.repository.AuthRepository2;
import repository.RewardRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class RewardListPresenter_MembersInjector implements MembersInjector<RewardListPresenter> {
  /**
   * Each provider is kept for the injector's lifetime and queried once per injectMembers call.
   * Whether get() returns a new or a shared object depends on how it was bound.
   */
  public final Provider<Application> contextProvider;

  public final Provider<AuthRepository2> dataManagerProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> walletRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> rewardRepositoryProvider;

  public final Provider<SystemRepository> shareProvider;

  public final Provider<RewardRepository> rewardRepositoryCacheProvider;

  public RewardListPresenter_MembersInjector(
      Provider<Application> contextProvider,
      Provider<AuthRepository2> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> walletRepositoryProvider,
      Provider<ConfigBeanGreenDao> rewardRepositoryProvider,
      Provider<SystemRepository> shareProvider,
      Provider<RewardRepository> rewardRepositoryCacheProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.shareProvider = shareProvider;
    this.rewardRepositoryCacheProvider = rewardRepositoryCacheProvider;
  }

  /**
   * Same as the constructor, with the same parameter order. All seven provider types differ, so a
   * swapped argument fails to compile.
   */
  public static MembersInjector<RewardListPresenter> create(
      Provider<Application> contextProvider,
      Provider<AuthRepository2> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> walletRepositoryProvider,
      Provider<ConfigBeanGreenDao> rewardRepositoryProvider,
      Provider<SystemRepository> shareProvider,
      Provider<RewardRepository> rewardRepositoryCacheProvider) {
    return new RewardListPresenter_MembersInjector(contextProvider, dataManagerProvider, userRepositoryProvider, walletRepositoryProvider, rewardRepositoryProvider, shareProvider, rewardRepositoryCacheProvider);
  }

  @Override
  public void injectMembers(RewardListPresenter instance) {
    // Order: the context and listener setup for BasePresenter come first, then the BasePresenter2
    // repositories, then the reward repository. injectSetupListeners takes no provider value.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataManagerProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // walletRepositoryProvider supplies the CacheRepository and rewardRepositoryProvider the
    // ConfigBeanGreenDao. The RewardRepository comes from rewardRepositoryCacheProvider.
    BasePresenter2_MembersInjector.injectCacheRepository(instance, walletRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, rewardRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, shareProvider.get());
    injectMRewardRepository(instance, rewardRepositoryCacheProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.reward.list.RewardListPresenter.mRewardRepository")
  public static void injectMRewardRepository(RewardListPresenter instance,
      RewardRepository mRewardRepository) {
    // Assigns the field directly and is static, so it can be used without an injector instance.
    instance.rewardRepository = mRewardRepository;
  }
}
