/*
 * Fills SettingsFragment's button, radio and text fields from whichever settings layout was
 * inflated, and clears those fields again in unbind. Every lookup here is optional, so an id
 * missing from the layout leaves its field null instead of throwing. The same binding can
 * therefore serve layouts that hold only some of these rows, and the fragment has to null-check a
 * field before using it. No listeners are attached here, so clicks must be wired by the fragment
 * itself.
 */
package com.evratix.thinksnsplus.modules.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.baseproject.widget.button.LoadingButton;

import androidx.annotation.UiThread;

public final class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on this to spot a repeated
   * call.
   */
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, the field is simply left null.
    target.mBtBlackList = Utils.findOptionalViewAsType(source, R.id.bt_blacklis, "field 'mBtBlackList'", CombinationButton.class);
    target.mBtFeedback = Utils.findOptionalViewAsType(source, R.id.bt_feedback, "field 'mBtFeedback'", CombinationButton.class);
    target.mBtLoginOut = Utils.findOptionalViewAsType(source, R.id.bt_login_out, "field 'mBtLoginOut'", LoadingButton.class);
    target.mBtSetVertify = Utils.findOptionalViewAsType(source, R.id.bt_set_vertify, "field 'mBtSetVertify'", CombinationButton.class);
    target.mBtChangePassword = Utils.findOptionalViewAsType(source, R.id.bt_change_password, "field 'mBtChangePassword'", CombinationButton.class);
    target.mBtChangeLanguage = Utils.findOptionalViewAsType(source, R.id.bt_change_language, "field 'mBtChangeLanguage'", CombinationButton.class);
    target.mBtCleanCache = Utils.findOptionalViewAsType(source, R.id.bt_clean_cache, "field 'mBtCleanCache'", CombinationButton.class);
    target.mBtAboutUs = Utils.findOptionalViewAsType(source, R.id.bt_about_us, "field 'mBtAboutUs'", CombinationButton.class);
    target.mBtAccountManager = Utils.findOptionalViewAsType(source, R.id.bt_account_manager, "field 'mBtAccountManager'", CombinationButton.class);
    // This field and mBtFeedback are separate fields bound to separate ids, so a layout may fill
    // either, both or neither.
    target.mBtFeedBack = Utils.findOptionalViewAsType(source, R.id.bt_feedbak, "field 'mBtFeedBack'", CombinationButton.class);
    target.mBtCheckVersion = Utils.findOptionalViewAsType(source, R.id.bt_check_version, "field 'mBtCheckVersion'", CombinationButton.class);
    // The three radio buttons and their group are looked up on their own, so a layout can contain
    // the group without all three buttons, or the reverse.
    target.mRbOne = Utils.findOptionalViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findOptionalViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findOptionalViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mRbDaysGroup = Utils.findOptionalViewAsType(source, R.id.rb_days_group, "field 'mRbDaysGroup'", RadioGroup.class);
    target.mTvChooseTip = Utils.findOptionalViewAsType(source, R.id.tv_choose_tip, "field 'mTvChooseTip'", TextView.class);
    target.mTvMetric = Utils.findOptionalViewAsType(source, R.id.metric_unit, "field 'mTvMetric'", TextView.class);
    target.mTvImperial = Utils.findOptionalViewAsType(source, R.id.imperial_unit, "field 'mTvImperial'", TextView.class);
    target.btUploadLog = Utils.findOptionalViewAsType(source, R.id.bt_upload_log, "field 'btUploadLog'", CombinationButton.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Once target has been set to null, any further call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so they can be freed
    // after its view is destroyed.
    target.mBtBlackList = null;
    target.mBtFeedback = null;
    target.mBtLoginOut = null;
    target.mBtSetVertify = null;
    target.mBtChangePassword = null;
    target.mBtChangeLanguage = null;
    target.mBtCleanCache = null;
    target.mBtAboutUs = null;
    target.mBtAccountManager = null;
    target.mBtFeedBack = null;
    target.mBtCheckVersion = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbDaysGroup = null;
    target.mTvChooseTip = null;
    target.mTvMetric = null;
    target.mTvImperial = null;
    target.btUploadLog = null;
  }
}
