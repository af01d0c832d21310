package injection;

import com.evratix.thinksnsplus.data.source.remote.CommonClient;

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
public final class CommonClientFactory implements Factory<CommonClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private CommonClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CommonClient get() {
        return provideCommonClient(module, retrofitProvider.get());
    }

    public static CommonClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new CommonClientFactory(module, retrofitProvider);
    }

    public static CommonClient provideCommonClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCommonClient(retrofit));
    }
}
