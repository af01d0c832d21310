package injection;

import com.evratix.thinksnsplus.data.source.remote.PasswordClient;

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
public final class PasswordClientFactory implements Factory<PasswordClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private PasswordClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PasswordClient get() {
        return providePasswordClient(module, retrofitProvider.get());
    }

    public static PasswordClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new PasswordClientFactory(module, retrofitProvider);
    }

    public static PasswordClient providePasswordClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.providePasswordClient(retrofit));
    }
}
