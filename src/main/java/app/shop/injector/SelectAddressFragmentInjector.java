/*
 * Dagger members injector that fills the mLaunchRepository field of a SelectAddressFragment from a
 * DataRepository provider.
 */
package app.shop.injector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

/**
 * Holds just the provider. The static create method builds an instance in the same way as the
 * constructor.
 */
@DaggerGenerated
@QualifierMetadata
public final class SelectAddressFragmentInjector implements MembersInjector<SelectAddressFragment> {
  public final Provider<DataRepository> launchRepositoryProvider;

  public SelectAddressFragmentInjector(Provider<DataRepository> launchRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
  }

  public static MembersInjector<SelectAddressFragment> create(
      Provider<DataRepository> launchRepositoryProvider) {
    return new SelectAddressFragmentInjector(launchRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectAddressFragment instance) {
    // Calls the provider each time members are injected, so instance sharing follows the scope of
    // the DataRepository binding.
    injectLaunchRepository(instance, launchRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set from a repository that is already at hand, without a provider.
   */
  @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.SelectAddressFragment.mLaunchRepository")
  public static void injectLaunchRepository(SelectAddressFragment instance,
      DataRepository launchRepository) {
    instance.mLaunchRepository = launchRepository;
  }
}
