/*
 * Lists menu beans as rows, each showing the bean's title upper-cased with the default locale.
 * setMenus only swaps the list reference without requesting a redraw, so the caller must call
 * notifyDataSetChanged afterwards for the change to show. Row views are recycled through a holder
 * stored in each view's tag.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.x431.diag.R;

import java.util.List;
import java.util.Locale;

import android.annotation.SuppressLint;

/**
 * Car Icon menu adapter, set car icon menu list.
 */
@SuppressLint("DefaultLocale")
public class CarIconMenuAdapter extends BaseAdapter {
    public static final String TAG = "w";

    public List<BasicMenuBean> menus;

    public Context context;

    public LayoutInflater inflater;

    public CarIconHolder holder;

    public List<BasicMenuBean> getMenus() {
        return menus;
    }

    /**
     * No redraw is requested here; the list shows the old rows until notifyDataSetChanged runs.
     */
    public void setMenus(List<BasicMenuBean> menus) {
        this.menus = menus;
    }

    public CarIconMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any row.
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this throws when the list is null.
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new CarIconHolder();
            // Passing the parent with attach set to false gives the row layout params from the
            // parent without adding it to the parent.
            convertView = inflater.inflate(R.layout.diagnose_reset_caricon_item, parent, false);
            holder.carName = (TextView) convertView.findViewById(R.id.car_name);
            convertView.setTag(holder);
        } else {
            holder = (CarIconHolder) convertView.getTag();
        }
        BasicMenuBean bean = null;
        // If the lookup throws, the error is printed and bean stays null, so a recycled row keeps
        // whatever text it showed before.
        try {
            bean = menus.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            // Upper-casing follows the device locale, so "audi" shows as "AUDI".
            holder.carName.setText(bean.getTitle().toUpperCase(Locale.getDefault()));
        }
        return convertView;
    }

    public class CarIconHolder {
        public TextView carName;

    }
}
