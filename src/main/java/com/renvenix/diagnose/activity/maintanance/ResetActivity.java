/*
 * Hosts a single ResetFragment, handing it the launching intent's extras as its arguments.
 */
package com.renvenix.diagnose.activity.maintanance;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class ResetActivity extends TSActivity {

    @Override
    public void componentInject() {

    }

    @Override
    public Fragment getFragment() {

        return ResetFragment.newInstance(getIntent().getExtras());
    }

}
