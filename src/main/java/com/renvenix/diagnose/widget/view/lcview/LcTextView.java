/*
 * A TextView that, with an overlay loaded, swaps its inflated text, text color, background and
 * left, top, right and bottom compound drawables for overlay resources of the same entry name. The
 * attribute constructors run applyAttributes after super;
 * setCompoundDrawablesWithIntrinsicBounds(int...) is also routed through the overlay, so code
 * setting drawables by id gets them too. Each lookup is in try/catch, leaving the earlier value on
 * failure.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class LcTextView extends TextView{

    public LcTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
    public LcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LcTextView(Context context) {
        super(context);
    }

    private void setTextViewBackground(int backId) {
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
        // The four drawable ids are gathered over the whole loop and set in one call after it,
        // because that call sets all four sides at once and a null side clears it.
        int left = 0, top = 0, right = 0, bottom = 0;
        for(int i = 0; i < attrs.getAttributeCount(); i++){
            if(attrs.getAttributeName(i).equals("text")){
                try {
                    String text = LcResources.getAttributeString(context, attrs, i);
                    setText(text, BufferType.NORMAL);
                }catch(Exception ex){

                }
            }else if(attrs.getAttributeName(i).equals("drawableLeft")){
                left = attrs.getAttributeResourceValue(i, 0);
            } else if (attrs.getAttributeName(i).equals("drawableTop")) {
                top = attrs.getAttributeResourceValue(i, 0);
            } else if (attrs.getAttributeName(i).equals("drawableRight")) {
                right = attrs.getAttributeResourceValue(i, 0);
            } else if (attrs.getAttributeName(i).equals("drawableBottom")) {
                bottom = attrs.getAttributeResourceValue(i, 0);
            } else if (attrs.getAttributeName(i).equals("textColor")) {
                setTextViewColor(attrs.getAttributeResourceValue(i, 0));
            }else if(attrs.getAttributeName(i).equals("background")){
                int backId = attrs.getAttributeResourceValue(i, 0);
                setTextViewBackground(backId);
            }
        }
        // With no drawable attribute every id is 0 and the inflated drawables are kept. With only
        // drawableLeft="@drawable/a", the left side gets the overlay "a" and the other three are
        // set to null.
        if(left != 0 || top != 0 || right != 0 || bottom != 0){
            setCompoundDrawablesFromRes(left, top, right, bottom);
        }
    }

    /**
     * Each 0 id becomes null for its side. The four lookups run before the single setter, so if
     * any one throws, none of the sides changes. applyAttributes calls this directly rather than
     * the int override, so inflation does not set the app drawables first.
     */
    public final void setCompoundDrawablesFromRes(int left, int top, int right, int bottom) {
        try {
            setCompoundDrawablesWithIntrinsicBounds(left != 0 ? LcResources.getInstance().getDrawable(left) : null,
                    top != 0 ? LcResources.getInstance().getDrawable(top) : null,
                    right != 0 ? LcResources.getInstance().getDrawable(right) : null,
                    bottom != 0 ? LcResources.getInstance().getDrawable(bottom) : null);
        }catch(Exception ex){

        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top,
                                          int right, int bottom) {
        // Sets the app's own drawables first, so they stay when the overlay step fails. With no
        // overlay loaded, any exception from the overlay lookup is swallowed.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // The ids are mapped by entry name through the LcResources getters; drawables are passed
        // on, so the Drawable overload runs rather than this method again.
        setCompoundDrawablesFromRes(left, top, right, bottom);
    }
}
