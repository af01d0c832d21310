/*
 * Looks up fourteen views of the stick-top screen in an inflated layout and stores them in the
 * fragment's fields, then releases them all on unbind. The constructor and unbind share the target
 * reference: unbind reads it, clears it first and then nulls each field, so a repeated unbind
 * throws instead of running twice.
 */
package com.evratix.thinksnsplus.modules.wallet.sticktop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * <pre>
 *     desc  : 置顶
 * </pre>
 */

public class StickTopFragment_ViewBinding implements Unbinder{
    public StickTopFragment target;

    @UiThread
    public StickTopFragment_ViewBinding(StickTopFragment target, View source){
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails the binding, and
        // the quoted field name appears in that error.
        target.mRbOne = Utils.findRequiredViewAsType(source, R.viewIds.rb_one, "field \'mRbOne\'", RadioButton.class);
        target.mRbTwo = Utils.findRequiredViewAsType(source, R.viewIds.rb_two, "field \'mRbTwo\'", RadioButton.class);
        target.mRbThree = Utils.findRequiredViewAsType(source, R.viewIds.rb_three, "field \'mRbThree\'", RadioButton.class);
        target.mEtTopInput = Utils.findRequiredViewAsType(source, R.viewIds.et_top_input, "field \'mEtTopInput\'", EditText.class);
        target.mEtTopTotal = Utils.findRequiredViewAsType(source, R.viewIds.et_top_total, "field \'mEtTopTotal\'", EditText.class);
        target.mBtTop = Utils.findRequiredViewAsType(source, R.viewIds.bt_top, "field \'mBtTop\'", TextView.class);
        target.mTvDynamicTopDec = Utils.findRequiredViewAsType(source, R.viewIds.tv_dynamic_top_dec, "field \'mTvDynamicTopDec\'", TextView.class);
        target.mRbDaysGroup = Utils.findRequiredViewAsType(source, R.viewIds.rb_days_group, "field \'mRbDaysGroup\'", RadioGroup.class);
        // Field names differ from their ids here, e.g. mCustomMoney is bound from tv_custom_money,
        // so a rename must keep both sides in step.
        target.mCustomMoney = Utils.findRequiredViewAsType(source, R.viewIds.tv_custom_money, "field \'mCustomMoney\'", TextView.class);
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.viewIds.tv_total_money, "field \'mTotalMoney\'", TextView.class);
        target.mTvEtFocusableTip = Utils.findRequiredViewAsType(source, R.viewIds.tv_et_focusable_tip, "field \'mTvEtFocusableTip\'", TextView.class);
        // The untyped lookup is used here, so mLine accepts any View class and no type check
        // applies.
        target.mLine = Utils.findRequiredView(source, R.viewIds.line, "field \'mLine\'");
        target.mLlTopMoney = Utils.findRequiredViewAsType(source, R.viewIds.ll_top_money, "field \'mLlTopMoney\'", LinearLayout.class);
        target.mLlTopTotalMoney = Utils.findRequiredViewAsType(source, R.viewIds.ll_top_total_money, "field \'mLlTopTotalMoney\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        StickTopFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means any later call fails the null check above.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must be added
        // here too, or the fragment keeps holding that view.
        target.mRbOne = null;
        target.mRbTwo = null;
        target.mRbThree = null;
        target.mEtTopInput = null;
        target.mEtTopTotal = null;
        target.mBtTop = null;
        target.mTvDynamicTopDec = null;
        target.mRbDaysGroup = null;
        target.mCustomMoney = null;
        target.mTotalMoney = null;
        target.mTvEtFocusableTip = null;
        target.mLine = null;
        target.mLlTopMoney = null;
        target.mLlTopTotalMoney = null;
    }
}
