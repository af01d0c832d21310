package com.evratix.thinksnsplus.modules.draftbox.adapter;

import android.app.Activity;

import com.evratix.thinksnsplus.data.beans.BaseDraftBean;

/**
 * One kind of row of the draft box: which drafts it takes (isForViewType) and, for a draft of type
 * T, the kind shown (getTypeName), its time and its title.
 */
public abstract class BaseDraftItem<T extends BaseDraftBean> {
    protected final Activity mActivity;

    public BaseDraftItem(Activity activity) {
        mActivity = activity;
    }

    public abstract String getTypeName();

    public abstract boolean isForViewType(BaseDraftBean item, int position);

    public abstract String getTime(T bean);

    public abstract String getTitle2(T bean);
}
