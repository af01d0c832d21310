/*
 * Declares the fragment-scoped component for the search history screen. Its bindings come from
 * SearchHistoryModule and the AppComponent it depends on, and its inject method comes from
 * InjectComponent.
 */
package com.evratix.thinksnsplus.modules.search.history;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

@FragmentScoped
@dagger.Component(dependencies = AppComponent.class, modules = SearchHistoryModule.class)
public interface SearchHistoryComponent extends InjectComponent<SearchHistoryFragment> {
}
