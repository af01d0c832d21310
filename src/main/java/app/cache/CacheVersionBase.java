/*
 * Base class for the version reader and writer. It holds the storage and the key under which the
 * cache version is stored.
 */
package app.cache;

import app.cachestore.CacheStorage;

public abstract class CacheVersionBase {
    public static final String KEY_CACHE_VERSION = "key_cache_version";

    public final CacheStorage storage;

    public CacheVersionBase(CacheStorage storage) {
        this.storage = storage;
    }
}
