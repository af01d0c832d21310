/*
 * Loading spinner dialog that tracks one shared instance in static fields. Each show method
 * returns without showing anything when its activity is finishing or a dialog is already showing;
 * otherwise it closes any parked dialog and builds a new one. dismissCurrent closes the current
 * dialog. If the given activity is finishing, it parks the dialog in pendingDialog instead, and
 * the next show call closes it. The constructors differ in layout: one uses a title-less layout,
 * and two use a layout pinned full-width to the bottom.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvenix.diagnose.widget.view.ProgressBarCircularIndeterminate;
import com.evratix.baseproject.R;

import app.diagnose.config.StringUtils2;

public class LoadingDialog2 extends Dialog {
	/**
	 * The tracked dialog; while it is showing, every show method keeps it and ignores the new
	 * message.
	 */
	public static LoadingDialog2 currentDialog;
	/**
	 * Set only by dismissCurrent when the activity is finishing; cleared by closePending.
	 */
	public static LoadingDialog2 pendingDialog;

	/**
	 * Used by showLoadingWithFlag: title-less layout with a white spinner background and default
	 * window placement.
	 */
	public LoadingDialog2(Context context, String message, boolean cancelable) {
		super(context);
		getContext().setTheme(R.style.loadingDialogStyle);
		setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading_without_title);
		// The flag is inverted, so true gives setCancelable(false); showLoadingNoCancel passes
		// true for exactly that reason.
		setCancelable(!cancelable);
		Window w = getWindow();
		ProgressBarCircularIndeterminate loading = (ProgressBarCircularIndeterminate) findViewById(com.renvenix.x431.diag.R.id.loading_progress);
		if (loading != null) {
			loading.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		TextView messageLabel = (TextView) findViewById(com.renvenix.x431.diag.R.id.message);
		if (!StringUtils2.isEmpty(message)) {
			messageLabel.setText(message);
		}
		// An alpha of 0 makes the window's own background transparent, so only the layout is
		// visible.
		w.getDecorView().getBackground().setAlpha(0);
	}

	/**
	 * The (boolean, String) argument order is the only thing that separates this constructor from
	 * the first one.
	 */
	public LoadingDialog2(Context context, boolean cancelable, String message) {
		super(context);
		getContext().setTheme(R.style.loadingDialogStyle);
		setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
		setCancelable(!cancelable);
		TextView messageLabel = (TextView) this.findViewById(android.R.id.message);
		if (!StringUtils2.isEmpty(message)) {
			messageLabel.setText(message);// 更改内容
		}
		Window w = getWindow();
		if (w != null) {
			w.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			w.setAttributes(lp);
			w.getDecorView().getBackground().setAlpha(0);
		}
	}

	/**
	 * Always cancelable; the listener runs when the user cancels, for example with back.
	 */
	public LoadingDialog2(Context context, String message, OnCancelListener onCancelListener) {
		super(context);
		getContext().setTheme(R.style.loadingDialogStyle);
		setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
		setCancelable(true);
		TextView messageLabel = (TextView) this.findViewById(android.R.id.message);
		if (!StringUtils2.isEmpty(message)) {
			messageLabel.setText(message);// 更改内容
		}
		setOnCancelListener(onCancelListener);
		Window w = getWindow();
		if (w != null) {
			w.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			w.setAttributes(lp);
			w.getDecorView().getBackground().setAlpha(0);
		}
	}

	public static void showLoading(Context context) {
		showLoadingDialog(context, null, false);
	}

	/**
	 * The guards run in order: a finishing activity drops the reference, a dialog that is already
	 * showing is kept, and only then is a parked dialog closed and a new one shown.
	 */
	public static void showLoadingDialog(Context context, String message, boolean cancelable) {
		if (context != null) {
			if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
				currentDialog = null;
				return;
			}
			// For example, showLoadingMessage with "A" followed by one with "B" keeps showing "A".
			if (currentDialog != null && currentDialog.isShowing()) {
				return;
			}
			closePending();
			currentDialog = new LoadingDialog2(context, cancelable, message);
			currentDialog.show();
		}
	}

	public static void showCancelableLoading(Context context, String message, OnCancelListener onCancelListener) {
		if (context != null) {
			if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
				currentDialog = null;
				return;
			}
			if (currentDialog != null && currentDialog.isShowing()) {
				return;
			}
			closePending();
			currentDialog = new LoadingDialog2(context, message, onCancelListener);
			currentDialog.show();
		}
	}

	/**
	 * Closes the dialog whose dismissal was put off because its activity was finishing, before
	 * the replacement is shown.
	 */
	private static void closePending() {
		if (pendingDialog != null) {
			try {
				pendingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			pendingDialog = null;
		}
	}

	public static void showLoadingMessage(Context context, String message) {
		showLoadingDialog(context, message, false);
	}

	/**
	 * Cancelable option.TRUE is not cancellable.
	 */
	public static void showLoadingWithFlag(Context context, String message, boolean cancelable) {
		if (context != null) {
			if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
				currentDialog = null;
				return;
			}
			if (currentDialog != null && currentDialog.isShowing()) {
				return;
			}
			closePending();
			currentDialog = new LoadingDialog2(context, message, cancelable);
			currentDialog.show();
		}
	}

	public static void showLoadingNoCancel(Context context, String message) {
		showLoadingWithFlag(context, message, true);
	}

	/**
	 * The context must be non-null here, because getResources runs before the null check in
	 * showLoadingDialog.
	 */
	public static void showLoadingResId(Context context, int resId) {
		Resources res = context.getResources();
		String message = res.getString(resId);
		showLoadingDialog(context, message, false);
	}

	/**
	 * Close waiting dialog box
	 */
	public static void dismissCurrent(Context context) {
		try {
			if (context == null) {
				currentDialog = null;
				return;
			}
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing()) {
					// The dialog is not dismissed here; closePending closes it on the next show
					// call.
					pendingDialog = currentDialog;
					currentDialog = null;
					return;
				}
			}
			if (currentDialog != null && currentDialog.isShowing()) {
				Context dialogContext = currentDialog.getContext();
				if (dialogContext != null && (dialogContext instanceof Activity) && (((Activity) dialogContext)).isFinishing()) {
					currentDialog = null;
					return;
				}
				currentDialog.dismiss();
				currentDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();	//关闭时异常错误是否需要处理
			// Any failure still drops the reference, so the next show builds a fresh dialog.
			currentDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Touching outside the dialog never closes it.
		setCanceledOnTouchOutside(false);
	}
}
