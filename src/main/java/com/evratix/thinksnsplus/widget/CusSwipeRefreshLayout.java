package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the maintenance (reset) list; it refreshes as SwipeRefreshLayout
 * does.
 */
public class CusSwipeRefreshLayout extends SwipeRefreshLayout {

    public CusSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
