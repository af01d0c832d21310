/*
 * Feeds a ListView with rows that show each car entry's display value. Rows are inflated once and
 * then reused through the tag-stored holder, so only the text changes on recycling.
 */
package car.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.us.thinkdiag.plus.R;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import java.util.ArrayList;

public class CarModelAdapter extends BaseAdapter {
    public LayoutInflater inflater;//视图容器
    public Context context;
    public ArrayList<CarInfoBean> cars;
    /**
     * Holds the last row holder that was bound; getView overwrites it on every call.
     */
    public ViewHolder2 holder = null;

    public CarModelAdapter(Context context, ArrayList<CarInfoBean> cars) {
        this.cars = cars;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list passed in without copying it, so later changes to that list show up on
        // the next refresh.
        return cars.size();

    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids are not stable if the list is reordered.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its holder stored as the tag. A recycled row already carries
        // a holder from an earlier call, so the costly lookup is skipped.
        if (convertView == null) {
            holder = new ViewHolder2();
            // Inflating with a null parent means the layout root's layout params are not applied
            // against the ListView.
            convertView = inflater.inflate(R.layout.adapter_select_car_model, null);
            holder.title = convertView.findViewById(com.drake.brv.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.title.setText(cars.get(position).getShow_value());
        return convertView;
    }

    /**
     * Caches the title view for one row so that binding avoids a findViewById call.
     */
    public class ViewHolder2 {
        public TextView title;
    }

}
