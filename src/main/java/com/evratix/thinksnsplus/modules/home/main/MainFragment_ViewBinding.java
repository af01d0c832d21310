/*
 * Binds a MainFragment's view fields to views found under an inflated root, and later clears them.
 * The constructor looks up each id under the source view, checks the type where a class is given,
 * and stores the view straight into the fragment. unbind nulls the same fields and drops the
 * fragment reference. The binding must be built before unbind, and unbind works only once per
 * instance.
 */
package com.evratix.thinksnsplus.modules.home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmeno.core.R.LaunchCoreViewIds;
import com.us.evtavo.R.EvtavoViewIds;
import com.fenrerix.video.R;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.baseproject.widget.UserAvatarView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; null after unbind, which marks the bindings as cleared.
   */
  public MainFragment fragment;

  /**
   * Must run on the UI thread; each lookup fails at once, naming the quoted field, if the id is
   * missing under source or the view has the wrong type.
   */
  @UiThread
  public MainFragment_ViewBinding(MainFragment fragment, View source) {
    this.fragment = fragment;

    // Bound as a plain View with no type check, as is status_bar below.
    fragment.mStatusBarPlaceholder = Utils.findRequiredView(source, LaunchCoreViewIds.v_status_bar_placeholder, "field 'mStatusBarPlaceholder'");
    fragment.appbar = Utils.findRequiredViewAsType(source, EvtavoViewIds.appbar, "field 'appbar'", AppBarLayout.class);
    fragment.tsvToolbar = Utils.findRequiredViewAsType(source, LaunchCoreViewIds.tsv_toolbar, "field 'tsvToolbar'", TabSelectView.class);
    fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    fragment.ivPublishWeibo = Utils.findRequiredViewAsType(source, EvtavoViewIds.iv_publish_weibo, "field 'ivPublishWeibo'", ImageView.class);
    fragment.ivSearchWeibo = Utils.findRequiredViewAsType(source, EvtavoViewIds.iv_search_weibo, "field 'ivSearchWeibo'", ImageView.class);
    fragment.ivMainHeadIcon = Utils.findRequiredViewAsType(source, EvtavoViewIds.iv_main_head_icon, "field 'ivMainHeadIcon'", UserAvatarView.class);
    fragment.tvTopName = Utils.findRequiredViewAsType(source, EvtavoViewIds.tv_top_name, "field 'tvTopName'", TextView.class);
    fragment.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'tvTopHint'", TextView.class);
    fragment.rlHeadIcon = Utils.findRequiredViewAsType(source, EvtavoViewIds.rl_head_icon, "field 'rlHeadIcon'", RelativeLayout.class);
    fragment.status_bar = Utils.findRequiredView(source, LaunchCoreViewIds.status_bar, "field 'status_bar'");
    fragment.ll = Utils.findRequiredViewAsType(source, EvtavoViewIds.ll, "field 'll'", LinearLayout.class);
    fragment.rl = Utils.findRequiredViewAsType(source, EvtavoViewIds.rl, "field 'rl'", RelativeLayout.class);
    fragment.mTvTitle = Utils.findRequiredViewAsType(source, EvtavoViewIds.fragment_find_viewpager_title, "field 'mTvTitle'", TextView.class);
    fragment.mBtnSendPost = Utils.findRequiredViewAsType(source, EvtavoViewIds.btn_send_post, "field 'mBtnSendPost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment fragment = this.fragment;
    // A second call lands here, so unbind cannot be repeated.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.fragment = null;

    // Nulling every field lets the views be collected while the fragment object outlives its view
    // hierarchy.
    fragment.mStatusBarPlaceholder = null;
    fragment.appbar = null;
    fragment.tsvToolbar = null;
    fragment.mToolbar = null;
    fragment.ivPublishWeibo = null;
    fragment.ivSearchWeibo = null;
    fragment.ivMainHeadIcon = null;
    fragment.tvTopName = null;
    fragment.tvTopHint = null;
    fragment.rlHeadIcon = null;
    fragment.status_bar = null;
    fragment.ll = null;
    fragment.rl = null;
    fragment.mTvTitle = null;
    fragment.mBtnSendPost = null;
  }
}
