/*
 * Supplies the RewardContract.View given at construction, so the presenter receives whichever view
 * the caller passed in.
 */
package com.evratix.thinksnsplus.modules.wallet.reward;

import dagger.Module;
import dagger.Provides;

@Module
public class RewardModule {
    public final RewardContract.View view;

    public RewardModule(RewardContract.View view) {
        this.view = view;
    }

    @Provides
    public RewardContract.View provideView(){
        return this.view;
    }
}
