/*
 * Dialog that scales its content view from 0 to 1 over 250 ms when shown and from 1 to 0 over 150
 * ms when dismissed. The overridden dismiss() only starts the shrink animation; the real Dialog
 * dismissal runs from the animation's end listener. A touch-down that no view inside the dialog
 * handles also dismisses it through the same animated path.
 */
package app.browseractions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Dialog that scales its content in when shown and out when dismissed.
 */
public class BrowserActionsDialog extends Dialog {

    public static final long SHOW_DURATION_MS = 250;
    public static final long DISMISS_DURATION_MS = 150;

    public final View contentView;

    public BrowserActionsDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    /**
     * The scale is set to the start value before animating, so each run starts from fully hidden
     * or fully shown, whatever the current scale is.
     */
    public final void animateVisibility(final boolean visible) {
        float startValue = visible ? 0f : 1f;
        float endValue = visible ? 1f : 0f;
        long duration = visible ? SHOW_DURATION_MS : DISMISS_DURATION_MS;

        contentView.setScaleX(startValue);
        contentView.setScaleY(startValue);
        contentView.animate().scaleX(endValue).scaleY(endValue).setDuration(duration)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!visible) {
                            // This must call the base dismiss(); calling this class's dismiss()
                            // would start another shrink animation instead of closing the dialog.
                            BrowserActionsDialog.super.dismiss();
                        }
                    }
                })
                .start();
    }

    @Override
    public void dismiss() {
        animateVisibility(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is consumed. Other touch actions return false and keep the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        // The transparent window background leaves only the scaled content visible during the
        // animation.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The scale is set to 0 and the grow animation is started before the base show() makes the
        // window visible.
        animateVisibility(true);
        super.show();
    }
}
