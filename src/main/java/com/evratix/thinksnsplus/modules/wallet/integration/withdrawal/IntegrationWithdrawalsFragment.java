package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSFragment;
import com.us.evtavo.R;

/**
 * Withdraw points: the number typed; the ratio and the rule come from the settings under "config".
 */
public class IntegrationWithdrawalsFragment extends TSFragment<IntegrationWithdrawalsContract.Presenter> implements IntegrationWithdrawalsContract.View {
    public static final Factory factory = new Factory();

    public TextView mTvMineIntegration;
    public TextView mTvRechargeRule;
    public TextView mTvToolbarCenter;
    public TextView mTvToolbarLeft;
    public TextView mTvToolbarRight;
    public Toolbar mToolbar;
    public EditText mEtInput;
    public TextView mBtSure;
    public TextView mTvInputTip1;
    public TextView mTvInputTip2;

    /** Makes the fragment with the activity's extras as its arguments. */
    public static final class Factory {
        public IntegrationWithdrawalsFragment create(Bundle bundle) {
            IntegrationWithdrawalsFragment fragment = new IntegrationWithdrawalsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_integration_withdrawals;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        SystemConfigBean.IntegrationConfigBean config = (SystemConfigBean.IntegrationConfigBean) getArguments().getSerializable("config");
        mTvToolbarCenter.setText(R.string.integration_withdrawals);
        mTvToolbarLeft.setOnClickListener(v -> getActivity().finish());
        if (config != null) {
            mTvMineIntegration.setText(getString(R.string.integration_ratio, config.getRatio()));
            mTvRechargeRule.setText(config.getRule());
        }
        mTvInputTip1.setText(R.string.integration_withdrawals_tip);
        mBtSure.setOnClickListener(v -> {
            String typed = mEtInput.getText().toString().trim();
            int amount;
            try {
                amount = TextUtils.isEmpty(typed) ? 0 : Integer.parseInt(typed);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            mPresenter.integrationWithdrawals(amount);
        });
    }

    @Override
    public void withdrawSuccess() {
        getActivity().finish();
    }
}
