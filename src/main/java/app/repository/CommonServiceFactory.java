/*
 * Dagger factory that creates a CommonService from the ApiClients supplied by its provider; each
 * get() constructs a new service and nothing is cached.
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
public final class CommonServiceFactory implements Factory<CommonService> {
    public final Provider<ApiClients> provider;

    public CommonServiceFactory(Provider<ApiClients> provider) {
        this.provider = provider;
    }

    public static CommonServiceFactory create(Provider<ApiClients> provider) {
        return new CommonServiceFactory(provider);
    }

    /**
     * Used directly when an ApiClients is already at hand, bypassing the provider.
     */
    public static CommonService newInstance(ApiClients service) {
        return new CommonService(service);
    }

    @Override
    public CommonService get() {
        return newInstance(provider.get());
    }
}
