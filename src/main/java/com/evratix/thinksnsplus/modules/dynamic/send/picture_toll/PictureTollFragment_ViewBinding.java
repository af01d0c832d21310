/*
 * Connects views from an inflated layout to PictureTollFragment's fields, routes the top button's
 * clicks to the fragment, and clears those references on unbind. The constructor looks up each
 * required view by id and casts it to the field's type, so a missing or wrongly typed view fails
 * at binding time. It keeps the fragment and the top button so unbind can null the fields and
 * detach the listener. Call unbind only once; a second call throws.
 */
package com.evratix.thinksnsplus.modules.dynamic.send.picture_toll;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PictureTollFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null marks the bindings as cleared.
   */
  public PictureTollFragment fragment;

  /**
   * Kept apart from the fragment's field so the listener can still be detached after mBtTop is
   * nulled.
   */
  public View topButtonView;

  @UiThread
  public PictureTollFragment_ViewBinding(final PictureTollFragment fragment,
      View source) {
    this.fragment = fragment;
    fragment.mTvChooseTipTollWays = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip_toll_ways, "field 'mTvChooseTipTollWays'", TextView.class);
    fragment.mRbWaysOne = Utils.findRequiredViewAsType(source, R.id.rb_ways_one, "field 'mRbWaysOne'", RadioButton.class);
    fragment.mRbWaysTwo = Utils.findRequiredViewAsType(source, R.id.rb_ways_two, "field 'mRbWaysTwo'", RadioButton.class);
    fragment.mRbDaysGroupTollWays = Utils.findRequiredViewAsType(source, R.id.rb_days_group_toll_ways, "field 'mRbDaysGroupTollWays'", RadioGroup.class);
    fragment.mTvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'mTvChooseTip'", TextView.class);
    fragment.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    fragment.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    fragment.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    fragment.mRbDaysGroup = Utils.findRequiredViewAsType(source, R.id.rb_days_group, "field 'mRbDaysGroup'", RadioGroup.class);
    // This id comes from the com.zenmeno.core R class, not the app's R class, so the layout must
    // contain that view.
    fragment.mVLine = Utils.findRequiredView(source, com.zenmeno.core.R.id.v_line, "field 'mVLine'");
    fragment.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.bt_top, "field 'mBtTop' and method 'onViewClicked'");
    fragment.mBtTop = Utils.castView(view, R.id.bt_top, "field 'mBtTop'", TextView.class);
    topButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so onViewClicked runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked();
      }
    });
    fragment.mCustomMoney = Utils.findRequiredViewAsType(source, R.id.tv_custom_money, "field 'mCustomMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureTollFragment target = this.fragment;
    // Guards against a second unbind, which would otherwise hit a null topButtonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mTvChooseTipTollWays = null;
    target.mRbWaysOne = null;
    target.mRbWaysTwo = null;
    target.mRbDaysGroupTollWays = null;
    target.mTvChooseTip = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbDaysGroup = null;
    target.mVLine = null;
    target.mEtInput = null;
    target.mBtTop = null;
    target.mCustomMoney = null;

    // Detaching the listener drops the view's hold on the fragment through the anonymous class.
    topButtonView.setOnClickListener(null);
    topButtonView = null;
  }
}
