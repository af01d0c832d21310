/*
 * Hosts the remote diagnosis guide screen in a RemoteGuideFragment built from the launching
 * intent's extras.
 */
package com.renvenix.diagnose.activity.remote.guide;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;


/**
 * @Describe 远程诊断向导界面
 */

public class RemoteGuideActivity extends TSActivity {

    @Override
    public Fragment getFragment() {
        return RemoteGuideFragment.newInstance(getIntent().getExtras());
    }

    /**
     * Nothing is injected here.
     */
    @Override
    public void componentInject() {

    }
}
