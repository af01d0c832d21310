package injection;

import com.evratix.thinksnsplus.data.source.remote.TopicClient;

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
public final class TopicClientFactory implements Factory<TopicClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private TopicClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TopicClient get() {
        return provideTopicClient(module, retrofitProvider.get());
    }

    public static TopicClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new TopicClientFactory(module, retrofitProvider);
    }

    public static TopicClient provideTopicClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideTopicClient(retrofit));
    }
}
