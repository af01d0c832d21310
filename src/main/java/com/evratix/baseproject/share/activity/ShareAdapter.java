/*
 * Fills a grid with share targets, each cell showing the label and icon that a resolved activity
 * loads from the package manager. When either product flag is set, or the report tag is 1, cells
 * map one-to-one onto the list. Otherwise an extra first cell shows the app's own icon and name,
 * and every list entry moves down one position. getCount and getView make the same three-way
 * choice, so the count always matches the positions that get drawn.
 */
package com.evratix.baseproject.share.activity;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.evratix.common.config.ApplicationConfig;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {


    /**
     * Kept by reference, not copied, so it must be the same list the activity indexes when a cell
     * is clicked.
     */
    ArrayList<ResolveInfo> mList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * A value of 1 turns off the extra leading cell, but only when neither product flag is set.
     */
    private int mReportTag;

    private ViewHolder viewHolder = null;

    public ShareAdapter(ArrayList<ResolveInfo> mList, int reportTag, Context context) {
        this.mList = mList;
        this.mContext = context;
        this.mReportTag = reportTag;
        inflater = LayoutInflater.from(context);
    }

    //返回的个数，用于listview中条目的长度
    @Override
    public int getCount() {

        if (ApplicationConfig.isEdiag() || ApplicationConfig.isSmartDiagMini()) {
            return mList.size();
        } else {
            if (mReportTag == 1) {
                return mList.size();
            } else {
                // Example: three targets give a count of 4, cell 0 is the app itself and cell 3
                // shows mList.get(2); a null list still yields the single app cell.
                return mList == null ? 1 : mList.size() + 1;
            }
        }
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //创建view得到界面
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        // Only a freshly inflated row gets a new holder; a recycled row brings its holder back
        // through the tag, so findViewById runs once per row.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_share, null);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_share);
            viewHolder.iview = (ImageView) view.findViewById(R.id.im_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (ApplicationConfig.isEdiag() || ApplicationConfig.isSmartDiagMini()) {

            viewHolder.name.setText(mList.get(i).loadLabel(mContext.getPackageManager()));
            viewHolder.mDrawable = mList.get(i).loadIcon(mContext.getPackageManager());
            viewHolder.iview.setImageDrawable(viewHolder.mDrawable);
        } else {
            if (mReportTag == 1) {
                viewHolder.name.setText(mList.get(i).loadLabel(mContext.getPackageManager()));
                viewHolder.mDrawable = mList.get(i).loadIcon(mContext.getPackageManager());
                viewHolder.iview.setImageDrawable(viewHolder.mDrawable);
            } else {
                // Cell 0 has no list entry, so later cells read i - 1 to stay in step with
                // getCount.
                if (i == 0) {
                    viewHolder.iview.setImageResource(R.mipmap.icon);
                    viewHolder.name.setText(com.evratix.common.R.string.app_name);
                } else {
                    viewHolder.name.setText(mList.get(i - 1).loadLabel(mContext.getPackageManager()));
                    viewHolder.mDrawable = mList.get(i - 1).loadIcon(mContext.getPackageManager());
                    viewHolder.iview.setImageDrawable(viewHolder.mDrawable);
                }
            }
        }
        return view;

    }


    public class ViewHolder {
        TextView name;
        ImageView iview;
        Drawable mDrawable;
    }

}
