package injection;

import com.evratix.thinksnsplus.data.source.remote.QAClient;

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
public final class QAClientFactory implements Factory<QAClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private QAClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public QAClient get() {
        return provideQAClient(module, retrofitProvider.get());
    }

    public static QAClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new QAClientFactory(module, retrofitProvider);
    }

    public static QAClient provideQAClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideQAClient(retrofit));
    }
}
