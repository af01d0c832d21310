package injection;

import com.evratix.thinksnsplus.data.source.remote.InfoMainClient;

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
public final class InfoMainClientFactory implements Factory<InfoMainClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private InfoMainClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public InfoMainClient get() {
        return provideInfoMainClient(module, retrofitProvider.get());
    }

    public static InfoMainClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new InfoMainClientFactory(module, retrofitProvider);
    }

    public static InfoMainClient provideInfoMainClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideInfoMainClient(retrofit));
    }
}
