/*
 * Bottom-anchored loading dialogs that show a message and, in some constructors, a horizontal
 * progress bar. Every constructor applies the same window setup: bottom gravity, full width,
 * content height and a transparent decor background. show and dismiss act only when the showing
 * state actually changes. Each reports the new state through DeviceUtils2.setLoadingDialogShowing
 * before calling the Dialog method, so repeated calls report nothing new. setMessage and
 * setProgress update views only when the chosen constructor stored them in the fields.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import com.evratix.baseproject.R;

/**
 * Loading框
 */
public class LoadingDialog2 extends Dialog {
    /**
     * Stored only by the constructor that takes diagSoftType and carName alone. In every other
     * case it is null and setMessage does nothing.
     */
    public TextView messageView;
    /**
     * Stored by that same constructor and by the isCloud constructors when isCloud is true. In
     * every other case it is null and setProgress does nothing.
     */
    public ProgressBar progressBar;

    public LoadingDialog2(Context context, boolean isCancelable, String diagSoftType, String carName) {
        super(context);
        this.getContext().setTheme(R.style.loadingDialogStyle);
        this.setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
        TextView message = findViewById(android.R.id.message);

        // An empty carName leaves the layout's default message text in place.
        if (!StringUtils2.isEmpty(carName)) {
            message.setText(carName);
        }

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
        }
    }

    public LoadingDialog2(Context context, boolean isCancelable, String diagSoftType, String carName, boolean isCloud) {
        super(context);
        this.getContext().setTheme(R.style.loadingDialogStyle);
        this.setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
        TextView message = findViewById(android.R.id.message);
        // Whether the back key can cancel this dialog follows isCancelable.
        this.setCancelable(isCancelable);
        message.setText(carName);
        // Cloud mode hides the loading image and shows a horizontal progress bar that setProgress
        // can then drive.
        if (isCloud) {
            progressBar = findViewById(com.renvenix.x431.diag.R.id.horizontal_progress);
            progressBar.setVisibility(View.VISIBLE);
            findViewById(com.renvenix.x431.diag.R.id.loading_img).setVisibility(View.GONE);
        }

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
        }

    }

    public LoadingDialog2(Context context, boolean isCancelable, int diagSoftType, int waring) {
        super(context);
        this.getContext().setTheme(R.style.loadingDialogStyle);
        this.setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
        TextView message = findViewById(android.R.id.message);
        // The int overload of setText treats waring as a string resource id, so it must name an
        // existing resource.
        message.setText(waring);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
        }
    }

    public LoadingDialog2(Context context, String diagSoftType, String carName) {
        super(context);
        this.getContext().setTheme(R.style.loadingDialogStyle);
        // Uses a separate layout with its own title, message and progress views, and keeps
        // references to the last two for later updates.
        this.setContentView(com.renvenix.x431.diag.R.layout.layout_diaglog_loading_progress);
        TextView title_tv = findViewById(com.renvenix.x431.diag.R.id.tv_title);
        title_tv.setText(diagSoftType);
        messageView = findViewById(com.renvenix.x431.diag.R.id.tv_show_message_new);
        messageView.setText(carName);
        progressBar = findViewById(com.renvenix.x431.diag.R.id.horizontal_progress_new);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public LoadingDialog2(Context context, String diagSoftType, String carName, boolean isCloud) {
        super(context);
        this.getContext().setTheme(R.style.loadingDialogStyle);
        this.setContentView(com.renvenix.x431.diag.R.layout.layout_dialog_loading);
        TextView title_tv = findViewById(com.renvenix.x431.diag.R.id.tv_title);
        title_tv.setText(diagSoftType);
        // A local variable holds the message view, so the messageView field stays null here and
        // setMessage has no effect for this dialog.
        TextView messageView = findViewById(android.R.id.message);

        messageView.setText(carName);
        if (isCloud) {
            progressBar = findViewById(com.renvenix.x431.diag.R.id.horizontal_progress);
            progressBar.setVisibility(View.VISIBLE);
            findViewById(com.renvenix.x431.diag.R.id.loading_img).setVisibility(View.GONE);
        }

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are ignored, so 150 or -1 leave the bar where it was.
        if (progressBar != null && progress >= 0 && progress <= 100) {
            progressBar.setProgress(progress);
        }
    }

    public void dismiss() {
        // Checking isShowing keeps the reported state in step with the window even when dismiss is
        // called twice or before show.
        if (this.isShowing()) {
            DeviceUtils2.setLoadingDialogShowing(getContext(), false);
            super.dismiss();
        }
    }

    public void show() {
        if (!this.isShowing()) {
            DeviceUtils2.setLoadingDialogShowing(getContext(), true);
            super.show();
        }
    }
}
