/*
 * Binds one AccelerationTimerInfo record to a row of item_my_acceleration_list. The list adapter
 * calls isForViewType to pick this delegate, then convert for each row it shows. convert fills the
 * VIN, make, model and year, the recorded time and the creation date, and hides each text view
 * whose data is missing. Row views are reused, so every branch sets visibility explicitly; a shown
 * or hidden state from an earlier record never carries over.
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

import app.diagnose.config.DateUtils;

public class AccelerationListItemDelegate implements ItemViewDelegate<AccelerationTimerInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_acceleration_list;
    }

    @Override
    public boolean isForViewType(AccelerationTimerInfo item, int position) {
        // Only records with dataType 1 are accepted; for any other value this delegate declines
        // the row.
        return item.getDataType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo accelerationTimerInfo, AccelerationTimerInfo last, int position, int itemCount) {
        // The ll_my_record block is shown only for the record whose index is 0 and is hidden for
        // every other index.
        if (accelerationTimerInfo.getIndex()==0) {
            holder.setVisible(R.id.ll_my_record, View.VISIBLE);
        } else {
            holder.setVisible(R.id.ll_my_record, View.GONE);
        }
        if (!TextUtils.isEmpty(accelerationTimerInfo.getVin())){
            holder.setVisible(R.id.tv_car_vin,View.VISIBLE);
            holder.setText(R.id.tv_car_vin, accelerationTimerInfo.getVin());
        }else {
            holder.setVisible(R.id.tv_car_vin, View.GONE);
            holder.setText(R.id.tv_car_vin, "");
        }
        if (!TextUtils.isEmpty(accelerationTimerInfo.getCar_make())){
            holder.setVisible(R.id.tv_car_make,View.VISIBLE);
            holder.setText(R.id.tv_car_make, accelerationTimerInfo.getCar_make());
        }else {
            // With no car make, the signed-in user's name from the application's AuthBean is shown
            // instead. The view is hidden when there is no AuthBean, no user, or an empty name.
            AuthBean authBean = AppApplication.getAuthBean();
            if (authBean!=null&&authBean.getUser()!=null){
                String name = authBean.getUser().getName();
                if (!TextUtils.isEmpty(name)){
                    holder.setVisible(R.id.tv_car_make,View.VISIBLE);
                    holder.setText(R.id.tv_car_make, name);
                }else {
                    holder.setVisible(R.id.tv_car_make, View.GONE);
                }
            }else {
                holder.setVisible(R.id.tv_car_make, View.GONE);
            }
        }
        if (!TextUtils.isEmpty(accelerationTimerInfo.getCar_model())){
            holder.setVisible(R.id.tv_car_model,View.VISIBLE);
            if (!TextUtils.isEmpty(accelerationTimerInfo.getCar_year())){
                // Model and year are joined by a single backslash, so model X with year 2020 gives
                // X\2020.
                holder.setText(R.id.tv_car_model, accelerationTimerInfo.getCar_model()+"\\"+accelerationTimerInfo.getCar_year());
            }else {
                holder.setText(R.id.tv_car_model, accelerationTimerInfo.getCar_model());
            }
        }else {
            if (!TextUtils.isEmpty(accelerationTimerInfo.getCar_year())){
                holder.setVisible(R.id.tv_car_model,View.VISIBLE);
                // A year with no model gets two apostrophes in front, so year 2020 alone shows
                // ''2020.
                holder.setText(R.id.tv_car_model, "''"+accelerationTimerInfo.getCar_year());
            }else {
                holder.setVisible(R.id.tv_car_model, View.GONE);
                holder.setText(R.id.tv_car_model, "");
            }
        }
        if (accelerationTimerInfo.getDataType() == 1){
            // Type 1 shows speed_time and any other type shows speed, each with an s appended, so
            // 4.2 is shown as 4.2s.
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed_time()+"s");
        }else {
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed()+"s");
        }
        if (!TextUtils.isEmpty(accelerationTimerInfo.getCreate_time())){
            // create_time is formatted with the month/day/year 24-hour pattern. An empty value
            // clears the view instead of being formatted.
            holder.setText(R.id.tv_create_time,DateUtils.formatDate(accelerationTimerInfo.getCreate_time(),"MM/dd/yyyy HH:mm"));
        }else {
            holder.setText(R.id.tv_create_time,"");
        }
    }

}
