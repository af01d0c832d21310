/*
 * Stores HMLSoftFragment's list and its four toolbar views (title text, badge text, back image and
 * cart image) in the fragment's fields, and nulls all five on unbind.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds the list and the toolbar widgets. The recycler id comes from the core R class and the
 * others from the evtavo R class, so both resource sets must supply them.
 */
public class HMLSoftFragment_ViewBinding implements Unbinder {
  public HMLSoftFragment target;

  @UiThread
  public HMLSoftFragment_ViewBinding(HMLSoftFragment target, View source) {
    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must contain all five views.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_toolbar_center_outside, "field 'mTvToolbarCenter'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.bage_view, "field 'mBageView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.shopCarButton = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HMLSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes unbind single-use; a second call
    // throws IllegalStateException.
    this.target = null;

    // The fragment must not touch these views after unbind, since every field read here becomes
    // null.
    target.recyclerView = null;
    target.titleView = null;
    target.badgeView = null;
    target.backButton = null;
    target.shopCarButton = null;
  }
}
