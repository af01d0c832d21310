/*
 * Screen for the acceleration ranking list, returning a new AccelerationListFragment as its
 * content; componentInject is empty because the fragment builds its own component in onCreate.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class AccelerationListActivity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return AccelerationListFragment.newInstance();
    }

    @Override
    public void componentInject() {

    }
}
