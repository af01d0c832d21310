/*
 * Carries the contract view given to its constructor; provideView returns whatever the public view
 * field holds when it is called.
 */
package com.evratix.thinksnsplus.modules.information.publish;

import dagger.Module;
import dagger.Provides;

@Module
public class PublishInfoModule {
    public PublishInfoContract.View view;

    public PublishInfoModule(PublishInfoContract.View view) {
        this.view = view;
    }

    @Provides
    public PublishInfoContract.View provideView() {
        return view;
    }
}
