package com.wcy.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the OverScrollLayout library (com.wcy, not served by any registry): a vertical
 * container that lays out its content; the library's elastic over-scroll is left out.
 */
public class OverScrollLayout extends LinearLayout {

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
