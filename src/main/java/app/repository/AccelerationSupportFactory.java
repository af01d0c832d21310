/*
 * Dagger factory that builds an AccelerationSupport from the ApiClients given by its provider.
 * get() asks the provider each time and keeps nothing, so every call yields a new instance.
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
public final class AccelerationSupportFactory implements Factory<AccelerationSupport> {
    public final Provider<ApiClients> provider;

    public AccelerationSupportFactory(Provider<ApiClients> provider) {
        this.provider = provider;
    }

    public static AccelerationSupportFactory create(Provider<ApiClients> provider) {
        return new AccelerationSupportFactory(provider);
    }

    /**
     * Static path for callers that already hold an ApiClients, skipping the provider lookup.
     */
    public static AccelerationSupport newInstance(ApiClients service) {
        return new AccelerationSupport(service);
    }

    @Override
    public AccelerationSupport get() {
        return newInstance(provider.get());
    }
}
