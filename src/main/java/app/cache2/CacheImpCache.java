package app.cache2;

import com.evratix.baseproject.cache.CacheImp;

/**
 * The app graph's cache manager (AppComponent.cacheManager()), over its CacheImp.
 */
public class CacheImpCache {
    public final CacheImp cacheImp;

    public CacheImpCache(CacheImp cacheImp) {
        this.cacheImp = cacheImp;
    }
}
