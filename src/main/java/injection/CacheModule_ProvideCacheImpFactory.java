package injection;

import com.evratix.baseproject.cache.CacheImp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import rxcache.RxCacheStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CacheModule_ProvideCacheImpFactory implements Factory<CacheImp> {
    private final CacheModule module;

    private final Provider<RxCacheStore> rxCacheProvider;

    private CacheModule_ProvideCacheImpFactory(CacheModule module, Provider<RxCacheStore> rxCacheProvider) {
        this.module = module;
        this.rxCacheProvider = rxCacheProvider;
    }

    @Override
    public CacheImp get() {
        return provideCacheImp(module, rxCacheProvider.get());
    }

    public static CacheModule_ProvideCacheImpFactory create(CacheModule module, Provider<RxCacheStore> rxCacheProvider) {
        return new CacheModule_ProvideCacheImpFactory(module, rxCacheProvider);
    }

    public static CacheImp provideCacheImp(CacheModule instance, RxCacheStore rxCache) {
        return Preconditions.checkNotNullFromProvides(instance.provideCacheImp(rxCache));
    }
}
