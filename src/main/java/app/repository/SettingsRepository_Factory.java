package app.repository;

import app.di.remote.ApiClients;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for SettingsRepository: builds it over the remote clients.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  public final Provider<ApiClients> serviceManagerProvider;

  public SettingsRepository_Factory(Provider<ApiClients> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public SettingsRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<ApiClients> serviceManagerProvider) {
    return new SettingsRepository_Factory(serviceManagerProvider);
  }

  public static SettingsRepository newInstance(ApiClients serviceManager) {
    return new SettingsRepository(serviceManager);
  }
}
