/*
 * Hosts the order detail screen. The fragment is built from this activity's intent extras, so
 * whatever the caller put there reaches the fragment as its arguments. A Dagger component then
 * injects this activity, using the application-wide component and a module built around the
 * container fragment.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class MyOrderDetailActivity extends TSActivity<MyOrderDetailPresenter, MyOrderDetailFragment> {



    @Override
    public MyOrderDetailFragment getFragment() {
        return MyOrderDetailFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {
        DaggerMyOrderDetailComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .myOrderDetailModule(new MyOrderDetailModule(mContanierFragment)).build()
                .inject(this);
    }

}
