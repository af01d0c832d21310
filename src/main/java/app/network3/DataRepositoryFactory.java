/*
 * Creates DataRepository instances for Dagger. Each get() reads ApiClients from the held provider
 * and builds a new repository through newInstance. create wraps a provider, while newInstance
 * builds a repository directly from a given ApiClients.
 */
package app.network3;

import app.di.remote.ApiClients;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataRepositoryFactory implements Factory<DataRepository> {
  public final Provider<ApiClients> apiClientsProvider;

  public DataRepositoryFactory(Provider<ApiClients> apiClientsProvider) {
    this.apiClientsProvider = apiClientsProvider;
  }

  public static DataRepositoryFactory create(Provider<ApiClients> apiClientsProvider) {
    return new DataRepositoryFactory(apiClientsProvider);
  }

  public static DataRepository newInstance(ApiClients apiClients) {
    return new DataRepository(apiClients);
  }

  @Override
  public DataRepository get() {
    // The provider is queried on every call, and nothing is cached here.
    return newInstance(apiClientsProvider.get());
  }
}
