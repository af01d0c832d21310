/*
 * Puts a SearchHistoryPresenter from its Dagger provider into a SearchHistoryFragment's
 * mSearchHistoryPresenter field. injectMembers fetches one presenter per call, and the static
 * setter can also be called directly with any presenter.
 */
package injection.search;

import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment;
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SearchHistoryFragment_MembersInjector implements MembersInjector<SearchHistoryFragment> {
  /**
   * Whether repeated injections share one presenter depends on how this provider is scoped.
   */
  public final Provider<SearchHistoryPresenter> presenterProvider;

  public SearchHistoryFragment_MembersInjector(Provider<SearchHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchHistoryFragment> create(Provider<SearchHistoryPresenter> presenterProvider) {
    return new SearchHistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchHistoryFragment instance) {
    injectSearchHistoryPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment.mSearchHistoryPresenter")
  public static void injectSearchHistoryPresenter(SearchHistoryFragment instance,
      SearchHistoryPresenter mSearchHistoryPresenter) {
    // The setter writes the field directly from another package, so mSearchHistoryPresenter has to
    // stay public.
    instance.mSearchHistoryPresenter = mSearchHistoryPresenter;
  }
}
