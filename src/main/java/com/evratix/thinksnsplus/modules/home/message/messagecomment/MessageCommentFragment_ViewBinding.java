/*
 * Binds a MessageCommentFragment's toolbar and its three toolbar text views from a root view at
 * construction, then releases them on unbind. Construction must come first. Unbind nulls this
 * binder's fragment reference before clearing the fields, so a second call throws instead of
 * running twice.
 */
package com.evratix.thinksnsplus.modules.home.message.messagecomment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrerix.video.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MessageCommentFragment_ViewBinding implements Unbinder {
  public MessageCommentFragment fragment;

  @UiThread
  public MessageCommentFragment_ViewBinding(MessageCommentFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup fails at construction if the id is missing from source or the view is not of the
    // requested class, rather than leaving a null field.
    fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    fragment.mTvToolBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'mTvToolBarCenter'", TextView.class);
    fragment.mTvToolBarLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'mTvToolBarLeft'", TextView.class);
    fragment.mTvToolBarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolBarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.fragment = null;
    fragment.mToolbar = null;
    fragment.mTvToolBarCenter = null;
    fragment.mTvToolBarLeft = null;
    fragment.mTvToolBarRight = null;
  }
}
