/*
 * Holds the view passed in at construction and binds it as SearchHistoryContract.View, which is
 * how that view reaches the presenter's constructor.
 */
package com.evratix.thinksnsplus.modules.search.history;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchHistoryModule {
    public SearchHistoryContract.View view;

    public SearchHistoryModule(SearchHistoryContract.View view) {
        this.view = view;
    }

    @Provides
    public SearchHistoryContract.View provideView(){
        return view;
    }

}
