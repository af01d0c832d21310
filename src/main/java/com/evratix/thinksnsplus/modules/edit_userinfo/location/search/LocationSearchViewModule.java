/*
 * Holds the view passed in at construction and returns that same reference each time Dagger asks
 * for LocationSearchContract.View.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo.location.search;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationSearchViewModule {

    public LocationSearchContract.View view;

    public LocationSearchViewModule(LocationSearchContract.View view) {
        this.view = view;
    }

    @Provides
    public LocationSearchContract.View getView() {
        return view;
    }
}
