/*
 * A CheckBox whose text, when an overlay is loaded, is swapped for the overlay string with the
 * same entry name. Only the two-argument constructor does this; the three-argument and
 * context-only constructors keep the inflated text. A literal, non-resource text has id 0, fails
 * the lookup and stays.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class LcCheckBox extends CheckBox {

    public LcCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LcCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(LcResources.isOverlayMissing()){
            return;
        }
        for(int i = 0; i < attrs.getAttributeCount(); i++){
            if(attrs.getAttributeName(i).equals("text")){
                try {
                    String text = LcResources.getAttributeString(context, attrs, i);
                    setText(text, BufferType.NORMAL);
                }catch(Exception ex){

                }
            }
        }
    }

    public LcCheckBox(Context context) {
        super(context);
    }

}
