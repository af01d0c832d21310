package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup over the bottom of an activity, its content the layout of getLayoutId,
 * inflated by initView. Taps outside close it.
 */
public abstract class BasePopWindow extends PopupWindow {
    public final Activity mActivity;

    public BasePopWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public abstract int getLayoutId();

    public void initView() {
        View contentView = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
