package app.repository;

import app.di.remote.ApiClients;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for UserInfoRepository: builds it over the remote clients; its caches are injected after.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  public final Provider<ApiClients> serviceManagerProvider;

  public UserInfoRepository_Factory(Provider<ApiClients> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public UserInfoRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static UserInfoRepository_Factory create(Provider<ApiClients> serviceManagerProvider) {
    return new UserInfoRepository_Factory(serviceManagerProvider);
  }

  public static UserInfoRepository newInstance(ApiClients serviceManager) {
    return new UserInfoRepository(serviceManager);
  }

  public static UserInfoRepository newUserInfoRepository(ApiClients serviceManager) {
    return new UserInfoRepository(serviceManager);
  }

  public static UserInfoRepository provideUserInfoRepository(ApiClients serviceManager) {
    return new UserInfoRepository(serviceManager);
  }
}
