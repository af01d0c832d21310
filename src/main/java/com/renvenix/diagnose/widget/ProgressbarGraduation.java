package com.renvenix.diagnose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar over a scale from the minimum to the maximum: the bar filled up to the
 * progress, labelCount evenly spaced graduation labels under it, and, when the text is shown, the
 * progress in percent of the scale at the end of the fill.
 */
public class ProgressbarGraduation extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progressMax = 100f;
    private float progressMin;
    private float progress;
    private int labelCount;
    private float labelTextSize = 26f;
    private boolean textIsDisplayable;

    public ProgressbarGraduation(Context context) {
        super(context);
    }

    public ProgressbarGraduation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    public void setProgressMin(float progressMin) {
        this.progressMin = progressMin;
        invalidate();
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
        invalidate();
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(progressMin, Math.min(progressMax, progress));
        invalidate();
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }

    /** The progress as a share of the scale, 0 to 1. */
    private float fraction() {
        return progressMax > progressMin ? (progress - progressMin) / (progressMax - progressMin) : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float barHeight = getHeight() / 3f;
        paint.setTextSize(labelTextSize);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, width, barHeight, paint);
        paint.setColor(Color.parseColor("#ff1eaf55"));
        canvas.drawRect(0, 0, width * fraction(), barHeight, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < labelCount; i++) {
            float share = labelCount == 1 ? 0f : i / (float) (labelCount - 1);
            String label = String.valueOf(Math.round(progressMin + share * (progressMax - progressMin)));
            float x = Math.min(width * share, width - paint.measureText(label));
            canvas.drawText(label, x, barHeight + labelTextSize, paint);
        }
        if (textIsDisplayable) {
            String text = Math.round(fraction() * 100) + "%";
            float x = Math.min(width * fraction(), width - paint.measureText(text));
            canvas.drawText(text, Math.max(0, x), getHeight(), paint);
        }
    }
}
