package photo2;

import android.view.MotionEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Interface definition for a callback to be invoked when the Photo is flung.
 */
public interface FlingListener {

    /**
     * A callback to receive a fling notification.
     *
     * @param e1        The starting touch event.
     * @param e2        The ending touch event.
     * @param velocityX The velocity of the fling along the x axis.
     * @param velocityY The velocity of the fling along the y axis.
     */
    boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY);

}
