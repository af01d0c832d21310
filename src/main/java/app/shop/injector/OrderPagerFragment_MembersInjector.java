/*
 * Fills the repository field of an OrderPagerFragment. The constructor or create keeps a provider.
 * Each injectMembers call asks that provider for a DataRepository and passes it to the static
 * injectLaunchRepository, which only assigns the public launchRepository field. The fragment must
 * go through this before it sends any request through that field.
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
public final class OrderPagerFragment_MembersInjector implements MembersInjector<OrderPagerFragment> {
  public final Provider<DataRepository> repositoryProvider;

  public OrderPagerFragment_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OrderPagerFragment> create(
      Provider<DataRepository> repositoryProvider) {
    return new OrderPagerFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OrderPagerFragment instance) {
    injectLaunchRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature(
      "com.renvenix.diagnose.activity.shop.LaunchOrderFragment.mLaunchRepository"
  )
  public static void injectLaunchRepository(OrderPagerFragment instance,
      DataRepository launchRepository) {
    instance.launchRepository = launchRepository;
  }
}
