package injection;

import com.evratix.thinksnsplus.data.source.remote.MusicClient;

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
public final class MusicClientFactory implements Factory<MusicClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private MusicClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MusicClient get() {
        return provideMusicClient(module, retrofitProvider.get());
    }

    public static MusicClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new MusicClientFactory(module, retrofitProvider);
    }

    public static MusicClient provideMusicClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideMusicClient(retrofit));
    }
}
