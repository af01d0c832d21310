package app.repository;

import app.cache2.CacheRepository;
import cache.UserTagBeanGreenDao;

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
  public final Provider<UserTagBeanGreenDao> mUserTagBeanGreenDaoProvider;

  public SystemRepository_MembersInjector(Provider<CacheRepository> mCacheRepositoryProvider, Provider<UserTagBeanGreenDao> mUserTagBeanGreenDaoProvider) {
    this.mCacheRepositoryProvider = mCacheRepositoryProvider;
    this.mUserTagBeanGreenDaoProvider = mUserTagBeanGreenDaoProvider;
  }

  public static MembersInjector<SystemRepository> create(Provider<CacheRepository> mCacheRepositoryProvider, Provider<UserTagBeanGreenDao> mUserTagBeanGreenDaoProvider) {
    return new SystemRepository_MembersInjector(mCacheRepositoryProvider, mUserTagBeanGreenDaoProvider);
  }

  @Override
  public void injectMembers(SystemRepository instance) {
    injectCacheRepository(instance, mCacheRepositoryProvider.get());
    injectUserTagBeanGreenDao(instance, mUserTagBeanGreenDaoProvider.get());
  }

  @InjectedFieldSignature("app.repository.SystemRepository.mCacheRepository")
  public static void injectCacheRepository(SystemRepository instance, CacheRepository mCacheRepository) {
    instance.mCacheRepository = mCacheRepository;
  }

  @InjectedFieldSignature("app.repository.SystemRepository.mUserTagBeanGreenDao")
  public static void injectUserTagBeanGreenDao(SystemRepository instance, UserTagBeanGreenDao mUserTagBeanGreenDao) {
    instance.mUserTagBeanGreenDao = mUserTagBeanGreenDao;
  }

}
