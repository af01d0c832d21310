/*
 * Wires the search history screen. The Builder collects a SearchHistoryModule and an AppComponent,
 * and build() checks that both were set before returning SearchHistoryComponentImpl. inject() then
 * gives the fragment a presenter assembled by getPresenter(), which takes its view from the module
 * and everything else from the AppComponent.
 */
package com.evratix.thinksnsplus.modules.search.history;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.cache2.QASearchHistoryCache;
import presenter.BasePresenter2_MembersInjector;
import injection.search.SearchHistoryFragment_MembersInjector;

/**
 * Builds the search history's presenter and hands it to SearchHistoryFragment. Every get method
 * makes a new object (the repositories come from the AppComponent).
 */
@DaggerGenerated
public final class DaggerSearchHistoryComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class SearchHistoryComponentImpl implements SearchHistoryComponent {
    public final SearchHistoryModule searchHistoryModule;
    public final AppComponent appComponent;

    public SearchHistoryComponentImpl(SearchHistoryModule searchHistoryModule, AppComponent appComponent) {
      this.searchHistoryModule = searchHistoryModule;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SearchHistoryFragment fragment) {
      // Each inject call assembles a separate presenter, so a fragment injected twice receives two
      // different instances.
      SearchHistoryFragment_MembersInjector.injectSearchHistoryPresenter(fragment, getPresenter());
    }

    public SearchHistoryPresenter getPresenter() {
      // The view passes through SearchHistoryViewFactory.proxyProvideView, so a null view from the
      // module throws here before the presenter is constructed.
      SearchHistoryPresenter instance = SearchHistoryPresenterFactory.newPresenter(SearchHistoryViewFactory.proxyProvideView(searchHistoryModule), provideSearchHistoryModel());
      // Only the Application is null-checked; the five repositories on the following lines are
      // passed on as the AppComponent returns them.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      return instance;
    }

    public QASearchHistoryCache provideSearchHistoryModel() {
      // The Application is fetched and checked again here, separately from the one injected as
      // context.
      return new QASearchHistoryCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }
  }

  public static final class Builder {
    public SearchHistoryModule searchHistoryModule;
    public AppComponent appComponent;

    public Builder() {
    }

    public Builder searchHistoryModule(SearchHistoryModule searchHistoryModule) {
      // Each setter rejects null at once, so a field that is still null at build() can only mean
      // its setter was never called.
      this.searchHistoryModule = Preconditions.checkNotNull(searchHistoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchHistoryComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when the field is
      // still null, for example when appComponent(...) was skipped.
      Preconditions.checkBuilderRequirement(searchHistoryModule, SearchHistoryModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchHistoryComponentImpl(searchHistoryModule, appComponent);
    }
  }
}
