/*
 * Supplies a new NewInfoListFragment from each getFragment call and leaves componentInject empty,
 * so this activity injects nothing itself.
 */
package com.evratix.thinksnsplus.modules.information.my_info;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

import info.NewInfoListFragment;

/**
 * 我的稿件
 */

public class ManuscriptsActivity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return NewInfoListFragment.newInstance();
    }

    @Override
    public void componentInject() {

    }
}
