/*
 * Butter Knife binding for VehicleInfoVINFragment that fills eight view fields from the root view.
 * It routes taps on the OBD-test and renew views to the fragment's onClick through debouncing
 * listeners. unbind nulls every field and detaches both listeners, which is why the two clickable
 * views are also kept in this object.
 */
package com.renvenix.diagnose.activity.readvin.vehicle;

import com.us.evtavo.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.widget.diagnose.CarInfoVINView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VehicleInfoVINFragment_ViewBinding implements Unbinder {
  public VehicleInfoVINFragment target;

  /**
   * Held here because unbind still needs this view after the target's mTvOK field has been nulled.
   */
  public View viewObdTest;

  public View viewRenewNow;

  @UiThread
  public VehicleInfoVINFragment_ViewBinding(final VehicleInfoVINFragment target, View source) {
    this.target = target;

    target.tv_vin_show = Utils.findRequiredViewAsType(source, R.id.tv_vin_show, "field 'tv_vin_show'", LinearLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.vehicle_info_vin_view_year, "field 'mTvYear'", CarInfoVINView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.vehicle_info_vin_view_model, "field 'mTvModel'", CarInfoVINView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.vehicle_info_vin_view_make, "field 'mTvBrand'", CarInfoVINView.class);
    View view;
    // Looked up as a plain View first because it serves both as the mTvOK field and as a click
    // source; castView then enforces the TextView type.
    view = Utils.findRequiredView(source, R.id.read_vin_info_obd_test, "field 'mTvOK' and method 'onClick'");
    target.mTvOK = Utils.castView(view, R.id.read_vin_info_obd_test, "field 'mTvOK'", TextView.class);
    viewObdTest = view;
    // A debouncing listener suppresses rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same target.onClick and pass the clicked view.
        target.onClick(p0);
      }
    });
    // Same pattern as the OBD-test view: the field assignment, the kept reference and the
    // debounced route to onClick.
    view = Utils.findRequiredView(source, R.id.check_vin_renew_now, "field 'mTvRenew' and method 'onClick'");
    target.mTvRenew = Utils.castView(view, R.id.check_vin_renew_now, "field 'mTvRenew'", TextView.class);
    viewRenewNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.car_info_vin_purchase_tips, "field 'mTvTips'", TextView.class);
    target.mDashView = Utils.findRequiredViewAsType(source, R.id.dash_line_view, "field 'mDashView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleInfoVINFragment target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vin_show = null;
    target.mTvYear = null;
    target.mTvModel = null;
    target.mTvBrand = null;
    target.mTvOK = null;
    target.mTvRenew = null;
    target.mTvTips = null;
    target.mDashView = null;

    // Detaching the listeners drops their references to the fragment; the listener views must be
    // released last, after the field clears.
    viewObdTest.setOnClickListener(null);
    viewObdTest = null;
    viewRenewNow.setOnClickListener(null);
    viewRenewNow = null;
  }
}
