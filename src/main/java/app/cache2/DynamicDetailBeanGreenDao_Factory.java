package app.cache2;

import android.app.Application;

import cache.DynamicDetailBeanGreenDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for DynamicDetailBeanGreenDao. The empty scope metadata means every get() builds a new
 * instance from the current Application.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DynamicDetailBeanGreenDao_Factory implements Factory<DynamicDetailBeanGreenDao> {
  public final Provider<Application> applicationProvider;

  public DynamicDetailBeanGreenDao_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DynamicDetailBeanGreenDao get() {
    return newInstance(applicationProvider.get());
  }

  public static DynamicDetailBeanGreenDao_Factory create(Provider<Application> applicationProvider) {
    return new DynamicDetailBeanGreenDao_Factory(applicationProvider);
  }

  public static DynamicDetailBeanGreenDao newInstance(Application application) {
    return new DynamicDetailBeanGreenDao(application);
  }
}
