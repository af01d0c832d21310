/*
 * Measures soft keyboard height with an invisible, zero-width, full-height popup window that
 * resizes for the input method. Each global layout of its content view compares the screen height
 * with the bottom of the visible frame, and when that difference changes it reports it to the one
 * registered listener with the current orientation. showPopup must be called, with the anchor
 * attached, before any heights arrive; release tears it down for good.
 */
package app.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.us.evtavo.R;

public class KeyboardHeightPopup extends PopupWindow {
    /////////////////////////////////////////////////////////////////////////
    // Constants
    /////////////////////////////////////////////////////////////////////////
    public static final String TAG = "sample_KeyboardHeightProvider";

    /////////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////////
    /** 上下文 */
    public Activity activity;

    /** popup的内容View，用于获取可见区域以计算键盘高度 */
    public View rootView;

    /**
     * Single listener; setListener replaces it and detachListener or release clears it.
     */
    public KeyboardHeightListener listener;

    /** 竖屏状态下的键盘高度 */
    public int portraitHeight;

    /** 横屏状态下的键盘高度 */
    public int landscapeHeight;

    /** 上一次的键盘高度 */
    public int lastHeight = 0;

    /** 显示popup时使用的锚点View */
    public View anchorView;

    /** 全局布局监听 */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver
            .OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // rootView is null after release, so a late layout pass does nothing.
            if (rootView != null) {
                updateKeyboardHeight();
            }
        }
    };

    /////////////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////////////
    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.keyboadhide, null, false);
        setContentView(rootView);
        // Adjust-resize makes the popup's visible frame shrink by the keyboard height, which is
        // what updateKeyboardHeight reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        /* anchorView用于显示popup */
        anchorView = activity.findViewById(android.R.id.content);
        /* 设置popup尺寸 */
        setWidth(0);
        // Zero width keeps the popup from covering the activity while full height lets the frame
        // bottom track the keyboard.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 取消一个监听
     */
    public void detachListener() {
        this.listener = null;
        // Dismissing stops layout callbacks from the popup window; the layout listener stays
        // registered for a later showPopup.
        dismiss();
    }

    /**
     * 获取当前屏幕的方向，竖屏还是横屏
     * @return Configuration中的两个常量:
     * <code>Configuration.ORIENTATION_PORTRAIT</code>竖屏,
     * <code>Configuration.ORIENTATION_LANDSCAPE</code>横屏
     */
    public final int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * 更新键盘高度
     */
    public final void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();
        /* 定义键盘高度是当前屏幕高度减去当前去除状态栏、导航栏之后的屏幕高度 */
        int keyboardHeight = screenSize.y - rect.bottom;
        // For example a screen height of 2000 and a visible bottom of 1200 give 800; when the
        // bottom returns to 2000 the height is 0 and the listener hears the keyboard closed.
        // Unchanged values are not reported again.
        if (lastHeight == keyboardHeight) {
            return;
        } else {
            lastHeight = keyboardHeight;
            // portraitHeight and landscapeHeight keep the last nonzero height per orientation; the
            // listener gets the same value either way.
            if (keyboardHeight == 0) {
                //键盘隐藏
                notifyListener(0, orientation);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏状态下系统键盘显示
                portraitHeight = keyboardHeight;
                notifyListener(portraitHeight, orientation);
            } else {
                //横屏状态下系统键盘显示
                landscapeHeight = keyboardHeight;
                notifyListener(landscapeHeight, orientation);
            }
        }
    }

    /**
     * 通知监听器
     */
    public final void notifyListener(int height, int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // After this, showPopup would dereference a null anchorView, so a new popup has to be
        // created, as bindActivity does.
        dismiss();
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
        activity = null;
        anchorView = null;
        rootView = null;
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void showPopup() {
        // Skips when already showing or when the anchor has no window token yet, as happens before
        // the activity window is attached.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

}
