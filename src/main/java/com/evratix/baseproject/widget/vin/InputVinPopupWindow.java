/*
 * Provides an on-screen keyboard popup for typing a VIN of at most 17 characters. The constructor
 * inflates a row-based layout and wires every key to onClick. onClick edits a shared StringBuffer
 * and reports each change to the registered listener with an event type. show() dims the activity
 * window before displaying the popup and dismiss() restores it, so the two stay paired.
 */
package com.evratix.baseproject.widget.vin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evratix.baseproject.R;

/**
 * @类：键盘PopupWindow
 */
public class InputVinPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Id of the delete key, captured from the layout during setup; it stays 0 until then.
     */
    private int imageDeleteId = 0;
    private KeyboardInputVinLinstener mLinstener;

    private Window window;
    protected Activity mActivity;
    protected LinearLayout mContentView;
    /**
     * Holds the characters typed so far; deleting removes one character and cleanBuffer() empties
     * it.
     */
    private StringBuffer mStringBuffer;


    /**
     * @param activity 上下文
     */
    public InputVinPopupWindow(Activity activity) {
        mActivity = activity;
        window = activity.getWindow();
        initLayout();
    }

    private void initLayout() {
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.input_vin_popwindow, null);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setTouchable(true);
        // Unlike the other popups, outside taps close this one, going through the overridden
        // dismiss() so the window alpha is restored.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.SlidingAnimation);
        this.setContentView(mContentView);
        this.update();

        // Listeners are attached after setContentView; the loop depends on the inflated layout
        // having the row structure checked below.
        setChildViewClickListener(mContentView);
        if (mStringBuffer == null) {
            mStringBuffer = new StringBuffer();
        }
    }

    /*
     * 为给点的viewgroup里的所有子view设置 点击监听
	 */
    private void setChildViewClickListener(LinearLayout container) {
        TextView tv;
        if (container != null) {
            ViewGroup child;
            // Every direct child is cast to LinearLayout, so the layout must contain rows only;
            // any other child type throws ClassCastException.
            for (int i = 0; i < container.getChildCount(); i++) {
                child = (LinearLayout) container.getChildAt(i);

                for (int j = 0; j < child.getChildCount(); j++) {

                    // Row 4, position 1 must be the delete ImageView; every other key must be a
                    // TextView whose text is what gets typed.
                    if (i == 4 && j == 1) {
                        ImageView view = (ImageView) child.getChildAt(j);
                        imageDeleteId = view.getId();
                        view.setOnClickListener(this);
                    } else {
                        tv = (TextView) child.getChildAt(j);
                        tv.setOnClickListener(this);
                    }
                }
            }
        }
    }

    /**
     * 设置窗口的相关属性
     */
    private void setWindowAlpha(float alpha) {
        if (mActivity != null) {

            WindowManager.LayoutParams layoutParams = mActivity.getWindow()
                    .getAttributes();
            layoutParams.alpha = alpha;
            layoutParams.verticalMargin = 0f;
            // 非常重要：设置背景为FLAG_DIM_BEHIND才能生效
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mActivity.getWindow().setAttributes(layoutParams);

        }
    }

    public void cleanBuffer() {
        // Empties the typed text without notifying the listener.
        mStringBuffer.delete(0, mStringBuffer.length());
    }

    /**
     * popWin关闭的事件，将背景透明度改回来
     *
     */
    @Override
    public void dismiss() {

	    // Restores full opacity and removes the dim flag before the base dismiss, undoing what
	    // show() applied.
	    setWindowAlpha(1.0f);
        if (mActivity != null){
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Delete key: removes the last character and reports type 2 with the remaining text; on an
        // empty buffer nothing is reported.
        if (v.getId() == imageDeleteId) {
            if (mStringBuffer.length() > 0) {
                mStringBuffer = mStringBuffer.deleteCharAt(mStringBuffer.length() - 1);
                if (null != mLinstener) {
                    mLinstener.onVinInputLinstener(2, mStringBuffer.toString());
                }
            }
        } else {
            String str = ((TextView) v).getText().toString();
            if ( null != str) {
                // The OK key reports type 1 with the key text "OK", not the typed VIN, so the VIN
                // itself arrives only through earlier type 0 or type 2 events.
                if ( str.equals("OK")) {
                    if (null != mLinstener) {
                        mLinstener.onVinInputLinstener(1, str);
                    }
                } else if (mStringBuffer.length() < 17) {
                    if (null != mLinstener) {
                        // Characters are appended only while a listener is set, so keys pressed
                        // before setKeyboardInputVinLinstener leave the buffer unchanged.
                        mStringBuffer.append(str);
                        mLinstener.onVinInputLinstener(0, mStringBuffer.toString());
                    }
                }
            }
        }
    }

    public void show() {
        if (isShowing()) {
            dismiss();
        } else {
            // Window alpha drops to 0.7, and the dim flag is added, before the popup appears.
            setWindowAlpha(0.7f);
            showAtLocation(window.getDecorView().getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void setKeyboardInputVinLinstener(KeyboardInputVinLinstener linstener) {
        mLinstener = linstener;
    }

    /**
     * 键盘输入vin码监听器
     */
    public interface KeyboardInputVinLinstener {
        /**
         * 输入的vin码监听
         *
         * @param type   键盘事件类型：0 - 输入； 1 - 输入完成确认； 2 - 删除
         * @param strVin 输入的vin码
         */
        void onVinInputLinstener(int type, String strVin);
    }
}
