package com.evratix.thinksnsplus.modules.password.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.edittext.PasswordEditText;
import com.us.evtavo.R;

/**
 * 修改密码: the old password, the new one and its repeat (bound by ChangePasswordFragment_ViewBinding);
 * the commit button hands them to the presenter, the close button leaves.
 */
public class ChangePasswordFragment extends TSFragment<ChangePasswordContract.Presenter>
        implements ChangePasswordContract.View {

    EditText mEtOldPassword;
    EditText mEtNewPassword;
    PasswordEditText mEtSureNewPassword;
    TextView mTvErrorTip;
    View mBtCommit;
    View mIvTopClose;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBtCommit.setOnClickListener(v -> mPresenter.changePassword(mEtOldPassword.getText().toString().trim(),
                mEtNewPassword.getText().toString().trim(), mEtSureNewPassword.getText().toString().trim()));
        mIvTopClose.setOnClickListener(v -> mActivity.finish());
    }

    @Override
    public void setEnabled(boolean enabled) {
        mBtCommit.setEnabled(enabled);
    }

    @Override
    public void finsh() {
        mActivity.finish();
    }
}
