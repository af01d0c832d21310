/*
 * Binds AllRestSoftFragment's recyclerView field to the RecyclerView with id recyclerView. unbind
 * clears that field and throws on a second call. The text "mRecyclerView" appears only in the
 * error raised when the view is missing.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AllRestSoftFragment_ViewBinding implements Unbinder {
  public AllRestSoftFragment target;

  @UiThread
  public AllRestSoftFragment_ViewBinding(AllRestSoftFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRestSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
