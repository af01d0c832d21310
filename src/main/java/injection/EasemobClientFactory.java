package injection;

import com.evratix.thinksnsplus.data.source.remote.EasemobClient;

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
public final class EasemobClientFactory implements Factory<EasemobClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private EasemobClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EasemobClient get() {
        return provideEasemobClient(module, retrofitProvider.get());
    }

    public static EasemobClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new EasemobClientFactory(module, retrofitProvider);
    }

    public static EasemobClient provideEasemobClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideEasemobClient(retrofit));
    }
}
