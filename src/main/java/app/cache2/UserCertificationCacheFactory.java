/*
 * Builds UserCertificationCache objects for Dagger. Each get() asks applicationProvider for the
 * Application and passes it to the constructor through newInstance.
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
public final class UserCertificationCacheFactory implements Factory<UserCertificationCache> {
  public final Provider<Application> applicationProvider;

  public UserCertificationCacheFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserCertificationCache get() {
    // The provider is queried and a new UserCertificationCache is constructed on every call,
    // because this factory stores no instance.
    return newInstance(applicationProvider.get());
  }

  public static UserCertificationCacheFactory create(Provider<Application> applicationProvider) {
    return new UserCertificationCacheFactory(applicationProvider);
  }

  public static UserCertificationCache newInstance(Application application) {
    return new UserCertificationCache(application);
  }
}
