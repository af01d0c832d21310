package com.renvenix.diagnose.activity.shop;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the pay page (PayFragment), which reads the goods ("listdata") and "is_renew" from the intent extras.
 */
public class PayActivity extends TSActivity {
    @Override
    public void componentInject() {

    }

    @Override
    public Fragment getFragment() {
        return PayFragment.newInstance(getIntent().getExtras());
    }
}
