package app.cache2;

import android.app.Application;

import cache.DynamicBeanGreenDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for DynamicBeanGreenDao. The empty scope metadata means every get() builds a new
 * instance from the current Application.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DynamicBeanGreenDao_Factory implements Factory<DynamicBeanGreenDao> {
  public final Provider<Application> applicationProvider;

  public DynamicBeanGreenDao_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DynamicBeanGreenDao get() {
    return newInstance(applicationProvider.get());
  }

  public static DynamicBeanGreenDao_Factory create(Provider<Application> applicationProvider) {
    return new DynamicBeanGreenDao_Factory(applicationProvider);
  }

  public static DynamicBeanGreenDao newInstance(Application application) {
    return new DynamicBeanGreenDao(application);
  }
}
