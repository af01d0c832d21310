/*
 * Binds views from an info-details fragment's layout to the fragment's fields, and later clears
 * them. The constructor looks up each view in the given root by id and type and assigns it to the
 * fragment. unbind nulls the same fields and drops the fragment reference. Construction must come
 * first, and unbind may succeed only once.
 */
package com.evratix.thinksnsplus.modules.information.infodetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.DynamicDetailMenuView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InfoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public InfoDetailsFragment fragment;

  @UiThread
  public InfoDetailsFragment_ViewBinding(InfoDetailsFragment fragment, View source) {
    this.fragment = fragment;
    // Each required lookup fails with an exception if the id is absent from source or the view is
    // not of the given class; the quoted string names the field in that message.
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.behavior_demo_coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mDdDynamicTool = Utils.findRequiredViewAsType(source, R.id.dd_dynamic_tool, "field 'mDdDynamicTool'", DynamicDetailMenuView.class);
    // The toolbar views are looked up with ids from com.fenrerix.video.R, not this app's R, so the
    // fragment's layout must include views carrying those ids.
    fragment.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_center, "field 'mTvToolbarCenter'", TextView.class);
    fragment.mTvToolbarLeft = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_left, "field 'mTvToolbarLeft'", TextView.class);
    fragment.mTvToolbarRight = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    fragment.mToolbar = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This lookup goes back to this app's R, and typing it as ViewGroup accepts any container
    // layout.
    fragment.mLLBottomMenuContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_container, "field 'mLLBottomMenuContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailsFragment fragment = this.fragment;
    // A second unbind call throws here instead of passing silently.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling every view field frees the views for collection even while the fragment object
    // itself lives on.
    fragment.mCoordinatorLayout = null;
    fragment.mDdDynamicTool = null;
    fragment.mTvToolbarCenter = null;
    fragment.mTvToolbarLeft = null;
    fragment.mTvToolbarRight = null;
    fragment.mToolbar = null;
    fragment.mLLBottomMenuContainer = null;
  }
}
