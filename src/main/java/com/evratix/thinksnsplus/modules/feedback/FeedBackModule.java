/*
 * Carries the feedback view given at construction and supplies it as the FeedBackContract.View
 * binding.
 */
package com.evratix.thinksnsplus.modules.feedback;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {

    public FeedBackContract.View view;

    public FeedBackModule(FeedBackContract.View view) {
        this.view = view;
    }

    @Provides
    public FeedBackContract.View getView() {
        return view;
    }
}
