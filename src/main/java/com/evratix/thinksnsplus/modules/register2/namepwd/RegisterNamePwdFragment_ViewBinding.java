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

/**
 * Binds the fragment's views and click handlers. Every lookup is required and throws if the layout
 * lacks the id. The click views are kept so unbind can clear their listeners.
 */
public class RegisterNamePwdFragment_ViewBinding implements Unbinder {
  public RegisterNamePwdFragment target;

  public View viewTopClose;

  public View viewHaveAccount;

  public View viewPrivacyPolicy;

  @UiThread
  public RegisterNamePwdFragment_ViewBinding(final RegisterNamePwdFragment target, View source) {
    this.target = target;

    View view;
    target.etRegistUsername = Utils.findRequiredViewAsType(source, R.id.et_regist_username, "field 'etRegistUsername'", DeleteEditText.class);
    target.etRegistSurePassword = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_password, "field 'etRegistSurePassword'", PasswordEditText.class);
    // No listener is set here; the fragment observes this button with RxView.
    target.btRegistRegist = Utils.findRequiredView(source, R.id.bt_regist_regist, "field 'btRegistRegist'");
    view = Utils.findRequiredView(source, R.id.tv_have_account, "field 'tvHaveAccount' and method 'onViewClicked'");
    target.tvHaveAccount = view;
    viewHaveAccount = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
    // double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onViewClicked'");
    viewTopClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. The fragment's view fields and listeners are
   * cleared so the old views are not held.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterNamePwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegistUsername = null;
    target.etRegistSurePassword = null;
    target.btRegistRegist = null;
    target.tvHaveAccount = null;

    viewHaveAccount.setOnClickListener(null);
    viewHaveAccount = null;
    viewTopClose.setOnClickListener(null);
    viewTopClose = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
