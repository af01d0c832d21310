/*
 * Binds one ranking row of the acceleration list into item_acceleration_list. The fragment
 * registers it in its MultiItemTypeAdapter. isForViewType takes the first row and every row the
 * presenter tagged as type 0, the ranking rows. convert fills the rank icon or number, the VIN,
 * the make, the model and year, and the time. Missing make falls back to the logged-in user's
 * name, and other empty fields are hidden with View.GONE.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.text.TextUtils;
import android.view.View;

import com.us.evtavo.R;
import com.evratix.baseproject.recyclerview.base.ItemViewDelegate;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.beans.AuthBean;

public class AccelerationItemViewDelegate implements ItemViewDelegate<AccelerationTimerInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_acceleration_list;
    }

    @Override
    public boolean isForViewType(AccelerationTimerInfo item, int position) {
        // Matches position 0 whatever its type, so a type 1 record in the first slot is also bound
        // here, plus every ranking row (type 0).
        return position == 0 || item.getDataType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo info, AccelerationTimerInfo lastT, int position, int itemNum) {
        // Positions 0 to 2 get the three icon images with the text cleared, so only the image
        // shows.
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
            // Later rows clear the background with 0 and show the 1-based rank, e.g. position 3
            // shows "4". Resetting both matters because a reused holder may still carry an icon
            // from an earlier bind.
            holder.setBackgroundRes(R.id.tv_acceleration_icon, 0);
            holder.setText(R.id.tv_acceleration_icon, String.valueOf((position +1)));
        }
        // An empty or null VIN hides the view and clears its text, so a reused holder shows no
        // stale VIN.
        if (!TextUtils.isEmpty(info.getVin())) {
            holder.setVisible(R.id.tv_car_vin, View.VISIBLE);
            holder.setText(R.id.tv_car_vin, info.getVin());
        }else {
            holder.setVisible(R.id.tv_car_vin, View.GONE);
            holder.setText(R.id.tv_car_vin, "");
        }
        if (!TextUtils.isEmpty(info.getCar_make())) {
            holder.setVisible(R.id.tv_car_make, View.VISIBLE);
            holder.setText(R.id.tv_car_make, info.getCar_make());
        }else {
            // With no make on the row, the logged-in user's name stands in. If there is no auth
            // bean, no user or an empty name, the make view is hidden.
            AuthBean authBean = AppApplication.getAuthBean();
            if (authBean != null && authBean.getUser() != null ) {
                String name = authBean.getUser().getName();
                if (!TextUtils.isEmpty(name)) {
                    holder.setVisible(R.id.tv_car_make, View.VISIBLE);
                    holder.setText(R.id.tv_car_make, name);
                }else {
                    holder.setVisible(R.id.tv_car_make, View.GONE);
                }
            }else {
                holder.setVisible(R.id.tv_car_make, View.GONE);
            }
        }
        // Model and year combine as "model\year" (one backslash in the output); e.g. model "A",
        // year "B" shows "A\B".
        if (!TextUtils.isEmpty(info.getCar_model())) {
            holder.setVisible(R.id.tv_car_model, View.VISIBLE);
            if (!TextUtils.isEmpty(info.getCar_year())) {
                holder.setText(R.id.tv_car_model, info.getCar_model()+"\\"+info.getCar_year());
            }else {
                holder.setText(R.id.tv_car_model, info.getCar_model());
            }
        }else {
            if (!TextUtils.isEmpty(info.getCar_year())) {
                holder.setVisible(R.id.tv_car_model, View.VISIBLE);
                // Year without model is shown after two apostrophes, e.g. year "B" shows "''B";
                // with neither value the view is hidden.
                holder.setText(R.id.tv_car_model, "''"+info.getCar_year());
            }else {
                holder.setVisible(R.id.tv_car_model, View.GONE);
                holder.setText(R.id.tv_car_model, "");
            }
        }
        // Type 1 rows (the user's own records) show speed_time and all others show speed, each
        // followed by "s", e.g. a value of 4.2 shows "4.2s".
        if (info.getDataType() == 1) {
            holder.setText(R.id.tv_acceleration_time, info.getSpeed_time()+"s");
        }else {
            holder.setText(R.id.tv_acceleration_time, info.getSpeed()+"s");
        }

    }
}
