package injection;

import com.evratix.thinksnsplus.data.source.remote.ChannelClient;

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
public final class ChannelClientFactory implements Factory<ChannelClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private ChannelClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ChannelClient get() {
        return provideChannelClient(module, retrofitProvider.get());
    }

    public static ChannelClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ChannelClientFactory(module, retrofitProvider);
    }

    public static ChannelClient provideChannelClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideChannelClient(retrofit));
    }
}
