package app.repository;

import android.app.Application;
import app.cache2.CacheRepository;
import cache.DynamicBeanGreenDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for UserInfoRepository: the users table, the session and the settings repository.
 */
@DaggerGenerated
@QualifierMetadata
public final class UserInfoRepository_MembersInjector implements MembersInjector<UserInfoRepository> {
  public final Provider<CacheRepository> mCacheRepositoryProvider;
  public final Provider<DynamicBeanGreenDao> mDynamicBeanGreenDaoProvider;
  public final Provider<AuthRepository2> mAuthRepositoryProvider;
  public final Provider<Application> mContextProvider;
  public final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public UserInfoRepository_MembersInjector(Provider<CacheRepository> mCacheRepositoryProvider, Provider<DynamicBeanGreenDao> mDynamicBeanGreenDaoProvider, Provider<AuthRepository2> mAuthRepositoryProvider, Provider<Application> mContextProvider, Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mCacheRepositoryProvider = mCacheRepositoryProvider;
    this.mDynamicBeanGreenDaoProvider = mDynamicBeanGreenDaoProvider;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    this.mContextProvider = mContextProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<UserInfoRepository> create(Provider<CacheRepository> mCacheRepositoryProvider, Provider<DynamicBeanGreenDao> mDynamicBeanGreenDaoProvider, Provider<AuthRepository2> mAuthRepositoryProvider, Provider<Application> mContextProvider, Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new UserInfoRepository_MembersInjector(mCacheRepositoryProvider, mDynamicBeanGreenDaoProvider, mAuthRepositoryProvider, mContextProvider, mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(UserInfoRepository instance) {
    injectCacheRepository(instance, mCacheRepositoryProvider.get());
    injectDynamicBeanGreenDao(instance, mDynamicBeanGreenDaoProvider.get());
    injectAuthRepository2(instance, mAuthRepositoryProvider.get());
    injectApplication(instance, mContextProvider.get());
    injectSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("app.repository.UserInfoRepository.mCacheRepository")
  public static void injectCacheRepository(UserInfoRepository instance, CacheRepository mCacheRepository) {
    instance.mCacheRepository = mCacheRepository;
  }

  @InjectedFieldSignature("app.repository.UserInfoRepository.mDynamicBeanGreenDao")
  public static void injectDynamicBeanGreenDao(UserInfoRepository instance, DynamicBeanGreenDao mDynamicBeanGreenDao) {
    instance.mDynamicBeanGreenDao = mDynamicBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.UserInfoRepository.mAuthRepository")
  public static void injectAuthRepository2(UserInfoRepository instance, AuthRepository2 mAuthRepository) {
    instance.mAuthRepository = mAuthRepository;
  }

  @InjectedFieldSignature("app.repository.UserInfoRepository.mContext")
  public static void injectApplication(UserInfoRepository instance, Application mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("app.repository.UserInfoRepository.mSettingsRepository")
  public static void injectSettingsRepository(UserInfoRepository instance, SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }

}
