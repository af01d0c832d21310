package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose src, and any image or background later set by resource id, is swapped for the
 * overlay's version when one resolves.
 */
public class LcImageView extends ImageView {

    public LcImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDefaultDrawable(attrs);
    }

    public LcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultDrawable(attrs);
    }

    public LcImageView(Context context) {
        super(context);
    }

    private void setDefaultDrawable(AttributeSet attrs) {
        if (LcResources.isOverlayMissing()) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("src")) {
                int backId = attrs.getAttributeResourceValue(i, 0);
                setImageViewDrawable(backId);
            }
        }
    }

    /**
     * If the overlay lookup throws, the drawable already set by the super call stays.
     */
    private void setImageViewBackground(int backId) {
        try {
            setBackground(LcResources.getInstance().getDrawable(backId));
        } catch (Exception ex) {
        }
    }

    private void setImageViewDrawable(int backId) {
        try {
            setImageDrawable(LcResources.getInstance().getDrawable(backId));
        } catch (Exception ex) {
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The local resource is set first, so it remains in place when the overlay lookup fails.
        super.setBackgroundResource(resId);
        setImageViewBackground(resId);
    }

    @Override
    public void setImageResource(int resId){
        super.setImageResource(resId);
        setImageViewDrawable(resId);
    }
}
