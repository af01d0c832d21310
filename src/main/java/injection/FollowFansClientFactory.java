package injection;

import com.evratix.thinksnsplus.data.source.remote.FollowFansClient;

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
public final class FollowFansClientFactory implements Factory<FollowFansClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private FollowFansClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FollowFansClient get() {
        return provideFollowFansClient(module, retrofitProvider.get());
    }

    public static FollowFansClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new FollowFansClientFactory(module, retrofitProvider);
    }

    public static FollowFansClient provideFollowFansClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideFollowFansClient(retrofit));
    }
}
