package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a line on top, then the title (the view's android:text) with an optional red
 * dot after it, and a value text and an arrow at the end.
 */
public class CombinationButton extends LinearLayout {
    private final View mTopLine;
    private final TextView mLeftText;
    private final View mLeftTip;
    private final TextView mRightText;

    public CombinationButton(Context context) {
        this(context, null);
    }

    public CombinationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setClickable(true);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        mTopLine = new View(context);
        mTopLine.setBackgroundColor(0xFFEEEEEE);
        mTopLine.setVisibility(GONE);
        addView(mTopLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp / 2)));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(15 * dp, 12 * dp, 15 * dp, 12 * dp);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mLeftText = new TextView(context);
        mLeftText.setTextColor(0xFF262626);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            mLeftText.setText(res != 0 ? context.getString(res)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        row.addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLeftTip = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mLeftTip.setBackground(dot);
        mLeftTip.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(6 * dp, 6 * dp);
        tipParams.leftMargin = 4 * dp;
        row.addView(mLeftTip, tipParams);

        mRightText = new TextView(context);
        mRightText.setTextColor(0xFF999999);
        mRightText.setGravity(Gravity.END);
        row.addView(mRightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(0xFF999999);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = 6 * dp;
        row.addView(arrow, arrowParams);
    }

    public String getRightText() {
        return mRightText.getText().toString();
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setLeftTipVisable(boolean visible) {
        mLeftTip.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopLineVisible(int visibility) {
        mTopLine.setVisibility(visibility);
    }
}
