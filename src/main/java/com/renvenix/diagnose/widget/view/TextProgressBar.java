/*
 * Draws a white, centered percentage label on top of a standard progress bar. setProgress stores
 * the raw value, rebuilds the label as a whole percent of getMax, then hands the value to the
 * superclass. onDraw paints the bar first and then the label, placed horizontally by the same
 * progress value. The label string is only assigned in setProgress, so onDraw depends on a prior
 * setProgress call.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
    public String text;
    public Paint paint;
    public int progress;

    public TextProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void setText(int progress) {
        // Integer division truncates, for example progress 37 with max 200 gives 3700 / 200 = 18,
        // so the label reads "18%".
        int i = (progress * 100) / this.getMax();
        text = String.valueOf(i) + "%";
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize(spToPx(14));
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = (int) paint.measureText(text);
        // Center the text just behind the progress position; small values are pinned near the start
        int x = this.getWidth() * progress / this.getMax() - textWidth / 2 - 10;
        // At 8 percent or less the label is fixed at 4 percent of the width, for example x = 16 on
        // a 400 px bar.
        if (progress * 100 / this.getMax() <= 8) {
            x = this.getWidth() * 4 / 100;
        }
        // Glyph bounds sit above the baseline, so centerY is negative and subtracting it moves the
        // baseline down until the text is vertically centered.
        int y = this.getHeight() / 2 - rect.centerY();
        canvas.drawText(this.text, x, y, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The field and label are updated before the superclass call, so any redraw it triggers
        // already sees the new text.
        this.progress = progress;
        this.setText(progress);
        super.setProgress(progress);
    }

}
