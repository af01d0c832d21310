/*
 * Dagger module that holds the fragment passed in when the component is built. It provides that
 * fragment as AccelerationListContract.View, which lets the presenter's @Inject constructor
 * receive it.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import dagger.Module;
import dagger.Provides;

/**
 * 加速排行榜列表
 */
@Module
public class AccelerationListModule {
    public final AccelerationListContract.View view;

    public AccelerationListModule(AccelerationListContract.View view) {
        this.view = view;
    }

    /**
     * Source of the rootView argument for AccelerationListPresenter; it must not return null,
     * since the factory checks it.
     */
    @Provides
    public AccelerationListContract.View provideView() {
        return view;
    }
}
