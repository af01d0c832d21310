/*
 * Shows a popup at the bottom of the screen announcing a failed payment. init inflates the layout
 * and subscribes to clicks on its single confirm button, which closes the popup. The popup also
 * closes on a touch outside it. Unlike the confirmation popups, it leaves the host window's
 * opacity unchanged.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jakewharton.rxbinding4.view.RxView;

import com.us.evtavo.R;

import java.util.concurrent.TimeUnit;

import executors.BackgroundExecutor;

/**
 * 支付失败弹出框
 */
public class PayFailedPopupWindow extends PopupWindow {

	private Activity mActivity;

	private OnItemClickListener onClickListener;

	public PayFailedPopupWindow (Activity activity) {
		super(activity);
		this.mActivity = activity;
		init();
	}

	private void init () {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ppw_for_pay_failed, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With outside touch enabled and a background drawable set, a tap outside the popup closes
		// it.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(com.us.thinkdiag.plus.R.style.style_actionPopupAnimation);
		// 关闭
		RxView.clicks(getContentView().findViewById(R.id.btn_confirm))
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(BackgroundExecutor.scheduler())
				.subscribeOn(BackgroundExecutor.scheduler())
				.subscribe(aVoid -> {
					// throttleFirst lets through only the first tap in any one-second window, so a
					// quick double tap calls dismiss once.
					dismiss();
				});
	}

	@Override
	public void dismiss () {
		super.dismiss();

	}

	public void setOnClickListener (OnItemClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void show () {
		// The popup is full width and wraps its content's height, so Gravity.BOTTOM with zero
		// offsets places it flush along the bottom edge.
		showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
	}

	public interface OnItemClickListener {
		/**
		 * 点击
		 */
		void onItemClick (int pos);

	}

}
