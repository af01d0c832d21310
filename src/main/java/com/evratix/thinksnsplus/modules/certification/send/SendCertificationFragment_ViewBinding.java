/*
 * Binds the certification-upload fragment's six view fields to views found in an inflated layout,
 * then clears them. The constructor looks up each id in source and stores the view on target.
 * unbind nulls the same six fields and drops target, so it may run once per binding.
 */
package com.evratix.thinksnsplus.modules.certification.send;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;

public class SendCertificationFragment_ViewBinding implements Unbinder {
  public SendCertificationFragment target;

  @UiThread
  public SendCertificationFragment_ViewBinding(SendCertificationFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field string, if the id is absent or
    // the view has another type, so a layout change fails at bind time.
    target.mIvPicOne = Utils.findRequiredViewAsType(source, R.id.iv_pic_one, "field 'mIvPicOne'", ImageView.class);
    target.mFlUploadPicOne = Utils.findRequiredViewAsType(source, R.id.fl_upload_pic_one, "field 'mFlUploadPicOne'", FrameLayout.class);
    target.mIvPicTwo = Utils.findRequiredViewAsType(source, R.id.iv_pic_two, "field 'mIvPicTwo'", ImageView.class);
    target.mFlUploadPicTwo = Utils.findRequiredViewAsType(source, R.id.fl_upload_pic_two, "field 'mFlUploadPicTwo'", FrameLayout.class);
    target.mTvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'mTvTypeHint'", TextView.class);
    target.mTvUploadPicOne = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic_one, "field 'mTvUploadPicOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCertificationFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicOne = null;
    target.mFlUploadPicOne = null;
    target.mIvPicTwo = null;
    target.mFlUploadPicTwo = null;
    target.mTvTypeHint = null;
    target.mTvUploadPicOne = null;
  }
}
