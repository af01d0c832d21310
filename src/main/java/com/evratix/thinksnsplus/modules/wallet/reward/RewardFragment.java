package com.evratix.thinksnsplus.modules.wallet.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.us.evtavo.R;

/**
 * Choose one of three amounts or type one, then reward. The arguments name the source's type
 * (BUNDLE_REWARD_TYPE) and id (BUNDLE_SOURCE_ID).
 */
public class RewardFragment extends TSFragment<RewardContract.Presenter> implements RewardContract.View {
    public static final String BUNDLE_REWARD_TYPE = "reward_type";
    public static final String BUNDLE_SOURCE_ID = "source_id";
    /** The amounts of the three choices, in points. */
    public static final long[] AMOUNTS = {1, 5, 10};

    public LinearLayout mLlRechargeChooseMoneyItem;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    public RadioButton mRbThree;
    public RadioGroup mRbDaysGroup;
    public TextView mTvChooseTip;
    public EditText mEtInput;
    public TextView mBtTop;
    public TextView mCustomMoney;

    public static RewardFragment newInstance(Bundle bundle) {
        RewardFragment fragment = new RewardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.reward_title);
    }

    @Override
    protected void initView(View rootView) {
        mRbOne.setText(String.valueOf(AMOUNTS[0]));
        mRbTwo.setText(String.valueOf(AMOUNTS[1]));
        mRbThree.setText(String.valueOf(AMOUNTS[2]));
        mBtTop.setOnClickListener(v -> mPresenter.reward(chosenAmount(),
                (RewardType) getArguments().getSerializable(BUNDLE_REWARD_TYPE), getArguments().getLong(BUNDLE_SOURCE_ID)));
    }

    /** A typed amount wins over the chosen one; 0 when neither is given. */
    private long chosenAmount() {
        String typed = mEtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            try {
                return Long.parseLong(typed);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        int checked = mRbDaysGroup.getCheckedRadioButtonId();
        return checked == R.id.rb_one ? AMOUNTS[0] : checked == R.id.rb_two ? AMOUNTS[1] : checked == R.id.rb_three ? AMOUNTS[2] : 0;
    }

    @Override
    public void rewardSuccess() {
        getActivity().finish();
    }
}
