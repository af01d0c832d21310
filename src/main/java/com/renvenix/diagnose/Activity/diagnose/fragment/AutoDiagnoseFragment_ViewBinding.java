/*
 * Finds each view the fragment needs in an inflated layout by resource id and stores it in the
 * fragment's fields, checking that each view exists and has the expected type. The constructor
 * does every lookup in one pass. It also wires the read_vin_info_obd_test view to the fragment's
 * OnClick through a debouncing listener. unbind reverses this: it nulls every field it set,
 * detaches that listener and drops its own reference to the fragment, so each binding can be
 * unbound only once. The fragment's view fields are the shared state: they are written here and
 * read by the fragment.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.CarInfoVINView;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.widget.dragview.DraggingButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AutoDiagnoseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. The constructor sets it and unbind nulls it; unbind uses that
   * null to detect a second call.
   */
  public AutoDiagnoseFragment target;

  /**
   * Raw view that carries the click listener, kept apart from the fragment's mTvOK field so unbind
   * can still detach the listener after the fragment's fields are nulled.
   */
  public View mTvOKView;

  /**
   * Must run on the main thread because it reads views. source is the root searched for every id
   * below. If any id is absent or has the wrong type, IllegalStateException is thrown and the
   * lookups after it never run.
   */
  @UiThread
  public AutoDiagnoseFragment_ViewBinding(final AutoDiagnoseFragment target, View source) {
    this.target = target;

    // If tv_vin_show is not under source, or is not a LinearLayout, the lookup throws, and the
    // quoted description identifies the field in the error message.
    target.tv_vin_show = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_vin_show, "field 'tv_vin_show'", LinearLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.ViewIdRes.vehicle_info_vin_view_year, "field 'mTvYear'", CarInfoVINView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.ViewIdRes.vehicle_info_vin_view_model, "field 'mTvModel'", CarInfoVINView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.ViewIdRes.vehicle_info_vin_view_make, "field 'mTvBrand'", CarInfoVINView.class);
    // The view is found without a cast so that the same View object can be cast into mTvOK and
    // also get the listener. The description names both the field and the method, so a missing
    // view reports both.
    View view = Utils.findRequiredView(source, R.ViewIdRes.read_vin_info_obd_test, "field 'mTvOK' and method 'OnClick'");
    // Throws if the found view is not a TextView; the listener below is attached only after this
    // check passes.
    target.mTvOK = Utils.castView(view, R.ViewIdRes.read_vin_info_obd_test, "field 'mTvOK'", TextView.class);
    mTvOKView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so the call does not depend on
        // this binding's field; unbind stops clicks by removing the listener instead.
        target.OnClick(v);
      }
    });
    target.mTvRenew = Utils.findRequiredViewAsType(source, R.ViewIdRes.check_vin_renew_now, "field 'mTvRenew'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.ViewIdRes.car_info_vin_purchase_tips, "field 'mTvTips'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_tip, "field 'mTvTip'", TextView.class);
    target.mClHistory = Utils.findRequiredViewAsType(source, R.ViewIdRes.cl_history, "field 'mClHistory'", ConstraintLayout.class);
    target.mTvAutoSearch = Utils.findRequiredViewAsType(source, R.ViewIdRes.btn_auto_search, "field 'mTvAutoSearch'", TextView.class);
    target.mTvEnter = Utils.findRequiredViewAsType(source, R.ViewIdRes.btn_enter, "field 'mTvEnter'", TextView.class);
    target.tvInputVin = Utils.findRequiredViewAsType(source, R.ViewIdRes.input_vin, "field 'tvInputVin'", AppCompatAutoCompleteTextView.class);
    target.rlSoftware = Utils.findRequiredViewAsType(source, R.ViewIdRes.rl_software, "field 'rlSoftware'", RecyclerView.class);
    // No type is given here, so any View under ll_software is accepted and only its presence is
    // checked; vStatusBar below is bound the same way.
    target.llSoftware = Utils.findRequiredView(source, R.ViewIdRes.ll_software, "field 'llSoftware'");
    target.tvDownAll = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_down_all, "field 'tvDownAll'", TextView.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_clear, "field 'mIvClear'", ImageView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_input, "field 'llInput'", LinearLayout.class);
    target.vStatusBar = Utils.findRequiredView(source, R.ViewIdRes.v_status_bar, "field 'vStatusBar'");
    target.searchBtn = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_search, "field 'searchBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.ViewIdRes.ibtn_toolbar_left, "field 'backBtn'", ImageButton.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.ll_tip_one = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_tip_one, "field 'll_tip_one'", LinearLayout.class);
    target.ll_tip_two = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_tip_two, "field 'll_tip_two'", LinearLayout.class);
    target.ll_tip_three = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_tip_three, "field 'll_tip_three'", LinearLayout.class);
    // tvNextOne, tvNextTwo and tvNextClose are typed as LinearLayout, so the layout must declare a
    // LinearLayout or subclass for these three ids or the cast throws.
    target.tvNextOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_next_one, "field 'tvNextOne'", LinearLayout.class);
    target.tvNextTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_next_two, "field 'tvNextTwo'", LinearLayout.class);
    target.tvNextClose = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_next_close, "field 'tvNextClose'", LinearLayout.class);
    target.cbTip = Utils.findRequiredViewAsType(source, R.ViewIdRes.cb_tip, "field 'cbTip'", CheckBox.class);
    target.cbTipTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.cb_tip_two, "field 'cbTipTwo'", CheckBox.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.ViewIdRes.rl_tip, "field 'rlTip'", RelativeLayout.class);
    // The view under iv_auto_question must be a DraggingButton; a plain ImageView there fails the
    // type check.
    target.mIvAutoQuestion = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_auto_question, "field 'mIvAutoQuestion'", DraggingButton.class);
    target.mTvHisOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_history_one, "field 'mTvHisOne'", TextView.class);
    target.mTvHisTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_history_two, "field 'mTvHisTwo'", TextView.class);
    target.mDelOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_del_one, "field 'mDelOne'", ImageView.class);
    target.mDelTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_del_two, "field 'mDelTwo'", ImageView.class);
    target.llHisOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_history_one, "field 'llHisOne'", LinearLayout.class);
    target.llHisTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_history_two, "field 'llHisTwo'", LinearLayout.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mllCbTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_cb_two, "field 'mllCbTwo'", LinearLayout.class);
    target.mIvHisEdit = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_his_edit, "field 'mIvHisEdit'", ImageView.class);
    // The three history rows repeat one pattern: a ConstraintLayout, a name TextView, a vin
    // TextView and an ImageView each. That makes twelve ids in all, every one required.
    target.mClOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.cl_one, "field 'mClOne'", ConstraintLayout.class);
    target.mTvHisNameOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_his_name_one, "field 'mTvHisNameOne'", TextView.class);
    target.mTvHisVinOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_his_vin_one, "field 'mTvHisVinOne'", TextView.class);
    target.mTvHisBandOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_his_band_one, "field 'mTvHisBandOne'", ImageView.class);
    target.mClTow = Utils.findRequiredViewAsType(source, R.ViewIdRes.cl_tow, "field 'mClTow'", ConstraintLayout.class);
    target.mTvHisNameTow = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_his_name_tow, "field 'mTvHisNameTow'", TextView.class);
    target.mTvHisVinTow = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_his_vin_tow, "field 'mTvHisVinTow'", TextView.class);
    target.mTvHisBandTow = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_his_band_tow, "field 'mTvHisBandTow'", ImageView.class);
    target.mClThree = Utils.findRequiredViewAsType(source, R.ViewIdRes.cl_three, "field 'mClThree'", ConstraintLayout.class);
    target.mTvHisNameThree = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_his_name_three, "field 'mTvHisNameThree'", TextView.class);
    target.mTvHisVinThree = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_his_vin_three, "field 'mTvHisVinThree'", TextView.class);
    target.mTvHisBandThree = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_his_band_three, "field 'mTvHisBandThree'", ImageView.class);
  }

  /**
   * Releases the fragment's view references so the fragment no longer holds the old view tree
   * through these fields. Overrides must call super, per CallSuper, and a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a repeated call
    // hits the null check and throws instead of silently clearing again.
    AutoDiagnoseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set. A lookup added to the constructor needs a
    // matching null here, or the fragment keeps that view after unbind.
    target.tv_vin_show = null;
    target.mTvYear = null;
    target.mTvModel = null;
    target.mTvBrand = null;
    target.mTvOK = null;
    target.mTvRenew = null;
    target.mTvTips = null;
    target.mTvTip = null;
    target.mClHistory = null;
    target.mTvAutoSearch = null;
    target.mTvEnter = null;
    target.tvInputVin = null;
    target.rlSoftware = null;
    target.llSoftware = null;
    target.tvDownAll = null;
    target.mIvClear = null;
    target.llInput = null;
    target.vStatusBar = null;
    target.searchBtn = null;
    target.backBtn = null;
    target.llCarInfo = null;
    target.ll_tip_one = null;
    target.ll_tip_two = null;
    target.ll_tip_three = null;
    target.tvNextOne = null;
    target.tvNextTwo = null;
    target.tvNextClose = null;
    target.cbTip = null;
    target.cbTipTwo = null;
    target.rlTip = null;
    target.mIvAutoQuestion = null;
    target.mTvHisOne = null;
    target.mTvHisTwo = null;
    target.mDelOne = null;
    target.mDelTwo = null;
    target.llHisOne = null;
    target.llHisTwo = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mllCbTwo = null;
    target.mIvHisEdit = null;
    target.mClOne = null;
    target.mTvHisNameOne = null;
    target.mTvHisVinOne = null;
    target.mTvHisBandOne = null;
    target.mClTow = null;
    target.mTvHisNameTow = null;
    target.mTvHisVinTow = null;
    target.mTvHisBandTow = null;
    target.mClThree = null;
    target.mTvHisNameThree = null;
    target.mTvHisVinThree = null;
    target.mTvHisBandThree = null;

    // mTvOKView is non-null here because the constructor sets it before it can return. Removing
    // the listener after mTvOK is nulled still works, since this separate reference holds the same
    // view.
    mTvOKView.setOnClickListener(null);
    mTvOKView = null;
  }
}
