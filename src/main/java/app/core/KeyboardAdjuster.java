/*
 * Moves an activity's content up when the soft keyboard would cover a chosen view, and back when
 * it hides. getInstance creates the singleton and binds an activity: the window is set to
 * adjust-nothing, the first child of the content frame becomes the layer to move, and a
 * KeyboardHeightPopup is created. setTarget then listen registers a height listener and measures
 * the target; stop hides the keyboard, animates back to 0 and detaches, and unbind releases the
 * popup. Movement goes through handler messages to translate, which animates translationY.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evratix.common.utils.DeviceUtils;

import app.diagnose.config.NetworkUtils3;

/**
 * Activity, target, container, shifted flag, offset and popup are static, so binding a new
 * activity replaces that state for every caller.
 */
public class KeyboardAdjuster {
    /////////////////////////////////////////////////////////////////////////
    // Static Fields
    /////////////////////////////////////////////////////////////////////////
    public static KeyboardAdjuster instance;
    /** 应用Activity */
    public static Activity activity;
    /** 需要跟随键盘移动的View */
    public static View targetView;
    /** 跟随targetView滑动所有布局 */
    public static ViewGroup contentContainer;
    /** 内容区域是否已经滑动 */
    public static boolean shifted;
    /** 滑动偏移量 */
    public static int offset = 10;
    /** 键盘高度的popup */
    public static KeyboardHeightPopup popup;

    /////////////////////////////////////////////////////////////////////////
    // Instance Fields
    /////////////////////////////////////////////////////////////////////////
    /** 键盘高度 */
    public int keyboardHeight = 0;
    /** targetView在屏幕Y轴的坐标 */
    public int viewScreenY = 0;
    /** 是否正在监听 */
    public boolean listening = false;
    /** 动画集合，用于滑动content */
    public AnimatorSet animatorSet = new AnimatorSet();
    /** 滑动消息处理器 */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            translate(msg.arg1);
        }
    };

    /**
     * 获取单例
     * @param activity Activity
     */
    public static KeyboardAdjuster getInstance(Activity activity) {
        // Lazily created singleton; every call rebinds to the given activity, even when the
        // instance already exists.
        if (instance == null) {
            instance = new KeyboardAdjuster();
        }
        bindActivity(activity);
        return instance;
    }

    /**
     * 相应的控制器必须绑定一个Activity才能正常使用
     * @param activity Activity
     */
    public static void bindActivity(Activity activity) {
        KeyboardAdjuster.activity = activity;
        KeyboardAdjuster.activity.getWindow()
        /* 设置Activity的软键盘模式为SOFT_INPUT_ADJUST_NOTHING */
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        /* 设置需要跟随软键盘弹起的View(获取android.R.id.content根布局的第一个子View) */
        android.view.ViewGroup contentLayout = (ViewGroup)
                KeyboardAdjuster.activity.findViewById(android.R.id.content);
        // The content frame must have at least one child; that child is what translate moves.
        KeyboardAdjuster.contentContainer = (ViewGroup) contentLayout.getChildAt(0);
        /* 初始化默认不跟随软键盘滑动 */
        KeyboardAdjuster.shifted = false;
        /* 初始化与软键盘的距离为0 */
        KeyboardAdjuster.offset = 0;

        // A popup from an earlier bind is released before a new one is created for this activity,
        // so only one popup exists at a time.
        if (KeyboardAdjuster.popup != null) {
            KeyboardAdjuster.popup.release();
            KeyboardAdjuster.popup = null;
        }
        KeyboardAdjuster.popup = new KeyboardHeightPopup(KeyboardAdjuster.activity);
    }

    /**
     * 取消Activity的绑定
     */
    public static void unbind() {
        KeyboardAdjuster.activity = null;
        if (KeyboardAdjuster.popup != null) {
            KeyboardAdjuster.popup.release();
            KeyboardAdjuster.popup = null;
        }
    }

    /**
     * 确定view相对于手机屏幕Y轴的位置
     * @param view View
     * @return view位于手机屏幕Y轴上的Y坐标
     */
    public final int measureScreenY(View view) {
        int[] locationXY = new int[2];
        view.getLocationOnScreen(locationXY);
        return locationXY[1];
    }

    /**
     * 开启监听
     */
    public void listen() {
        listening = true;
        // Requires a prior setTarget, since the listener and the posted measurement both
        // dereference targetView.
        KeyboardAdjuster.popup.setListener(new KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height, int orientation) {
                // Landscape heights are dropped without updating keyboardHeight, so returning to
                // portrait with the same height still triggers a shift.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    /* 横屏时不监听键盘变化 */
                    return;
                }
                // Repeated reports of the same height do nothing; listening is false after stop.
                if (listening && keyboardHeight != height) {
                    keyboardHeight = height;
                    if (keyboardHeight == 0) {
                        /* 键盘隐藏时改回初始内容布局位置 */
                        if (shifted) {
                            sendTranslateMessage(offset);
                            shifted = false;
                        }

                    } else {
                        /* activity中内容实际区域的高度 */
                        int groupRealHeight = DeviceUtils.getScreenHeight(activity) - keyboardHeight;
                        /* 如果内容区域的高度小于targetView的底部距离顶部高度表明targetView需要上移 */
                        if (groupRealHeight <= viewScreenY + targetView.getHeight()) {
                            // remain is zero or negative; for example screen 2000, keyboard 800
                            // and a target at y 1100 that is 150 tall give 1200 - 1250 - 0 = -50,
                            // moving content up by 50 px.
                            int remain = (groupRealHeight - (viewScreenY + targetView.getHeight())) - offset;
                            Log.i("tag", "margin:" + remain);
                            sendTranslateMessage(remain);
                            shifted = true;
                        }
                    }
                }
            }
        });
        // Posting defers measurement until the target is laid out; showPopup does nothing if the
        // content view still has no window token.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                viewScreenY = measureScreenY(targetView);
                KeyboardAdjuster.popup.showPopup();
            }
        });
    }

    /**
     * 发送滑动消息
     * @param y 滑动的Y值
     */
    public final void sendTranslateMessage(int y) {
        Message msg = new Message();
        msg.arg1 = y;
        // The no-argument Handler is bound to the looper of the thread that built the instance, so
        // translate runs there.
        handler.sendMessage(msg);
    }

    /**
     * 设置需要跟随软键盘移动的View
     * @param view 视图
     * @return 控制器
     */
    public KeyboardAdjuster setTarget(View view) {
        // targetView is static, so this replaces the target for all users; the singleton is
        // returned for chaining.
        this.targetView = view;
        return instance;
    }

    /**
     * 滑动内容布局
     * @param y y值
     */
    public void translate(int y) {
        float currentPos = contentContainer.getTranslationY();
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(contentContainer,
                "translationY", currentPos, y);
        // Cancelling the previous set stops an in-flight animation; the new one starts from the
        // current translation, so quick height changes continue smoothly.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(moveAnimator);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * 停止监听
     */
    public void stop() {
        // Turns off listening before resetting, so any late height report is ignored, then
        // animates back to 0 and dismisses the popup; the popup object itself stays until unbind
        // or the next bind.
        listening = false;
        NetworkUtils3.hideSoftKeyboard(activity);
        keyboardHeight = 0;
        sendTranslateMessage(0);
        if (KeyboardAdjuster.popup != null) {
            KeyboardAdjuster.popup.setListener(null);
            KeyboardAdjuster.popup.detachListener();
        }
    }
}
