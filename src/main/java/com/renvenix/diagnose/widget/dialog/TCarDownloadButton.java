/*
 * A download button built by inflating a layout with a labelled progress bar, a shadow bar, a
 * background bar and a text view into this frame. It has two display modes: setProgress shows all
 * three bars and hides the text view, while setText hides all three bars and shows only the text.
 * updateState applies a preset per state code (bar visibility, fill level and label) but never
 * changes the shadow bar's visibility or the text view. So after setText, updateState alone does
 * not bring the bars back; setProgress does.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

public class TCarDownloadButton extends FrameLayout {

    public TTextProgressBar textProgressBar;
    public ProgressBar backgroundProgressBar;


    public int progress = 0;
    public TextView downloadTextView;



    public ProgressBar shadowProgressBar;

    public TCarDownloadButton(Context context) {
        super(context);
        initViews(context);
    }

    public TCarDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Attaches the layout to this frame, so the ids are found among its own children; every other
     * method uses these four fields without null checks, so this must run first, as both
     * constructors do.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tcar_progress_btn_bar, this);
        textProgressBar = (TTextProgressBar) findViewById(R.id.text_progressbar);
        backgroundProgressBar = (ProgressBar) findViewById(R.id.bg_progress);
        downloadTextView = (TextView) findViewById(R.id.d_text);
        shadowProgressBar = (ProgressBar) findViewById(R.id.text_progressbar_shadow);
    }


    /**
     * @param buttonState 按钮状态，取值 0 到 5，其他值不处理
     * @param progress 状态为 2 时显示的进度
     */
    public void updateState(int buttonState, int progress) {
        // Codes 0, 4 and 5 hide the background bar, fill both bars to 100 and set the download,
        // renew and upgrade labels. Codes 1 and 3 show the background bar, reset both bars to 0
        // and keep the previous label. Code 2 uses the given progress: updateState(2, 40) fills
        // both bars to 40 and labels it continue. Any other code changes nothing. The progress
        // argument is read only for code 2.
        switch (buttonState) {
            case 1:
                backgroundProgressBar.setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                shadowProgressBar.setProgress(0);
                textProgressBar.setProgress(0);     //进度条
                shadowProgressBar.setProgress(0);   //阴影条
                break;
            case 2:
                backgroundProgressBar.setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                shadowProgressBar.setProgress(0);
                textProgressBar.setProgress(progress);
                shadowProgressBar.setProgress(progress);
                textProgressBar.setDownloadText("继续");
                break;
            case 4:
                backgroundProgressBar.setVisibility(View.INVISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                shadowProgressBar.setProgress(0);
                textProgressBar.setProgress(100);
                shadowProgressBar.setProgress(100);
                textProgressBar.setDownloadText("续费");
                break;
            case 5:
                backgroundProgressBar.setVisibility(View.INVISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                shadowProgressBar.setProgress(0);
                textProgressBar.setProgress(100);
                shadowProgressBar.setProgress(100);
                textProgressBar.setDownloadText("升级");
                break;
            case 3:
                backgroundProgressBar.setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                shadowProgressBar.setProgress(0);
                textProgressBar.setProgress(0);
                shadowProgressBar.setProgress(0);
                break;
            case 0:
                backgroundProgressBar.setVisibility(View.INVISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                shadowProgressBar.setProgress(0);
                textProgressBar.setProgress(100);
                shadowProgressBar.setProgress(100);
                textProgressBar.setDownloadText("下载");
                break;

        }
    }

    /**
     * Stores the value in the progress field, which updateState neither reads nor updates.
     */
    public void setProgress(int progress) {
        this.progress = progress;

        textProgressBar.setVisibility(VISIBLE);
        shadowProgressBar.setVisibility(VISIBLE);
        backgroundProgressBar.setVisibility(VISIBLE);
        textProgressBar.setProgress(progress);
        shadowProgressBar.setProgress(progress);

        downloadTextView.setVisibility(GONE);
    }

    /**
     * Only forwards the flag to the text bar; no other child view changes.
     */
    public void setShowWhiteProgress(boolean showWhiteProgress) {
        textProgressBar.setShowIcon(showWhiteProgress);
    }

    public void setText(String text) {
        // GONE rather than INVISIBLE, so the bars take no layout space while the text is shown.
        textProgressBar.setVisibility(GONE);     //进度条
        shadowProgressBar.setVisibility(GONE);   //阴影条
        backgroundProgressBar.setVisibility(GONE);
        downloadTextView.setText(text);

        downloadTextView.setVisibility(VISIBLE);
    }
}
