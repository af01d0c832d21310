package com.renvenix.diagnose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles spreading from the centre while a search runs: after start a new circle begins every
 * duration / 3 ms; each grows to the view's edge over duration ms, paced by the interpolator, and
 * fades out as it grows. stop lets the circles on screen finish.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circles = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private long lastCreated;
    private boolean running;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, duration / 3);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#3296DF"));
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            creator.run();
        }
    }

    private void stop() {
        running = false;
        removeCallbacks(creator);
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        if (now - lastCreated >= duration / 3) {
            circles.add(now);
            lastCreated = now;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(progress);
            paint.setAlpha((int) (255 * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, paint);
        }
        if (!circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
