/*
 * Shows a success notice, built on BasePopWindow from the layout that getLayoutId returns, with an
 * OK button that closes it.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.view.View;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.popwindow.BasePopWindow;
import com.evratix.baseproject.widget.popwindow.UserExpiredPopupWindow;

/**
 * 注册转灌成功提示窗口
 */
public class RegisterSnTpmsSuccessPopupWindow extends BasePopWindow {

	private UserExpiredPopupWindow.OnSureListener onSureListener;


	public RegisterSnTpmsSuccessPopupWindow (Activity activity) {
		super(activity);
		// The constructor calls initView itself, and initView calls super.initView before it
		// attaches the OK handler.
		initView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.ppw_for_sn_tpms_reigster_success;
	}

	@Override
	public void initView() {
		super.initView();
		findViewById(R.id.btn_ok).setOnClickListener(v -> {
			// Tapping OK only dismisses this popup.
			RegisterSnTpmsSuccessPopupWindow.this.dismiss();
		});
	}



}
