package injection;

import com.evratix.thinksnsplus.data.source.remote.WalletClient;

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
public final class WalletClientFactory implements Factory<WalletClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private WalletClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WalletClient get() {
        return provideWalletClient(module, retrofitProvider.get());
    }

    public static WalletClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new WalletClientFactory(module, retrofitProvider);
    }

    public static WalletClient provideWalletClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideWalletClient(retrofit));
    }
}
