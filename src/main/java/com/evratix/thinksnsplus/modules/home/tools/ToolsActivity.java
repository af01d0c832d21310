/*
 * Hosts a new ToolsFragment in a TSActivity. componentInject is empty, so nothing is injected.
 */
package com.evratix.thinksnsplus.modules.home.tools;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class ToolsActivity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return new ToolsFragment();
    }

    @Override
    public void componentInject() {

    }
}
