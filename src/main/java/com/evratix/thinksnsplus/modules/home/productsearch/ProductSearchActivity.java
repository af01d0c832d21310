/*
 * Routed activity that hosts the product search screen and passes the intent's just-soft flag
 * (false when absent) to the fragment it creates; it does no injection of its own.
 */
package com.evratix.thinksnsplus.modules.home.productsearch;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evratix.baseproject.base.TSActivity;

@Route(path = "/app/productsearch")
public class ProductSearchActivity extends TSActivity {

    @Override
    public void componentInject() {

    }

    @Override
    public Fragment getFragment() {

        return ProductSearchFragment.newInstance(isJustSoftExtra());
    }

    public final boolean isJustSoftExtra() {
        return getIntent().getBooleanExtra(ProductSearchFragment.ARG_JUST_SOFT, false);
    }


}
