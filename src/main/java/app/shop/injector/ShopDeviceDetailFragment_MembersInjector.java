/*
 * Fills the repository field of a ShopDeviceDetailFragment. The constructor or create stores a
 * provider. Each injectMembers call takes one DataRepository from the provider and passes it to
 * the static injectLaunchRepository, which only assigns it to the fragment's apiService field.
 * Whether two injections share an instance depends on that provider.
 */
package app.shop.injector;

import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@DaggerGenerated
@QualifierMetadata
public final class ShopDeviceDetailFragment_MembersInjector implements MembersInjector<ShopDeviceDetailFragment> {
  public final Provider<DataRepository> repositoryProvider;

  public ShopDeviceDetailFragment_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShopDeviceDetailFragment> create(
      Provider<DataRepository> repositoryProvider) {
    return new ShopDeviceDetailFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShopDeviceDetailFragment instance) {
    injectLaunchRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature(
      "com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment.mLaunchRepository"
  )
  public static void injectLaunchRepository(ShopDeviceDetailFragment instance,
      DataRepository launchRepository) {
    // The value lands in apiService, the field the detail fragment reads for its repository calls.
    instance.apiService = launchRepository;
  }
}
