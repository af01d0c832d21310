/*
 * Lists items one per row, each row showing the item's title plus a status icon and text chosen
 * from its string value code. setData swaps the list and notifies; each row reuses the holder
 * stored in its recycled view's tag.
 */
package diagnose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public class ImDataAdapter extends BaseAdapter {

    public ArrayList<BasicAITHDIMData> mData;
    public Context mContext;
    public LayoutInflater mInflater;

    public String mDefaultValue = "133";

    public ImDataAdapter(ArrayList<BasicAITHDIMData> data, Context context, String defaultValue) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDefaultValue = defaultValue;
    }

    /**
     * Keeps the list reference, not a copy, so later changes to the caller's list show on the next
     * bind.
     */
    public void setData(ArrayList<BasicAITHDIMData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder of the row bound most recently; getView reassigns it on every call.
     */
    public ImDataViewHolder mViewHolder = null;

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ImDataViewHolder();

            // Inflated without a parent, so layout attributes on the row's root element are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_list_im_data, null);
            mViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_im_title);
            mViewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_im_value);
            mViewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_im_value);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ImDataViewHolder) convertView.getTag();
        }

        String title = mData.get(position).getTitle();
        mViewHolder.titleView.setText(title);

        String value = mData.get(position).getValue();

        // "1" to "4" show the completed icon, "5", "6" and "8" the enabled icon, "7" the disabled
        // icon, each with its own status text.
        switch (value) {
            case "1":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_1);
                break;
            case "2":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_2);
                break;
            case "3":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_3);
                break;
            case "4":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_4);
                break;
            case "5":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_enabled);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_5);
                break;
            case "6":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_enabled);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_6);
                break;
            case "7":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_disable);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_7);
                break;
            case "8":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_enabled);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_8);
                break;
            case "255":
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_unsupported);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_255);
                break;
            // Any unlisted code gets the same icon and text as "255".
            default:
                mViewHolder.statusIcon.setBackgroundResource(R.drawable.im_unsupported);
                mViewHolder.valueView.setText(com.evratix.common.R.string.im_value_status_255);
                break;
        }

        return convertView;
    }

    /**
     * @ClassName: ImDataViewHolder
     */
    public class ImDataViewHolder {

        /**
         * getView fills only titleView, statusIcon and valueView; spareIcon and spareText stay
         * null.
         */
        public TextView titleView;
        public ImageView statusIcon;
        public ImageView spareIcon;
        public TextView valueView;
        public TextView spareText;
    }
}
