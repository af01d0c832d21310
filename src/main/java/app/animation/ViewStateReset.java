/*
 * Puts a view back to its untransformed look after an animation: full opacity, unit scale, no
 * translation or rotation, and the pivot at the centre.
 */
package app.animation;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Final 类, 不允许继承
 */

public final class ViewStateReset {

    /**
     * 重置某个控件的动画
     * 动画一旦执行，state都会变，动画执行后 重置下可以还原初始的状态
     */
    public static void resetViewState(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0.f);
        ViewCompat.setTranslationX(view, 0.f);
        ViewCompat.setRotation(view, 0.f);
        ViewCompat.setRotationY(view, 0.f);
        ViewCompat.setRotationX(view, 0.f);
        // Integer division: a measured height of 101 gives a pivot of 50. Before the view is
        // measured both sizes are 0, so the pivot lands at the top-left corner.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Clears any interpolator and start delay left on the view's shared animator, so the next
        // animation starts plainly.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
