package app.cache2;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for CirclePostListCache: a new circle-post cache for the application on every get(); its comment cache is injected after.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CirclePostListCache_Factory implements Factory<CirclePostListCache> {
  public final Provider<Application> applicationProvider;

  public CirclePostListCache_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CirclePostListCache get() {
    return newInstance(applicationProvider.get());
  }

  public static CirclePostListCache_Factory create(Provider<Application> applicationProvider) {
    return new CirclePostListCache_Factory(applicationProvider);
  }

  public static CirclePostListCache newInstance(Application application) {
    return new CirclePostListCache(application);
  }

  public static CirclePostListCache provideCirclePostListCache(Application application) {
    return new CirclePostListCache(application);
  }
}
