/*
 * A ViewPager whose swiping can be switched off: while scrollable is false, onInterceptTouchEvent
 * returns false, so touch sequences go to child views first, while dispatchTouchEvent and
 * onTouchEvent still pass straight through to ViewPager. It also keeps one VelocityTracker that
 * addVelocityMovement creates on first use and fills, and that recycleVelocityTracker releases, so
 * callers pair these two per gesture. The pixel distances come from resources read through the
 * application context.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.viewpager.widget.ViewPager;

import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.ScreenUtils2;
import com.evratix.common.R;

public class MyViewPager extends ViewPager {

    public float touchLastX;
    public float touchDownX;
    public float touchLastY;
    public float touchDownY;
    public boolean scrollable = true;
    /**
     * Read at construction; getDimension returns pixels as a float and the int cast truncates, so
     * 12.75 becomes 12.
     */
    public int touchEnableCacheDistance =  (int)AppBootstrap.getContext().getResources()
            .getDimension(R.dimen.touch_enable_cache_distance);
    public int screenWidth = ScreenUtils2.getDisplaySize()[0];
    public final int touchEnableDistance = (int)AppBootstrap.getContext().getResources()
            .getDimension(R.dimen.touch_enable_distance);
    public final int touchEnableDistanceY = (int)AppBootstrap.getContext().getResources()
            .getDimension(R.dimen.touch_enable_distanceY);

    public VelocityTracker velocityTracker;

    public int maximumFlingVelocity;

    public int minimumFlingVelocity;


    public MyViewPager(Context context) {
        super(context);

    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only interception is blocked here; onTouchEvent below is unchanged.
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }


    public boolean isScrollable() {
        return scrollable;
    }

    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);

        int velocity = (int) velocityTracker.getYVelocity();
        return Math.abs(velocity);
    }

    /**
     * The same tracker gathers every event until recycleVelocityTracker clears the field.
     */
    public final void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);



    }


    /**
     * Dereferences the field directly, so call it only after addVelocityMovement has created a
     * tracker; nulling it lets the next addVelocityMovement obtain a fresh one.
     */
    public final void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

}
