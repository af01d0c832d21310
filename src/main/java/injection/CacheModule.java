package injection;

import com.evratix.baseproject.cache.CacheImp;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rxcache.RxCacheStore;

/**
 * Makes the app graph's CacheImp over its RxCacheStore.
 */
@Module
public class CacheModule {

    @Singleton
    @Provides
    public CacheImp provideCacheImp(RxCacheStore rxCache) {
        return new CacheImp(rxCache);
    }
}
