/*
 * Finds the recyclerView view in the inflated layout and stores it in
 * HMLMainSoftFragment.recyclerView, then nulls that field again when unbind is called.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HMLMainSoftFragment_ViewBinding implements Unbinder {
  public HMLMainSoftFragment target;

  @UiThread
  public HMLMainSoftFragment_ViewBinding(HMLMainSoftFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HMLMainSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind fail on the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
