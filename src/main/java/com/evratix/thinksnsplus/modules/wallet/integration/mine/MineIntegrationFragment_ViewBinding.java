/*
 * Connects MineIntegrationFragment to its layout: the constructor finds ten required views in the
 * source view and writes them straight into the fragment's fields, and unbind later nulls the same
 * ten fields. The pair forms a one-shot lifecycle: construct once on the UI thread after
 * inflation, then call unbind once when the views go away. The fragment must not touch these
 * fields after unbind.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.CombinationButton;

import androidx.annotation.UiThread;

/**
 * Binds the wallet screen's views, including toolbar views whose ids come from the com.fenrerix.video
 * resource class rather than this app's R.
 */
public final class MineIntegrationFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and set to null there, so this object no longer references the
     * fragment and a repeat call can be detected.
     */
    public MineIntegrationFragment target;

    @UiThread
    public MineIntegrationFragment_ViewBinding(MineIntegrationFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source hierarchy or the view is not of
        // the requested class, so one absent view aborts the whole constructor with the quoted
        // field name in the message.
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_unit, "field 'mTvUnit'", TextView.class);
        target.mTvMineMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'mTvMineMoney'", TextView.class);
        target.mBtReCharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'mBtReCharge'", CombinationButton.class);
        target.mBtWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'mBtWithdraw'", CombinationButton.class);
        target.mBtIntegrationShop = Utils.findRequiredViewAsType(source, R.id.bt_integration_shop, "field 'mBtIntegrationShop'", CombinationButton.class);
        target.mTvReChargeAndWithdrawRule = Utils.findRequiredViewAsType(source, R.id.tv_recharge_and_withdraw_rule, "field 'mTvReChargeAndWithdrawRule'", TextView.class);
        // Toolbar ids come from com.fenrerix.video.R, so the inflated layout must contain that
        // module's toolbar views or binding fails here.
        target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_center, "field 'mTvToolbarCenter'", TextView.class);
        target.mTvToolbarLeft = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_left, "field 'mTvToolbarLeft'", TextView.class);
        target.mTvToolbarRight = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MineIntegrationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind hits the check above instead of running
        // again.
        this.target = null;

        target.mTvUnit = null;
        target.mTvMineMoney = null;
        target.mBtReCharge = null;
        target.mBtWithdraw = null;
        target.mBtIntegrationShop = null;
        target.mTvReChargeAndWithdrawRule = null;
        target.mTvToolbarCenter = null;
        target.mTvToolbarLeft = null;
        target.mTvToolbarRight = null;
        target.mToolbar = null;
    }
}
