package app.network2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.e_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

import okhttp3.OkHttpClient;

@e_2
@v_2
@w_2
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
