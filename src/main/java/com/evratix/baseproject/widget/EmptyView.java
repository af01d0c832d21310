package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The view a list or page shows when it has nothing to show: an image and, when wanted, a text
 * tip under it. When it should show a loading state on click, a click swaps the image for a
 * progress bar (the click itself still reaches the click listeners).
 */
public class EmptyView extends LinearLayout {
    private final ImageView image;
    private final TextView tip;
    private final ProgressBar progress;
    private boolean needClickLoadState = true;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        tip = new TextView(context);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(image);
        addView(progress);
        addView(tip);
    }

    public void setNeedTextTip(boolean need) {
        tip.setVisibility(need ? VISIBLE : GONE);
    }

    public void setErrorImag(int resId) {
        image.setImageResource(resId);
        image.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
    }

    public void setErrorMessage(String message) {
        tip.setText(message);
    }

    public void setNeedClickLoadState(boolean need) {
        needClickLoadState = need;
    }

    @Override
    public boolean performClick() {
        if (needClickLoadState) {
            image.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
        }
        return super.performClick();
    }
}
