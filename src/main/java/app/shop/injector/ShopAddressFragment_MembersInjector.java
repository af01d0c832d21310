/*
 * Fills the repository field of a ShopAddressFragment. The constructor or create keeps a provider.
 * Each injectMembers call takes the DataRepository that the provider returns and passes it to the
 * static injectLaunchRepository, which only assigns the public launchRepository field. The
 * fragment needs this before loadAddresses or any other request touches that field.
 */
package app.shop.injector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@DaggerGenerated
@QualifierMetadata
public final class ShopAddressFragment_MembersInjector implements MembersInjector<ShopAddressFragment> {
  public final Provider<DataRepository> repositoryProvider;

  public ShopAddressFragment_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShopAddressFragment> create(
      Provider<DataRepository> repositoryProvider) {
    return new ShopAddressFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShopAddressFragment instance) {
    injectLaunchRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature(
      "com.renvenix.diagnose.activity.shop.ShopAddressFragment.mLaunchRepository"
  )
  public static void injectLaunchRepository(ShopAddressFragment instance,
      DataRepository launchRepository) {
    instance.launchRepository = launchRepository;
  }
}
