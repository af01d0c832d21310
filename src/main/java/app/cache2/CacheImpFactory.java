/*
 * Supplies CacheImpCache objects to Dagger by wrapping a CacheImp. Each get() pulls a CacheImp
 * from cacheProvider and passes it to the CacheImpCache constructor through newInstance.
 */
package app.cache2;

import com.evratix.baseproject.cache.CacheImp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CacheImpFactory implements Factory<CacheImpCache> {
  public final Provider<CacheImp> cacheProvider;

  public CacheImpFactory(Provider<CacheImp> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheImpCache get() {
    return newInstance(cacheProvider.get());
  }

  public static CacheImpFactory create(Provider<CacheImp> cacheProvider) {
    return new CacheImpFactory(cacheProvider);
  }

  public static CacheImpCache newInstance(CacheImp imp) {
    return new CacheImpCache(imp);
  }
}
