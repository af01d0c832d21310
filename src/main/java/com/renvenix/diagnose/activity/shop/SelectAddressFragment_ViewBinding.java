/*
 * Finds the single_recycler view in the inflated layout and stores it in
 * SelectAddressFragment.singleRecycler, then nulls that field on unbind. A missing id or
 * non-RecyclerView makes the constructor throw.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

import annotation.CallSuper;
import annotation.ConstructorBinding;

public class SelectAddressFragment_ViewBinding implements Unbinder {
  public SelectAddressFragment target;

  @ConstructorBinding
  public SelectAddressFragment_ViewBinding(SelectAddressFragment target, View source) {
    this.target = target;

    target.singleRecycler = Utils.findRequiredViewAsType(source, R.id.single_recycler, "field 'singleRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws IllegalStateException.
    this.target = null;

    target.singleRecycler = null;
  }
}
