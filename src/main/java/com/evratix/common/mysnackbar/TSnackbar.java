package com.evratix.common.mysnackbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * The message bar the screens show at the top of their window: a text on a background of the
 * prompt's colour, optionally with a loading spinner, that goes away after its duration and tells
 * its Callback how it went.
 */
public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final Snackbar snackbar;
    private Callback callback;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        final TSnackbar tSnackbar = new TSnackbar(Snackbar.make(view, text, duration));
        tSnackbar.snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onShown(Snackbar transientBottomBar) {
                if (tSnackbar.callback != null) {
                    tSnackbar.callback.onShown(tSnackbar);
                }
            }

            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                if (tSnackbar.callback != null) {
                    tSnackbar.callback.onDismissed(tSnackbar, event);
                }
            }
        });
        return tSnackbar;
    }

    public TSnackbar setTextColor(int color) {
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        snackbar.getView().setBackgroundColor(color);
        return this;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        if (prompt != null) {
            setBackgroundColor(prompt.getBackgroundColor());
        }
        return this;
    }

    /**
     * Puts a spinning loading indicator before (left) or after (right) the text.
     */
    public TSnackbar addIconProgressLoading(int resId, boolean left, boolean right) {
        View textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null && textView.getParent() instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) textView.getParent();
            ProgressBar progressBar = new ProgressBar(snackbar.getContext());
            progressBar.setIndeterminate(true);
            if (resId != 0) {
                progressBar.setIndeterminateDrawable(snackbar.getContext().getResources().getDrawable(resId));
            }
            if (left) {
                content.addView(progressBar, 0);
            } else if (right) {
                content.addView(progressBar);
            }
        }
        return this;
    }

    /** Puts an icon, scaled to size pixels square, before the text. */
    public TSnackbar setIconLeft(int resId, float size) {
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(snackbar.getContext(), resId);
            if (icon != null) {
                icon.setBounds(0, 0, (int) size, (int) size);
                textView.setCompoundDrawables(icon, null, null, null);
            }
        }
        return this;
    }

    /** The gap in pixels between the icon and the text. */
    public TSnackbar setIconPadding(int padding) {
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setCompoundDrawablePadding(padding);
        }
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }

    public boolean isShown() {
        return snackbar.isShown();
    }

    public View getView() {
        return snackbar.getView();
    }

    public abstract static class Callback {
        public static final int DISMISS_EVENT_SWIPE = 0;
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        public void onDismissed(TSnackbar snackbar, int event) {
        }

        public void onShown(TSnackbar snackbar) {
        }
    }
}
