package com.renvenix.diagnose.activity.shop;

import androidx.fragment.app.Fragment;

import app.shop.injector.DeviceListFragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The shop's device list, opened from the shop tab's device section.
 */
public class ShopDeviceListActivity extends TSActivity {

    @Override
    public Fragment getFragment() {
        return DeviceListFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {

    }
}
