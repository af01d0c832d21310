/*
 * Compound progress view that inflates a layout holding a TTextProgressBar and a plain shadow
 * ProgressBar and keeps both at the same value. The float setter keeps the decimals for the text
 * bar but truncates the value for the shadow bar and the progress field.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.renvenix.x431.diag.R;

public class TCarProgressBar extends FrameLayout {

    public TTextProgressBar textProgressBar;
    public ProgressBar shadowProgressBar;
    public int progress = 0;

    public TCarProgressBar(Context context) {
        super(context);
        init(context);
    }

    public TCarProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tcar_progress_bar, this);

        textProgressBar = (TTextProgressBar) findViewById(R.id.text_progressbar);
        shadowProgressBar = (ProgressBar) findViewById(R.id.text_progressbar_shadow);
    }

    public void setProgress(float progress) {
        // For example, 42.7 shows 42.7% on the text bar, while the shadow bar and progress become
        // 42.
        this.progress = (int) progress;
        textProgressBar.setProgress(progress);
        shadowProgressBar.setProgress(this.progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        textProgressBar.setProgress(progress);
        shadowProgressBar.setProgress(progress);
    }

    public void setShowWhiteProgress(boolean showWhiteProgress) {
        // Turns on or off the stretched bitmap that the text bar draws up to its filled point.
        textProgressBar.setShowIcon(showWhiteProgress);
    }

}
