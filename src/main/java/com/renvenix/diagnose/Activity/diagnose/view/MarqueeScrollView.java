package com.renvenix.diagnose.Activity.diagnose.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways without end when it is wider than its view, whether or
 * not it has the focus (a marquee normally runs only in the focused view).
 */
public class MarqueeScrollView extends TextView {
    public MarqueeScrollView(Context context) {
        super(context);
        init();
    }

    public MarqueeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
