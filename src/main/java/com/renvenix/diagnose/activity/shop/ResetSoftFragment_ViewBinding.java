/*
 * Stores ResetSoftFragment's list, its toolbar and four toolbar children in the fragment's fields,
 * and nulls all six on unbind. A missing id or wrong view class makes the constructor throw.
 */
package com.renvenix.diagnose.activity.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ResetSoftFragment_ViewBinding implements Unbinder {
  public ResetSoftFragment target;

  @UiThread
  public ResetSoftFragment_ViewBinding(ResetSoftFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_toolbar_center_outside, "field 'mTvToolbarCenter'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.bage_view, "field 'mBageView'", TextView.class);
    // The back button is looked up as an ImageButton here, while the cart view is an ImageView, so
    // the layout must use those classes for the cast to succeed.
    target.backButton = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_back, "field 'mIvBack'", ImageButton.class);
    target.cartView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    // toolbar_layout comes from the core R class, while the toolbar children above come from the
    // evtavo R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetSoftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind single-use; a second call throws.
    this.target = null;

    // All six fields are cleared, so the fragment must not use these views after unbind.
    target.recyclerView = null;
    target.titleView = null;
    target.badgeView = null;
    target.backButton = null;
    target.cartView = null;
    target.toolbar = null;
  }
}
