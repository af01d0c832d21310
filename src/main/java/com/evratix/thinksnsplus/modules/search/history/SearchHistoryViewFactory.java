/*
 * Turns the view held by a SearchHistoryModule into a Factory. get() and direct callers both go
 * through the static proxyProvideView, which returns the module's view and rejects null.
 */
package com.evratix.thinksnsplus.modules.search.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryViewFactory implements Factory<SearchHistoryContract.View> {
  public final SearchHistoryModule module;

  public SearchHistoryViewFactory(SearchHistoryModule module) {
    this.module = module;
  }

  @Override
  public SearchHistoryContract.View get() {
    return proxyProvideView(module);
  }

  public static SearchHistoryViewFactory create(SearchHistoryModule module) {
    return new SearchHistoryViewFactory(module);
  }

  public static SearchHistoryContract.View proxyProvideView(SearchHistoryModule instance) {
    // If the module was constructed with a null view, checkNotNullFromProvides throws
    // NullPointerException here. This is the point where DaggerSearchHistoryComponent.getPresenter
    // would fail before the presenter is built.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
