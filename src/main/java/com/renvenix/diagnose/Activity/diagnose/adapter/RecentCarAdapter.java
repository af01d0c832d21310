/*
 * Binds CarIcon items to the adapter_recent_car row layout for a recent-car list, writing each
 * icon's name into both of the row's text views.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.x431.diag.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class RecentCarAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {

    public RecentCarAdapter() {
        // Starts with an empty mutable list, which the base adapter fills later.
        super(R.layout.adapter_recent_car, new ArrayList<>());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CarIcon item) {
        // 设置名称
        helper.setText(R.id.tv_car_name, item.getName());
        // 设置车型名称
        helper.setText(R.id.tv_name, item.getName());
    }
}
