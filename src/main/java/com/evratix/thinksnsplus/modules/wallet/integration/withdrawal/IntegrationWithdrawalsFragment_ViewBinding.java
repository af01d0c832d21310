/*
 * Binds IntegrationWithdrawalsFragment's ten view fields to its layout in the constructor and
 * releases them in unbind. Lookups run top to bottom, each resolving an id against the source view
 * and casting to the declared widget class. The first missing or mismatched view throws and leaves
 * later fields unset. unbind mirrors the constructor field for field, so adding a bound view needs
 * a matching null assignment there.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.UiThread;

public final class IntegrationWithdrawalsFragment_ViewBinding implements Unbinder {
    public IntegrationWithdrawalsFragment target;

    @UiThread
    public IntegrationWithdrawalsFragment_ViewBinding(IntegrationWithdrawalsFragment target,
                                                      View source) {
        this.target = target;

        // mTvMineIntegration reads from tv_ratio here, not the tv_recharge_ratio id the recharge
        // screen uses, so the two fragments depend on different layout ids for a field of the same
        // name.
        target.mTvMineIntegration = Utils.findRequiredViewAsType(source, R.id.tv_ratio,
                "field 'mTvMineIntegration'", TextView.class);
        target.mTvRechargeRule = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rule,
                "field 'mTvRechargeRule'", TextView.class);
        // The toolbar ids are taken from com.fenrerix.video.R, so the layout must hold that module's
        // toolbar views.
        target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_center,
                "field 'mTvToolbarCenter'", TextView.class);
        target.mTvToolbarLeft = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_left,
                "field 'mTvToolbarLeft'", TextView.class);
        target.mTvToolbarRight = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_right,
                "field 'mTvToolbarRight'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        // mEtInput must be an EditText or a subclass of it in the layout for the cast to pass.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'",
                EditText.class);
        // The confirm button is bound as a TextView using an id from com.zenmeno.core.R, so the
        // view with that id must be a TextView.
        target.mBtSure = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.bt_sure, "field 'mBtSure'",
                TextView.class);
        // The two input tip views are separate required ids; a layout that merges them into one
        // view fails binding.
        target.mTvInputTip1 = Utils.findRequiredViewAsType(source, R.id.tv_input_tip1,
                "field 'mTvInputTip1'", TextView.class);
        target.mTvInputTip2 = Utils.findRequiredViewAsType(source, R.id.tv_input_tip2,
                "field 'mTvInputTip2'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegrationWithdrawalsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws rather than nulling the fields twice.
        this.target = null;

        target.mTvMineIntegration = null;
        target.mTvRechargeRule = null;
        target.mTvToolbarCenter = null;
        target.mTvToolbarLeft = null;
        target.mTvToolbarRight = null;
        target.mToolbar = null;
        target.mEtInput = null;
        target.mBtSure = null;
        target.mTvInputTip1 = null;
        target.mTvInputTip2 = null;
    }
}
