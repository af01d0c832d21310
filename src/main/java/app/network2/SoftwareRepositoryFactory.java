/*
 * Dagger Factory that builds a new SoftwareRepository on every get call, taking a fresh
 * OkHttpClient from the supplied provider each time. The static create and newInstance helpers
 * build the factory or the repository directly, with no injection graph.
 */
package app.network2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SoftwareRepositoryFactory implements Factory<SoftwareRepository> {
    public final Provider<OkHttpClient> clientProvider;

    public SoftwareRepositoryFactory(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public SoftwareRepository get() {
        return newInstance(clientProvider.get());
    }

    public static SoftwareRepositoryFactory create(Provider<OkHttpClient> clientProvider) {
        return new SoftwareRepositoryFactory(clientProvider);
    }

    public static SoftwareRepository newInstance(OkHttpClient client) {
        return new SoftwareRepository(client);
    }
}
