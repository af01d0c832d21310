/*
 * Chooses the hosted fragment from the "flag" intent extra, which defaults to 1. It passes the
 * full extras bundle on unchanged. Flags outside 1 to 4 and 6 to 8, such as 5, get null. onCreate
 * and onActivityResult only call through to the base class.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.device.ObdSelectFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evratix.baseproject.base.TSActivity;

/**
 * 车型适配列表
 */
@Route(path = "/driver/softlist")
public class ShopSoftListActivity extends TSActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment getFragment() {

        // Case 1 is what ShopListSoftFragment is built for, and it is also what a missing extra
        // selects.
        switch (getIntent().getIntExtra("flag", 1)) {


            //车型适配列表
            case 1:
                return ShopListSoftFragment.newInstance(getIntent().getExtras());

            //重置软件列表
            case 2:
                return ResetSoftFragment.newInstance(getIntent().getExtras());

            //司机版软件列表
            case 3:
                return DriverListSoftFragment.newInstance(getIntent().getExtras());
            case 4:
                return ShopDeviceDetailFragment.newInstance(getIntent().getExtras());
            case 6:
                return ShopListSelectSoftFragment.newInstance(getIntent().getExtras());
            case 7:
                return ObdSelectFragment.newInstance(getIntent().getExtras());
            case 8:
                return HMLMainSoftFragment.newInstance(getIntent().getExtras());
        }
        return null;
    }

    @Override
    public void componentInject() {

    }
}
