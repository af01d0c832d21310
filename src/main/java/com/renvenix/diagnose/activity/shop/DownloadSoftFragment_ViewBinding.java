/*
 * Finds the recyclerView view in the inflated layout and stores it in
 * DownloadSoftFragment.mRecyclerView, then nulls that field on unbind. A missing or mistyped view
 * makes the constructor throw with the given field text.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DownloadSoftFragment_ViewBinding implements Unbinder {
  public DownloadSoftFragment target;

  @UiThread
  public DownloadSoftFragment_ViewBinding(DownloadSoftFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use: any later call hits the check above and
    // throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
