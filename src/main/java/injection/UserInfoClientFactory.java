package injection;

import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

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
public final class UserInfoClientFactory implements Factory<UserInfoClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private UserInfoClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserInfoClient get() {
        return provideUserInfoClient(module, retrofitProvider.get());
    }

    public static UserInfoClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new UserInfoClientFactory(module, retrofitProvider);
    }

    public static UserInfoClient provideUserInfoClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserInfoClient(retrofit));
    }
}
