/*
 * Fills the two repository fields of a DiagnoseCheckMiniFragment from Dagger providers. create
 * only wraps the providers. Each injectMembers call pulls one value from each provider and hands
 * it to a static setter, and those setters can also be called on their own. Whether two fragments
 * share a repository instance depends on how the providers are scoped.
 */
package injection.diagnose;

import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment;

import app.network3.DataRepository;
import app.repository.AuthRepository2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiagnoseCheckMiniFragment_MembersInjector implements MembersInjector<DiagnoseCheckMiniFragment> {
  /**
   * Its DataRepository ends up in the fragment's dataManager field.
   */
  public final Provider<DataRepository> launchRepositoryProvider;

  /**
   * Its AuthRepository2 ends up in the fragment's userManager field.
   */
  public final Provider<AuthRepository2> authRepositoryProvider;

  public DiagnoseCheckMiniFragment_MembersInjector(Provider<DataRepository> launchRepositoryProvider, Provider<AuthRepository2> authRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<DiagnoseCheckMiniFragment> create(Provider<DataRepository> launchRepositoryProvider, Provider<AuthRepository2> authRepositoryProvider) {
    return new DiagnoseCheckMiniFragment_MembersInjector(launchRepositoryProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(DiagnoseCheckMiniFragment instance) {
    // dataManager is set first and userManager second; neither setter reads the other field.
    injectLaunchRepository(instance, launchRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment.mAuthRepository")
  public static void injectAuthRepository(DiagnoseCheckMiniFragment instance, AuthRepository2 mAuthRepository) {
    // The setter writes the field directly from another package, so userManager has to stay
    // public.
    instance.userManager = mAuthRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment.mLaunchRepository")
  public static void injectLaunchRepository(DiagnoseCheckMiniFragment instance, DataRepository mLaunchRepository) {
    // The DataRepository goes into dataManager.
    instance.dataManager = mLaunchRepository;
  }
}
