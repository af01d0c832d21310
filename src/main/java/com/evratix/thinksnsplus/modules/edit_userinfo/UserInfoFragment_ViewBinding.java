/*
 * Binds views from an inflated layout into fields of a UserInfoFragment and routes clicks on five
 * container views to its single onClick method. The constructor looks up each view by id, assigns
 * it to the fragment, and attaches a debouncing click listener where a click is wanted. The five
 * clickable views are also kept in this class's fields so that unbind can later detach their
 * listeners. Unbind must run only once after construction; it clears the fragment's bound fields
 * and those listeners.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.wcy.overscroll.OverScrollLayout;
import com.evratix.baseproject.widget.UserAvatarView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserInfoFragment_ViewBinding implements Unbinder {
  public UserInfoFragment target;
  /**
   * Only the city and address containers are also stored on the target; the head, sex and tag
   * containers exist only here, for unbinding.
   */
  public View cityContainer;
  public View addressContainer;
  public View changeHeadContainer;
  public View sexContainer;
  public View tagContainer;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    // One lookup serves both the field and the click binding, so castView only checks and converts
    // the type of the same view.
    View view = Utils.findRequiredView(source, R.id.ll_city_container, "field 'mLlCityContainer' and method 'onClick'");
    target.mLlCityContainer = Utils.castView(view, R.id.ll_city_container, "field 'mLlCityContainer'", LinearLayout.class);
    cityContainer = view;
    // Each listener forwards the clicked view itself, so target.onClick has to tell the five
    // containers apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from com.zenmeno.core.R, not the app's R, so the layout must contain that
    // library view.
    target.mDvViewGroup = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.overscroll, "field 'mDvViewGroup'", OverScrollLayout.class);
    target.mFlTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlTags'", TagFlowLayout.class);
    target.mTvTagHint = Utils.findRequiredViewAsType(source, R.id.tv_tag_hint, "field 'mTvTagHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_container, "field 'mllAddressContainer' and method 'onClick'");
    target.mllAddressContainer = Utils.castView(view, R.id.ll_address_container, "field 'mllAddressContainer'", LinearLayout.class);
    addressContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This container and the two after it get no field on the fragment; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.rl_change_head_container, "method 'onClick'");
    changeHeadContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_container, "method 'onClick'");
    sexContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_container, "method 'onClick'");
    tagContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind fails the null check
    // and throws instead of running twice.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadIcon = null;
    target.mTvSex = null;
    target.mTvCity = null;
    target.mLlCityContainer = null;
    target.mDvViewGroup = null;
    target.mFlTags = null;
    target.mTvTagHint = null;
    target.mllAddressContainer = null;

    // The listeners capture target, so clearing them keeps these views from holding the fragment
    // after unbind.
    cityContainer.setOnClickListener(null);
    cityContainer = null;
    addressContainer.setOnClickListener(null);
    addressContainer = null;
    changeHeadContainer.setOnClickListener(null);
    changeHeadContainer = null;
    sexContainer.setOnClickListener(null);
    sexContainer = null;
    tagContainer.setOnClickListener(null);
    tagContainer = null;
  }
}
