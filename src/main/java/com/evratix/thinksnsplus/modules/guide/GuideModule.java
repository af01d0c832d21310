/*
 * Carries the guide screen's view given at construction and hands it back unchanged whenever the
 * component asks for it.
 */
package com.evratix.thinksnsplus.modules.guide;

import dagger.Module;
import dagger.Provides;

/**
 * {@link GuideActivity}
 *
 */
@Module
public class GuideModule {

    public final GuideContract.View view;

    public GuideModule(GuideContract.View view) {
        this.view = view;
    }

    @Provides
    public GuideContract.View provideView() {
        return view;
    }
}
