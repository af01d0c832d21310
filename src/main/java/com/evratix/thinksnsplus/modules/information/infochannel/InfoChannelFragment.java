package com.evratix.thinksnsplus.modules.information.infochannel;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.data.beans.InfoTypeBean;
import com.evratix.thinksnsplus.data.beans.InfoTypeCatesBean;
import com.us.evtavo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel page ChannelActivity hosts: the news categories the user subscribes to and the
 * others. A tap moves a category from one list to the other and keeps the lists on the device;
 * when the page closes after a change, the subscribed ids are sent to the server. The lists come
 * from the "info_type" argument (none: both empty).
 */
public class InfoChannelFragment extends TSFragment<InfoChannelConstract.Presenter> implements InfoChannelConstract.View {
    public static final String BUNDLE_INFO_TYPE = "info_type";

    public ListView mLvMyChannel;
    public ListView mLvMoreChannel;
    private InfoTypeBean mInfoTypeBean;
    private final List<String> mMyNames = new ArrayList<>();
    private final List<String> mMoreNames = new ArrayList<>();
    private ArrayAdapter<String> mMyAdapter;
    private ArrayAdapter<String> mMoreAdapter;
    private boolean mChanged;

    public static InfoChannelFragment newInstance(Bundle bundle) {
        InfoChannelFragment fragment = new InfoChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_info_channel;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.info_channel);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLvMyChannel = rootView.findViewById(R.id.lv_my_channel);
        mLvMoreChannel = rootView.findViewById(R.id.lv_more_channel);
        mMyAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mMyNames);
        mMoreAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mMoreNames);
        mLvMyChannel.setAdapter(mMyAdapter);
        mLvMoreChannel.setAdapter(mMoreAdapter);
        mLvMyChannel.setOnItemClickListener((parent, view, position, id) ->
                move(mInfoTypeBean.getMy_cates(), mInfoTypeBean.getMore_cates(), position));
        mLvMoreChannel.setOnItemClickListener((parent, view, position, id) ->
                move(mInfoTypeBean.getMore_cates(), mInfoTypeBean.getMy_cates(), position));
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mInfoTypeBean = (InfoTypeBean) getArguments().getSerializable(BUNDLE_INFO_TYPE);
        }
        if (mInfoTypeBean == null) {
            mInfoTypeBean = new InfoTypeBean();
        }
        showChannels();
    }

    private void move(List<InfoTypeCatesBean> from, List<InfoTypeCatesBean> to, int position) {
        to.add(from.remove(position));
        mChanged = true;
        mPresenter.updateLocalInfoType(mInfoTypeBean);
        showChannels();
    }

    private void showChannels() {
        mMyNames.clear();
        for (InfoTypeCatesBean cate : mInfoTypeBean.getMy_cates()) {
            mMyNames.add(cate.getName());
        }
        mMoreNames.clear();
        for (InfoTypeCatesBean cate : mInfoTypeBean.getMore_cates()) {
            mMoreNames.add(cate.getName());
        }
        mMyAdapter.notifyDataSetChanged();
        mMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (mChanged && mPresenter != null) {
            StringBuilder ids = new StringBuilder();
            for (InfoTypeCatesBean cate : mInfoTypeBean.getMy_cates()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(cate.getId());
            }
            mPresenter.handleSubscribe(ids.toString());
        }
        super.onDestroy();
    }
}
