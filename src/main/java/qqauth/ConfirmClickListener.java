/*
 * Confirm-button handler that closes the dialog if it is still showing, then reports the stored
 * data through onComplete.
 */
package qqauth;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener extends DialogClickListener {
	public final AuthUiContext uiContext;
	public final AuthListener listener;
	public final Object data;

	public ConfirmClickListener(AuthUiContext context, Dialog dialog, AuthListener listener, Object data) {
		super(context, dialog);
		this.uiContext = context;
		this.listener = listener;
		this.data = data;
	}

	public void onClick(View view) {
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		// With no listener, a click only closes the dialog.
		if (listener != null) {
			listener.onComplete(data);
		}
	}
}
