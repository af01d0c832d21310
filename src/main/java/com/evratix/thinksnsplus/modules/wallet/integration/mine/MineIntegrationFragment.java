package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.withdrawal.IntegrationWithdrawalsActivity;
import com.us.evtavo.R;

/**
 * My points with the rules; recharge, withdraw and the points shop; the toolbar's right opens the
 * points records. Recharge, withdraw and the records get the settings under "config".
 */
public class MineIntegrationFragment extends TSFragment<MineIntegrationContract.Presenter> implements MineIntegrationContract.View {
    public static final String BUNDLE_CONFIG = "config";

    public TextView mTvUnit;
    public TextView mTvMineMoney;
    public CombinationButton mBtReCharge;
    public CombinationButton mBtWithdraw;
    public CombinationButton mBtIntegrationShop;
    public TextView mTvReChargeAndWithdrawRule;
    public TextView mTvToolbarCenter;
    public TextView mTvToolbarLeft;
    public TextView mTvToolbarRight;
    public Toolbar mToolbar;

    private SystemConfigBean.IntegrationConfigBean mConfig;

    public static MineIntegrationFragment newInstance(Bundle bundle) {
        MineIntegrationFragment fragment = new MineIntegrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_mine_integration;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        mTvToolbarCenter.setText(R.string.integration_title);
        mTvToolbarRight.setText(R.string.integration_detail);
        mTvToolbarLeft.setOnClickListener(v -> getActivity().finish());
        mTvToolbarRight.setOnClickListener(v -> open(IntegrationDetailActivity.class));
        mBtReCharge.setOnClickListener(v -> open(IntegrationRechargeActivity.class));
        mBtWithdraw.setOnClickListener(v -> open(IntegrationWithdrawalsActivity.class));
        mBtIntegrationShop.setOnClickListener(v -> CustomWEBActivity.openAdvertLink(getActivity(), ApiConfig.APP_DOMAIN + ApiConfig.URL_INTEGRATION_SHOP));
    }

    @Override
    protected void initData() {
        mPresenter.getIntegrationConfig();
    }

    /** Opens the screen once the settings are known (they come with the sum). */
    private void open(Class<?> screen) {
        if (mConfig == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_CONFIG, mConfig);
        startActivity(new Intent(getActivity(), screen).putExtras(bundle));
    }

    @Override
    public void updateIntegration(SystemConfigBean.CurrencyBean currency) {
        mConfig = currency.getSettings() == null ? new SystemConfigBean.IntegrationConfigBean() : currency.getSettings();
        mTvMineMoney.setText(String.valueOf(currency.getSum()));
        mTvReChargeAndWithdrawRule.setText(mConfig.getRule());
    }
}
