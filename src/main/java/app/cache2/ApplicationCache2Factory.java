package app.cache2;

import android.app.Application;

import cache.ApplicationCache2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ApplicationCache2. The empty scope metadata means every get() builds a new
 * instance from the current Application.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationCache2Factory implements Factory<ApplicationCache2> {
  public final Provider<Application> applicationProvider;

  public ApplicationCache2Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationCache2 get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationCache2Factory create(Provider<Application> applicationProvider) {
    return new ApplicationCache2Factory(applicationProvider);
  }

  public static ApplicationCache2 newInstance(Application application) {
    return new ApplicationCache2(application);
  }
}
