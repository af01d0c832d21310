/*
 * Finds the recyclerView view in the inflated layout and stores it in
 * DriverListSoftFragment.recyclerView, then nulls that field again when unbind is called.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DriverListSoftFragment_ViewBinding implements Unbinder {
  public DriverListSoftFragment target;

  @UiThread
  public DriverListSoftFragment_ViewBinding(DriverListSoftFragment target, View source) {
    this.target = target;

    // The quoted field text is used only in the exception message thrown when the id is missing or
    // has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws IllegalStateException instead of clearing twice.
    this.target = null;

    target.recyclerView = null;
  }
}
