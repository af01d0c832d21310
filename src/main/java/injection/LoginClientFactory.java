package injection;

import com.evratix.thinksnsplus.data.source.remote.LoginClient;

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
public final class LoginClientFactory implements Factory<LoginClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private LoginClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LoginClient get() {
        return provideLoginClient(module, retrofitProvider.get());
    }

    public static LoginClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new LoginClientFactory(module, retrofitProvider);
    }

    public static LoginClient provideLoginClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoginClient(retrofit));
    }
}
