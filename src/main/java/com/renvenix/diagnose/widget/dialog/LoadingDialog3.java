/*
 * Keeps one current loading dialog in static state and offers static helpers to show and dismiss
 * it. The show helpers end in showLoadingDialog, showCancelableLoading or showLoadingWithFlag.
 * These skip a null context or a finishing activity, and do nothing while currentDialog is still
 * showing. Otherwise they first close any put-off pendingDialog, then create and show a new
 * dialog. dismissLoading either dismisses currentDialog or, when the given activity is finishing,
 * moves it to pendingDialog so the next show closes it. All three constructors place the dialog
 * full width at the bottom of the screen with a transparent background.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.diagnose.ui.DiagnoseManager;
import app.diagnose.config.StringUtils2;
import com.evratix.baseproject.R;
import com.evratix.common.utils.MLog;

public class LoadingDialog3 extends Dialog {

	/**
	 * The dialog the show helpers created last. They read it to avoid stacking a second dialog,
	 * and dismissLoading clears it.
	 */
	public static LoadingDialog3 currentDialog;
	/**
	 * A dialog whose dismissal was put off because its activity was finishing. closePending
	 * dismisses it before the next dialog is created.
	 */
	public static LoadingDialog3 pendingDialog;

	public LoadingDialog3(Context context, boolean cancelable, String labelText) {
		super(context);
		MLog.d("wxt", "LoadDialog1");
		getContext().setTheme(R.style.loadingDialogStyle);
		setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
		// A true argument makes the dialog not cancelable. For example, showLoadingDialog(ctx,
		// null, true) reaches here and calls setCancelable(false).
		setCancelable(!cancelable);
		// This layout's message view uses the platform id android.R.id.message. A null or empty
		// label keeps the layout's own text.
		TextView textView = (TextView) findViewById(android.R.id.message);
		if (!StringUtils2.isEmpty(labelText)) {
			textView.setText(labelText);
		}
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams windowParams = window.getAttributes();
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(windowParams);
			window.getDecorView().getBackground().setAlpha(0);
		}
	}

	public LoadingDialog3(Context context, String message, boolean cancelable) {
		super(context);
		getContext().setTheme(R.style.loadingDialogStyle);
		// Uses the title-less layout and the app's own message id. As in the first constructor, a
		// true flag yields a non-cancelable dialog.
		setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading_without_title);
		setCancelable(!cancelable);
		TextView textView = (TextView) findViewById(com.renvenix.x431.diag.R.id.message);
		if (!StringUtils2.isEmpty(message)) {
			textView.setText(message);
		}
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams windowParams = window.getAttributes();
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(windowParams);
			window.getDecorView().getBackground().setAlpha(0);
		}
	}

	public LoadingDialog3(Context context, String message, OnCancelListener onCancelListener) {
		super(context);
		getContext().setTheme(R.style.loadingDialogStyle);
		setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
		// Always cancelable, so a back press cancels the dialog and reaches the supplied
		// OnCancelListener.
		setCancelable(true);
		TextView textView = (TextView) findViewById(android.R.id.message);
		if (!StringUtils2.isEmpty(message)) {
			textView.setText(message);
		}
		setOnCancelListener(onCancelListener);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams windowParams = window.getAttributes();
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(windowParams);
			window.getDecorView().getBackground().setAlpha(0);
		}
	}

	/**
	 * With a null ctx the current dialog is dismissed unconditionally. For a finishing activity
	 * the dismissal is put off: the dialog moves to pendingDialog, and currentDialog is cleared.
	 */
	public static void dismissLoading(Context ctx) {
		try {
			if (ctx == null) {
				if (currentDialog != null) {
					currentDialog.dismiss();
				}
				currentDialog = null;
				return;
			}

			if (ctx instanceof Activity) {
				if (((Activity) ctx).isFinishing()) {
					if (currentDialog != null) {
						pendingDialog = currentDialog;
					}
					currentDialog = null;
					return;
				}
			}

			// Only a dialog that is still showing is dismissed. A tracked but hidden dialog keeps
			// its reference.
			if (currentDialog != null && currentDialog.isShowing()) {
				Context dlgContext = currentDialog.getContext();

				// If the dialog's own context is a finishing activity, the reference is dropped
				// without calling dismiss and without moving it to pendingDialog.
				if (null != dlgContext && dlgContext instanceof Activity) {
					if (((Activity) dlgContext).isFinishing()) {
						currentDialog = null;
						return;
					}
				}

				currentDialog.dismiss();
				currentDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			currentDialog = null;
		}
	}

	public static boolean isLoadingShowing() {
		// A pendingDialog is not counted, even if it is still on screen.
		if (currentDialog != null) {
			return currentDialog.isShowing();
		}

		return false;
	}

	public static void showLoading(Context ctx) {
		showLoadingDialog(ctx, null, false);
	}

	public static void showLoadingRes(Context ctx, int resId) {
		String promptText = ctx.getResources().getString(resId);

		showLoadingDialog(ctx, promptText, false);
	}

	public static void showLoadingText(Context ctx, String promptText) {
		showLoadingDialog(ctx, promptText, false);
	}

	public static void showCancelableLoading(Context ctx, String promptText, OnCancelListener onCancelListener) {
		if (ctx != null) {

			if (ctx instanceof Activity) {
				if (((Activity) ctx).isFinishing()) {
					currentDialog = null;
					return;
				}
			}

			// While the current dialog is showing, the call is ignored, and the new prompt text
			// and listener are not applied.
			if (currentDialog == null || !currentDialog.isShowing()) {
				closePending();
				currentDialog = new LoadingDialog3(ctx, promptText, onCancelListener);
				currentDialog.show();
			}
		}
	}

	/**
	 * @param ctx
	 * @param promptText
	 * @param isOutsideTouch 为 true 时对话框不可取消
	 */
	public static void showLoadingDialog(Context ctx, String promptText, boolean isOutsideTouch) {
		if (ctx != null) {
			if (ctx instanceof Activity) {
				if (((Activity) ctx).isFinishing()) {
					currentDialog = null;
					return;
				}
			}

			if (currentDialog == null || !currentDialog.isShowing()) {
				closePending();
				currentDialog = new LoadingDialog3(ctx, isOutsideTouch, promptText);
				currentDialog.show();
			}
		}
	}

	/** Dismisses a put-off pendingDialog. If dismiss throws, pendingDialog stays set. */
	private static void closePending() {
		if (pendingDialog != null) {
			try {
				pendingDialog.dismiss();
				pendingDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 自动诊断时不显示LoadingDialog
	 */
	public static void showLoadingIfAllowed(Context ctx, boolean isOutsideTouch) {
		if (DiagnoseManager.getInstance().isAutoDiagnose()) {
			return;
		}
		showLoadingDialog(ctx, null, isOutsideTouch);
	}

	public static void showLoadingMessage(Context ctx, String promptText) {
		showLoadingWithFlag(ctx, promptText, false);
	}

	public static void showLoadingWithFlag(Context ctx, String promptText, boolean flag) {
		if (ctx != null) {
			if (ctx instanceof Activity) {
				if (((Activity) ctx).isFinishing()) {
					currentDialog = null;
					return;
				}
			}

			if (currentDialog == null || !currentDialog.isShowing()) {
				closePending();
				currentDialog = new LoadingDialog3(ctx, promptText, flag);
				currentDialog.show();
			}
		}
	}

	public final void setLoadingAnimating(boolean flag, ImageView iv) {
		// The image view's drawable must be an AnimationDrawable. A null drawable throws
		// IllegalArgumentException, and any other drawable type fails the cast with
		// ClassCastException.
		AnimationDrawable doAni = (AnimationDrawable) iv.getDrawable();

		if (null == doAni) throw new IllegalArgumentException("load animation not be null");

		// start and stop are called only when they change the running state.
		if (flag) {
			if (!doAni.isRunning()) {
				doAni.start();
			}
		} else {
			if (doAni.isRunning()) {
				doAni.stop();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Touches outside the dialog never cancel it, even when it is cancelable; the back key
		// still follows setCancelable.
		this.setCanceledOnTouchOutside(false);

	}
}
