/*
 * Dagger module that hands out the edit-user-tag view given to its constructor whenever that view
 * is requested.
 */
package com.evratix.thinksnsplus.modules.usertag;

import dagger.Module;
import dagger.Provides;

@Module
public class EditUserTagModule {

    private final EditUserTagContract.View view;

    public EditUserTagModule(EditUserTagContract.View view) {
        this.view = view;
    }

    @Provides
    public EditUserTagContract.View provideView() {
        return view;
    }
}
