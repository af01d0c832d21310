/*
 * Turns raw touches on a camera preview surface into single taps, double taps and directional
 * swipes, and reports them to the tap and swipe listeners; it also shows a pulsing focus icon when
 * the camera supports auto focus. ACTION_DOWN records the start point and may start the focus
 * animation. ACTION_UP compares the finger's movement with TOUCH_SLOP and sends the gesture either
 * to handleTap or to handleSwipe. The down and last-tap coordinate fields are shared by these
 * steps and by the delayed runnables. The icon is added to the parent view, so this view must sit
 * inside a ViewGroup.
 */
package com.fenrerix.shortvideo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenrerix.shortvideo.utils.CameraUtils;
import com.fenrerix.video.R;

import java.util.List;

/**
 * 录制视频用的SurfaceView
 * 用于录制界面显示画面内容
 */
public class RecordSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String TAG = "RecordSurfaceView";

    /**
     * A second finger-up that arrives before singleTapRunnable runs, 200 ms after the first,
     * counts as a double tap.
     */
    public static final int DOUBLE_TAP_TIMEOUT = 200;//双击判别间隔(ms)
    /**
     * Compared directly with event coordinates, so it is a distance in pixels.
     */
    public static final float TOUCH_SLOP = 15;//最小识别距离
    public static final int PRESS_DELAY = 100;//长按判别间隔(ms)

    /**
     * Set on ACTION_DOWN; used as the origin for the slop check, for swipe direction and for
     * centring the focus icon.
     */
    public float downX = 0;
    public float downY = 0;
    /**
     * Set on each ACTION_UP and passed to the tap callbacks. The delayed single-tap report reads
     * them when it runs, not when it is posted.
     */
    public float lastTapX = 0;
    public float lastTapY = 0;

    /**
     * handlingTap is only read or written inside synchronized blocks on this object.
     */
    public final Object lock = new Object();//线程变量锁
    public boolean handlingTap = false;//标识是否在处理点击效果
    public boolean enabled = true;//标识是否可用

    public boolean pressing = false;//标识是否长按
    /**
     * Posted on ACTION_DOWN. If no cancel, move or up removes it first, it clears pressing after
     * PRESS_DELAY.
     */
    public Runnable clearPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressing) {
                pressing = false;
            }
        }
    };
    public boolean awaitingSecondTap = false;//标识是否等待第二次点击
    /**
     * Reports a single tap only if awaitingSecondTap is still set, meaning no second tap cancelled
     * it during the timeout.
     */
    public Runnable singleTapRunnable = new Runnable() {
        @Override
        public void run() {
            if (awaitingSecondTap) {
                awaitingSecondTap = false;
                if (tapListener != null) {
                    tapListener.onSingleTap(lastTapX, lastTapY);
                }
            }
        }
    };
    public TapListener tapListener;//点击回调
    //视频录制界面的滑动回调
    public SwipeListener swipeListener;
    /**
     * A non-null animator means an icon is currently showing, and it blocks starting another one.
     */
    public ImageView focusView;
    public ValueAnimator animator;

    //构造函数
    public RecordSurfaceView(Context context) {
        super(context);
        init();
    }

    public RecordSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    public final void init() {

    }

    public final void showFocusIndicator() {
        //没有动画在执行时，显示对焦动画
        if (animator == null) {
            // Measuring with UNSPECIFIED gives the icon's natural size before layout, so it can be
            // centred on the touch point. For example, an 80 px wide icon with downX of 300 gets x
            // = 260.
            focusView = new ImageView(getContext());
            focusView.setImageResource(R.mipmap.ico_video_focusing);
            focusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            focusView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            focusView.setX(downX - focusView.getMeasuredWidth() / 2);
            focusView.setY(downY - focusView.getMeasuredHeight() / 2);
            // getParent() must return a ViewGroup; this cast is the reason for that requirement.
            final ViewGroup parent = (ViewGroup) getParent();
            parent.addView(focusView);
            animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (focusView != null) {
                        float value = (float) animation.getAnimatedValue();
                        // Over 500 ms the scale grows from 1 to 1.5 during the first half, then
                        // shrinks back to 1. For example, value 0.75 gives a scale of 1.25.
                        if (value <= 0.5) {
                            focusView.setScaleX(1 + value);
                            focusView.setScaleY(1 + value);
                        } else {
                            focusView.setScaleX(2 - value);
                            focusView.setScaleY(2 - value);
                        }
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (focusView != null) {
                        // Removing the icon and clearing animator lets the next ACTION_DOWN show a
                        // new indicator.
                        parent.removeView(focusView);
                        animator = null;
                    }
                }
            });
            animator.start();
        }

    }

    /**
     * @param swipeListener 设置滑动回调
     */
    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 处理点击效果：
     * >双击
     * >单击
     */
    public final void handleTap() {

        // With taps at t=0 and t=150 ms, the second one sees the flag, reports a double tap and
        // cancels the pending single. A tap at t=250 ms instead arrives after the single was
        // reported at 200 ms and starts a new wait.
        if (awaitingSecondTap) {
            //点击两次，双击
            if (this.tapListener != null) {
                tapListener.onDoubleTap(lastTapX, lastTapY);
            }
            awaitingSecondTap = false;
            removeCallbacks(singleTapRunnable);
        } else {
            //点击一次
            awaitingSecondTap = true;
            postDelayed(singleTapRunnable, DOUBLE_TAP_TIMEOUT);
        }

    }

    /**
     * 处理滑动，按左右滑动或上下滑动分别回调
     */
    public final void handleSwipe(MotionEvent event) {
        //水平滑动
        if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY) * 1.5) {
            // This branch is horizontal only when |dx| > 1.5·|dy|. For example, dx = -90 and dy =
            // 40 gives 90 > 60, so it is a left swipe. Diagonal moves that fail both ratio tests
            // report nothing.
            if (event.getX() - downX < 0) {
                //手指向左滑动
                if (swipeListener != null) {
                    swipeListener.onSwipeLeft();
                }
            } else {
                //手指向右滑动
                if (swipeListener != null) {
                    swipeListener.onSwipeRight();
                }
            }
        }
        //垂直滑动
        else if (Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX) * 1.5) {
            // Screen y grows downward, so a negative dy means the finger moved up.
            if (event.getY() - downY < 0) {
                //手指向上滑动
                if (swipeListener != null) {
                    // getWidth() / 2 is integer division. With a width of 1081 the split is at
                    // 540, and a down at x = 540 counts as the right half.
                    if (downX < getWidth() / 2) {
                        swipeListener.onSwipeUp(true);
                    } else {
                        swipeListener.onSwipeUp(false);
                    }
                }
            } else {
                //手指向下滑动
                if (swipeListener != null) {
                    if (downX < getWidth() / 2) {
                        swipeListener.onSwipeDown(true);
                    } else {
                        swipeListener.onSwipeDown(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so secondary-pointer events carry index bits, match no case
        // and are ignored.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                pressing = true;
                postDelayed(clearPressRunnable, PRESS_DELAY);

                // The camera's focus modes are queried on every touch-down. The icon appears only
                // when FOCUS_MODE_AUTO is listed.
                if (CameraUtils.getCamera() != null) {
                    //相机支持自动对焦时执行焦点显示动画
                    List<String> supportFocusModes = CameraUtils.getCamera().getParameters().getSupportedFocusModes();
                    if (supportFocusModes != null && supportFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        showFocusIndicator();
                    }
                }

            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                pressing = false;
                removeCallbacks(clearPressRunnable);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Moving more than the slop on either axis ends the press early.
                if (Math.abs(event.getX() - downX) > TOUCH_SLOP || Math.abs(event.getY() - downY) > TOUCH_SLOP) {
                    pressing = false;
                    removeCallbacks(clearPressRunnable);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                lastTapX = event.getX();
                lastTapY = event.getY();
                pressing = false;
                removeCallbacks(clearPressRunnable);
                // Both axes must move strictly less than 15 px to count as a tap. Exactly 15 px
                // goes to the swipe branch.
                if (Math.abs(event.getX() - downX) < TOUCH_SLOP && Math.abs(event.getY() - downY) < TOUCH_SLOP) {
                    // handlingTap stays true while handleTap runs, and the swipe branch is skipped
                    // while it is set.
                    synchronized (lock) {
                        handlingTap = true;
                    }
                    handleTap();
                    synchronized (lock) {
                        handlingTap = false;
                    }
                } else {
                    synchronized (lock) {
                        if (!handlingTap) {
                            handleSwipe(event);
                        }
                    }

                }
            }
            break;
        }
        // Consuming every event, including ACTION_DOWN, is what makes this view receive the later
        // move and up events.
        return true;
    }

    /**
     * Both callbacks receive the coordinates of the finger-up that completed the gesture.
     */
    public interface TapListener {
        void onDoubleTap(float x, float y);//双击回调

        void onSingleTap(float x, float y);//单击回调
    }

    //手势监听接口回调
    public interface SwipeListener {
        /**
         * Which side counts as left is decided by where the finger went down, not where it lifted.
         */
        void onSwipeUp(boolean isLeft);//向上滑动，isLeft表示是否在左半屏按下

        void onSwipeDown(boolean isLeft);//向下滑动，isLeft表示是否在左半屏按下

        void onSwipeLeft();//左滑回调

        void onSwipeRight();//右滑回调
    }
}
