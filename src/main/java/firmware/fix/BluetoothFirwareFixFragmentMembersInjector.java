/*
 * Dagger members injector for the firmware fix fragment. Each injectMembers call takes a
 * DataRepository from the held provider and writes it into the fragment's public launchRepository
 * field, which must be set before fetchSoftInfo uses it.
 */
package firmware.fix;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@DaggerGenerated
@QualifierMetadata
public final class BluetoothFirwareFixFragmentMembersInjector implements MembersInjector<BluetoothFirwareFixFragment> {

    public final Provider<DataRepository> launchRepositoryProvider;

    public BluetoothFirwareFixFragmentMembersInjector(Provider<DataRepository> launchRepositoryProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    public static MembersInjector<BluetoothFirwareFixFragment> create(Provider<DataRepository> launchRepositoryProvider) {
        return new BluetoothFirwareFixFragmentMembersInjector(launchRepositoryProvider);
    }

    @Override
    public void injectMembers(BluetoothFirwareFixFragment instance) {
        // The provider is asked again on every call, so whether instances are shared depends on
        // the provider's scope.
        injectLaunchRepository(instance, launchRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixFragment.mLaunchRepository")
    public static void injectLaunchRepository(BluetoothFirwareFixFragment instance, DataRepository launchRepository) {
        instance.launchRepository = launchRepository;
    }
}
