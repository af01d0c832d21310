package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.us.evtavo.R;

import billdetail.BillDetailFragment;

/**
 * The points records under the rule and the user's sum; the settings come under "config".
 */
public class IntegrationDetailListFragment extends TSListFragment<IntegrationDetailContract.Presenter, RechargeSuccessBean>
        implements IntegrationDetailContract.View {

    public TextView mTvRule;
    public TextView mTvMineMoney;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_integration_detail;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.integration_detail);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected void initView(android.view.View rootView) {
        super.initView(rootView);
        SystemConfigBean.IntegrationConfigBean config = getArguments() == null ? null
                : (SystemConfigBean.IntegrationConfigBean) getArguments().getSerializable("config");
        if (config != null) {
            mTvRule.setText(config.getRule());
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new CommonAdapter<RechargeSuccessBean>(getActivity(), R.layout.item_bill, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, RechargeSuccessBean record, int position) {
                holder.setText(R.id.tv_subject, record.getSubject());
                holder.setText(R.id.tv_amount, (record.getAction() < 0 ? "-" : "+") + record.getAmount());
                holder.setText(R.id.tv_status, getString(BillDetailFragment.statusText(record.getStatus())));
            }
        };
    }

    @Override
    public void updateSum(long sum) {
        mTvMineMoney.setText(String.valueOf(sum));
    }
}
