/*
 * Sets the injectable fields of an IntegrationWithdrawalsPresenter from seven providers held by
 * this injector. The constructor or create stores the providers, and each injectMembers call asks
 * every provider for a value and hands it to the presenter. Fields are set in class-hierarchy
 * order: first the BasePresenter context and listener setup, then the five BasePresenter2
 * repositories, and last the presenter's own bill repository.
 */
package app.di.wallet;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.wallet.integration.withdrawal.IntegrationWithdrawalsPresenter;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class IntegrationWithdrawalsPresenter_MembersInjector
    implements MembersInjector<IntegrationWithdrawalsPresenter> {
  /**
   * Providers are kept rather than resolved values, so each injectMembers call runs get() again
   * and one injector can fill many presenters.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<BillRepository> billRepositoryProvider;

  /**
   * Arguments are stored as given with no null check, so a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public IntegrationWithdrawalsPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<AuthRepository2> authRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
      Provider<SystemRepository> systemRepositoryProvider, Provider<BillRepository> billRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.billRepositoryProvider = billRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, giving callers one entry point typed as
   * MembersInjector.
   */
  public static MembersInjector<IntegrationWithdrawalsPresenter> create(
      Provider<Application> applicationProvider, Provider<AuthRepository2> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider,
      Provider<BillRepository> billRepositoryProvider) {
    return new IntegrationWithdrawalsPresenter_MembersInjector(applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, billRepositoryProvider);
  }

  @Override
  public void injectMembers(IntegrationWithdrawalsPresenter instance) {
    // The Application from the provider becomes the presenter's mContext.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Takes no provider, and runs after mContext is set and before any repository is set, so
    // whatever it does on the instance can see the context but not the repositories.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // These five calls fill the fields declared in BasePresenter2.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    // The presenter's own field is set last, after every inherited field.
    injectMBillRepository(instance, billRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.integration.withdrawal.IntegrationWithdrawalsPresenter.mBillRepository")
  public static void injectMBillRepository(IntegrationWithdrawalsPresenter instance,
      BillRepository mBillRepository) {
    // Assigned straight from another package, so mBillRepository must stay public in the presenter
    // or this line stops compiling.
    instance.mBillRepository = mBillRepository;
  }
}
