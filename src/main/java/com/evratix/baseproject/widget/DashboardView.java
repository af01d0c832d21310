package com.evratix.baseproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dashboard's main readouts: vehicle speed, engine speed (in thousands of rpm) and coolant
 * temperature, drawn one under the other. Each setter redraws.
 */
public class DashboardView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int speedValue;
    private float rmpValue;
    private float temperature;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSpeedValue(int speedValue) {
        this.speedValue = speedValue;
        postInvalidate();
    }

    public void setRmpValue(float rmpValue) {
        this.rmpValue = rmpValue;
        postInvalidate();
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lineHeight = (int) (textPaint.getFontSpacing() + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(lineHeight * 3 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = textPaint.getFontSpacing();
        float x = getPaddingLeft();
        float y = getPaddingTop() - textPaint.ascent();
        canvas.drawText(speedValue + " km/h", x, y, textPaint);
        canvas.drawText(rmpValue + " x1000 rpm", x, y + line, textPaint);
        canvas.drawText(temperature + " \u2103", x, y + 2 * line, textPaint);
    }
}
