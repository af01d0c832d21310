/*
 * Dagger factory that builds a new CacheEvictor on each get call, reading the storage and
 * namespace from their providers at that moment. The static create method only wraps the two
 * providers. The evictor's class list is not set here and must be supplied later through
 * setClasses.
 */
package app.cache;

import app.cachestore.CacheStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CacheEvictorFactory implements Factory<CacheEvictor> {
    public final Provider<CacheStorage> storageProvider;
    public final Provider<String> namespaceProvider;

    public CacheEvictorFactory(Provider<CacheStorage> storageProvider, Provider<String> namespaceProvider) {
        this.storageProvider = storageProvider;
        this.namespaceProvider = namespaceProvider;
    }

    @Override
    public CacheEvictor get() {
        return new CacheEvictor(
                storageProvider.get(), namespaceProvider.get());
    }

    public static Factory<CacheEvictor> create(Provider<CacheStorage> storageProvider, Provider<String> namespaceProvider) {
        return new CacheEvictorFactory(storageProvider, namespaceProvider);
    }
}
