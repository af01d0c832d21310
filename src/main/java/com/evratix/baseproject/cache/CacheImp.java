package com.evratix.baseproject.cache;

import rxcache.RxCacheStore;

/**
 * The cache the app graph hands out, over its RxCacheStore.
 */
public class CacheImp {
    public final RxCacheStore rxCache;

    public CacheImp(RxCacheStore rxCache) {
        this.rxCache = rxCache;
    }
}
