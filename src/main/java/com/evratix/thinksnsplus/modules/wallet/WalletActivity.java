/*
 * Wallet screen activity that hosts a WalletFragment and, when injected, builds the wallet
 * component from the app component and the container fragment.
 */
package com.evratix.thinksnsplus.modules.wallet;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class WalletActivity extends TSActivity<WalletPresenter, WalletFragment> {

    @Override
    public void componentInject() {
        // The container fragment passed here becomes the view that the new WalletPresenter is
        // built around.
        DaggerWalletComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .walletModule(new WalletModule(mContanierFragment))
                .build().inject(this);
    }

    @Override
    public WalletFragment getFragment() {
        return WalletFragment.newInstance();
    }
}
