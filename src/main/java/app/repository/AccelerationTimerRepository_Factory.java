/*
 * Dagger factory for AccelerationTimerRepository. get() pulls ApiClients from the provider and
 * passes it to the constructor, which reads the timer client out of it; nothing is cached, so each
 * get() creates a separate repository.
 */
package app.repository;

import app.di.remote.ApiClients;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccelerationTimerRepository_Factory implements Factory<AccelerationTimerRepository> {
    public final Provider<ApiClients> provider;

    public AccelerationTimerRepository_Factory(Provider<ApiClients> provider) {
        this.provider = provider;
    }

    public static AccelerationTimerRepository_Factory create(Provider<ApiClients> provider) {
        return new AccelerationTimerRepository_Factory(provider);
    }

    /**
     * Lets callers that already hold ApiClients build the repository without going through a
     * provider.
     */
    public static AccelerationTimerRepository newInstance(ApiClients apiClients) {
        return new AccelerationTimerRepository(apiClients);
    }

    @Override
    public AccelerationTimerRepository get() {
        return newInstance(provider.get());
    }
}
