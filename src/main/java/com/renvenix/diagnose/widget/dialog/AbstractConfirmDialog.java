/*
 * Builds two-button MessageDialog instances and routes the alpha button to onConfirm and the beta
 * button to onCancel, which subclasses implement. Most show methods keep the dialog in a local
 * variable and lose the reference once it is shown. Only showTrackedDialog and
 * showDialogWithDismissListener store it in the dialog field, which isDialogShowing and
 * dismissExitDialog read. dismissExitDialog also checks dialogId, and only showTrackedDialog sets
 * dialogId.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evratix.common.R;

public abstract class AbstractConfirmDialog {
    /**
     * Holds the dialog from the latest showTrackedDialog or showDialogWithDismissListener call,
     * and stays null until one of them runs.
     */
    public MessageDialog dialog;
    /**
     * Message resource id recorded by showTrackedDialog; it starts at 0 and is compared against
     * the exit message in dismissExitDialog.
     */
    public int dialogId;

    public AbstractConfirmDialog() {
    }

    /**
     * Runs when the beta button, labelled cancel by default, is clicked in any dialog built here.
     */
    public abstract void onCancel();

    /**
     * Runs when the alpha button, labelled confirm by default, is clicked in any dialog built
     * here.
     */
    public abstract void onConfirm();

    /**
     * Closes only a tracked dialog that is showing and was opened with the exit message id, so any
     * other tracked dialog stays on screen.
     */
    public void dismissExitDialog() {
        MessageDialog messageDialog = this.dialog;
        if (messageDialog != null && messageDialog.isShowing() && this.dialogId == R.string.dialog_diagnose_exit) {
            this.dialog.dismiss();
        }
    }

    /**
     * Reports only on the tracked dialog, so dialogs from the untracked show methods always count
     * as not showing here.
     */
    public boolean isDialogShowing() {
        MessageDialog messageDialog = this.dialog;
        return messageDialog != null && messageDialog.isShowing();
    }

    /**
     * The type argument is not read; the call becomes a plain confirm/cancel dialog.
     */
    public void showDialogWithIds(Context context, int titleId, int messageId, int type, boolean cancelable) {
        showMessageDialog(context, titleId, messageId, cancelable);
    }

    /**
     * The dialog is not stored, so isDialogShowing and dismissExitDialog cannot see it.
     */
    public void showMessageDialog(Context context, int titleId, int messageId, boolean cancelable) {
        MessageDialog messageDialog = new MessageDialog(context, titleId, messageId, cancelable);
        messageDialog.setButtonBackground(2);
        messageDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        messageDialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        messageDialog.show();
    }

    /**
     * Takes literal title and message strings instead of resource ids, with default confirm and
     * cancel labels.
     */
    public void showTextDialog(Context context, String titleId, String messageId, boolean cancelable) {
        MessageDialog messageDialog = new MessageDialog(context, titleId, messageId, true);
        messageDialog.setButtonBackground(2);
        messageDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        messageDialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        messageDialog.show();
    }

    /**
     * A zero button id falls back to a default label. For example, alphaId 0 and betaId 5 give a
     * confirm-labelled alpha button and a beta button labelled by resource 5. Tapping outside the
     * dialog always cancels it here, whatever cancelable says.
     */
    public void showDialogWithButtonIds(Context context, int titleId, int messageId, int alphaId, int betaId, boolean cancelable) {
        MessageDialog messageDialog = new MessageDialog(context, titleId, messageId, cancelable);
        if (alphaId == 0) {
            alphaId = R.string.btn_confirm;
        }
        messageDialog.setAlphaOnClickListener(alphaId, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        if (betaId == 0) {
            betaId = R.string.btn_canlce;
        }
        messageDialog.setBetaOnClickListener(betaId, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        messageDialog.setButtonBackground(2);
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();
    }

    /**
     * Same fallback as showDialogWithButtonIds, except that the caller decides whether a touch
     * outside cancels the dialog.
     */
    public void showCancelableDialogWithButtonIds(Context context, int titleId, int messageId, int alphaId, int betaId, boolean cancelable, boolean OnTouchOutside) {
        MessageDialog messageDialog = new MessageDialog(context, titleId, messageId, cancelable);
        if (alphaId == 0) {
            alphaId = R.string.btn_confirm;
        }
        messageDialog.setAlphaOnClickListener(alphaId, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        if (betaId == 0) {
            betaId = R.string.btn_canlce;
        }
        messageDialog.setBetaOnClickListener(betaId, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        messageDialog.setButtonBackground(2);
        messageDialog.setCanceledOnTouchOutside(OnTouchOutside);
        messageDialog.show();
    }

    public void showTrackedDialog(Context context, int titleId, int messageId, boolean cancelable) {
        // Recorded before the dialog is built so that dismissExitDialog can tell whether this is
        // the exit prompt. A second call replaces the dialog field without dismissing the earlier
        // dialog.
        this.dialogId = messageId;
        this.dialog = new MessageDialog(context, titleId, messageId, cancelable);
        this.dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        this.dialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        this.dialog.setButtonBackground(2);
        this.dialog.show();
    }

    /**
     * Stores the dialog in the dialog field but leaves dialogId at the value from the last
     * showTrackedDialog call, so dismissExitDialog judges this dialog by that older id.
     */
    public void showDialogWithDismissListener(Context context, View view, String titleId, String messageId, boolean cancelable) {
        this.dialog = new MessageDialog(context, titleId, messageId, cancelable);
        this.dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        this.dialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });
        this.dialog.setButtonBackground(2);
        this.dialog.show();
    }

    /**
     * Like showTextDialog, except that cancelable is passed to MessageDialog and the button
     * background is set after the listeners.
     */
    public void showSimpleTextDialog(Context context, String titleId, String messageId, boolean cancelable) {
        MessageDialog messageDialog = new MessageDialog(context, titleId, messageId, cancelable);
        messageDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onConfirm();
            }
        });
        messageDialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
            public void onClick(View v) {
                AbstractConfirmDialog.this.onCancel();
            }
        });
        messageDialog.setButtonBackground(2);
        messageDialog.show();
    }
}
