/*
 * Dagger members injector for OrderFragment. injectMembers takes one DataRepository from the held
 * provider and assigns it to the fragment's orderService field through setLaunchRepository. create
 * wraps a provider in a new injector instance.
 */
package app.shop.injector;

import com.renvenix.diagnose.activity.shop.OrderFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@DaggerGenerated
@QualifierMetadata
public final class OrderFragmentInjector implements MembersInjector<OrderFragment> {
    public final Provider<DataRepository> launchRepositoryProvider;

    public OrderFragmentInjector(Provider<DataRepository> launchRepositoryProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    public static MembersInjector<OrderFragment> create(
            Provider<DataRepository> launchRepositoryProvider) {
        return new OrderFragmentInjector(launchRepositoryProvider);
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.OrderFragment.orderService")
    public static void setLaunchRepository(OrderFragment instance, DataRepository launchRepository) {
        instance.orderService = launchRepository;
    }

    @Override
    public void injectMembers(OrderFragment instance) {
        // A fresh get() runs on every injection, so sharing depends on how the provider is scoped.
        setLaunchRepository(instance, launchRepositoryProvider.get());
    }
}
