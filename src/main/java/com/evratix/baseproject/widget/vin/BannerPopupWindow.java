/*
 * Shows an advertising popup at the bottom of the activity window, with an image and a close
 * button. The constructor stores the activity, image source and listener, then builds the content
 * view once. show() toggles the popup and saves the show time in shared preferences. Taps go
 * through onClick, which drops rapid repeats, closes the popup on the close button and reports
 * image taps to the listener with type 1.
 */
package com.evratix.baseproject.widget.vin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.evratix.baseproject.R;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.SharePreferenceUtils;

/**
 * @类：广告弹窗
 */

public class BannerPopupWindow extends PopupWindow implements
        View.OnClickListener {
    /**
     * 广告位点击跳转链接口
     */
    private BannerClickLinstener mLinstener;
    /**
     * Image link; when it is null no image is loaded at all, even if a bitmap was supplied.
     */
    private String img_url;
    private Bitmap mBitmap;
    private Window window;
    protected Activity mActivity;
    protected View mContentView;

    /**
     * @param activity 上下文
     */
    public BannerPopupWindow(Activity activity, String url, Bitmap bitmap,
                             BannerClickLinstener linstener) {
        mActivity = activity;
        img_url = url;
        mLinstener = linstener;
        mBitmap = bitmap;
        // The activity window is kept so show() can anchor the popup to its root decor view.
        window = activity.getWindow();

        initLayout();
    }

    private void initLayout() {
        // 绑定布局
        mContentView = LayoutInflater.from(mActivity).inflate(R.layout.main_banner_popwindow, null);
        // 初始化相关控件
        mContentView.findViewById(R.id.iv_ignore).setOnClickListener(this);
        ImageView iv_ad = (ImageView) mContentView.findViewById(R.id.iv_advert);
        if (img_url != null) {
            DeviceUtils.getScreenWidth(mActivity);
            DeviceUtils.getHeight(mActivity);
            // 有现成的图片时直接加载，否则按链接加载
            if (mBitmap != null) {
                // A preloaded bitmap takes priority over the link, so the image appears without
                // fetching the URL.
                Glide.with(mActivity).asBitmap().load(mBitmap).into(iv_ad);
            } else {
                Glide.with(mActivity).load(img_url).into(iv_ad);
            }
        }
        iv_ad.setOnClickListener(this);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable with outside touches off, so taps outside the popup do not close it; the close
        // button or a second show() call does.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // 设置弹出动画
        this.setAnimationStyle(R.style.SlidingAnimation);
        // 设置弹出窗口的布局
        this.setContentView(mContentView);
        this.update();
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
            mActivity.getWindow().setAttributes(layoutParams);

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // When FastClickUtil.isFastClick() returns true the tap is ignored entirely, whichever
        // view it hit.
        if (!FastClickUtil.isFastClick()){
            int i = v.getId();
            if (i == R.id.iv_ignore) {
                if (isShowing()) {
                    dismiss();
                }
            } else if (i == R.id.iv_advert) {
                if (mLinstener != null) {
                    // Type 1 is the only value this class passes to the listener.
                    mLinstener.onBannerClickLinstener(1);
                }
            }
        }
    }

    public void show() {
        // Acts as a toggle: calling show() while the popup is visible closes it instead of
        // reopening it.
        if (isShowing()) {
            dismiss();
        } else {
            // Shown full width at the bottom centre with no offset; the current time in
            // milliseconds is then saved under last_banner_time, so the last show time persists
            // across launches.
            showAtLocation(window.getDecorView().getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // 记录上次提示时间
            SharePreferenceUtils.saveLong(mActivity, "last_banner_time", System.currentTimeMillis());
        }
    }

    /**
     * 广告点击监听
     */
    public interface BannerClickLinstener {
        void onBannerClickLinstener(int type);
    }
}
