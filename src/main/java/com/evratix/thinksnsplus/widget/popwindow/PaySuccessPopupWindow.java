/*
 * Shows a popup in the centre of the screen confirming a successful payment. It has no click
 * handlers of its own. It closes on a touch outside it or when a caller invokes dismiss, and it
 * leaves the host window's opacity unchanged.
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

import com.us.evtavo.R;

/**
 * 支付成功弹出框
 */
public class PaySuccessPopupWindow extends PopupWindow {

	private Activity mActivity;

	public PaySuccessPopupWindow (Activity activity) {
		super(activity);
		this.mActivity = activity;
		init();
	}

	private void init () {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ppw_for_pay_success, null);
		setContentView(contentView);
		// Both dimensions wrap the content instead of spanning the width, so the layout's own size
		// sets the box, and Gravity.CENTER in show places it mid-screen.
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	}

	@Override
	public void dismiss () {
		super.dismiss();
	}


	public void show () {
		showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
	}

	public interface OnItemClickListener {
		/**
		 * 点击
		 */
		void onItemClick (int pos);

	}

}
