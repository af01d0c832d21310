/*
 * Builds ApplicationCache3 objects for Dagger. The factory holds a Provider of the Application,
 * and each get() asks that provider for the Application and passes it to the constructor through
 * newInstance.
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
public final class ApplicationCache3Factory implements Factory<ApplicationCache3> {
  public final Provider<Application> applicationProvider;

  public ApplicationCache3Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationCache3 get() {
    // The provider is queried on every call and a new ApplicationCache3 is built each time,
    // because this factory keeps no instance of its own.
    return newInstance(applicationProvider.get());
  }

  public static ApplicationCache3Factory create(Provider<Application> applicationProvider) {
    return new ApplicationCache3Factory(applicationProvider);
  }

  public static ApplicationCache3 newInstance(Application application) {
    return new ApplicationCache3(application);
  }
}
