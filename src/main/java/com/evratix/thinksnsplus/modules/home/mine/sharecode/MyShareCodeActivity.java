/*
 * Hosts the share-code screen: the fragment is built from the intent's extras, and the activity
 * does no injection of its own.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class MyShareCodeActivity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return MyShareCodeFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {
    }

}
