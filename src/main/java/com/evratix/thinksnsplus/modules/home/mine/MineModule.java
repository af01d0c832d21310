package com.evratix.thinksnsplus.modules.home.mine;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the MineContract.View given at construction to the Me tab's graph.
 */
@Module
public class MineModule {

    public final MineContract.View view;

    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @Provides
    public MineContract.View provideView() {
        return view;
    }
}
