/*
 * Dagger factory that supplies the View2 held by a RemoteStartViewModule. Both get and the static
 * provideView read it through module.provideView.
 */
package com.renvenix.diagnose.activity.remote.start;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteStartViewFactory implements Factory<RemoteStartContract.View2> {
    public final RemoteStartViewModule module;

    public RemoteStartViewFactory(RemoteStartViewModule module) {
        this.module = module;
    }

    @Override
    public RemoteStartContract.View2 get() {
        return provideView(module);
    }

    public static RemoteStartViewFactory create(RemoteStartViewModule module) {
        return new RemoteStartViewFactory(module);
    }

    public static RemoteStartContract.View2 provideView(RemoteStartViewModule instance) {
        // checkNotNullFromProvides throws if the module returns null, so a module built with a
        // null view fails here.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
