/*
 * A RadioButton that swaps its inflated text for the overlay string of the same entry name. Both
 * attribute constructors run applyAttributes after super; with no overlay it returns at once, and
 * any failed lookup, such as a literal text with no resource id, keeps the inflated text.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class LcRadioButton extends RadioButton {

    public LcRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public LcRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LcRadioButton(Context context) {
        super(context);
    }


    public final void applyAttributes(Context context, AttributeSet attrs){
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

}
