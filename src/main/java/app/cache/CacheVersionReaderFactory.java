/*
 * Dagger factory that builds a CacheVersionReader from the storage provider on each get call. It
 * then runs the members injector on the new instance before returning it. Construction and member
 * injection happen in that order, so any injected members are set only after the constructor has
 * stored the storage.
 */
package app.cache;

import app.cachestore.CacheStorage;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CacheVersionReaderFactory implements Factory<CacheVersionReader> {
    public final MembersInjector<CacheVersionReader> membersInjector;

    public final Provider<CacheStorage> storageProvider;

    public CacheVersionReaderFactory(
            MembersInjector<CacheVersionReader> membersInjector,
            Provider<CacheStorage> storageProvider) {
        this.membersInjector = membersInjector;
        this.storageProvider = storageProvider;
    }

    @Override
    public CacheVersionReader get() {
        CacheVersionReader instance = new CacheVersionReader(storageProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CacheVersionReader> create(
            MembersInjector<CacheVersionReader> membersInjector,
            Provider<CacheStorage> storageProvider) {
        return new CacheVersionReaderFactory(membersInjector, storageProvider);
    }
}
