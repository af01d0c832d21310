/*
 * Binds the single required RecyclerView of ResetMainSoftFragment, using an id from the
 * com.fenrerix.video R class. unbind nulls that field and throws IllegalStateException if called a
 * second time.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

public class ResetMainSoftFragment_ViewBinding implements Unbinder {
  private ResetMainSoftFragment target;

  @UiThread
  public ResetMainSoftFragment_ViewBinding(ResetMainSoftFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if source lacks this id or the view found is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetMainSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
