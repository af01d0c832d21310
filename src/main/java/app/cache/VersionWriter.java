/*
 * Stores the version of the last migration in its list as the new cache version, under the shared
 * version key.
 */
package app.cache;

import app.cachestore.CacheStorage;

import io.rx_cache.Migration;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class VersionWriter extends CacheVersionBase {

    public List<Migration> providers;

    @Inject
    public VersionWriter(CacheStorage storage) {
        super(storage);
    }

    public Observable<Boolean> writeLatestVersion() {
        // With no migrations, the stored version is left unchanged.
        if (providers == null || providers.isEmpty()) {
            return Observable.just(true);
        }

        // The last element is taken as the latest, which holds when the list is already in
        // ascending order, as VersionFilter leaves it.
        Migration latest = providers.get(providers.size() - 1);
        storage.save(KEY_CACHE_VERSION, latest.version(), false, null);

        return Observable.just(true);
    }

    public VersionWriter setProviders(List<Migration> providers) {
        this.providers = providers;
        return this;
    }
}
