package com.evratix.thinksnsplus.modules.home.mine;

import dagger.Module;

/**
 * The Me tab of the other version (MineFragment): gives its view to the same graph as MineModule.
 */
@Module
public class DriverMineModule extends MineModule {

    public DriverMineModule(MineContract.View view) {
        super(view);
    }
}
