/*
 * Connects DeviceListFragment's six view fields to views found by id in source. The ids come from
 * two different R classes: the RecyclerView and toolbar use one, and the toolbar texts and icons
 * use the other. No click listeners are set here, because the fragment attaches its own in
 * initView. unbind sets each field to null and throws IllegalStateException if it is called a
 * second time.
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

import f.CallSuper;
import f.UiThread;

public class DeviceListFragment_ViewBinding implements Unbinder {
  public DeviceListFragment target;

  @UiThread
  public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or has the wrong view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.tv_toolbar_center_outside, "field 'mTvToolbarCenter'", TextView.class);
    target.mBageView = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.bage_view, "field 'mBageView'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_back, "field 'mIvBack'", ImageButton.class);
    target.mIvShopCar = Utils.findRequiredViewAsType(source, com.us.evtavo.R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // target is set to null below, so this check makes a repeated unbind fail instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvToolbarCenter = null;
    target.mBageView = null;
    target.mIvBack = null;
    target.mIvShopCar = null;
    target.mToolbar = null;
  }
}
