/*
 * Wires IntegrationRechargeFragment to eleven views of its inflated layout, looking each up by id
 * and casting it to the field's type, and undoes that wiring in unbind. The constructor fills
 * fields in declaration order with no fallbacks. The fragment can therefore assume every field is
 * non-null between construction and unbind, and null afterwards.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.widget.chooseview.SingleChooseView;

import androidx.annotation.UiThread;

/**
 * Binds the recharge form, which draws its ids from three resource classes: this app's R,
 * com.fenrerix.video.R and com.zenmeno.core.R.
 */
public final class IntegrationRechargeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; while non-null it marks the binding as active.
     */
    public IntegrationRechargeFragment target;

    @UiThread
    public IntegrationRechargeFragment_ViewBinding(IntegrationRechargeFragment target, View source) {
        this.target = target;

        // The field named for the integration balance is filled from the tv_recharge_ratio id, so
        // any code changing that field's text changes the view with that id.
        target.mTvMineIntegration = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ratio, "field 'mTvMineIntegration'", TextView.class);
        target.mTvRechargeRule = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rule, "field 'mTvRechargeRule'", TextView.class);
        // These toolbar views resolve against com.fenrerix.video.R, so the layout has to include that
        // module's toolbar or lookup throws.
        target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_center, "field 'mTvToolbarCenter'", TextView.class);
        target.mTvToolbarLeft = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_left, "field 'mTvToolbarLeft'", TextView.class);
        target.mTvToolbarRight = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // SingleChooseView and CombinationButton are custom widgets; the view behind each id must
        // be that class or a subclass for the cast to succeed.
        target.mChooseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mChooseView'", SingleChooseView.class);
        target.mLlRechargeChooseMoneyItem = Utils.findRequiredViewAsType(source, R.id.ll_recharge_choose_money_item, "field 'mLlRechargeChooseMoneyItem'", LinearLayout.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mBtRechargeStyle = Utils.findRequiredViewAsType(source, R.id.bt_recharge_style, "field 'mBtRechargeStyle'", CombinationButton.class);
        // mBtSure is typed as TextView and its id is taken from com.zenmeno.core.R, so whatever
        // view carries that id must be a TextView.
        target.mBtSure = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.bt_sure, "field 'mBtSure'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegrationRechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes unbind one-shot: a repeat call finds null and throws
        // IllegalStateException.
        this.target = null;

        // Dropping every view reference lets the destroyed view tree be released while the
        // fragment object itself may live on.
        target.mTvMineIntegration = null;
        target.mTvRechargeRule = null;
        target.mTvToolbarCenter = null;
        target.mTvToolbarLeft = null;
        target.mTvToolbarRight = null;
        target.mToolbar = null;
        target.mChooseView = null;
        target.mLlRechargeChooseMoneyItem = null;
        target.mEtInput = null;
        target.mBtRechargeStyle = null;
        target.mBtSure = null;
    }
}
