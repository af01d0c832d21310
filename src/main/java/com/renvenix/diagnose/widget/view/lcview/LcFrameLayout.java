/*
 * A FrameLayout that, when inflated from XML with an overlay loaded, replaces its background with
 * the overlay resource of the same entry name; the context-only constructor leaves the background
 * alone.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LcFrameLayout extends FrameLayout {

    public LcFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDefaultBackground(attrs);
    }

    public LcFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultBackground(attrs);
    }

    public LcFrameLayout(Context context) {
        super(context);
    }

    private void setDefaultBackground(AttributeSet attrs){
        if(LcResources.isOverlayMissing()){
            return;
        }
        for(int i = 0; i < attrs.getAttributeCount(); i++){
            if(attrs.getAttributeName(i).equals("background")){
                int backId = attrs.getAttributeResourceValue(i, 0);
                setLayoutBackground(backId);
            }
        }
    }

    /**
     * Colors and drawables are handled apart by the app id's type name; a background given as a
     * literal color has id 0, so resourceTypeOf throws and the inflated background stays.
     */
    private void setLayoutBackground(int backId) {
        try {
            String backgroundType = LcResources.resourceTypeOf(getResources(), backId);
            if(backgroundType.equals("color")){
                setBackgroundColor(LcResources.getInstance().getColor(backId));
            }else{
                setBackground(LcResources.getInstance().getDrawable(backId));
            }
        }catch (Exception ex){

        }
    }
}
