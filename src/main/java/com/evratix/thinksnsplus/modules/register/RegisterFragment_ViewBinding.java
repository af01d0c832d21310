/*
 * Connects RegisterFragment to its layout: the constructor looks up each view by id in a source
 * view and stores it in a field of the fragment. It also routes taps on the close icon to
 * target.onViewClicked(). Later, unbind() clears those fields and the click listener. The binding
 * shares two pieces of state, target and closeView, and unbind() only works after the constructor
 * has run and only once.
 */
package com.evratix.thinksnsplus.modules.register;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind() sets it to null; a null value here is how a repeated unbind is detected.
   */
  public RegisterFragment target;

  /**
   * Kept only so unbind() can remove the click listener it set on the close icon.
   */
  public View closeView;

  /**
   * Each lookup finds the id in source and casts it to the given class; a missing view or wrong
   * type makes the library throw, quoting the field description.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.mEtRegistSurePassword = Utils.findRequiredViewAsType(source, R.id.et_regist_sure_password, "field 'mEtRegistSurePassword'", PasswordEditText.class);
    target.mEtRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mEtRegistPhone'", DeleteEditText.class);
    target.mEtRegistUsername = Utils.findRequiredViewAsType(source, R.id.et_regist_username, "field 'mEtRegistUsername'", DeleteEditText.class);
    target.mEtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'mEtRegisterEmail'", DeleteEditText.class);
    target.mBtRegistSendVertifyCode = Utils.findRequiredViewAsType(source, R.id.bt_regist_send_vertify_code, "field 'mBtRegistSendVertifyCode'", TextView.class);
    target.mIvVertifyLoading = Utils.findRequiredViewAsType(source, R.id.iv_vertify_loading, "field 'mIvVertifyLoading'", ImageView.class);
    target.mEtRegistVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_regist_vertify_code, "field 'mEtRegistVertifyCode'", DeleteEditText.class);
    target.mEtRegistPassword = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'mEtRegistPassword'", PasswordEditText.class);
    target.mBtRegistRegist = Utils.findRequiredViewAsType(source, R.id.bt_regist_regist, "field 'mBtRegistRegist'", ImageButton.class);
    target.mLlRegisterByPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_by_phone, "field 'mLlRegisterByPhone'", LinearLayout.class);
    target.mLlRegisterByEmail = Utils.findRequiredViewAsType(source, R.id.ll_register_by_email, "field 'mLlRegisterByEmail'", LinearLayout.class);
    target.tvHaveAccout = Utils.findRequiredViewAsType(source, R.id.tv_have_accout, "field 'tvHaveAccout'", TextView.class);
    target.llRegisterEtPassword = Utils.findRequiredViewAsType(source, R.id.ll_register_et_password, "field 'llRegisterEtPassword'", LinearLayout.class);
    target.llRegisterEtSurePassword = Utils.findRequiredViewAsType(source, R.id.ll_register_et_sure_password, "field 'llRegisterEtSurePassword'", LinearLayout.class);
    target.rlTopHeaderLogo = Utils.findRequiredViewAsType(source, R.id.rl_top_header_logo, "field 'rlTopHeaderLogo'", RelativeLayout.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.llTopHeaderTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_header_title, "field 'llTopHeaderTitle'", LinearLayout.class);
    // The close icon has no field in the fragment, so only its click is bound and the view itself
    // is remembered here.
    View view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Must be called on the UI thread after binding; subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so the views can be freed
    // while the fragment lives on.
    target.mEtRegistSurePassword = null;
    target.mEtRegistPhone = null;
    target.mEtRegistUsername = null;
    target.mEtRegisterEmail = null;
    target.mBtRegistSendVertifyCode = null;
    target.mIvVertifyLoading = null;
    target.mEtRegistVertifyCode = null;
    target.mEtRegistPassword = null;
    target.mBtRegistRegist = null;
    target.mLlRegisterByPhone = null;
    target.mLlRegisterByEmail = null;
    target.tvHaveAccout = null;
    target.llRegisterEtPassword = null;
    target.llRegisterEtSurePassword = null;
    target.rlTopHeaderLogo = null;
    target.tvUserNickname = null;
    target.llTopHeaderTitle = null;

    // Removing the listener drops the anonymous class, which holds a reference to target, from the
    // view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
