package injection;

import com.evratix.thinksnsplus.data.source.remote.AccelerationTimerClient;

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
public final class AccelerationTimerClientFactory implements Factory<AccelerationTimerClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private AccelerationTimerClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccelerationTimerClient get() {
        return provideAccelerationTimerClient(module, retrofitProvider.get());
    }

    public static AccelerationTimerClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new AccelerationTimerClientFactory(module, retrofitProvider);
    }

    public static AccelerationTimerClient provideAccelerationTimerClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccelerationTimerClient(retrofit));
    }
}
