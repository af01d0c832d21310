package com.evratix.thinksnsplus.modules.edit_userinfo.location.search;

import l10.g_2;
import l10.h_2;

@g_2
public class LocationSearchViewModule {

    public LocationSearchContract.View view;

    /**
     * The view stored here is what getView hands out unchanged, and it must not be null.
     */
    public LocationSearchViewModule(LocationSearchContract.View view) {
        this.view = view;
    }

    @h_2
    public LocationSearchContract.View getView() {
        return view;
    }
}
