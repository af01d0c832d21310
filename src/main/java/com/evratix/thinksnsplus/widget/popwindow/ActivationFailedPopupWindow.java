package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;

import com.us.evtavo.R;
import com.evratix.baseproject.widget.popwindow.BasePopWindow;

/**
 * Tells that the device's activation failed; its caller closes it after a while.
 */
public class ActivationFailedPopupWindow extends BasePopWindow {

	public ActivationFailedPopupWindow (Activity activity) {
		super(activity);
		initView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.ppw_for_activation_failed;
	}
}
