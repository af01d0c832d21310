package app.repository;

import app.di.remote.ApiClients;
import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for SystemRepository: builds it over the remote clients and the application.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SystemRepository_Factory implements Factory<SystemRepository> {
  public final Provider<ApiClients> serviceManagerProvider;

  public final Provider<Application> applicationProvider;

  public SystemRepository_Factory(Provider<ApiClients> serviceManagerProvider, Provider<Application> applicationProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SystemRepository get() {
    return newInstance(serviceManagerProvider.get(), applicationProvider.get());
  }

  public static SystemRepository_Factory create(Provider<ApiClients> serviceManagerProvider, Provider<Application> applicationProvider) {
    return new SystemRepository_Factory(serviceManagerProvider, applicationProvider);
  }

  public static SystemRepository newInstance(ApiClients serviceManager, Application application) {
    return new SystemRepository(serviceManager, application);
  }

  public static SystemRepository newSystemRepository(ApiClients serviceManager, Application application) {
    return new SystemRepository(serviceManager, application);
  }

  public static SystemRepository provideSystemRepository(ApiClients serviceManager, Application application) {
    return new SystemRepository(serviceManager, application);
  }
}
