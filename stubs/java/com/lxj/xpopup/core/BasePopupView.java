/*
 * Stand-in for XPopup's BasePopupView (com.lxj:xpopup, not fetchable here). A popup is a
 * full-window view added to the activity's decor view: an optional dimmed background and the
 * subclass's layout (getImplLayoutId), inflated on the first show, after which onCreate runs.
 * Touching outside and the back key dismiss it when the builder allows. No animations.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    boolean dismissOnTouchOutside = true;
    boolean dismissOnBackPressed = true;
    boolean hasShadowBg = true;
    boolean autoOpenSoftInput = false;
    View atView;

    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        setOnKeyListener((v, keyCode, event) -> processKeyEvent(keyCode, event));
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the layout sits in the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onKeyboardHeightChange(int height) {
    }

    protected boolean processKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP) {
            if (dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || showing) {
            return this;
        }
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                implView.setClickable(true);
                addView(implView, implLayoutParams(implView.getLayoutParams()));
            }
        }
        setBackgroundColor(hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        requestFocus();
        onShow();
        if (autoOpenSoftInput) {
            EditText editText = findEditText(this);
            if (editText != null) {
                KeyboardUtils.showSoftInput(editText);
            }
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        KeyboardUtils.hideSoftInput(this);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    LayoutParams implLayoutParams(ViewGroup.LayoutParams given) {
        int width = given != null ? given.width : LayoutParams.WRAP_CONTENT;
        int height = given != null ? given.height : LayoutParams.WRAP_CONTENT;
        return new LayoutParams(width, height, getContentGravity());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
