package injection;

import com.evratix.thinksnsplus.data.source.remote.RankClient;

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
public final class RankClientFactory implements Factory<RankClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private RankClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RankClient get() {
        return provideRankClient(module, retrofitProvider.get());
    }

    public static RankClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new RankClientFactory(module, retrofitProvider);
    }

    public static RankClient provideRankClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideRankClient(retrofit));
    }
}
