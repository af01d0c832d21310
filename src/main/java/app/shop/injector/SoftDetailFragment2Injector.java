/*
 * Dagger members injector for SoftDetailFragment2, with two providers. injectMembers takes a
 * DataRepository and an OrderPayRepository and assigns them to the fragment's apiService and
 * dataManager fields through the two static setters. create wraps both providers in a new
 * injector. Each setter can also be called on its own to set one field.
 */
package app.shop.injector;

import com.renvenix.diagnose.activity.shop.SoftDetailFragment2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

import payment.OrderPayRepository;

@DaggerGenerated
@QualifierMetadata
public final class SoftDetailFragment2Injector implements MembersInjector<SoftDetailFragment2> {
    public final Provider<DataRepository> launchRepositoryProvider;

    public final Provider<OrderPayRepository> payRepositoryProvider;

    public SoftDetailFragment2Injector(Provider<DataRepository> launchRepositoryProvider,
                                       Provider<OrderPayRepository> payRepositoryProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
        this.payRepositoryProvider = payRepositoryProvider;
    }

    public static MembersInjector<SoftDetailFragment2> create(
            Provider<DataRepository> launchRepositoryProvider,
            Provider<OrderPayRepository> payRepositoryProvider) {
        return new SoftDetailFragment2Injector(launchRepositoryProvider, payRepositoryProvider);
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.SoftDetailFragment2.apiService")
    public static void setLaunchRepository(SoftDetailFragment2 instance, DataRepository launchRepository) {
        instance.apiService = launchRepository;
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.SoftDetailFragment2.dataManager")
    public static void setPayRepository(SoftDetailFragment2 instance, OrderPayRepository payRepository) {
        instance.dataManager = payRepository;
    }

    @Override
    public void injectMembers(SoftDetailFragment2 instance) {
        // The repository field is set before the pay repository. Each call takes a new value from
        // its provider, so how often instances are shared depends on each provider's scope.
        setLaunchRepository(instance, launchRepositoryProvider.get());
        setPayRepository(instance, payRepositoryProvider.get());
    }
}
