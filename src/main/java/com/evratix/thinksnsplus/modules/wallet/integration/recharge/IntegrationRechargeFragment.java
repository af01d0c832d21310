package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.widget.chooseview.SingleChooseView;
import com.us.evtavo.R;

import java.util.Arrays;

/**
 * Recharge points: choose an amount of money or type one; the ratio (points a unit of money buys)
 * and the rule come from the settings under "config". Paid by Alipay.
 */
public class IntegrationRechargeFragment extends TSFragment<IntegrationRechargeContract.Presenter> implements IntegrationRechargeContract.View {
    /** The amounts to choose, in units of money. */
    public static final int[] AMOUNTS = {1, 5, 10};

    public TextView mTvMineIntegration;
    public TextView mTvRechargeRule;
    public TextView mTvToolbarCenter;
    public TextView mTvToolbarLeft;
    public TextView mTvToolbarRight;
    public Toolbar mToolbar;
    public SingleChooseView mChooseView;
    public LinearLayout mLlRechargeChooseMoneyItem;
    public EditText mEtInput;
    public CombinationButton mBtRechargeStyle;
    public TextView mBtSure;

    public static IntegrationRechargeFragment newInstance(Bundle bundle) {
        IntegrationRechargeFragment fragment = new IntegrationRechargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_integration_recharge;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        SystemConfigBean.IntegrationConfigBean config = getArguments() == null ? null
                : (SystemConfigBean.IntegrationConfigBean) getArguments().getSerializable("config");
        mTvToolbarCenter.setText(R.string.integration_recharge);
        mTvToolbarLeft.setOnClickListener(v -> getActivity().finish());
        if (config != null) {
            mTvMineIntegration.setText(getString(R.string.integration_ratio, config.getRatio()));
            mTvRechargeRule.setText(config.getRule());
        }
        mChooseView.setData(Arrays.asList(String.valueOf(AMOUNTS[0]), String.valueOf(AMOUNTS[1]), String.valueOf(AMOUNTS[2])));
        mBtRechargeStyle.setRightText(getString(R.string.pay_type_alipay));
        mBtSure.setOnClickListener(v -> mPresenter.rechargeIntegration(amount(), "alipay"));
    }

    /** The typed amount, else the chosen one, in the smallest unit (cents); 0 when none. */
    private int amount() {
        String typed = mEtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            try {
                return (int) Math.round(Double.parseDouble(typed) * 100);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        int position = mChooseView.getCheckedPosition();
        return position < 0 ? 0 : AMOUNTS[position] * 100;
    }

    @Override
    public void rechargeOrderCreated(RechargeSuccessBean order) {
        showSnackWarningMessage(getString(R.string.wallet_order_unpaid, String.valueOf(order.getId())));
    }
}
