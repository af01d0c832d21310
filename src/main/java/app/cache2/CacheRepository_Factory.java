package app.cache2;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for CacheRepository: a new users-table cache for the application on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CacheRepository_Factory implements Factory<CacheRepository> {
  public final Provider<Application> applicationProvider;

  public CacheRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static CacheRepository_Factory create(Provider<Application> applicationProvider) {
    return new CacheRepository_Factory(applicationProvider);
  }

  public static CacheRepository newInstance(Application application) {
    return new CacheRepository(application);
  }
}
