package firmware.fix;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.s_2;
import dagger.internal.v_2;

import app.network3.DataRepository;

@e_2
@v_2
public final class BluetoothFirwareFixFragmentMembersInjector implements MembersInjector<BluetoothFirwareFixFragment> {

    public final s_2<DataRepository> launchRepositoryProvider;

    public BluetoothFirwareFixFragmentMembersInjector(s_2<DataRepository> launchRepositoryProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    public static MembersInjector<BluetoothFirwareFixFragment> create(s_2<DataRepository> launchRepositoryProvider) {
        return new BluetoothFirwareFixFragmentMembersInjector(launchRepositoryProvider);
    }

    @Override
    public void injectMembers(BluetoothFirwareFixFragment instance) {
        injectLaunchRepository(instance, launchRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixFragment.mLaunchRepository")
    public static void injectLaunchRepository(BluetoothFirwareFixFragment instance, DataRepository launchRepository) {
        instance.launchRepository = launchRepository;
    }
}
