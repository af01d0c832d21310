/*
 * Single-layout adapter that binds acceleration rows into item_acceleration_list. It covers the
 * same fields as AccelerationItemViewDelegate, but the fragment shown here builds its own
 * MultiItemTypeAdapter instead. Unlike the delegate it never changes visibility: empty values are
 * written as empty text, and an empty make stays blank with no fallback to the user's name.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.content.Context;
import android.text.TextUtils;

import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;

import java.util.List;

public class AccelerationListAdapter extends CommonAdapter<AccelerationTimerInfo> {

    public AccelerationListAdapter(Context context, List<AccelerationTimerInfo> datas) {
        // Every row uses the one item_acceleration_list layout; the list passed in is the data the
        // adapter binds.
        super(context, R.layout.item_acceleration_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo itemBean, int position) {
        // The first three positions show icon images with cleared text; from position 3 on the
        // text shows the 1-based rank, e.g. position 4 shows "5".
        if (position == 0) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, com.evratix.common.R.mipmap.acceleration_item_icon1);
            holder.setText(R.id.tv_acceleration_icon, "");
        }else if (position == 1) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, com.evratix.common.R.mipmap.acceleration_item_icon2);
            holder.setText(R.id.tv_acceleration_icon, "");
        }else if (position == 2) {
            holder.setBackgroundRes(R.id.tv_acceleration_icon, com.evratix.common.R.mipmap.acceleration_item_icon3);
            holder.setText(R.id.tv_acceleration_icon, "");
        }else {
            holder.setText(R.id.tv_acceleration_icon, String.valueOf((position +1)));
        }

        // Empty make, model and VIN are set to "" rather than hidden, so a reused holder drops its
        // old text but keeps its layout space.
        if (!TextUtils.isEmpty(itemBean.getCar_make())) {
            holder.setText(R.id.tv_car_make, itemBean.getCar_make());
        }else {
            holder.setText(R.id.tv_car_make, "");
        }
        // Model and year join as "model\year"; year alone is shown after two apostrophes, e.g.
        // "''B"; with neither the text is cleared.
        if (!TextUtils.isEmpty(itemBean.getCar_model())) {
            if (!TextUtils.isEmpty(itemBean.getCar_year())) {
                holder.setText(R.id.tv_car_model, itemBean.getCar_model()+"\\"+itemBean.getCar_year());
            }else {
                holder.setText(R.id.tv_car_model, itemBean.getCar_model());
            }
        }else {
            if (!TextUtils.isEmpty(itemBean.getCar_year())) {
                holder.setText(R.id.tv_car_model, "''"+itemBean.getCar_year());
            }else {
                holder.setText(R.id.tv_car_model, "");
            }
        }
        if (!TextUtils.isEmpty(itemBean.getVin())) {
            holder.setText(R.id.tv_car_vin, itemBean.getVin());
        }else {
            holder.setText(R.id.tv_car_vin, "");
        }
        // Type 1 rows show speed_time and other rows show speed, each followed by "s".
        if (itemBean.getDataType() == 1) {
            holder.setText(R.id.tv_acceleration_time, itemBean.getSpeed_time()+"s");
        }else {
            holder.setText(R.id.tv_acceleration_time, itemBean.getSpeed()+"s");
        }
    }
}
