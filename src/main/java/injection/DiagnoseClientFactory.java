package injection;

import com.evratix.thinksnsplus.data.source.remote.DiagnoseClient;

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
public final class DiagnoseClientFactory implements Factory<DiagnoseClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private DiagnoseClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DiagnoseClient get() {
        return provideDiagnoseClient(module, retrofitProvider.get());
    }

    public static DiagnoseClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new DiagnoseClientFactory(module, retrofitProvider);
    }

    public static DiagnoseClient provideDiagnoseClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideDiagnoseClient(retrofit));
    }
}
