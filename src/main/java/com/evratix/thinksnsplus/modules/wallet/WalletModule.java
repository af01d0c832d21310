/*
 * Dagger module that hands out the wallet view given to its constructor, and DaggerWalletComponent
 * builds the WalletPresenter from it.
 */
package com.evratix.thinksnsplus.modules.wallet;

import dagger.Module;
import dagger.Provides;

@Module
public class WalletModule {

    private final WalletContract.View view;

    public WalletModule(WalletContract.View view) {
        this.view = view;
    }

    @Provides
    public WalletContract.View provideView() {
        return view;
    }

}
