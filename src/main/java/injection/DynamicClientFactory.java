package injection;

import com.evratix.thinksnsplus.data.source.remote.DynamicClient;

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
public final class DynamicClientFactory implements Factory<DynamicClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private DynamicClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DynamicClient get() {
        return provideDynamicClient(module, retrofitProvider.get());
    }

    public static DynamicClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new DynamicClientFactory(module, retrofitProvider);
    }

    public static DynamicClient provideDynamicClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideDynamicClient(retrofit));
    }
}
