/*
 * An EditText that applies overlay hint text, text and hint colors and background after inflation,
 * and gives password fields the normal default typeface. Both attribute constructors call
 * applyAttributes once super has applied the XML; the context-only constructor does neither step.
 * Failed lookups are swallowed, leaving the inflated values.
 */
package com.renvenix.diagnose.widget.view.lcview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class LcEditText extends EditText {

    public LcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LcEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public LcEditText(Context context) {
        super(context);
    }

    private void setEditTextBackground(int backId) {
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

    private void setTextViewColor(int txtId) {
        try {
            setTextColor(LcResources.getInstance().getColorStateList(txtId));
        } catch (Exception ex) {

        }
    }

    private void setTextViewHintColor(int txtId) {
        try {
            setHintTextColor(LcResources.getInstance().getColorStateList(txtId));
        } catch (Exception ex) {

        }
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // The typeface step runs before the overlay check, so it applies even with no overlay. The
        // match is exact: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD equals 0x81, and an input
        // type carrying any extra flag, or another class such as a numeric password, is left
        // alone.
        int inputType = getInputType();
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A view whose hint is null gets no overlay at all, so its text color and background also
        // stay as inflated.
        if(LcResources.isOverlayMissing() || getHint() == null){
            return;
        }
        for(int i = 0; i < attrs.getAttributeCount(); i++){
            if(attrs.getAttributeName(i).equals("hint")){
                try {
                    String hint = LcResources.getAttributeString(context, attrs, i);
                    setHint(hint);
                }catch(Exception ex){

                }
            } else if (attrs.getAttributeName(i).equals("textColor")) {
                setTextViewColor(attrs.getAttributeResourceValue(i, 0));
            } else if (attrs.getAttributeName(i).equals("textColorHint")) {
                setTextViewHintColor(attrs.getAttributeResourceValue(i, 0));
            } else if(attrs.getAttributeName(i).equals("background")){
                int backId = attrs.getAttributeResourceValue(i, 0);
                setEditTextBackground(backId);
            }
        }
    }
}
