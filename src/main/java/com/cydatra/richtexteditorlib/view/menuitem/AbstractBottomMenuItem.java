package com.cydatra.richtexteditorlib.view.menuitem;

import android.content.Context;
import android.view.View;

import com.cydatra.richtexteditorlib.view.api.IBottomMenuItem;

/**
 * A toolbar item whose view is built once, on first use; a click on it goes to the item's listener.
 */
public abstract class AbstractBottomMenuItem<T extends View> implements IBottomMenuItem {

    private final Context mContext;
    private final long mItemId;
    private T mMainView;
    private OnItemClickListener mOnItemClickListener;

    public AbstractBottomMenuItem(Context context, long itemId) {
        mContext = context;
        mItemId = itemId;
    }

    /** Builds the item's view. */
    protected abstract T createView();

    /** Called on a click, before the listener. */
    protected void onViewClick() {
    }

    @Override
    public long getItemId() {
        return mItemId;
    }

    @Override
    public T getMainView() {
        if (mMainView == null) {
            mMainView = createView();
            mMainView.setOnClickListener(v -> {
                onViewClick();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this);
                }
            });
        }
        return mMainView;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
