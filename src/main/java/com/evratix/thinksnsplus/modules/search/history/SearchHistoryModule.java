package com.evratix.thinksnsplus.modules.search.history;

import l10.g_2;
import l10.h_2;

@g_2
public class SearchHistoryModule {
    public SearchHistoryContract.View view;

    public SearchHistoryModule(SearchHistoryContract.View view) {
        this.view = view;
    }

    /**
     * Returns the view given to the constructor, the same object on every call.
     */
    @h_2
    public SearchHistoryContract.View provideView(){
        return view;
    }

}
