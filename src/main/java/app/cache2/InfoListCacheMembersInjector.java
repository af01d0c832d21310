/*
 * Fills the dataStore field of an InfoListCache that already exists. injectMembers takes the value
 * from the held provider, while the static injectDataStore takes the value directly and is also
 * what InfoListCacheFactory calls after construction.
 */
package app.cache2;

import cache.InfoListDataStore;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class InfoListCacheMembersInjector implements MembersInjector<InfoListCache> {
  public final Provider<InfoListDataStore> dataStoreProvider;

  public InfoListCacheMembersInjector(Provider<InfoListDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(InfoListCache instance) {
    // The provider is read on each call, so injecting the same cache twice assigns whatever
    // InfoListDataStore the provider returns that time.
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<InfoListCache> create(Provider<InfoListDataStore> dataStoreProvider) {
    return new InfoListCacheMembersInjector(dataStoreProvider);
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.local.InfoListBeanGreenDaoImpl.mInfoListDataBeanGreenDao")
  public static void injectDataStore(InfoListCache instance, InfoListDataStore dataStore) {
    // Writes the public field directly, replacing any value it already holds.
    instance.dataStore = dataStore;
  }
}
