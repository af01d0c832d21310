/*
 * Wraps ViewPager with a switch that blocks swiping and an optional vertical mode. In vertical
 * mode each touch event has X and Y rescaled and swapped before ViewPager sees it, so an up-down
 * drag acts as a sideways swipe, while CustomPageTransformer cancels the horizontal slide and
 * moves pages vertically. The transformer is installed only by setPageTransformEnabled(true),
 * because the flag is still false when the constructors call setUpPageTransformer.
 */
package com.renvenix.diagnose.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean swipeEnabled = true;
    public boolean pageTransformEnabled = false;


    public CustomViewPager(Context context) {
        super(context);
        setUpPageTransformer();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPageTransformer();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!swipeEnabled) {
            return false;
        }

        if(pageTransformEnabled){
            boolean intercepted = super.onInterceptTouchEvent(swapEventXY(ev));
            // Swapping the same event again restores its coordinates before the children receive
            // it.
            swapEventXY(ev);
            return intercepted;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, the short-circuit keeps ViewPager from seeing the event and reports it
        // unhandled.
        return swipeEnabled && super.onTouchEvent(pageTransformEnabled ? swapEventXY(ev) : ev);
    }

    public class CustomPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                page.setAlpha(1);

                // Counteract the default slide transition
                page.setTranslationX(page.getWidth() * -position);
                // Slide the page vertically instead
                page.setTranslationY(position * page.getHeight());

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x,y);
    }

    public final void setUpPageTransformer(){
        if(pageTransformEnabled){
            setPageTransformer(true, new CustomPageTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setPageTransformEnabled(boolean enabled) {
        this.pageTransformEnabled = enabled;
        if(enabled) {
            setUpPageTransformer();
        }
    }

    // Swaps the event's X and Y so vertical drags act as horizontal swipes
    public final MotionEvent swapEventXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each axis is scaled to the other's extent, so on a 400 by 800 view a touch at (100, 400)
        // becomes (200, 200).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }
}
