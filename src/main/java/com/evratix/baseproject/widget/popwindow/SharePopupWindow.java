/*
 * Builds a bottom share menu from an inflated layout and shows it in a PopupWindow over the host
 * activity, dimming the activity window while the menu is open. The constructor inflates the view
 * once, makes this class the click listener for the four item views, and measures the layout. Each
 * call to showSharePopupWindow wraps that same view in a fresh PopupWindow. A click maps the
 * tapped item to one of the flag constants, passes the flag to the registered listener and
 * dismisses the popup; the popup's dismiss listener then restores full window alpha.
 */
package com.evratix.baseproject.widget.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;

import com.evratix.common.R;
import com.evratix.common.utils.DeviceUtils;

public class SharePopupWindow implements View.OnClickListener {
    private static final String TAG = "SharePopupWindow";

    /**
     * The host activity's window. Its attributes carry the dim alpha and its decor view anchors
     * the popup. It is assigned first in the constructor because mesureBarHeight reads it.
     */
    private Window window;

    private final LayoutInflater mInflater;
    private final View rootView;
    private PopupWindow mPopupWindow = null;
    /**
     * Height of the measured menu. The 200 default only applies until the constructor overwrites
     * it with the measured value.
     */
    private int mItemHeight = 200;

    /**
     * This field is static, so every new instance overwrites the value seen by all users. It holds
     * the screen height minus the height returned by mesureBarHeight; -1 means no instance has
     * been constructed yet.
     */
    public static int mScreenHeight = -1;

    public static int mScreenWidth = -1;

    private LinearLayout ll_share_email;

    private ImageView iv_share_icon1;
    private ImageView iv_share_icon2;
    private ImageView iv_share_icon3;

    /**
     * Flags passed to the listener: 6001 for the Facebook item, 6002 for Twitter, 6003 for the
     * ll_share_email item and 6004 for ll_share.
     */
    public static final int ShareWindownFlag_FaceBook = 6001;
    public static final int ShareWindownFlag_Twitter = 6002;
    public static final int ShareWindownFlag_DELTEE = 6003;

    public static final int ShareWindownFlag_SHARE = 6004;
    private Context mActivity;

    /**
     * Pixel offset read from the spacing_mid dimension. It is used as the y offset when the popup
     * is shown at the bottom.
     */
    private int margin;

    /**
     * item 点击回调监听
     */
    private ShareWindowOnItemClickListener mShareWindowOnItemClickListener;

    /**
     * Takes an Activity because its window is needed for dimming and anchoring. The view hierarchy
     * is built once here and reused by every later show.
     */
    public SharePopupWindow(Activity context) {
        this.mActivity = context;
        window = context.getWindow();

        margin = mActivity.getResources().getDimensionPixelOffset(R.dimen.spacing_mid);
        mScreenWidth = DeviceUtils.getScreenWidth(mActivity);
        mScreenHeight = DeviceUtils.getScreenHeight(mActivity)- mesureBarHeight();

        this.mInflater = LayoutInflater.from(mActivity);

        // Inflated with a null parent because the PopupWindow, not a view group, becomes its
        // container.
        this.rootView = mInflater.inflate(com.evratix.baseproject.R.layout.bottom_share_menu, null);

        ll_share_email = (LinearLayout) rootView.findViewById(com.evratix.baseproject.R.id.ll_share_email);

        iv_share_icon1 = (ImageView) rootView.findViewById(com.evratix.baseproject.R.id.iv_share_icon1);
        iv_share_icon2 = (ImageView) rootView.findViewById(com.evratix.baseproject.R.id.iv_share_icon2);
        iv_share_icon3 = (ImageView) rootView.findViewById(com.evratix.baseproject.R.id.iv_share_icon3);

        rootView.findViewById(com.evratix.baseproject.R.id.ll_share_facebook).setOnClickListener(this);
        rootView.findViewById(com.evratix.baseproject.R.id.ll_share).setOnClickListener(this);
        rootView.findViewById(com.evratix.baseproject.R.id.ll_share_Twitter).setOnClickListener(this);
        rootView.findViewById(com.evratix.baseproject.R.id.ll_share_email).setOnClickListener(this);
        // Measures the detached layout at its natural size; psize[1] is the content height of the
        // menu.
        int[] psize = getViewWidhAndHeight(rootView);
        mItemHeight = psize[1];

    }


