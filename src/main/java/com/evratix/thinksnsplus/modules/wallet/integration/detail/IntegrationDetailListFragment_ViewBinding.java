/*
 * Looks up two required text views in the fragment's inflated layout and stores them in the
 * fragment's fields, then clears those fields when unbind is called; the constructor must run on
 * the UI thread before the fragment reads them.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.UiThread;

public final class IntegrationDetailListFragment_ViewBinding implements Unbinder {
    public IntegrationDetailListFragment target;

    @UiThread
    public IntegrationDetailListFragment_ViewBinding(IntegrationDetailListFragment target, View source) {
        this.target = target;

        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        target.mTvMineMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'mTvMineMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegrationDetailListFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRule = null;
        target.mTvMineMoney = null;
    }
}
