package injection;

import com.evratix.thinksnsplus.data.source.remote.RegisterClient;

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
public final class RegisterClientFactory implements Factory<RegisterClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private RegisterClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RegisterClient get() {
        return provideRegisterClient(module, retrofitProvider.get());
    }

    public static RegisterClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new RegisterClientFactory(module, retrofitProvider);
    }

    public static RegisterClient provideRegisterClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideRegisterClient(retrofit));
    }
}
