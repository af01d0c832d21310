/*
 * Binds a narrower set of views than the automatic screen uses, for the reset diagnose fragment,
 * by id into that fragment's fields, and checks each one's presence and type. One view,
 * read_vin_info_obd_test, also routes debounced clicks to the fragment's OnClick. The constructor
 * fills every field at once. unbind must be called no more than once afterwards: it nulls the same
 * fields, removes the click listener and forgets the fragment.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.CarInfoVINView;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.widget.dragview.DraggingButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ResetDiagnoseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; nulled by unbind, and a null value makes a repeated unbind
   * throw.
   */
  public ResetDiagnoseFragment target;

  /**
   * Separate handle on the clickable view so its listener can be removed even after the fragment's
   * mTvOK reference is cleared.
   */
  public View mTvOKView;

  /**
   * Runs on the main thread. Every lookup below is required, so a layout lacking any listed id, or
   * holding it as another type, throws IllegalStateException and leaves later fields unset.
   */
  @UiThread
  public ResetDiagnoseFragment_ViewBinding(final ResetDiagnoseFragment target, View source) {
    this.target = target;

    target.tv_vin_show = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_vin_show, "field 'tv_vin_show'", LinearLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.ViewIdRes.vehicle_info_vin_view_year, "field 'mTvYear'", CarInfoVINView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.ViewIdRes.vehicle_info_vin_view_model, "field 'mTvModel'", CarInfoVINView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.ViewIdRes.vehicle_info_vin_view_make, "field 'mTvBrand'", CarInfoVINView.class);
    // Found as a plain View first so the same object can both fill mTvOK and receive the click
    // listener. The description mentions the field and OnClick so an error names both uses.
    View view = Utils.findRequiredView(source, R.ViewIdRes.read_vin_info_obd_test, "field 'mTvOK' and method 'OnClick'");
    target.mTvOK = Utils.castView(view, R.ViewIdRes.read_vin_info_obd_test, "field 'mTvOK'", TextView.class);
    mTvOKView = view;
    // Rapid repeat taps are swallowed until the debounce re-enables on the main thread, so OnClick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter rather than this.target; clicks after
        // unbind are prevented by unbind removing this listener.
        target.OnClick(v);
      }
    });
    target.mTvRenew = Utils.findRequiredViewAsType(source, R.ViewIdRes.check_vin_renew_now, "field 'mTvRenew'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.ViewIdRes.car_info_vin_purchase_tips, "field 'mTvTips'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvAutoSearch = Utils.findRequiredViewAsType(source, R.ViewIdRes.btn_auto_search, "field 'mTvAutoSearch'", TextView.class);
    target.mTvEnter = Utils.findRequiredViewAsType(source, R.ViewIdRes.btn_enter, "field 'mTvEnter'", TextView.class);
    target.tvInputVin = Utils.findRequiredViewAsType(source, R.ViewIdRes.input_vin, "field 'tvInputVin'", AppCompatAutoCompleteTextView.class);
    target.rlSoftware = Utils.findRequiredViewAsType(source, R.ViewIdRes.rl_software, "field 'rlSoftware'", RecyclerView.class);
    // Untyped lookup: any View subclass with id ll_software satisfies it. vStatusBar below is
    // looked up the same way.
    target.llSoftware = Utils.findRequiredView(source, R.ViewIdRes.ll_software, "field 'llSoftware'");
    target.mIvClear = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_clear, "field 'mIvClear'", ImageView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_input, "field 'llInput'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_search, "field 'searchBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.ViewIdRes.ibtn_toolbar_left, "field 'backBtn'", ImageButton.class);
    target.vStatusBar = Utils.findRequiredView(source, R.ViewIdRes.v_status_bar, "field 'vStatusBar'");
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.ll_tip_one = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_tip_one, "field 'll_tip_one'", LinearLayout.class);
    target.ll_tip_two = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_tip_two, "field 'll_tip_two'", LinearLayout.class);
    target.ll_tip_three = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_tip_three, "field 'll_tip_three'", LinearLayout.class);
    // These three tv-prefixed fields are cast to LinearLayout, so their ids must name LinearLayout
    // views in this layout.
    target.tvNextOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_next_one, "field 'tvNextOne'", LinearLayout.class);
    target.tvNextTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_next_two, "field 'tvNextTwo'", LinearLayout.class);
    target.tvNextClose = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_next_close, "field 'tvNextClose'", LinearLayout.class);
    target.cbTip = Utils.findRequiredViewAsType(source, R.ViewIdRes.cb_tip, "field 'cbTip'", CheckBox.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.ViewIdRes.rl_tip, "field 'rlTip'", RelativeLayout.class);
    // The iv_auto_question view must be a DraggingButton for the cast to pass.
    target.mIvAutoQuestion = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_auto_question, "field 'mIvAutoQuestion'", DraggingButton.class);
    target.mTvHisOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_history_one, "field 'mTvHisOne'", TextView.class);
    target.mTvHisTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_history_two, "field 'mTvHisTwo'", TextView.class);
    target.mDelOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_del_one, "field 'mDelOne'", ImageView.class);
    target.mDelTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.iv_del_two, "field 'mDelTwo'", ImageView.class);
    target.llHisOne = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_history_one, "field 'llHisOne'", LinearLayout.class);
    target.llHisTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_history_two, "field 'llHisTwo'", LinearLayout.class);
    target.cbTipTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.cb_tip_two, "field 'cbTipTwo'", CheckBox.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.ViewIdRes.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mllCbTwo = Utils.findRequiredViewAsType(source, R.ViewIdRes.ll_cb_two, "field 'mllCbTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before clearing makes a second unbind fail at the null check rather than
    // repeat the work.
    ResetDiagnoseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. Any new binding needs its null here too, or the
    // fragment keeps that view reachable after unbind.
    target.tv_vin_show = null;
    target.mTvYear = null;
    target.mTvModel = null;
    target.mTvBrand = null;
    target.mTvOK = null;
    target.mTvRenew = null;
    target.mTvTips = null;
    target.mTvTip = null;
    target.mTvAutoSearch = null;
    target.mTvEnter = null;
    target.tvInputVin = null;
    target.rlSoftware = null;
    target.llSoftware = null;
    target.mIvClear = null;
    target.llInput = null;
    target.searchBtn = null;
    target.backBtn = null;
    target.vStatusBar = null;
    target.llCarInfo = null;
    target.ll_tip_one = null;
    target.ll_tip_two = null;
    target.ll_tip_three = null;
    target.tvNextOne = null;
    target.tvNextTwo = null;
    target.tvNextClose = null;
    target.cbTip = null;
    target.rlTip = null;
    target.mIvAutoQuestion = null;
    target.mTvHisOne = null;
    target.mTvHisTwo = null;
    target.mDelOne = null;
    target.mDelTwo = null;
    target.llHisOne = null;
    target.llHisTwo = null;
    target.cbTipTwo = null;
    target.mTvStep1 = null;
    target.mTvStep2 = null;
    target.mllCbTwo = null;

    // The stored view is always set once construction returns, so this call has a non-null
    // receiver; the listener is detached through it after mTvOK is already null.
    mTvOKView.setOnClickListener(null);
    mTvOKView = null;
  }
}
