package app.cache2;

import android.app.Application;

import cache.ApplicationCache0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ApplicationCache0. The empty scope metadata means every get() builds a new
 * instance from the current Application.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationCache0Factory implements Factory<ApplicationCache0> {
  public final Provider<Application> applicationProvider;

  public ApplicationCache0Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationCache0 get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationCache0Factory create(Provider<Application> applicationProvider) {
    return new ApplicationCache0Factory(applicationProvider);
  }

  public static ApplicationCache0 newInstance(Application application) {
    return new ApplicationCache0(application);
  }
}
