/*
 * Wires a ChangePasswordFragment to its inflated layout: the constructor finds six views under
 * source and stores them in the fragment's fields, and unbind sets the same fields to null.
 * Calling unbind twice throws, because the first call clears target.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.edittext.PasswordEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  public ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    // The confirm field must be a PasswordEditText, while the two fields above only need to be an
    // EditText; a different type in the layout makes the lookup throw.
    target.mEtSureNewPassword = Utils.findRequiredViewAsType(source, R.id.et_sure_new_password, "field 'mEtSureNewPassword'", PasswordEditText.class);
    // The error tip id is taken from com.zenmeno.core.R, so the layout must carry that module's
    // view.
    target.mTvErrorTip = Utils.findRequiredViewAsType(source, com.zenmeno.core.R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
    // The commit button and the close icon are bound as plain Views, and this class attaches no
    // click handling to them.
    target.mBtCommit = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit'");
    target.mIvTopClose = Utils.findRequiredView(source, R.id.iv_top_close, "field 'mIvTopClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtSureNewPassword = null;
    target.mTvErrorTip = null;
    target.mBtCommit = null;
    target.mIvTopClose = null;
  }
}
