/*
 * Hosts the draft box screen; getFragment gives TSActivity a new DraftBoxFragment on each call.
 */
package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.baseproject.base.TSActivity;

public class DraftBoxActivity extends TSActivity<DraftBoxPresenter, DraftBoxFragment> {
    @Override
    public void componentInject() {

    }

    @Override
    public DraftBoxFragment getFragment() {
        return new DraftBoxFragment();
    }
}
