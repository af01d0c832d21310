/*
 * Binds a list of BasicCombineMenuBean items to rows with two columns, a title and a value per
 * item. The list is held by reference, and setMenuItems swaps it and triggers a rebind. getView
 * inflates a row once, caches its two TextViews in a holder kept as the view's tag, and reuses
 * that holder for recycled views.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicCombineMenuBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

/**
 * 菜单项适配器
 *
 */
public class CombineMenuAdapter extends BaseAdapter {

    public ArrayList<BasicCombineMenuBean> menuItems;

    public LayoutInflater inflater;

    /**
     * Reassigned on every getView call, so it only refers to the holder of the row bound last.
     */
    public CombineMenuViewHolder holder = null;

    public CombineMenuAdapter(ArrayList<BasicCombineMenuBean> menus,
                              Context context, int scale) {
        inflater = LayoutInflater.from(context);
        menuItems = menus;
    }

    public void setMenuItems(ArrayList<BasicCombineMenuBean> menus) {
        menuItems = menus;
        // Makes the attached list call getCount again against the new list and redraw its rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new CombineMenuViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_list_combinemenu, null);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title);
            holder.valueView = (TextView) convertView
                    .findViewById(R.id.value);

            convertView.setTag(holder);
        } else {
            holder = (CombineMenuViewHolder) convertView.getTag();
        }

        holder.titleView.setText(menuItems.get(position).getTitle());
        holder.valueView.setText(menuItems.get(position).getValue());
        // Each bind overwrites the row's view id with its position, so the third row carries id 2,
        // and a recycled view takes the id of its new position.
        convertView.setId(position);

        return convertView;
    }

    public class CombineMenuViewHolder {
        public TextView titleView;
        public TextView valueView;
    }
}
