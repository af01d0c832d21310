/*
 * Sets four fields of a DiagnoseFragment from Dagger providers. A CacheRepository goes into
 * diagnosePresenter, a UserInfoRepository into netReportPresenter, an AuthRepository2 into
 * loginChecker and a DataRepository into adPresenter. The constructor and create only store the
 * providers, and each injectMembers call resolves every provider once and passes the value to the
 * matching static setter. The setter names follow the provider types, not the fields they write,
 * so follow the assignment lines when tracing which value lands where.
 */
package injection.diagnose;

import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;

import app.cache2.CacheRepository;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiagnoseFragment_MembersInjector implements MembersInjector<DiagnoseFragment> {
  /**
   * Its CacheRepository lands in diagnosePresenter.
   */
  public final Provider<CacheRepository> userInfoBeanGreenDaoProvider;

  /**
   * Its UserInfoRepository lands in netReportPresenter.
   */
  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Its AuthRepository2 lands in loginChecker.
   */
  public final Provider<AuthRepository2> authRepositoryProvider;

  /**
   * Its DataRepository lands in adPresenter.
   */
  public final Provider<DataRepository> launchRepositoryProvider;

  /**
   * The four provider types all differ, so passing the arguments in the wrong order is caught at
   * compile time.
   */
  public DiagnoseFragment_MembersInjector(Provider<CacheRepository> userInfoBeanGreenDaoProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<AuthRepository2> authRepositoryProvider, Provider<DataRepository> launchRepositoryProvider) {
    this.userInfoBeanGreenDaoProvider = userInfoBeanGreenDaoProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
  }

  public static MembersInjector<DiagnoseFragment> create(Provider<CacheRepository> userInfoBeanGreenDaoProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<AuthRepository2> authRepositoryProvider, Provider<DataRepository> launchRepositoryProvider) {
    return new DiagnoseFragment_MembersInjector(userInfoBeanGreenDaoProvider, userInfoRepositoryProvider, authRepositoryProvider, launchRepositoryProvider);
  }

  @Override
  public void injectMembers(DiagnoseFragment instance) {
    // The fields are set one at a time in this order, so if a provider throws, the fields before
    // it are already set and the ones after it are not.
    injectUserInfoBeanGreenDao(instance, userInfoBeanGreenDaoProvider.get());
    injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectLaunchRepository(instance, launchRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment.diagnosePresenter")
  public static void injectUserInfoBeanGreenDao(DiagnoseFragment instance, CacheRepository mUserInfoBeanGreenDao) {
    // The CacheRepository goes into the fragment's diagnosePresenter field.
    instance.diagnosePresenter = mUserInfoBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment.netReportPresenter")
  public static void injectUserInfoRepository(DiagnoseFragment instance, UserInfoRepository mUserInfoRepository) {
    // The UserInfoRepository goes into netReportPresenter.
    instance.netReportPresenter = mUserInfoRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment.loginChecker")
  public static void injectAuthRepository(DiagnoseFragment instance, AuthRepository2 mAuthRepository) {
    // The AuthRepository2 goes into loginChecker.
    instance.loginChecker = mAuthRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment.adPresenter")
  public static void injectLaunchRepository(DiagnoseFragment instance, DataRepository mLaunchRepository) {
    // The DataRepository goes into adPresenter.
    instance.adPresenter = mLaunchRepository;
  }
}
