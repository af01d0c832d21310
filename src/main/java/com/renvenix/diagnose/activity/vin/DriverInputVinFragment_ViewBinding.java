/*
 * Attaches the VIN fragment's field with ButterKnife: the constructor finds R.id.tv_input_vin in
 * source as a VinDropdownEditText and stores it in target.tvInputVin. unbind clears both the field
 * and the stored target.
 */
package com.renvenix.diagnose.activity.vin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenix.diagnose.widget.view.VinDropdownEditText;
import com.us.evtavo.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DriverInputVinFragment_ViewBinding implements Unbinder {
  public DriverInputVinFragment target;

  @UiThread
  public DriverInputVinFragment_ViewBinding(DriverInputVinFragment target, View source) {
    this.target = target;

    target.tvInputVin = Utils.findRequiredViewAsType(source, R.id.tv_input_vin, "field 'tvInputVin'", VinDropdownEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverInputVinFragment target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInputVin = null;
  }
}
