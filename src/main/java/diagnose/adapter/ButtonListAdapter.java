/*
 * Feeds a Gallery-style strip of buttons, one row per BasicButtonBean, each showing only the
 * bean's title in fake-bold text. setButtons swaps in a new list only when it differs from the
 * current one in size or in any title at the same index, so passing an identical list causes no
 * refresh. getView reuses recycled rows through the holder kept in the view tag.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class ButtonListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<BasicButtonBean> buttons;
    public ButtonViewHolder holder = null;

    public ButtonListAdapter(Context context, ArrayList<BasicButtonBean> buttons) {
        this.buttons = buttons;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Example: old titles [A, B] and new titles [A, C] differ at index 1, so the list is replaced
     * and one refresh fires. Equal titles keep the old list instance. The comparison calls equals
     * on each old title, so old titles must be non-null.
     */
    public void setButtons(ArrayList<BasicButtonBean> buttons) {
        if (this.buttons.size() != buttons.size()) {
            this.buttons = buttons;
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < this.buttons.size(); i++) {
                String oldTitle = this.buttons.get(i).getTitle();
                String newTitle = buttons.get(i).getTitle();
                if (!oldTitle.equals(newTitle)) {
                    this.buttons = buttons;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ButtonViewHolder();
            convertView = inflater.inflate(R.layout.item_button_activetest, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.titleView.getPaint().setFakeBoldText(true);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }

        holder.titleView.setText(buttons.get(position).getTitle());

        // The row was inflated with no parent, so it has no layout params of its own; Gallery
        // params are set on every bind.
        android.widget.Gallery.LayoutParams params = new android.widget.Gallery.LayoutParams(
                Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(params);

        return convertView;
    }

    public class ButtonViewHolder {
        public TextView titleView;
    }

}
