/*
 * Base for dialog button handlers, holding the UI context and the dialog that subclasses dismiss
 * on click.
 */
package qqauth;

import android.app.Dialog;
import android.view.View;

public abstract class DialogClickListener implements View.OnClickListener {
	public final AuthUiContext context;
	public Dialog dialog;
	
	public DialogClickListener(AuthUiContext context, Dialog dialog) {
		this.dialog = dialog;
		this.context = context;
	}
}
