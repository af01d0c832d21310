package com.renvenix.diagnose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The node of one step in a process of steps: a dot on the line joining the steps. The first step
 * (MODE_FADE_IN) has the line only after its dot, the last (MODE_FADE_OUT) only before it. In a
 * horizontal step (the dot beside its text, the steps running down) the line runs down through
 * the dot; in a vertical one (the dot above its text, the steps running across) it runs across.
 */
public class ProcessNodeView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_FADE_IN = 1;
    public static final int MODE_FADE_OUT = 2;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_NONE;
    private int radiusDp = 8;
    private int color = Color.GRAY;
    private int orientation = ORIENTATION_HORIZONTAL;

    public ProcessNodeView(Context context) {
        super(context);
    }

    public ProcessNodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the step's place (MODE_*), its dot's radius in dp, its colour and orientation. */
    public void configure(int mode, int radiusDp, int color, int orientation) {
        this.mode = mode;
        this.radiusDp = radiusDp;
        this.color = color;
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(color);
        paint.setStrokeWidth(2 * density);
        boolean down = orientation == ORIENTATION_HORIZONTAL;
        float end = down ? getHeight() : getWidth();
        float centre = down ? cy : cx;
        float from = mode == MODE_FADE_IN ? centre : 0;
        float to = mode == MODE_FADE_OUT ? centre : end;
        if (down) {
            canvas.drawLine(cx, from, cx, to, paint);
        } else {
            canvas.drawLine(from, cy, to, cy, paint);
        }
        canvas.drawCircle(cx, cy, radiusDp * density, paint);
    }
}
