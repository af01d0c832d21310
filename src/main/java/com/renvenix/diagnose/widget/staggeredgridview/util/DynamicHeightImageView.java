/*
 * Measures an ImageView whose height follows its width: with a positive ratio, onMeasure ignores
 * the height spec and sets height to width times the ratio, and the setter asks for a new layout
 * only when the ratio changes.
 */
package com.renvenix.diagnose.widget.staggeredgridview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

    public double heightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getHeightRatio() {
        return this.heightRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(heightRatio > 0.0) {
            // set the image view's size
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates, so width 200 with ratio 1.5 gives 300, and with ratio 0.333 it
            // gives 66.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        if(ratio != this.heightRatio) {
            this.heightRatio = ratio;
            requestLayout();
        }
    }
}
