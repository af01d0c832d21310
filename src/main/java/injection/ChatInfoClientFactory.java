package injection;

import com.evratix.thinksnsplus.data.source.remote.ChatInfoClient;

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
public final class ChatInfoClientFactory implements Factory<ChatInfoClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private ChatInfoClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ChatInfoClient get() {
        return provideChatInfoClient(module, retrofitProvider.get());
    }

    public static ChatInfoClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ChatInfoClientFactory(module, retrofitProvider);
    }

    public static ChatInfoClient provideChatInfoClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideChatInfoClient(retrofit));
    }
}
