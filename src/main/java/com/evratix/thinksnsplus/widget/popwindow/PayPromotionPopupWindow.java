/*
 * Shows a recharge prompt at the bottom of the screen. It offers confirm and cancel buttons and
 * reports the choice as 0 or 1. init inflates the layout and subscribes to throttled clicks on
 * both buttons; each click calls the optional listener and then closes the popup. show dims the
 * activity window to 40% opacity, and dismiss restores it and clears the dim flag. A touch outside
 * does not close this popup, so the user has to pick a button.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jakewharton.rxbinding4.view.RxView;

import com.us.evtavo.R;

import java.util.concurrent.TimeUnit;

import executors.BackgroundExecutor;

/**
 * 充值弹出框
 */
public class PayPromotionPopupWindow extends PopupWindow {

	private Activity mActivity;

	private OnItemClickListener onClickListener;

	public PayPromotionPopupWindow (Activity activity) {
		super(activity);
		this.mActivity = activity;
		init();
	}

	private void init () {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ppw_for_pay_promotion, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With outside touch disabled, taps beyond the popup do not dismiss it.
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(com.us.thinkdiag.plus.R.style.style_actionPopupAnimation);

		// 确定
		RxView.clicks(getContentView().findViewById(R.id.bt_sure))
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(BackgroundExecutor.scheduler())
				.subscribeOn(BackgroundExecutor.scheduler())
				.subscribe(aVoid -> {
					if (onClickListener != null) {
						// Only the first tap in each one-second window is passed on. Confirm
						// reports 0 and the popup closes either way.
						onClickListener.onItemClick(0);
					}
					dismiss();
				});

		// 取消
		RxView.clicks(getContentView().findViewById(R.id.bt_cancel))
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(BackgroundExecutor.scheduler())
				.subscribeOn(BackgroundExecutor.scheduler())
				.subscribe(aVoid -> {
					if (onClickListener != null) {
						// Cancel reports 1; the popup closes even when no listener is set.
						onClickListener.onItemClick(1);
					}
					dismiss();
				});
	}

	/**
	 * 设置窗口透明度
	 *
	 * @param alpha 透明度
	 */
	private void setWindowBackground (float alpha) {
		// The change goes into the activity window's attributes and takes effect only once
		// setAttributes is called.
		WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
		layoutParams.alpha = alpha;
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mActivity.getWindow().setAttributes(layoutParams);
	}

	@Override
	public void dismiss () {
		super.dismiss();
		// Opacity is restored after super.dismiss, and then the dim flag is removed.
		setWindowBackground(1.0f);
		if (mActivity != null) {
			mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	public void setOnClickListener (OnItemClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void show () {
		// Dimming is applied before the popup appears, so the fade and the popup show together.
		setWindowBackground(0.4f);
		showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
	}

	public interface OnItemClickListener {
		/**
		 * 点击
		 * @param pos  0 代表确定，1 代表取消
		 */
		void onItemClick (int pos);

	}

}
