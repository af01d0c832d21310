package com.renvenix.diagnose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame that shows either its content (the children from the layout) or one of three states in
 * front of it: loading (spinner and text), empty (text) and error (text and a retry button).
 */
public class LoadingLayout extends FrameLayout {
    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView stateText;
    private final Button retryButton;
    private String emptyText = "";
    private String errorText = "";
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText(android.R.string.ok);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        stateView.addView(progressBar);
        stateView.addView(stateText);
        stateView.addView(retryButton);
        stateView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void ensureStateView() {
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
        stateView.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        ensureStateView();
        setContentVisible(true);
    }

    public void showLoading(String text) {
        ensureStateView();
        setContentVisible(false);
        progressBar.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        stateText.setText(text);
    }

    public void showEmpty() {
        ensureStateView();
        setContentVisible(false);
        progressBar.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        stateText.setText(emptyText);
    }

    public void showError() {
        ensureStateView();
        setContentVisible(false);
        progressBar.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
        stateText.setText(errorText);
    }
}
