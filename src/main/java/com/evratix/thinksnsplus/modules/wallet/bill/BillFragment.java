package com.evratix.thinksnsplus.modules.wallet.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.MultiItemTypeAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.modules.wallet.bill_detail.BillDetailActivity;
import com.evratix.thinksnsplus.modules.wallet.bill_detail.BillDetailBean;
import com.us.evtavo.R;

import java.util.Locale;

import billdetail.BillDetailFragment;

/**
 * The bills: each row the subject, the signed amount and its state; a tap opens the bill's detail.
 */
public class BillFragment extends TSListFragment<BillContract.Presenter, RechargeSuccessBean> implements BillContract.View {

    public static BillFragment newInstance() {
        return new BillFragment();
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.wallet_bills);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        CommonAdapter<RechargeSuccessBean> adapter = new CommonAdapter<RechargeSuccessBean>(getActivity(), R.layout.item_bill, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, RechargeSuccessBean bill, int position) {
                holder.setText(R.id.tv_subject, bill.getSubject());
                holder.setText(R.id.tv_amount, String.format(Locale.US, "%s%.2f", bill.getAction() < 0 ? "-" : "+", bill.getAmount() / 100.0));
                holder.setText(R.id.tv_status, getString(BillDetailFragment.statusText(bill.getStatus())));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BillDetailFragment.BILL_INFO, BillDetailBean.fromRecharge(mListDatas.get(position), 1));
                startActivity(new Intent(getActivity(), BillDetailActivity.class).putExtra(BillDetailFragment.BILL_INFO, bundle));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }
}
