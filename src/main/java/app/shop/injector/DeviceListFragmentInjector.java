/*
 * Dagger members injector that sets the mLaunchRepository field of a DeviceListFragment from a
 * provider of DataRepository.
 */
package app.shop.injector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

/**
 * Keeps only the provider. The static create method is a factory that wraps the constructor.
 */
@DaggerGenerated
@QualifierMetadata
public final class DeviceListFragmentInjector implements MembersInjector<DeviceListFragment> {
  public final Provider<DataRepository> launchRepositoryProvider;

  public DeviceListFragmentInjector(Provider<DataRepository> launchRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
  }

  public static MembersInjector<DeviceListFragment> create(
      Provider<DataRepository> launchRepositoryProvider) {
    return new DeviceListFragmentInjector(launchRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceListFragment instance) {
    // Asks the provider for a repository on every injection, so whether fragments share one
    // instance depends on how DataRepository is bound.
    injectLaunchRepository(instance, launchRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set the field without going through a
   * provider.
   */
  @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.DeviceListFragment.mLaunchRepository")
  public static void injectLaunchRepository(DeviceListFragment instance, DataRepository launchRepository) {
    instance.mLaunchRepository = launchRepository;
  }
}
