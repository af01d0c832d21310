/*
 * Binds the fields of a QARewardFragment to child views of a given source view, looked up by
 * resource id, and later clears them through the Butter Knife Unbinder contract. The constructor
 * must run on the UI thread before the fragment touches any bound field, and it assigns all
 * twenty-four fields in one pass. unbind is the counterpart: it drops the stored target and nulls
 * the same fields, and it can succeed only once per binding.
 */
package com.evratix.thinksnsplus.modules.q_a.reward;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.CombinationButton;

public class QARewardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the binding is live; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public QARewardFragment target;

  /**
   * The target's fields are overwritten in place with views found beneath source, the root view
   * that is searched.
   */
  @UiThread
  public QARewardFragment_ViewBinding(QARewardFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field description when the id is
    // missing from source, or when the view found is not of the given class, so the layout must
    // provide every id below with a matching view type.
    target.mTvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'mTvChooseTip'", TextView.class);
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mRbDaysGroup = Utils.findRequiredViewAsType(source, R.id.rb_days_group, "field 'mRbDaysGroup'", RadioGroup.class);
    target.mTvInviteHint = Utils.findRequiredViewAsType(source, R.id.tv_invite_hint, "field 'mTvInviteHint'", TextView.class);
    target.mWcInvite = Utils.findRequiredViewAsType(source, R.id.wc_invite, "field 'mWcInvite'", CheckBox.class);
    target.mLlQaSetMoney = Utils.findRequiredViewAsType(source, R.id.ll_qa_set_money, "field 'mLlQaSetMoney'", LinearLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mBtQaSelectExpert = Utils.findRequiredViewAsType(source, R.id.bt_qa_select_expert, "field 'mBtQaSelectExpert'", CombinationButton.class);
    target.mWcOnlooker = Utils.findRequiredViewAsType(source, R.id.wc_onlooker, "field 'mWcOnlooker'", CheckBox.class);
    target.mRlOnlooker = Utils.findRequiredViewAsType(source, R.id.rl_onlooker, "field 'mRlOnlooker'", RelativeLayout.class);
    target.mRbOnlookersOne = Utils.findRequiredViewAsType(source, R.id.rb_onlookers_one, "field 'mRbOnlookersOne'", RadioButton.class);
    target.mRbOnlookersTwo = Utils.findRequiredViewAsType(source, R.id.rb_onlookers_two, "field 'mRbOnlookersTwo'", RadioButton.class);
    target.mRbOnlookersThree = Utils.findRequiredViewAsType(source, R.id.rb_onlookers_three, "field 'mRbOnlookersThree'", RadioButton.class);
    target.mRbOnlookersDaysGroup = Utils.findRequiredViewAsType(source, R.id.rb_onlookers_days_group, "field 'mRbOnlookersDaysGroup'", RadioGroup.class);
    target.mLlQaSetOnlookersMoney = Utils.findRequiredViewAsType(source, R.id.ll_qa_set_onlookers_money, "field 'mLlQaSetOnlookersMoney'", LinearLayout.class);
    target.mBtPublish = Utils.findRequiredViewAsType(source, R.id.bt_publish, "field 'mBtPublish'", TextView.class);
    target.mTvRewardRule = Utils.findRequiredViewAsType(source, R.id.tv_reward_rule, "field 'mTvRewardRule'", TextView.class);
    target.mEtOnlookerInput = Utils.findRequiredViewAsType(source, R.id.et_onlooker_input, "field 'mEtOnlookerInput'", EditText.class);
    target.mLlOnlookerSetCustomMoney = Utils.findRequiredViewAsType(source, R.id.ll_onlooker_set_custom_money, "field 'mLlOnlookerSetCustomMoney'", LinearLayout.class);
    target.mRlInviteContainer = Utils.findRequiredViewAsType(source, R.id.rl_invite_container, "field 'mRlInviteContainer'", RelativeLayout.class);
    target.mCustomMoney = Utils.findRequiredViewAsType(source, R.id.tv_custom_money, "field 'mCustomMoney'", TextView.class);
    // This is the only untyped lookup: the field receives a plain View, so any widget type
    // carrying this id satisfies it.
    target.mLlInviteLine = Utils.findRequiredView(source, R.id.ll_invite_line, "field 'mLlInviteLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first because the field is cleared next, and the fragment's
    // fields still need nulling afterwards.
    QARewardFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to the views, so they are
    // not kept reachable after unbinding; any code that reads these fields afterwards sees null.
    target.mTvChooseTip = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbDaysGroup = null;
    target.mTvInviteHint = null;
    target.mWcInvite = null;
    target.mLlQaSetMoney = null;
    target.mEtInput = null;
    target.mBtQaSelectExpert = null;
    target.mWcOnlooker = null;
    target.mRlOnlooker = null;
    target.mRbOnlookersOne = null;
    target.mRbOnlookersTwo = null;
    target.mRbOnlookersThree = null;
    target.mRbOnlookersDaysGroup = null;
    target.mLlQaSetOnlookersMoney = null;
    target.mBtPublish = null;
    target.mTvRewardRule = null;
    target.mEtOnlookerInput = null;
    target.mLlOnlookerSetCustomMoney = null;
    target.mRlInviteContainer = null;
    target.mCustomMoney = null;
    target.mLlInviteLine = null;
  }
}
