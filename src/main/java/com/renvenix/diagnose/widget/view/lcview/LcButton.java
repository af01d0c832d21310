/*
 * A Button that, once an overlay resource package is loaded, replaces the text, text color and
 * background it was inflated with by the overlay's resources of the same entry name. The two
 * attribute constructors run applyAttributes after super, so the framework first applies the XML
 * values and the overlay then overwrites them; the context-only constructor skips this. Every
 * lookup is wrapped in try/catch, so any failure leaves the inflated value as it was.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LcButton extends Button {

    public LcButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LcButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public LcButton(Context context) {
        super(context);
    }
    /**
     * Picks the setter by the type name of the app's own id: a "color" id goes through
     * LcResources.getColor and setBackgroundColor, anything else through getDrawable and
     * setBackground.
     */
    private void setButtonBackground(int backId) {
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

    private void setTextViewColor(int txtColorId) {
        try {
            setTextColor(LcResources.getInstance().getColorStateList(txtColorId));
        }catch (Exception ex){

        }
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
            }else if(attrs.getAttributeName(i).equals("textColor")){
                setTextViewColor(attrs.getAttributeResourceValue(i, 0));
            }else if(attrs.getAttributeName(i).equals("background")){
                int backId = attrs.getAttributeResourceValue(i, 0);
                setButtonBackground(backId);
            }
        }
    }
}
