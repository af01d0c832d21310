/*
 * Dagger factory for CommonRepository that combines constructor and field injection. get() builds
 * the repository from ApiClients, then sets its Application through the members injector before
 * returning it, so callers of get() never receive an instance with that field unset. Each call
 * draws fresh values from both providers.
 */
package app.repository;

import android.app.Application;

import app.di.remote.ApiClients;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import repository.CommonRepositoryMembersInjector;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CommonRepository_Factory implements Factory<CommonRepository> {
    public final Provider<ApiClients> serviceProvider;
    public final Provider<Application> applicationProvider;

    public CommonRepository_Factory(
            Provider<ApiClients> serviceProvider,
            Provider<Application> applicationProvider) {
        this.serviceProvider = serviceProvider;
        this.applicationProvider = applicationProvider;
    }

    public static CommonRepository_Factory create(
            Provider<ApiClients> serviceProvider,
            Provider<Application> applicationProvider) {
        return new CommonRepository_Factory(serviceProvider, applicationProvider);
    }

    /**
     * Only constructor injection happens here; an instance built through this method alone lacks
     * the Application that the cache methods read.
     */
    public static CommonRepository newInstance(ApiClients service) {
        return new CommonRepository(service);
    }

    @Override
    public CommonRepository get() {
        CommonRepository instance = newInstance(serviceProvider.get());
        CommonRepositoryMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }
}
