/*
 * Hosts the bill detail screen, building its fragment from the launching intent's "bill_info"
 * bundle extra, and does no injection.
 */
package com.evratix.thinksnsplus.modules.wallet.bill_detail;

import com.evratix.baseproject.base.TSActivity;

import billdetail.BillDetailFragment;

public class BillDetailActivity extends TSActivity {
    @Override
    public void componentInject() {

    }

    @Override
    public BillDetailFragment getFragment() {
        return BillDetailFragment.newInstance(getIntent().getBundleExtra("bill_info"));
    }
}
