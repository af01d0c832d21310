/*
 * Hands the view given at construction to Dagger; provideView returns that same object, null
 * included.
 */
package com.evratix.thinksnsplus.modules.information.infochannel;

import dagger.Module;
import dagger.Provides;

@Module
public class InfoChannelModule {

    public InfoChannelConstract.View view;

    public InfoChannelModule(InfoChannelConstract.View view) {
        this.view = view;
    }

    @Provides
    public InfoChannelConstract.View provideView() {
        return view;
    }

}
