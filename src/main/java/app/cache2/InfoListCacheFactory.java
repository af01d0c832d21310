/*
 * Builds InfoListCache objects for Dagger in two steps. First the constructor receives the
 * Application from applicationProvider, then the dataStore field is filled from dataStoreProvider.
 * Each get() queries both providers again and creates a new cache.
 */
package app.cache2;

import cache.InfoListDataStore;
import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InfoListCacheFactory implements Factory<InfoListCache> {
  public final Provider<Application> applicationProvider;
  public final Provider<InfoListDataStore> dataStoreProvider;

  public InfoListCacheFactory(
      Provider<Application> applicationProvider, Provider<InfoListDataStore> dataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public InfoListCache get() {
    // Field injection has to follow construction, because the field exists only on the created
    // instance. newInstance on its own returns a cache whose dataStore is still null.
    InfoListCache instance = newInstance(applicationProvider.get());
    InfoListCacheMembersInjector.injectDataStore(instance, dataStoreProvider.get());
    return instance;
  }

  public static InfoListCacheFactory create(
      Provider<Application> applicationProvider, Provider<InfoListDataStore> dataStoreProvider) {
    return new InfoListCacheFactory(applicationProvider, dataStoreProvider);
  }

  public static InfoListCache newInstance(Application application) {
    return new InfoListCache(application);
  }
}
