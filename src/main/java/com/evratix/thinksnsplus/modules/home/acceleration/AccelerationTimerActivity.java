/*
 * Screen for acceleration timing: getFragment hands back a new AccelerationTimerFragment as its
 * content, and componentInject is left empty, so this activity injects nothing itself.
 */
package com.evratix.thinksnsplus.modules.home.acceleration;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import app.acceleration.AccelerationTimerFragment;

/**
 * 加速时间测定界面
 */
public class AccelerationTimerActivity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return AccelerationTimerFragment.newInstance();
    }

    @Override
    public void componentInject() {

    }
}
