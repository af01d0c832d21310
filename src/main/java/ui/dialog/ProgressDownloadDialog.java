/*
 * Download progress dialog whose dismiss() first closes itself and then, while skipOnDismiss is
 * true, opens a yes/no MessageDialog asking whether to skip the download. The answer closes the
 * prompt and reports the choice through onSkipChoice. dismissDialog, dismissAndNotify and
 * dismissAll call the base dismiss directly and never raise the prompt. The progress and state
 * setters post their changes to the view's message queue, so they run on the UI thread.
 */
package ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.evratix.common.R;

public abstract class ProgressDownloadDialog extends BaseDialog {
    public ProgressBar progressBar;
	/**
	 * Defaults to true, so a plain dismiss() asks about skipping unless setSkipOnDismiss(false) is
	 * called.
	 */
	public boolean skipOnDismiss = true;

    public Context context;
    public View contentView;
    public TextView stateText;
	/**
	 * Created anew each time the prompt is opened; the field lets the other methods close it.
	 */
	public MessageDialog skipDialog;
	
	
	public ProgressDownloadDialog(Context context) {
        super(context);
        this.context = context;

        setTitle(R.string.soft_download);
        contentView = LayoutInflater.from(context).inflate(com.renvenix.x431.diag.R.layout.layout_progress_dialog, null);
        progressBar = (ProgressBar) contentView.findViewById(com.renvenix.x431.diag.R.id.pb_progress_item);
        stateText = (TextView) contentView.findViewById(com.renvenix.x431.diag.R.id.tv_state_item);
    }

    @Override
    public View createContentView() {
        return contentView;
    }
    
    /**
     * Any caller of dismiss(), including code outside this class, triggers the prompt while the
     * flag is true.
     */
    @Override
    public void dismiss() {
    	super.dismiss();
    	if (skipOnDismiss) {
    		showSkipDialog();
    	}
    }
    
    public void dismissSkipDialog() {
    	if (skipDialog != null && skipDialog.isShowing()) {
    		skipDialog.dismiss();
    	}
    }
    
    public void dismissAndNotify(boolean isSkip) {
    	// Calls the base dismiss so the override does not open the prompt a second time.
    	super.dismiss();
    	onSkipChoice(isSkip);
    }
    
    /**
     * Closes both dialogs without calling onSkipChoice.
     */
    public void dismissAll() {
    	if (isShowing()) {
    		super.dismiss();
    	}
    	if (skipDialog != null && skipDialog.isShowing()) {
    		skipDialog.dismiss();
    	}
    }
    
    private void showSkipDialog() {
    	// Stops a second prompt from opening when dismiss() is called again while one is already
    	// visible.
    	if (skipDialog != null && skipDialog.isShowing()) {
    		return;
    	}
    	skipDialog = new MessageDialog(context, R.string.skip_soft_download_tip);
    	skipDialog.setButtonBackground(2);
    	// The beta button "no" reports false, and the alpha button "yes" reports true.
    	skipDialog.setBetaOnClickListener(R.string.no, false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipDialog.dismiss();
				dismissAndNotify(false);
			}
		});
    	skipDialog.setAlphaOnClickListener(R.string.yes, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipDialog.dismiss();
				dismissAndNotify(true);
			}
		});
    	// Back cannot close the prompt, so the user has to answer.
    	skipDialog.setCancelable(false);
    	skipDialog.show();
    }
    
    public abstract void onSkipChoice(boolean isSkip);
    
    public void dismissDialog() {
    	super.dismiss();
    }
    
    /**
     * Returns "" when there is no state view.
     */
    public String getStateMessage() {
    	String state = "";
    	if (stateText != null) {
    		state = stateText.getText().toString();
    	}
    	return state;
    }
    
    /**
     * @param skipOnDismiss If true, dismissing asks whether to skip the download.
     */
    public void setSkipOnDismiss(boolean skipOnDismiss) {
    	this.skipOnDismiss = skipOnDismiss;
    }

    /**
     * Posting lets a download thread report progress without touching the view directly.
     */
    public void setProgress3(final int progress) {
    	if (progressBar != null) {
    		progressBar.post(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(progress);
				}
			});
    	}
    }

    /**
     * The value is a drawable resource id, resolved when the posted task runs.
     */
    public void setProgressDrawable2(final int drawable) {
    	if (progressBar != null) {
    		progressBar.post(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgressDrawable(getContext().getResources().getDrawable(drawable));
				}
			});
    	}
    }
    
    /**
     * The int is taken as a string resource id; the String overload below sets the literal text.
     */
    public void setStateText(final int text) {
    	if (stateText != null) {
    		stateText.post(new Runnable() {
				@Override
				public void run() {
					stateText.setText(text);
				}
			});
    	}
    }

    public void setStateText(final String text) {
    	if (stateText != null) {
    		stateText.post(new Runnable() {
				@Override
				public void run() {
					stateText.setText(text);
				}
			});
    	}
    }
    /**
     * resId is a color resource, resolved through the dialog's context.
     */
    public void setStateColor(final int resId) {
    	if (stateText != null) {
    		stateText.post(new Runnable() {
				@Override
				public void run() {
					stateText.setTextColor(getContext().getResources().getColor(resId));
				}
			});
    	}
    }
}
