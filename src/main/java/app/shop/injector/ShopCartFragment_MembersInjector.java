/*
 * Fills the repository field of a ShopCartFragment. The constructor or create stores a provider.
 * Each injectMembers call takes the DataRepository that the provider returns at that moment and
 * passes it to the static injectLaunchRepository. That method does nothing but assign it to the
 * fragment's orderService field, so any request the cart makes through that field depends on this
 * step having run.
 */
package app.shop.injector;

import com.renvenix.diagnose.activity.shop.ShopCartFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@DaggerGenerated
@QualifierMetadata
public final class ShopCartFragment_MembersInjector implements MembersInjector<ShopCartFragment> {
  public final Provider<DataRepository> repositoryProvider;

  public ShopCartFragment_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShopCartFragment> create(Provider<DataRepository> repositoryProvider) {
    return new ShopCartFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShopCartFragment instance) {
    injectLaunchRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature(
      "com.renvenix.diagnose.activity.shop.ShopCartFragment.mLaunchRepository"
  )
  public static void injectLaunchRepository(ShopCartFragment instance,
      DataRepository launchRepository) {
    instance.orderService = launchRepository;
  }
}
