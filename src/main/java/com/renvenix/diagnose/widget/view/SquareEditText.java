package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Shows its text one character to a square, in as many squares as setSquareSum gives (the
 * input page's VIN-style fields: the page types into a plain field and mirrors it here).
 */
public class SquareEditText extends EditText {
    private int squareSum = 17;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareEditText(Context context) {
        this(context, null);
    }

    public SquareEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SquareEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(getCurrentTextColor());
    }

    public void setSquareSum(int squareSum) {
        this.squareSum = squareSum;
        invalidate();
    }

    public int getSquareSum() {
        return squareSum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (squareSum <= 0 || width <= 0) {
            super.onDraw(canvas);
            return;
        }
        float side = (float) width / squareSum;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        CharSequence shown = getTransformationMethod() != null
                ? getTransformationMethod().getTransformation(getText(), this) : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = (top + bottom - textPaint.ascent() - textPaint.descent()) / 2;
        for (int i = 0; i < squareSum; i++) {
            float left = getPaddingLeft() + i * side;
            canvas.drawRect(left + 1, top + 1, left + side - 1, bottom - 1, boxPaint);
            if (i < shown.length()) {
                canvas.drawText(String.valueOf(shown.charAt(i)), left + side / 2, baseline, textPaint);
            }
        }
    }
}
