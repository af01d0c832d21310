package com.evratix.thinksnsplus.modules.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.modules.wallet.bill.BillActivity;
import com.us.evtavo.R;

import java.util.Locale;

/**
 * The wallet screen: the balance, an amount to recharge or withdraw, and the bills (toolbar right).
 */
public class WalletFragment extends TSFragment<WalletContract.Presenter> implements WalletContract.View {

    public TextView mTvMineMoney;
    public EditText mEtInput;
    public EditText mEtAccount;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.wallet_title);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.wallet_bills);
    }

    @Override
    protected void setRightClick() {
        startActivity(new Intent(getActivity(), BillActivity.class));
    }

    @Override
    protected void initView(View rootView) {
        mTvMineMoney = rootView.findViewById(R.id.tv_mine_money);
        mEtInput = rootView.findViewById(R.id.et_input);
        mEtAccount = rootView.findViewById(R.id.et_account);
        rootView.findViewById(R.id.bt_recharge).setOnClickListener(v -> mPresenter.recharge(inputAmount()));
        rootView.findViewById(R.id.bt_withdraw).setOnClickListener(v -> mPresenter.withdraw(inputAmount(), mEtAccount.getText().toString()));
    }

    @Override
    protected void initData() {
        mPresenter.updateUserInfo();
    }

    /** The amount typed, in the money's unit, as the smallest unit (cents); 0 when nothing valid is typed. */
    private int inputAmount() {
        String text = mEtInput.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : (int) Math.round(Double.parseDouble(text) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void updateBalance(long balance) {
        mTvMineMoney.setText(String.format(Locale.US, "%.2f", balance / 100.0));
    }
}
