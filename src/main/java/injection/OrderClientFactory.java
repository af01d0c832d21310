package injection;

import com.evratix.thinksnsplus.data.source.remote.OrderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OrderClientFactory implements Factory<OrderClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private OrderClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrderClient get() {
        return provideOrderClient(module, retrofitProvider.get());
    }

    public static OrderClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new OrderClientFactory(module, retrofitProvider);
    }

    public static OrderClient provideOrderClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideOrderClient(retrofit));
    }
}
