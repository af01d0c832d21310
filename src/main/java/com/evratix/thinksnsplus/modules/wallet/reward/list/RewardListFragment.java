package com.evratix.thinksnsplus.modules.wallet.reward.list;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.data.beans.RewardsListBean;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardType;
import com.evratix.baseproject.base.TSListFragment;
import com.us.evtavo.R;

import app.rewardlist.RewardsListAdapter;

/**
 * The list of rewards of one source; the arguments name its type (BUNDLE_REWARD_TYPE) and id
 * (BUNDLE_SOURCE_ID).
 */
public class RewardListFragment extends TSListFragment<RewardListContract.Presenter, RewardsListBean> implements RewardListContract.View {
    public static final String BUNDLE_REWARD_TYPE = "reward_type";
    public static final String BUNDLE_SOURCE_ID = "source_id";

    public static RewardListFragment newInstance(Bundle bundle) {
        RewardListFragment fragment = new RewardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.reward_list_title);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new RewardsListAdapter(getActivity(), R.layout.item_reward_list, mListDatas, getCurrentType());
    }

    @Override
    public RewardType getCurrentType() {
        return getArguments() == null ? RewardType.DYNAMIC : (RewardType) getArguments().getSerializable(BUNDLE_REWARD_TYPE);
    }

    @Override
    public long getSourceId() {
        return getArguments() == null ? 0 : getArguments().getLong(BUNDLE_SOURCE_ID);
    }
}