    /**
     * Measures the view with UNSPECIFIED specs in both directions, so it reports the size its
     * content wants with no limit from a parent, and returns {width, height}. The 0 size in the
     * spec is ignored under UNSPECIFIED.
     */
    public static int[] getViewWidhAndHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int measureWidthAnHeight[] = {view.getMeasuredWidth(), view.getMeasuredHeight()};
        return measureWidthAnHeight;
    }

    /**
     * 测量虚拟导航栏高度
     */
    @SuppressLint("NewApi")
    private int mesureBarHeight() {
        int result = 0;
        Resources res = mActivity.getResources();
        // Returns 0 unless the system says a navigation bar is shown and the app-visible height
        // equals the real display height; only then is the platform navigation_bar_height
        // dimension returned. Example: heightPixels 2000 against a real height of 2000 returns the
        // bar height, while 1900 against 2000 returns 0.
        int key = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (key > 0 && res.getBoolean(key)) {
            int heightPixelsWithoutVirtualKeyboard = res.getDisplayMetrics().heightPixels;
            DisplayMetrics screenSize = new DisplayMetrics();
            // getRealMetrics reports the full display height including system decorations, for
            // comparison with the resource display metrics.
            window.getWindowManager().getDefaultDisplay().getRealMetrics(screenSize);
            if (heightPixelsWithoutVirtualKeyboard != screenSize.heightPixels) {
                return result;
            }
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            int barHeight = res.getDimensionPixelSize(resourceId);
            if (resourceId > 0) {
                result = barHeight;
            }
        }
        return result;
    }


    public void setShareWindowOnItemClickListener(ShareWindowOnItemClickListener callBack) {
        mShareWindowOnItemClickListener = callBack;
    }

    /**
     * 关闭弹窗
     */
    public void closePopupWindow() {
        // Does nothing when the popup was never shown or has already been dismissed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Each item reports its flag to the listener, if one is set, and then closes the popup, so the
     * listener runs while the popup is still showing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.evratix.baseproject.R.id.ll_share_facebook) {
            if (mShareWindowOnItemClickListener != null) {
                mShareWindowOnItemClickListener.OnShareWindowItemClick(ShareWindownFlag_FaceBook);
            }
            closePopupWindow();
        } else if (v.getId() == com.evratix.baseproject.R.id.ll_share_Twitter) {
            if (mShareWindowOnItemClickListener != null) {
                mShareWindowOnItemClickListener.OnShareWindowItemClick(ShareWindownFlag_Twitter);
            }
            closePopupWindow();
        } else if (v.getId() == com.evratix.baseproject.R.id.ll_share_email) {
            if (mShareWindowOnItemClickListener != null) {
                mShareWindowOnItemClickListener.OnShareWindowItemClick(ShareWindownFlag_DELTEE);
            }
            closePopupWindow();
        } else if (v.getId() == com.evratix.baseproject.R.id.ll_share) {
            if (mShareWindowOnItemClickListener != null) {
                mShareWindowOnItemClickListener.OnShareWindowItemClick(ShareWindownFlag_SHARE);
            }
            closePopupWindow();
        }
    }


    /**
     * 设置第一个图标
     */
    public void setImgaeIcon1(@DrawableRes int resourceId) {
        // The icon fields come from findViewById in the constructor and are null if the layout has
        // no matching id; in that case the call does nothing.
        if (iv_share_icon1 != null) {
            iv_share_icon1.setImageResource(resourceId);
        }
    }

    /**
     * 设置第二个图标
     */
    public void setImgaeIcon2(@DrawableRes int resourceId) {
        if (iv_share_icon2 != null) {
            iv_share_icon2.setImageResource(resourceId);
        }
    }


    /**
     * 设置第三个图标
     */
    public void setImgaeIcon3(@DrawableRes int resourceId) {
        if (iv_share_icon3 != null) {
            iv_share_icon3.setImageResource(resourceId);
        }
    }

    /**
     * 设置第三个View 可见与否
     */
    public void setThreeVisibility(int visibility) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE, which is applied
        // to the ll_share_email item.
        if (ll_share_email != null) {
            ll_share_email.setVisibility(visibility);
        }
    }

    /**
     * Window attributes shared with the dismiss listener, which sets alpha back to 1 on this same
     * object.
     */
    private WindowManager.LayoutParams lp;

    public void showSharePopupWindow() {
        // A popup that is already showing is dismissed first. Its own dismiss listener resets
        // alpha before the new popup dims the window again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // Every call creates a new PopupWindow around the same rootView, full width and as tall as
        // its content.
        mPopupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(com.evratix.baseproject.R.style.SlidingAnimation);
        mPopupWindow.update();

        View view = window.getDecorView().getRootView();
        // Anchored to the activity's root decor view, centred at the bottom and lifted by margin
        // pixels.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, margin);
        lp = window.getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is shown.
        lp.alpha = 0.7f;
        window.setAttributes(lp);
        // The listener is registered after showing. Any dismissal that reaches it, including one
        // from an outside touch, restores alpha to 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }


    /**
     * Receives one of the ShareWindownFlag constants for the tapped item.
     */
    public interface ShareWindowOnItemClickListener {
        void OnShareWindowItemClick(int handleFlag);
    }
}
