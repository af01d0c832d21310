package app.cache;

import app.cachestore.CacheStorage;

import dagger.internal.Factory;

import io.rx_cache.p_2;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CacheMaintainerFactory implements Factory<CacheMaintainer> {
    public final Provider<CacheStorage> storageProvider;
    public final Provider<List<p_2>> providersProvider;
    public final Provider<String> keyProvider;

    public CacheMaintainerFactory(
            Provider<CacheStorage> storageProvider,
            Provider<List<p_2>> providersProvider,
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
            Provider<List<p_2>> providersProvider,
            Provider<String> keyProvider) {
        return new CacheMaintainerFactory(storageProvider, providersProvider, keyProvider);
    }
}
