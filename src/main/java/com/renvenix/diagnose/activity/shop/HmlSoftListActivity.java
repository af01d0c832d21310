package com.renvenix.diagnose.activity.shop;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * The full HML software list, opened from the shop's HML section ("more").
 */
public class HmlSoftListActivity extends TSActivity {

    @Override
    public Fragment getFragment() {
        return HMLSoftFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {

    }
}
