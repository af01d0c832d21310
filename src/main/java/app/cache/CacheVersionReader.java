/*
 * Reads the stored cache version and emits it as an Observable.
 */
package app.cache;

import app.cachestore.CacheStorage;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

public final class CacheVersionReader extends CacheVersionBase {
    @Inject
    public CacheVersionReader(CacheStorage storage) {
        super(storage);
    }

    public Observable<Integer> getVersion() {
        // A missing value maps to 0, so on a first run every migration with a positive version
        // counts as newer.
        Integer version = storage.retrieve(KEY_CACHE_VERSION, Integer.class, false, null);
        return Observable.just(version != null ? version : 0);
    }
}
