/*
 * Hosts a new QA_Fragment as this activity's content and performs no dependency injection.
 */
package com.evratix.thinksnsplus.modules.q_a;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class QA_Activity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return new QA_Fragment();
    }

    @Override
    public void componentInject() {
    }
}
