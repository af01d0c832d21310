package com.evratix.thinksnsplus.modules.wallet.bill;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * The wallet's bills, opened from the wallet's toolbar.
 */
public class BillActivity extends TSActivity<BillPresenter, BillFragment> {

    @Override
    public void componentInject() {
        DaggerBillComponent.newBuilder()
                .setAppComponent(AppApplication.AppComponentHolder.getAppComponent())
                .setBillModule(new BillModule(mContanierFragment))
                .build().inject(this);
    }

    @Override
    public BillFragment getFragment() {
        return BillFragment.newInstance();
    }
}
