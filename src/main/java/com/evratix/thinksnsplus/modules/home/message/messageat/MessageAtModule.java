/*
 * Keeps the MessageAtContract.View given to its constructor and returns that same object from
 * provideView for the presenter.
 */
package com.evratix.thinksnsplus.modules.home.message.messageat;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageAtModule {
    public MessageAtContract.View view;

    public MessageAtModule(MessageAtContract.View view) {
        this.view = view;
    }

    @Provides
    public MessageAtContract.View provideView() {
        return view;
    }
}
