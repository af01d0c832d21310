/*
 * Dagger members injector for AddShopAddressFragment. It holds a DataRepository provider, and
 * injectMembers takes one instance from it and writes it into the fragment's mLaunchRepository
 * field. create wraps a provider in a new injector, and setLaunchRepository can also be called on
 * its own to set the field.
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
public final class AddShopAddressFragmentInjector implements MembersInjector<AddShopAddressFragment> {
    public final Provider<DataRepository> launchRepositoryProvider;

    public AddShopAddressFragmentInjector(Provider<DataRepository> launchRepositoryProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    public static MembersInjector<AddShopAddressFragment> create(
            Provider<DataRepository> launchRepositoryProvider) {
        return new AddShopAddressFragmentInjector(launchRepositoryProvider);
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.AddShopAddressFragment.mLaunchRepository")
    public static void setLaunchRepository(AddShopAddressFragment instance,
                                           DataRepository launchRepository) {
        instance.mLaunchRepository = launchRepository;
    }

    @Override
    public void injectMembers(AddShopAddressFragment instance) {
        // get() is called on every injection, so whether fragments share a repository depends on
        // the provider's scope.
        setLaunchRepository(instance, launchRepositoryProvider.get());
    }
}
