/*
 * Animated spinner of 12 capsule-shaped spokes around the bounds' center, each drawn with rising
 * alpha. start() registers this drawable as the animator's update listener and starts it; each
 * update snaps the angle to a multiple of 30 and invalidates, so the spinner moves in 30-degree
 * steps, one spoke position at a time. stop() detaches all listeners and cancels. The spoke path
 * is cached and rebuilt only when the bounds change size.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class LoadingDrawable extends BaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path;

    /**
     * Current angle in degrees, always a multiple of 30 once set by onAnimationUpdate.
     */
    public int rotation = 0;

    public ValueAnimator animator;

    public LoadingDrawable() {
        this.path = new Path();

        // Values run from 30 to 3600 over 10 seconds, which is ten full turns, then restart.
        this.animator = ValueAnimator.ofInt(1 * 30, 120 * 30);
        this.animator.setDuration(10000);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bound = getBounds();
        int width = bound.width();
        int height = bound.height();
        // Spoke size is a twentieth of the width, with a floor of 1 so tiny bounds still draw
        // something.
        int radius = Math.max(1, width / 20);
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - radius, height / 2, radius, Path.Direction.CW);
            // With width 100 the radius is 5, and the capsule spans x 70 to 100 at mid-height.
            path.addRect(width - radius * 5f, height / 2 - radius, width - radius, height / 2 + radius, Path.Direction.CW);
            path.addCircle(width - radius * 5f, height / 2, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2, height / 2);
        for (int i = 0; i < 12; i++) {
            // Alpha climbs from 0x55 for the first spoke to 0x55 + 0xaa = 0xff for the twelfth,
            // which gives the fading tail.
            paint.setAlpha(0x55 + 0xaa * i / 11);
            // Each rotation adds 30 degrees to the previous ones; the save/restore pair keeps them
            // off the caller's canvas.
            canvas.rotate(360 / 12, width / 2, height / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when the animator is idle, and stop() removes all of
            // them, so repeated start calls never register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps down to a step: 95 becomes 90.
        rotation = (int) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }
}
