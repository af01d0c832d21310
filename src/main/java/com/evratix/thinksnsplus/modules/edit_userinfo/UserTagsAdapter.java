package com.evratix.thinksnsplus.modules.edit_userinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * A user's tags in a TagFlowLayout: one text tag per tag, showing its name. lightText draws the
 * names white, for a tag row over the personal page's dark header.
 */
public class UserTagsAdapter extends TagAdapter<UserTagBean> {
    private final Context mContext;
    private final boolean mLightText;

    public UserTagsAdapter(List<UserTagBean> tags, Context context, boolean lightText) {
        super(tags);
        mContext = context;
        mLightText = lightText;
    }

    @Override
    public View getView(FlowLayout parent, int position, UserTagBean tag) {
        TextView tagView = new TextView(mContext);
        int padH = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        int padV = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        tagView.setPadding(padH, padV, padH, padV);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(12);
        if (mLightText) {
            tagView.setTextColor(Color.WHITE);
        }
        tagView.setText(tag.getName());
        return tagView;
    }
}
