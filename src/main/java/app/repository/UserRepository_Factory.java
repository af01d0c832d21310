package app.repository;

import app.di.remote.ApiClients;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for UserRepository: builds it over the remote clients.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepository_Factory implements Factory<UserRepository> {
  public final Provider<ApiClients> serviceManagerProvider;

  public UserRepository_Factory(Provider<ApiClients> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static UserRepository_Factory create(Provider<ApiClients> serviceManagerProvider) {
    return new UserRepository_Factory(serviceManagerProvider);
  }

  public static UserRepository newInstance(ApiClients serviceManager) {
    return new UserRepository(serviceManager);
  }

  public static UserRepository newUserRepository(ApiClients serviceManager) {
    return new UserRepository(serviceManager);
  }

  public static UserRepository provideUserRepository(ApiClients serviceManager) {
    return new UserRepository(serviceManager);
  }
}
