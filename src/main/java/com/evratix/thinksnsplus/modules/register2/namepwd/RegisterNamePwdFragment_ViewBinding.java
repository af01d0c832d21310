/*
 * Binds a RegisterNamePwdFragment to views under a source view: two text inputs and a button are
 * stored on the fragment, and three clickable views send taps to the fragment's onClick. The
 * constructor must run before the fragment reads those fields. unbind later clears the fields and
 * detaches the listeners, and may run only once per binding.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;

public class RegisterNamePwdFragment_ViewBinding implements Unbinder {
  public RegisterNamePwdFragment target;

  public View viewTopClose;

  public View viewHaveAccount;

  public View viewPrivacyPolicy;

  @UiThread
  public RegisterNamePwdFragment_ViewBinding(final RegisterNamePwdFragment target, View source) {
    this.target = target;

    View view;
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.et_regist_username, "field 'usernameEdit'", DeleteEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_password, "field 'passwordEdit'", PasswordEditText.class);
    target.registerButton = Utils.findRequiredView(source, R.id.bt_regist_regist, "field 'registerButton'");
    // The same view fills the loginLink field and is a click source, so it is also kept in
    // viewHaveAccount for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_have_account, "field 'loginLink' and method 'onClick'");
    target.loginLink = view;
    viewHaveAccount = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
    // double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close and privacy views are only click sources and no fragment field holds them, so this
    // binding keeps the only references used to detach them later.
    view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onClick'");
    viewTopClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNamePwdFragment target = this.target;
    // The first call sets target to null, so a second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEdit = null;
    target.passwordEdit = null;
    target.registerButton = null;
    target.loginLink = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep the
    // anonymous listener and, through it, the fragment.
    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;
    viewTopClose.setOnClickListener(null);
    viewTopClose = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
