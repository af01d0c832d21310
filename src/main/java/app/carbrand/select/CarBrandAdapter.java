/*
 * Feeds a ListView with one row per CarInfoBean, showing each bean's show value in a title
 * TextView. A row is inflated only when the list hands over no view to reuse, and its holder is
 * stored in the view's tag so that later binds skip the view lookup. The list passed to the
 * constructor is kept, not copied.
 */
package app.carbrand.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.us.thinkdiag.plus.R;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import java.util.ArrayList;

public class CarBrandAdapter extends BaseAdapter {
    public ArrayList<CarInfoBean> brands;
    public Context context;
    public LayoutInflater inflater;
    // Holder of the row that was bound last
    public ViewHolder2 holder = null;

    public CarBrandAdapter(Context context, ArrayList<CarInfoBean> list) {
        this.brands = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.brands.size();
    }

    @Override
    public Object getItem(int position) {
        return this.brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular brand.
        return (long) position;
    }

    public class ViewHolder2 {
        public TextView titleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is free to recycle, so a new one is built and tagged.
        // Otherwise the tag set here is read back.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = this.inflater.inflate(R.layout.adapter_select_car_brand, null);
            holder.titleView = (TextView) convertView.findViewById(com.drake.brv.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // The position must be within brands, or get throws.
        holder.titleView.setText(this.brands.get(position).getShow_value());
        return convertView;
    }
}
