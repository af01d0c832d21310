/*
 * A download progress dialog that inflates its layout once in the constructor and exposes setters
 * that post updates onto the UI queue of its progress bar or state text. Closing goes through a
 * yes/no confirmation. A plain dismiss closes the dialog and, while autoDismiss is true, opens the
 * confirmation. Its buttons call dismissWithResult, which passes the choice to the subclass
 * through onDismissResult. dismissBase, dismissAll and dismissProgress close without asking.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.evratix.common.R;

public abstract class ProgressDialog2 extends BaseDialog {


    public Context context;
    public View contentView;

    /**
     * Receives true when the user picks yes in the confirmation and false for no, or whatever
     * value a direct dismissWithResult call passes.
     */
    public abstract void onDismissResult(boolean result);

    /**
     * Because this defaults to true, every dismiss() on an unmodified dialog is followed by the
     * skip confirmation.
     */
    public boolean autoDismiss = true;
    public ProgressBar progressBar;
    public TextView stateText;
    public Button cancelButton;
    public MessageDialog confirmDialog;

    @Override
    public void dismiss() {
        // The progress view closes first, so it is already hidden when the confirmation appears.
        super.dismiss();
        if(autoDismiss) {
            this.showSkipConfirm();
        }
    }

    // 只关闭确认对话框
    public void dismissProgress() {
        // Despite its name, this closes only confirmDialog and leaves the progress dialog as it
        // is.
        if(confirmDialog!=null&&confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }

    public void dismissWithResult(boolean result) {
        // Calls super.dismiss rather than dismiss, so no second confirmation opens and the result
        // is delivered only once.
        super.dismiss();
        this.onDismissResult(result);
    }

    public void dismissAll() {
        // Closes the progress view only while it is showing, then closes any open confirmation,
        // and it never calls onDismissResult.
        if(this.isShowing()) {
            super.dismiss();
        }
        if(confirmDialog!=null&&confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }

    public void dismissBase() {
        // Closes without a confirmation and without a result callback.
        super.dismiss();
    }

    public ProgressDialog2(Context context) {
        super(context);
        this.context = context;
        setTitle(R.string.soft_download);
        // The views are looked up once and kept in fields, and the setters below check them for
        // null before posting.
        this.contentView = LayoutInflater.from(context).inflate(com.renvenix.x431.diag.R.layout.layout_progress_dialog,null);
        this.progressBar = (ProgressBar) contentView.findViewById(com.renvenix.x431.diag.R.id.pb_progress_item);
        this.stateText = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_state_item);
        this.cancelButton = (Button) contentView.findViewById(com.renvenix.x431.diag.R.id.cancel);

    }

    public String getStateMessage() {
        // Returns an empty string when stateText is null.
        return stateText!=null?stateText.getText().toString():"";
    }

    @Override
    public View createContentView() {
        // Returns the view inflated in the constructor instead of inflating a new one.
        return contentView;
    }




    public void initCancelButton() {
        // A tap then goes through dismiss(), so it brings up the confirmation when autoDismiss is
        // true.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               dismiss();
            }
        });
    }




    public void setAutoDismiss(boolean value) {
        this.autoDismiss = value;

    }



    public void setProgress4(final int progress) {
        if(progressBar!=null){
            // View.post queues the update on the UI thread, so callers on any thread can report
            // progress, and updates apply in the order they were posted.
            this.progressBar.post(new Runnable() {
                @Override public void run() {
                    progressBar.setProgress(progress);
                }
            });
        }
    }

    public void setProgressDrawable3(final int drawable) {
        if(progressBar!=null) {
            this.progressBar.post(new Runnable() {
                @Override public void run() {
                    // The drawable resource id is resolved when the runnable runs, using the
                    // dialog's context.
                    progressBar.setProgressDrawable(getContext().getResources().getDrawable(drawable));
                }
            });
        }
    }

    public void setStateResource(final int resId) {
        if(stateText!=null) {
            this.stateText.post(new Runnable() {
                @Override public void run() {
                    // The int overload of setText treats resId as a string resource id. Use
                    // setStateMessage for literal text.
                    stateText.setText(resId);
                }
            });
        }
    }

    public void setStateMessage(final String resMessage) {
        if(stateText!=null) {
            this.stateText.post(new Runnable() {
                @Override public void run() {
                    stateText.setText(resMessage);
                }
            });
        }
    }



    public void setStateColor(final int color) {
        if(stateText!=null) {
            this.stateText.post(new Runnable() {
                @Override public void run() {
                    // The color argument is a color resource id, not an ARGB value.
                    stateText.setTextColor(getContext().getResources().getColor(color));
                }
            });
        }
    }

    public final void showSkipConfirm() {
        // A new confirmation is built only when none is showing, so repeated dismiss calls do not
        // stack dialogs.
        if(confirmDialog==null||!confirmDialog.isShowing()){

            this.confirmDialog = new MessageDialog(this.context, R.string.skip_soft_download_tip);
            this.confirmDialog.setButtonBackground(2);
            // No first closes the confirmation, then reports false.
            this.confirmDialog.setBetaOnClickListener(R.string.no, false, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    dismissWithResult(false);
                }
            });
            // Yes first closes the confirmation, then reports true.
            this.confirmDialog.setAlphaOnClickListener(R.string.yes, true, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    dismissWithResult(true);
                }
            });
            // Not cancelable, so the back key cannot close it and the user has to pick one of the
            // buttons.
            this.confirmDialog.setCancelable(false);
            this.confirmDialog.show();
        }



    }
}
