/*
 * Hosts one of three address fragments, chosen by the intent's "flag" extra, and passes the intent
 * extras to that fragment's factory.
 */
package com.renvenix.diagnose.activity.shop;

import app.shop.injector.AddShopAddressFragment;
import app.shop.injector.SelectAddressFragment;
import app.shop.injector.ShopAddressFragment;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class ShopAddressActivity extends TSActivity {
    @Override
    public void componentInject() {

    }

    @Override
    public Fragment getFragment() {
        // A missing flag defaults to 1, which gives ShopAddressFragment. Any flag outside 1 to 3
        // returns null.
        switch (getIntent().getIntExtra("flag", 1)) {
            case 1:
                return ShopAddressFragment.newInstance(getIntent().getExtras());
            case 2:
                return AddShopAddressFragment.newInstance(getIntent().getExtras());
            case 3:
                return SelectAddressFragment.newInstance(getIntent().getExtras());
            default:
                return null;
        }
    }
}
