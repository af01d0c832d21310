/*
 * Binds the views of a personal page fragment's layout to the fragment's fields, wires one click
 * handler and releases everything on unbind. The constructor looks up each view by id in the
 * source view and keeps the head icon view so its listener can be detached later. unbind is meant
 * to be called once after construction: it clears the target's fields and the listener, and a
 * second call throws.
 */
package com.evratix.thinksnsplus.modules.home.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.us.evtavo.R;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyFindPersonalPageFragment_ViewBinding implements Unbinder {
  public MyFindPersonalPageFragment target;

  /**
   * Kept apart from the target's ivHeadIcon field because unbind nulls that field but still needs
   * the view to remove its click listener.
   */
  public View headIconView;

  @UiThread
  public MyFindPersonalPageFragment_ViewBinding(final MyFindPersonalPageFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view has another type; the quoted text names the field
    // in that error.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.ll_personal_appbar, "field 'mAppbar'", AppBarLayout.class);
    // These ids come from other modules' R classes, so this layout must hold views under those
    // ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.fenrerix.video.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tsvToolbar = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.tsv_toolbar, "field 'tsvToolbar'", TabSelectView.class);
    // Fetched as a plain View first because the same view is both a field and the click source;
    // the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", UserAvatarView.class);
    headIconView = view;
    // The debouncing listener ignores further clicks until the current one has been posted
    // through, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment can tell which view fired.
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
    target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFans'", TextView.class);
    target.mTvUserFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'mTvUserFollow'", TextView.class);
    target.tvPersonalAddress = Utils.findRequiredViewAsType(source, R.id.tv_personal_address, "field 'tvPersonalAddress'", TextView.class);
    target.tvPersonalSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex, "field 'tvPersonalSex'", TextView.class);
    target.tvPersonalBirth = Utils.findRequiredViewAsType(source, R.id.tv_personal_birth, "field 'tvPersonalBirth'", TextView.class);
    target.mFlTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlTags'", TagFlowLayout.class);
    target.llPersonalHeader = Utils.findRequiredViewAsType(source, R.id.ll_personal_header, "field 'llPersonalHeader'", LinearLayout.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mLlFollowContainer = Utils.findRequiredViewAsType(source, R.id.ll_follow_container, "field 'mLlFollowContainer'", LinearLayout.class);
    target.mLlChatContainer = Utils.findRequiredViewAsType(source, R.id.ll_chat_container, "field 'mLlChatContainer'", LinearLayout.class);
    target.mLlBottomChatContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chat_container, "field 'mLlBottomChatContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFindPersonalPageFragment target = this.target;
    // target is nulled on the next line, so a repeated unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mToolbar = null;
    target.tsvToolbar = null;
    target.ivHeadIcon = null;
    target.tvUserName = null;
    target.tvUserIntro = null;
    target.mTvUserFans = null;
    target.mTvUserFollow = null;
    target.tvPersonalAddress = null;
    target.tvPersonalSex = null;
    target.tvPersonalBirth = null;
    target.mFlTags = null;
    target.llPersonalHeader = null;
    target.mTvFollow = null;
    target.mLlFollowContainer = null;
    target.mLlChatContainer = null;
    target.mLlBottomChatContainer = null;

    // Removing the listener drops its captured reference to the fragment, so the view no longer
    // keeps the fragment reachable.
    headIconView.setOnClickListener(null);
    headIconView = null;
  }
}
