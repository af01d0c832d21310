/*
 * Dagger factory that builds a CacheMaintainer on each get call from three providers, passed in
 * the order storage, migration list, keyProvider. The value from keyProvider fills the
 * constructor's namespace parameter, which CacheMaintainer hands on to its CacheEvictor. Every get
 * call asks the providers afresh, so whether instances share storage or lists depends on those
 * providers.
 */
package app.cache;

import app.cachestore.CacheStorage;

import dagger.internal.Factory;

import io.rx_cache.Migration;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CacheMaintainerFactory implements Factory<CacheMaintainer> {
    public final Provider<CacheStorage> storageProvider;
    public final Provider<List<Migration>> providersProvider;
    public final Provider<String> keyProvider;

    public CacheMaintainerFactory(
            Provider<CacheStorage> storageProvider,
            Provider<List<Migration>> providersProvider,
            Provider<String> keyProvider) {
        this.storageProvider = storageProvider;
        this.providersProvider = providersProvider;
        this.keyProvider = keyProvider;
    }

    @Override
    public CacheMaintainer get() {
        return new CacheMaintainer(
                storageProvider.get(), providersProvider.get(), keyProvider.get());
    }

    public static Factory<CacheMaintainer> create(
            Provider<CacheStorage> storageProvider,
            Provider<List<Migration>> providersProvider,
            Provider<String> keyProvider) {
        return new CacheMaintainerFactory(storageProvider, providersProvider, keyProvider);
    }
}
