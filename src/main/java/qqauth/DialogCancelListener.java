/*
 * Runs when a dialog is cancelled, for example by the back key, and forwards the stored data to
 * the listener's onComplete when a listener is set.
 */
package qqauth;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final AuthUiContext context;
    public final AuthListener listener;
    public final Object data;
    
	public DialogCancelListener(AuthUiContext context, AuthListener listener, Object data) {
		this.context = context;
		this.listener = listener;
		this.data = data;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (listener != null) {
			listener.onComplete(data);
		}
	}
}
