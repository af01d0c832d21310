/*
 * Lays items out in rows of up to two, each side showing a title plus a status icon and text
 * picked from the item's value code. Outside single-column mode, even indices go to the left list
 * and odd ones to the right, so row n shows items 2n and 2n+1. In single-column mode the left list
 * is the data itself. The mode is read from DeviceUtils2 on every call and must stay fixed, since
 * right-side views are looked up only when a holder is built in two-column mode.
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

import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.x431.diag.R;

import app.diagnose.config.DeviceUtils2;

import java.util.ArrayList;

public class ImDataPairAdapter extends BaseAdapter {
    /**
     * Full list as passed in; getItem indexes into it.
     */
    public ArrayList<BasicAITHDIMData> mData;
    /**
     * One item per row for the left side; in single-column mode this is the caller's list itself.
     */
    public ArrayList<BasicAITHDIMData> mLeftData = new ArrayList<>();
    /**
     * Items for the right side, owned by the adapter; empty in single-column mode.
     */
    public ArrayList<BasicAITHDIMData> mRightData = new ArrayList<>();
    public Context mContext;
    public LayoutInflater mInflater;


    public ImDataPairAdapter(ArrayList<BasicAITHDIMData> data, Context context, String defaultValue) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        mLeftData.clear();
        mRightData.clear();
        if (DeviceUtils2.isSingleColumn(mContext)) {
            mLeftData = data;
        }else {
            // E.g. five items A to E: left gets A, C, E and right gets B, D, giving three rows
            // with the last right slot empty.
            for (int i = 0; i < data.size(); i++){
                if (i%2 == 0){
                    mLeftData.add(data.get(i));
                }else {
                    mRightData.add(data.get(i));
                }
            }
        }

    }

    public void setData(ArrayList<BasicAITHDIMData> data) {
        mData = data;
        // A fresh list rather than clear(), because in single-column mode mLeftData may be the
        // caller's earlier list and clearing it would empty that list.
        mLeftData = new ArrayList<>();
        // The right list always belongs to the adapter, so it can be cleared in place.
        mRightData.clear();
        if (DeviceUtils2.isSingleColumn(mContext)) {
            mLeftData = data;
        }else {
            for (int i = 0; i < data.size(); i++){
                if (i%2 == 0){
                    mLeftData.add(data.get(i));
                }else {
                    mRightData.add(data.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Row count is the left list's size, which in two-column mode is the item count rounded up to
     * pairs: 5 items give 3 rows.
     */
    @Override
    public int getCount() {
        if (DeviceUtils2.isSingleColumn(mContext)) {
            return mLeftData.size();
        }
        if (mLeftData == null) {
            return 0;
        } else {
            return mLeftData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (DeviceUtils2.isSingleColumn(mContext)) {
            return mData.get(position);
        }
        // In two-column mode returns the row's left item, found at index 2 * position of the full
        // list.
        return mData.get(position*2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder of the row bound most recently; reassigned on each getView call.
     */
    public ImDataPairViewHolder mViewHolder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            mViewHolder = new ImDataPairViewHolder();
            convertView = mInflater.inflate(R.layout.item_list_im_data_new, null);

            mViewHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_im_first);
            mViewHolder.leftTitleView = (TextView) convertView.findViewById(R.id.tv_im_title_left);
            mViewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_im_value_left);
            mViewHolder.leftValueView = (TextView) convertView.findViewById(R.id.tv_im_value_left);
            // Right-side views are looked up only in two-column mode and stay null in the holder
            // otherwise.
            if (!DeviceUtils2.isSingleColumn(mContext)) {
                mViewHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_im_second);
                mViewHolder.rightTitleView = (TextView) convertView.findViewById(R.id.tv_im_title_right);
                mViewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_im_value_right);
                mViewHolder.rightValueView = (TextView) convertView.findViewById(R.id.tv_im_value_right);
            }
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ImDataPairViewHolder) convertView.getTag();
        }

        // The left side is always bound; position indexes mLeftData directly.
        String leftTitle = mLeftData.get(position).getTitle();
        mViewHolder.leftTitleView.setText(leftTitle);
        if (!DeviceUtils2.isSingleColumn(mContext)) {
            // INVISIBLE rather than GONE keeps the empty right half's space, so a lone left item
            // in the last row keeps the same width as in the other rows.
            mViewHolder.rightLayout.setVisibility(position < mRightData.size() ? View.VISIBLE : View.INVISIBLE);
            if (position < mRightData.size()) {
                String rightTitle = mRightData.get(position).getTitle();
                mViewHolder.rightTitleView.setText(rightTitle);
            }
        }

        String leftValue = mLeftData.get(position).getValue();

        // Same code mapping as ImDataAdapter: "1" to "4" completed, "5", "6" and "8" enabled, "7"
        // disabled, each with its own status text.
        switch (leftValue) {
            case "1":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_1);
                break;
            case "2":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_2);
                break;
            case "3":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_3);
                break;
            case "4":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_completed);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_4);
                break;
            case "5":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_enabled);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_5);
                break;
            case "6":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_enabled);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_6);
                break;
            case "7":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_disable);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_7);
                break;
            case "8":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_enabled);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_8);
                break;
            case "255":
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_unsupported);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_255);
                break;
            // Any unlisted code is shown like "255".
            default:
                mViewHolder.leftIcon.setBackgroundResource(R.drawable.im_unsupported);
                mViewHolder.leftValueView.setText(com.evratix.common.R.string.im_value_status_255);
                break;
        }

        if (!DeviceUtils2.isSingleColumn(mContext)) {
            // Only rows that have a right item bind the right side; otherwise the hidden right
            // views keep what a recycled row last held.
            if (position < mRightData.size()) {
                String rightValue = mRightData.get(position).getValue();

                switch (rightValue) {
                    case "1":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_completed);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_1);
                        break;
                    case "2":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_completed);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_2);
                        break;
                    case "3":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_completed);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_3);
                        break;
                    case "4":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_completed);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_4);
                        break;
                    case "5":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_enabled);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_5);
                        break;
                    case "6":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_enabled);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_6);
                        break;
                    case "7":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_disable);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_7);
                        break;
                    case "8":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_enabled);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_8);
                        break;
                    case "255":
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_unsupported);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_255);
                        break;
                    default:
                        mViewHolder.rightIcon.setBackgroundResource(R.drawable.im_unsupported);
                        mViewHolder.rightValueView.setText(com.evratix.common.R.string.im_value_status_255);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * The right-side fields are filled only when the holder is built in two-column mode.
     */
    public class ImDataPairViewHolder {
        public LinearLayout leftLayout;
        public TextView leftTitleView;
        public ImageView leftIcon;
        public TextView leftValueView;
        public LinearLayout rightLayout;
        public TextView rightTitleView;
        public ImageView rightIcon;
        public TextView rightValueView;
    }
}
