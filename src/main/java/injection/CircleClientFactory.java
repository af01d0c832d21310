package injection;

import com.evratix.thinksnsplus.data.source.remote.CircleClient;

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
public final class CircleClientFactory implements Factory<CircleClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private CircleClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CircleClient get() {
        return provideCircleClient(module, retrofitProvider.get());
    }

    public static CircleClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new CircleClientFactory(module, retrofitProvider);
    }

    public static CircleClient provideCircleClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCircleClient(retrofit));
    }
}
