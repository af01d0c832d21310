/*
 * Fills the repository field of a ShopListSelectSoftFragment. The constructor or create stores a
 * provider. Each injectMembers call asks that provider for a DataRepository and hands it to the
 * static injectLaunchRepository, which only assigns it to the fragment's repository field. The
 * field stays unset until injectMembers, or the static method directly, has been called for that
 * instance.
 */
package app.shop.injector;

import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@DaggerGenerated
@QualifierMetadata
public final class ShopListSelectSoftFragment_MembersInjector implements MembersInjector<ShopListSelectSoftFragment> {
  public final Provider<DataRepository> repositoryProvider;

  public ShopListSelectSoftFragment_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShopListSelectSoftFragment> create(
      Provider<DataRepository> repositoryProvider) {
    return new ShopListSelectSoftFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShopListSelectSoftFragment instance) {
    injectLaunchRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature(
      "com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment.mLaunchRepository"
  )
  public static void injectLaunchRepository(ShopListSelectSoftFragment instance,
      DataRepository launchRepository) {
    instance.repository = launchRepository;
  }
}
