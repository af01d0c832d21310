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
        ViewCompat.F1(view, 1f);
        ViewCompat.l2(view, 1f);
        ViewCompat.k2(view, 1f);
        ViewCompat.u2(view, 0.f);
        ViewCompat.t2(view, 0.f);
        ViewCompat.g2(view, 0.f);
        ViewCompat.i2(view, 0.f);
        ViewCompat.h2(view, 0.f);
        // Integer halves of the measured size, e.g. height 101 gives 50; a view not yet measured
        // gives 0 here.
        ViewCompat.e2(view, view.getMeasuredHeight() / 2);
        ViewCompat.d2(view, view.getMeasuredWidth() / 2);
        ViewCompat.g(view).s(null).v(0);
    }
}
