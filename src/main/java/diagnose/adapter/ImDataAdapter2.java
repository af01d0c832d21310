/*
 * Binds a list of BasicAITHDIMData entries to list rows that each show a title, a status icon and
 * a status text. On a pad the whole list is kept in leftItems and each row shows one entry.
 * Otherwise the constructor and setData deal the entries alternately into leftItems and
 * rightItems, so each row shows two entries side by side. getCount follows leftItems, and getView
 * reads index position from both lists, hiding the right half when rightItems has no entry there.
 * The useValue code of each entry picks the icon and text through the same mapping on both halves.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diagnose.config.DeviceUtils2;

import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class ImDataAdapter2 extends BaseAdapter {
    public Context context;
    /**
     * Holds the even-indexed entries on a phone, or the whole list on a pad; its size is the row
     * count.
     */
    public ArrayList<BasicAITHDIMData> leftItems = new ArrayList<BasicAITHDIMData>();
    /**
     * Holds the odd-indexed entries on a phone and stays empty on a pad, so it is never longer
     * than leftItems and at most one shorter.
     */
    public ArrayList<BasicAITHDIMData> rightItems = new ArrayList<BasicAITHDIMData>();
    public String dataType = "133";
    /**
     * Refers to the holder of the row bound most recently by getView; each getView call reassigns
     * it before use, so it carries no state from one row to the next.
     */
    public ImDataViewHolder holder = null;

    public ImDataAdapter2(ArrayList<BasicAITHDIMData> imDataList, Context mContext, String dataType) {
        super();
        context = mContext;
        // The inflater is created here, before any getView call, because getView inflates every
        // new row with it.
        inflater = LayoutInflater.from(context);
        this.dataType = dataType;
        leftItems.clear();
        rightItems.clear();
        if (DeviceUtils2.isPad(context)) {
            // On a pad the caller's list object itself becomes leftItems rather than a copy of its
            // entries, so later changes to that list appear after the next redraw.
            leftItems = imDataList;
        } else {
            // Even indices go left and odd ones go right, so entries 2k and 2k+1 share row k; with
            // 5 entries, left holds 0, 2 and 4 and right holds 1 and 3, giving 3 rows with the
            // last one half filled.
            for (int i = 0; i < imDataList.size(); i++) {
                if (i % 2 == 0)
                    leftItems.add(imDataList.get(i));
                else
                    rightItems.add(imDataList.get(i));
            }
        }
    }

    public void setData(ArrayList<BasicAITHDIMData> imDataList) {
        // A new left list is made rather than clearing the old one, so a list that the pad branch
        // aliased earlier is not emptied; rightItems was never handed out, so clearing it is
        // enough.
        leftItems = new ArrayList<BasicAITHDIMData>();
        rightItems.clear();
        if (DeviceUtils2.isPad(context)) {
            leftItems = imDataList;
        } else {
            for (int i = 0; i < imDataList.size(); i++) {
                if (i % 2 == 0)
                    leftItems.add(imDataList.get(i));
                else
                    rightItems.add(imDataList.get(i));
            }
        }

        // Makes the attached list view query getCount again and rebind its rows after both lists
        // are rebuilt.
        notifyDataSetChanged();
    }

    public LayoutInflater inflater;

    @Override
    public int getCount() {
        // The pad branch and the phone branch return the same size; the null check is reached only
        // on a phone.
        if (DeviceUtils2.isPad(context)) {
            return leftItems.size();
        }
        if (leftItems == null)
            return 0;
        return leftItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than an entry, so callers get no row data
        // from it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built only when the list has no recycled view; the holder is stored as the
        // view's tag so recycled rows skip the view lookups.
        if (convertView == null) {
            holder = new ImDataViewHolder();
            convertView = inflater.inflate(R.layout.item_list_im_data_new,
                    null);
            holder.titleLeft = (TextView) convertView.findViewById(R.id.tv_im_title_left);
            holder.iconLeft = (ImageView) convertView.findViewById(R.id.iv_im_value_left);
            holder.valueLeft = (TextView) convertView.findViewById(R.id.tv_im_value_left);
            holder.layoutFirst = (LinearLayout) convertView.findViewById(R.id.ll_im_first);
            // The right-hand views are looked up only when not on a pad, so on a pad the right
            // fields of the holder stay null and each later access to them sits behind the same
            // isPad check.
            if (!DeviceUtils2.isPad(context)) {
                holder.titleRight = (TextView) convertView.findViewById(R.id.tv_im_title_right);
                holder.iconRight = (ImageView) convertView.findViewById(R.id.iv_im_value_right);
                holder.valueRight = (TextView) convertView.findViewById(R.id.tv_im_value_right);
                holder.layoutSecond = (LinearLayout) convertView.findViewById(R.id.ll_im_second);
                holder.layoutSecond.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ImDataViewHolder) convertView.getTag();
        }
        String title = leftItems.get(position).getTitle();
        holder.titleLeft.setText(title);
        if (!DeviceUtils2.isPad(context)) {
            // Set on every bind because rows are recycled: a row that last showed a full pair must
            // hide its right half when rightItems has no entry at this position. INVISIBLE keeps
            // that half's space, so the left half does not widen.
            holder.layoutSecond.setVisibility(position < rightItems.size() ? View.VISIBLE : View.INVISIBLE);
        }
        // position < rightItems.size() is false only for the last row, and only when the entry
        // count is odd.
        if (!DeviceUtils2.isPad(context) && position < rightItems.size()) {
            String title1 = rightItems.get(position).getTitle();
            holder.titleRight.setText(title1);
        }

        // getUseValue must not return null, because a switch on a String dereferences it.
        String useValue = leftItems.get(position).getUseValue();
        // Codes 1 to 4 show the completed icon, codes 5, 6 and 8 the enabled icon, and code 7 the
        // disable icon; 255 and every other code share the unsupported icon and the status 255
        // text.
        switch (useValue) {
            case "1":
                holder.iconLeft.setBackgroundResource(R.drawable.im_completed);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_1);
                break;
            case "2":
                holder.iconLeft.setBackgroundResource(R.drawable.im_completed);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_2);
                break;
            case "3":
                holder.iconLeft.setBackgroundResource(R.drawable.im_completed);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_3);
                break;
            case "4":
                holder.iconLeft.setBackgroundResource(R.drawable.im_completed);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_4);
                break;
            case "5":
                holder.iconLeft.setBackgroundResource(R.drawable.im_enabled);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_5);
                break;
            case "6":
                holder.iconLeft.setBackgroundResource(R.drawable.im_enabled);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_6);
                break;
            case "7":
                holder.iconLeft.setBackgroundResource(R.drawable.im_disable);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_7);
                break;
            case "8":
                holder.iconLeft.setBackgroundResource(R.drawable.im_enabled);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_8);
                break;
            case "255":
                holder.iconLeft.setBackgroundResource(R.drawable.im_unsupported);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_255);
                break;
            default:
                holder.iconLeft.setBackgroundResource(R.drawable.im_unsupported);
                holder.valueLeft.setText(com.evratix.common.R.string.im_value_status_255);
                break;
        }
        // The right half uses the same code-to-icon mapping as the left, applied only when this
        // row has a right entry.
        if (!DeviceUtils2.isPad(context) && position < rightItems.size()) {
            String value = rightItems.get(position).getUseValue();
            switch (value) {
                case "1":
                    holder.iconRight.setBackgroundResource(R.drawable.im_completed);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_1);
                    break;
                case "2":
                    holder.iconRight.setBackgroundResource(R.drawable.im_completed);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_2);
                    break;
                case "3":
                    holder.iconRight.setBackgroundResource(R.drawable.im_completed);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_3);
                    break;
                case "4":
                    holder.iconRight.setBackgroundResource(R.drawable.im_completed);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_4);
                    break;
                case "5":
                    holder.iconRight.setBackgroundResource(R.drawable.im_enabled);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_5);
                    break;
                case "6":
                    holder.iconRight.setBackgroundResource(R.drawable.im_enabled);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_6);
                    break;
                case "7":
                    holder.iconRight.setBackgroundResource(R.drawable.im_disable);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_7);
                    break;
                case "8":
                    holder.iconRight.setBackgroundResource(R.drawable.im_enabled);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_8);
                    break;
                case "255":
                    holder.iconRight.setBackgroundResource(R.drawable.im_unsupported);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_255);
                    break;
                default:
                    holder.iconRight.setBackgroundResource(R.drawable.im_unsupported);
                    holder.valueRight.setText(com.evratix.common.R.string.im_value_status_255);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches one row's views: the left fields and layoutFirst are always filled, while the right
     * fields and layoutSecond are filled only when not on a pad.
     */
    public class ImDataViewHolder {
        public TextView titleLeft;
        public ImageView iconLeft;
        public TextView valueLeft;
        public LinearLayout layoutFirst;
        public TextView titleRight;
        public ImageView iconRight;
        public TextView valueRight;
        public LinearLayout layoutSecond;
    }
}
