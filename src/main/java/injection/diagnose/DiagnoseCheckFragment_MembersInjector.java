package injection.diagnose;

import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment;

import app.network3.DataRepository;
import app.repository.AuthRepository2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DiagnoseCheckFragment_MembersInjector implements MembersInjector<DiagnoseCheckFragment> {
  public final Provider<DataRepository> launchRepositoryProvider;

  public final Provider<AuthRepository2> authRepositoryProvider;

  public DiagnoseCheckFragment_MembersInjector(Provider<DataRepository> launchRepositoryProvider, Provider<AuthRepository2> authRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<DiagnoseCheckFragment> create(Provider<DataRepository> launchRepositoryProvider, Provider<AuthRepository2> authRepositoryProvider) {
    return new DiagnoseCheckFragment_MembersInjector(launchRepositoryProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(DiagnoseCheckFragment instance) {
    injectLaunchRepository(instance, launchRepositoryProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment.accountManager")
  public static void injectAuthRepository(DiagnoseCheckFragment instance, AuthRepository2 accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment.presenter")
  public static void injectLaunchRepository(DiagnoseCheckFragment instance, DataRepository presenter) {
    instance.presenter = presenter;
  }
}
