/*
 * Shows a bottom popup with a code entry field and two buttons over an activity, dimming the
 * activity window while it is open. The class is itself the PopupWindow. The constructor builds
 * and configures the content, show toggles visibility and stores the callback, and the overridden
 * dismiss restores window alpha. Button taps report an operation code to the callback without
 * closing the popup.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;

public class TCodePayPopupWindow extends PopupWindow implements View.OnClickListener {

    protected Activity mActivity;

    private Window mWindow;

    private DeleteEditText et_code;

    protected LinearLayout mContentView;

    private TCodePayCallback mTCodePayCallback;

    /**
     * Stores the activity and its window before initLayout runs, because initLayout inflates from
     * the activity.
     */
    public TCodePayPopupWindow(Activity activity) {
        this.mActivity = activity;
        this.mWindow = activity.getWindow();
        initLayout();
    }

    private void initLayout() {
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.tcode_pay_popwindow, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.SlidingAnimation);
        this.setContentView(mContentView);
        update();

        // et_code is cast to DeleteEditText, so the et_code view in the layout must be of that
        // type or the cast throws ClassCastException.
        et_code = (DeleteEditText) mContentView.findViewById(R.id.et_code);
        mContentView.findViewById(R.id.bt_buy).setOnClickListener(this);
        mContentView.findViewById(R.id.bt_skip_url).setOnClickListener(this);
    }

    /**
     * Also resets verticalMargin to 0 each time the alpha changes. Nothing happens when the
     * activity is null.
     */
    private void setWindowAlpha(float alpha) {
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = alpha;
            lp.verticalMargin = 0f;
            mActivity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        // Alpha is restored before the superclass dismisses, on every call to dismiss, including
        // the toggle in show.
        setWindowAlpha(1f);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_buy) {
            // The text is passed on even when it is empty; only non-empty input clears focus and
            // hides the soft keyboard.
            String dydate = et_code.getText().toString();
            if (!TextUtils.isEmpty(dydate)) {
                et_code.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_code.getWindowToken(), 0);
            }
            if (mTCodePayCallback != null) {
                // Operation 0 carries the entered code. The popup stays open, so dismissal is left
                // to the callback.
                mTCodePayCallback.onTCodePayCallback(0, dydate);
            }
        } else if (view.getId() == R.id.bt_skip_url) {
            if (mTCodePayCallback != null) {
                // Operation 1 carries an empty string.
                mTCodePayCallback.onTCodePayCallback(1, "");
            }
        }

    }

    public void setTCodePayCallback(TCodePayCallback lis) {
        mTCodePayCallback = lis;
    }

    public void show(TCodePayCallback lis) {
        // Works as a toggle: a call while the popup is showing dismisses it instead of showing it
        // again, and keeps the previous callback.
        if (isShowing()) {
            dismiss();
        } else {
            mTCodePayCallback = lis;
            setWindowAlpha(0.7f);
            // Shown flush with the bottom of the activity's root decor view, with no offset.
            showAtLocation(mWindow.getDecorView().getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    public interface TCodePayCallback {
        void onTCodePayCallback(int operation, String verifyCode);
    }


}
