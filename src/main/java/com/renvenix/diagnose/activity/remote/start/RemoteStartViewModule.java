/*
 * Dagger module that stores the view given to its constructor and returns that same instance
 * whenever a View2 is provided.
 */
package com.renvenix.diagnose.activity.remote.start;

import dagger.Module;
import dagger.Provides;

@Module
public class RemoteStartViewModule {

    public RemoteStartContract.View2 view;

    public RemoteStartViewModule(RemoteStartContract.View2 view) {
        this.view = view;
    }

    @Provides
    public RemoteStartContract.View2 provideView() {
        return view;
    }

}
