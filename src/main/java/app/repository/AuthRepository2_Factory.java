package app.repository;

import app.di.remote.ApiClients;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AuthRepository2: builds it over the remote clients; its caches are injected after.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthRepository2_Factory implements Factory<AuthRepository2> {
  public final Provider<ApiClients> serviceManagerProvider;

  public AuthRepository2_Factory(Provider<ApiClients> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public AuthRepository2 get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static AuthRepository2_Factory create(Provider<ApiClients> serviceManagerProvider) {
    return new AuthRepository2_Factory(serviceManagerProvider);
  }

  public static AuthRepository2 newInstance(ApiClients serviceManager) {
    return new AuthRepository2(serviceManager);
  }

  public static AuthRepository2 newAuthRepository2(ApiClients serviceManager) {
    return new AuthRepository2(serviceManager);
  }

  public static AuthRepository2 provideAuthRepository(ApiClients serviceManager) {
    return new AuthRepository2(serviceManager);
  }
}
