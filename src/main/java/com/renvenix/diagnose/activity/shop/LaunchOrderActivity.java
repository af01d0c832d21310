/*
 * Hosts an order pager fragment and hands it this activity's intent extras unchanged.
 */
package com.renvenix.diagnose.activity.shop;

import app.shop.injector.OrderPagerFragment;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * 存储:订单列表页面
 *
 */

public class LaunchOrderActivity extends TSActivity {

    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return OrderPagerFragment.newInstance(getIntent().getExtras());
    }
}
