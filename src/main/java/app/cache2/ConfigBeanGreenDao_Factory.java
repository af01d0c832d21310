package app.cache2;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ConfigBeanGreenDao: a new cache for the application on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConfigBeanGreenDao_Factory implements Factory<ConfigBeanGreenDao> {
  public final Provider<Application> applicationProvider;

  public ConfigBeanGreenDao_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigBeanGreenDao get() {
    return newInstance(applicationProvider.get());
  }

  public static ConfigBeanGreenDao_Factory create(Provider<Application> applicationProvider) {
    return new ConfigBeanGreenDao_Factory(applicationProvider);
  }

  public static ConfigBeanGreenDao newInstance(Application application) {
    return new ConfigBeanGreenDao(application);
  }
}
