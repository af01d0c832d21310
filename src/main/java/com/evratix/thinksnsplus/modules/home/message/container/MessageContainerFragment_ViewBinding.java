/*
 * Wires a MessageContainerFragment to its layout: construction looks up the required status bar
 * placeholder in the source view and stores it on the fragment, and unbind releases it along with
 * this binder's fragment reference.
 */
package com.evratix.thinksnsplus.modules.home.message.container;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmeno.core.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MessageContainerFragment_ViewBinding implements Unbinder {
  public MessageContainerFragment fragment;

  @UiThread
  public MessageContainerFragment_ViewBinding(MessageContainerFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.v_status_bar_placeholder, "field 'mStatusBarPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContainerFragment fragment = this.fragment;
    // Null here means unbind already ran, so a repeat call fails.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.fragment = null;
    fragment.mStatusBarPlaceholder = null;
  }
}
