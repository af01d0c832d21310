/*
 * Shows a full-screen popup with a tips message and a confirm button over an activity, dimming the
 * activity window while it is open. The constructor stores the message and listener before init
 * builds the content, so the tips text is set once. show dims the window and displays the popup;
 * dismiss restores alpha.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evratix.baseproject.R;

public class UserExpiredPopupWindow extends PopupWindow {

    private Activity mContext;
    private String mTips;
    private OnSureListener mOnSureListener;

    public UserExpiredPopupWindow(Activity mContext, String tips, OnSureListener listener) {
        super(mContext);
        this.mContext = mContext;
        mOnSureListener = listener;
        this.mTips = tips;
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ppw_for_user_expired, null);
        setContentView(inflate);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x07000000));

        ((TextView) getContentView().findViewById(R.id.tv_tips)).setText(mTips);
        // Inside the lambda, this is the popup, and it is handed to the listener. The confirm tap
        // does not dismiss the popup by itself.
        getContentView().findViewById(R.id.tv_confrim).setOnClickListener(view -> {
            if (mOnSureListener != null) {
                mOnSureListener.onSure(this);
            }
        });
    }


    /**
     * Sets the window alpha and adds FLAG_DIM_BEHIND to the activity window's flags.
     */
    private void setWindowBackground(float bgcolor) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The superclass dismiss runs only when the popup is showing, but alpha is restored to 1
        // on every call.
        if (isShowing()) {
            super.dismiss();
        }
        setWindowBackground(1f);
    }

    public void show() {
        // Dims the window to 40% opacity before showing. Because the content is MATCH_PARENT in
        // both directions, it fills the window.
        setWindowBackground(0.4f);
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnSureListener {
        void onSure(PopupWindow popupWindow);
    }

}
