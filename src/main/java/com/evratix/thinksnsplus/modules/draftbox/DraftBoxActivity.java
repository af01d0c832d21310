package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.baseproject.base.TSActivity;

import draft.DraftListFragment;

public class DraftBoxActivity extends TSActivity<DraftBoxPresenter, DraftListFragment> {
    /**
     * Left empty: nothing is injected into the activity itself.
     */
    @Override
    public void componentInject() {

    }

    /**
     * A new fragment on every call.
     */
    @Override
    public DraftListFragment getFragment() {
        return new DraftListFragment();
    }
}
