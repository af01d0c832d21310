package repository;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import app.di.remote.ApiClients;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for BaseDynamicRepository: builds it over the remote clients.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BaseDynamicRepositoryFactory implements Factory<BaseDynamicRepository> {
  public final Provider<ApiClients> serviceManagerProvider;

  public BaseDynamicRepositoryFactory(Provider<ApiClients> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public BaseDynamicRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static BaseDynamicRepositoryFactory create(Provider<ApiClients> serviceManagerProvider) {
    return new BaseDynamicRepositoryFactory(serviceManagerProvider);
  }

  public static BaseDynamicRepository newInstance(ApiClients serviceManager) {
    return new BaseDynamicRepository(serviceManager);
  }
}
