/*
 * Builds ApplicationCache objects for Dagger. The factory holds a Provider of the Application, and
 * each get() fetches the Application from it and hands it to the constructor through newInstance.
 */
package app.cache2;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationCacheFactory implements Factory<ApplicationCache> {
  public final Provider<Application> applicationProvider;

  public ApplicationCacheFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationCache get() {
    // Both the provider lookup and the construction happen on every call, so each get() returns a
    // new ApplicationCache; nothing is kept between calls.
    return newInstance(applicationProvider.get());
  }

  public static ApplicationCacheFactory create(Provider<Application> applicationProvider) {
    return new ApplicationCacheFactory(applicationProvider);
  }

  public static ApplicationCache newInstance(Application application) {
    return new ApplicationCache(application);
  }
}
