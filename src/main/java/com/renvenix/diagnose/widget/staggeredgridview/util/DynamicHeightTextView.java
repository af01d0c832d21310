/*
 * Measures a TextView whose height is tied to its width by a ratio, as the image view variant
 * does: a positive ratio overrides the height spec, and zero or a negative value falls back to
 * normal TextView measuring.
 */
package com.renvenix.diagnose.widget.staggeredgridview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class DynamicHeightTextView extends TextView {

    public double heightRatio;

    public double getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(double heightRatio) {
        // Only a changed ratio calls requestLayout, so setting the same value again does not start
        // a new measure pass.
        if (heightRatio != this.heightRatio) {
            this.heightRatio = heightRatio;
            requestLayout();
        }
    }

    public DynamicHeightTextView(Context context) {
        super(context);
    }

    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * <p>
     * Set the view's height based on the width
     * </p>
     *
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Set the height based on the view's width
        if (heightRatio > 0.0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec); //得到宽度
            int height = (int) (width * heightRatio);//限制的高度
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
