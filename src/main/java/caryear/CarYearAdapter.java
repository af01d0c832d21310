/*
 * Adapts a list of car info beans to a ListView, showing each bean's show value in one text view
 * per row.
 */
package caryear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.us.thinkdiag.plus.R;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import java.util.ArrayList;

public class CarYearAdapter extends BaseAdapter {
    /**
     * Holds only the holder from the most recent getView call; it is overwritten on every row.
     */
    public ViewHolder2 holder = null;
    public LayoutInflater inflater;
    public ArrayList<CarInfoBean> cars;
    public Context context;

    public CarYearAdapter(Context context, ArrayList<CarInfoBean> cars) {
        //在构造函数中将数据初始化
        this.cars = cars;
        inflater = LayoutInflater.from(context);
        this.context = context;


    }

    public class ViewHolder2 {
        public TextView title;

    }

    //ListView的个数
    @Override
    public int getCount() {

        return cars.size();
    }

    @Override
    public Object getItem(int position) {

        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    //得到View(将holder和数据绑定，如果是null，第一次绑定)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is offered. The holder stored as the
        // row's tag lets reused rows skip looking up the title view.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.adapter_select_car_year, null);
            holder.title = convertView.findViewById(com.drake.brv.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        holder.title.setText(cars.get(position).getShow_value());
        return convertView;
    }
}
