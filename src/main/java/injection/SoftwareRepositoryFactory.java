package injection;

import app.network2.SoftwareRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SoftwareRepositoryFactory implements Factory<SoftwareRepository> {
    private final ServiceModule module;

    private final Provider<OkHttpClient> clientProvider;

    private SoftwareRepositoryFactory(ServiceModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public SoftwareRepository get() {
        return provideSoftwareRepository(module, clientProvider.get());
    }

    public static SoftwareRepositoryFactory create(ServiceModule module, Provider<OkHttpClient> clientProvider) {
        return new SoftwareRepositoryFactory(module, clientProvider);
    }

    public static SoftwareRepository provideSoftwareRepository(ServiceModule instance, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideSoftwareRepository(client));
    }
}
