package app.repository;

import app.cache2.CacheRepository;
import cache.UserCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SystemRepository: the users table and the user tags cache.
 */
@DaggerGenerated
@QualifierMetadata
public final class SystemRepository_MembersInjector implements MembersInjector<SystemRepository> {
  public final Provider<CacheRepository> mCacheRepositoryProvider;
  public final Provider<UserCache> mUserCacheProvider;

  public SystemRepository_MembersInjector(Provider<CacheRepository> mCacheRepositoryProvider, Provider<UserCache> mUserCacheProvider) {
    this.mCacheRepositoryProvider = mCacheRepositoryProvider;
    this.mUserCacheProvider = mUserCacheProvider;
  }

  public static MembersInjector<SystemRepository> create(Provider<CacheRepository> mCacheRepositoryProvider, Provider<UserCache> mUserCacheProvider) {
    return new SystemRepository_MembersInjector(mCacheRepositoryProvider, mUserCacheProvider);
  }

  @Override
  public void injectMembers(SystemRepository instance) {
    injectCacheRepository(instance, mCacheRepositoryProvider.get());
    injectUserCache(instance, mUserCacheProvider.get());
  }

  @InjectedFieldSignature("app.repository.SystemRepository.mCacheRepository")
  public static void injectCacheRepository(SystemRepository instance, CacheRepository mCacheRepository) {
    instance.mCacheRepository = mCacheRepository;
  }

  @InjectedFieldSignature("app.repository.SystemRepository.mUserCache")
  public static void injectUserCache(SystemRepository instance, UserCache mUserCache) {
    instance.mUserCache = mUserCache;
  }

}
