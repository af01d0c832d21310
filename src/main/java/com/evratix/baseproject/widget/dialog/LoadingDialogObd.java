/*
 * Shows a reusable loading dialog over one activity and dims that activity's window while it is
 * visible. The first showStateIng builds the AlertDialog and its dismiss listener; later calls
 * reuse it and only show it again. Showing and hiding act only while the activity is neither
 * finishing nor destroyed, and the dismiss listener restores full opacity. The handler gives a
 * delayed hide after SUCCESS_ERROR_STATE_TIME milliseconds.
 */
package com.evratix.baseproject.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import android.annotation.SuppressLint;
import androidx.annotation.RequiresApi;

import com.evratix.baseproject.R;
import com.evratix.common.utils.StatusBarUtils;

/**
 * Description:加载窗
 */
public class LoadingDialogObd {

    private final int HANDLE_DELAY = 0x00;

    private static final int SUCCESS_ERROR_STATE_TIME=1500;// 成功与失败是延迟关闭时间

    private final float DEFAULT_ALPHA = 0.8f;

    /**
     * Stays null until the first showStateIng, then holds the same dialog for the life of this
     * object.
     */
    private AlertDialog sLoadingDialog;

    @SuppressLint(value = {"HandlerLeak"})
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_DELAY:
                    if (sLoadingDialog != null){
                        hideDialog();
                    }
                    break;
            }
        }
    };

    private View layoutView;


    private Activity mActivity;


    public LoadingDialogObd(Activity activity) {
        this.mActivity = activity;
    }


    public void onDestroy() {
        if (sLoadingDialog != null) {
            sLoadingDialog.dismiss();
        }
    }

    // 延迟隐藏窗口
    private void sendHideMessage() {
        Message message = Message.obtain();
        message.what = HANDLE_DELAY;
        // Queued for 1500 ms ahead, so the dialog closes about one and a half seconds after this
        // call.
        mHandler.sendMessageDelayed(message, SUCCESS_ERROR_STATE_TIME);
    }

    /**
     * 结束正在加载的状态
     */
    public void showStateEnd() {
            hideDialog();
    }


    /**
     * 正在加载的状态
     */
    public void showStateIng(String message) {
        showStateIng(message,false);
    }

    public void showStateIng(String message, boolean cancelable) {
            initDialog(R.drawable.frame_loading_center, message,cancelable);
    }

    private void initDialog(Integer imgRsId,String message,boolean cancelable) {
            // The cancelable flag takes effect only on the first call, because later calls skip
            // this block and reuse the existing dialog.
            if (sLoadingDialog == null) {
                layoutView = LayoutInflater.from(mActivity)
                        .inflate(R.layout.view_hint_info3,null);
                sLoadingDialog = new AlertDialog.Builder(mActivity,R.style.loadingDialogStyle)
                        .setCancelable(cancelable)
                        .create();
                sLoadingDialog.setCanceledOnTouchOutside(cancelable);
                sLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setWindowAlpha(1f);
                        // Only an activity whose simple class name is exactly HomeActivity gets
                        // its status bar set back to dark mode when the dialog closes.
                        if (mActivity.getClass().getSimpleName().equals("HomeActivity")) {
                            StatusBarUtils.setDarkMode(mActivity);
                        }
                    }
                });
            }
            showDialog();
            // Content is set after show because AlertDialog installs its own layout when it is
            // first shown, which would replace a view set earlier.
            sLoadingDialog.setContentView(layoutView);
    }

    /**
     * 隐藏窗口
     */
    private void hideDialog() {
        if (sLoadingDialog != null && mActivity != null && isValidActivity(mActivity)) {
            sLoadingDialog.dismiss();
        }
    }

    /**
     * 显示窗口
     */
    private void showDialog() {
        // The 0.8 alpha is applied to the activity's window, not to the dialog.
        setWindowAlpha(DEFAULT_ALPHA);

        if (mActivity != null && isValidActivity(mActivity)) {
            sLoadingDialog.show();
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isValidActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.isDestroyed() || activity.isFinishing()) {
            return false;
        }

        return true;
    }

    /**
     * 背景的透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Each alpha change also resets the window's verticalMargin to zero.
        layoutParams.verticalMargin = 0f;
        mActivity.getWindow().setAttributes(layoutParams);
    }


}
