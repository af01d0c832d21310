package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the settings and "Me" lists: its title on the left (android:text), an optional red
 * tip dot after it, and a value on the right (version, cache size, ...) followed by an arrow.
 */
public class CombinationButton extends LinearLayout {

    private final TextView mLeftText;
    private final View mLeftTip;
    private final TextView mRightText;

    public CombinationButton(Context context) {
        this(context, null);
    }

    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        setPadding(pad, dp(12), pad, dp(12));
        CharSequence title = null;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = array.getText(0);
            array.recycle();
        }
        mLeftText = new TextView(context);
        mLeftText.setText(title);
        mLeftText.setTextColor(Color.parseColor("#262626"));
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLeftTip = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#E95454"));
        mLeftTip.setBackground(dot);
        mLeftTip.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(dp(6), dp(6));
        tipParams.leftMargin = dp(4);
        addView(mLeftTip, tipParams);
        mRightText = new TextView(context);
        mRightText.setGravity(Gravity.END);
        mRightText.setTextColor(Color.parseColor("#8C8C8C"));
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mRightText.setText("\u203A");
        addView(mRightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
    }

    public String getRightText() {
        CharSequence text = mRightText.getText();
        return text.length() > 1 ? text.subSequence(0, text.length() - 2).toString() : "";
    }

    public void setRightText(String text) {
        mRightText.setText(text == null || text.isEmpty() ? "\u203A" : text + " \u203A");
    }

    public void setLeftTipVisable(boolean visible) {
        mLeftTip.setVisibility(visible ? VISIBLE : GONE);
    }
}
