/*
 * Displays a full-screen onboarding overlay that plays a frame animation and closes when the user
 * taps the acknowledgement text. The constructor inflates the layout and starts the animation, so
 * it is already running before show() is first called. show() toggles the overlay, anchored at the
 * bottom of the activity's root view.
 */
package com.evratix.baseproject.widget.vin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evratix.baseproject.R;

/**
 * @类：新手引导信息提示
 */

public class GuiderPopupWindow extends PopupWindow {

    private Window window;
    protected Activity mActivity;
    protected View mContentView;

    /**
     * @param activity 上下文
     */
    public GuiderPopupWindow(Activity activity) {
        mActivity = activity;
        window = activity.getWindow();
        initLayout();
    }

    private void initLayout() {
        mContentView = LayoutInflater.from(mActivity).inflate(R.layout.main_guide_popwindow, null);
        ImageView imageView = (ImageView) mContentView.findViewById(R.id.image);
        TextView tv_ikbow = (TextView) mContentView.findViewById(R.id.tv_iknow);
        tv_ikbow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // 设置帧动画图
        imageView.setImageResource(R.drawable.home_guide);
        // The cast requires home_guide to be an animation-list drawable; any other drawable type
        // throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        // 开始动画
        animationDrawable.start();

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // The guide colour covers the whole screen because width and height are both MATCH_PARENT.
        int color = mActivity.getResources().getColor(com.evratix.common.R.color.guide_back_color);
        this.setBackgroundDrawable(new ColorDrawable(color));
        this.setFocusable(true);
        this.setTouchable(true);
        // Outside touches are off, so only the acknowledgement text or a second show() call closes
        // the overlay.
        this.setOutsideTouchable(false);// 设置外面触摸无效，避免误操作
        // 设置弹出动画
        this.setAnimationStyle(R.style.SlidingAnimation);
        // 设置弹出窗口的布局
        this.setContentView(mContentView);
        this.update();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void show() {
        // Calling show() while the overlay is visible dismisses it instead of showing it again.
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(window.getDecorView().getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
