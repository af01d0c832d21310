/*
 * Hosts OrderDetailFragment inside a TSActivity and wires MyOrderDetailMiniPresenter to it through
 * a Dagger component.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.renvenix.diagnose.activity.shop.OrderDetailFragment;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

import com.evratix.thinksnsplus.modules.home.mine.order.detail.DaggerMyOrderDetailMiniComponent;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniModule;
import com.evratix.thinksnsplus.modules.home.mine.order.detail.MyOrderDetailMiniPresenter;

/**
 * @Describe （详情）
 */
public class MyOrderDetailMiniActivity extends TSActivity<MyOrderDetailMiniPresenter, OrderDetailFragment> {

    @Override
    public OrderDetailFragment getFragment() {
        // The intent's extras go to the fragment unchanged, so the caller that started this
        // activity decides which order is shown.
        return OrderDetailFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {
        // The module is built from mContanierFragment, so that field must already hold the
        // fragment when this runs. inject(this) then fills the activity's injected members.
        DaggerMyOrderDetailMiniComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .myOrderDetailMiniModule(new MyOrderDetailMiniModule(mContanierFragment))
                .build()
                .inject(this);

    }
}
