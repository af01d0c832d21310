/*
 * Builds QASearchHistoryCache objects for Dagger. Each get() fetches the Application from
 * applicationProvider and passes it to the constructor through newInstance.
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
public final class QASearchHistoryCacheFactory implements Factory<QASearchHistoryCache> {
  public final Provider<Application> applicationProvider;

  public QASearchHistoryCacheFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public QASearchHistoryCache get() {
    // Both the lookup and the construction run on every call, so each caller gets a new
    // QASearchHistoryCache; this factory keeps nothing between calls.
    return newInstance(applicationProvider.get());
  }

  public static QASearchHistoryCacheFactory create(Provider<Application> applicationProvider) {
    return new QASearchHistoryCacheFactory(applicationProvider);
  }

  public static QASearchHistoryCache newInstance(Application application) {
    return new QASearchHistoryCache(application);
  }
}
