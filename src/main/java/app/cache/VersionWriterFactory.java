/*
 * Dagger factory that builds a VersionWriter from the storage provider on each get call. It then
 * passes the new instance to the members injector before returning it. The writer's migration list
 * is not set here; callers supply it through setProviders before calling writeLatestVersion.
 */
package app.cache;

import app.cachestore.CacheStorage;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionWriterFactory implements Factory<VersionWriter> {
    public final MembersInjector<VersionWriter> membersInjector;

    public final Provider<CacheStorage> storageProvider;

    public VersionWriterFactory(
            MembersInjector<VersionWriter> membersInjector,
            Provider<CacheStorage> storageProvider) {
        this.membersInjector = membersInjector;
        this.storageProvider = storageProvider;
    }

    @Override
    public VersionWriter get() {
        VersionWriter instance = new VersionWriter(storageProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<VersionWriter> create(
            MembersInjector<VersionWriter> membersInjector,
            Provider<CacheStorage> storageProvider) {
        return new VersionWriterFactory(membersInjector, storageProvider);
    }
}
