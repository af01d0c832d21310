/*
 * Dagger members injector that fills the mLaunchRepository field of SnListViewModel from a
 * DataRepository provider. On each call, injectMembers takes a fresh value from the provider and
 * assigns it through the static injectLaunchRepository. That static method can also be called
 * directly with a repository already at hand.
 */
package app.device;

import app.network3.DataRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Injects the repository field of {@link SnListViewModel}.
 */
@DaggerGenerated
@QualifierMetadata
public final class SnListViewModelInjector implements MembersInjector<SnListViewModel> {
  public final Provider<DataRepository> repositoryProvider;

  public SnListViewModelInjector(
      Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static factory that wraps the given provider, the same as calling the constructor.
   */
  public static MembersInjector<SnListViewModel> launchRepositoryProvider(Provider<DataRepository> repositoryProvider) {
    return new SnListViewModelInjector(repositoryProvider);
  }

  @InjectedFieldSignature("com.renvenix.diagnose.activity.sn.SnListViewModel.mLaunchRepository")
  public static void injectLaunchRepository(SnListViewModel instance, DataRepository launchRepository) {
    instance.mLaunchRepository = launchRepository;
  }

  @Override
  public void injectMembers(SnListViewModel instance) {
    injectLaunchRepository(instance, repositoryProvider.get());
  }
}
