/*
 * Shows short messages as toasts or snackbars, with many overloads that each reduce to a few core
 * paths. Text and resource variants drop calls with a null context, then end in displayToast,
 * which inflates a fresh custom layout per call; showWithGravity uses the platform toast instead.
 * Both paths store their toast in the shared lastToast, so a new message cancels the one still on
 * screen. showCustomToast builds one toast once and reuses it, changing only its text. View-based
 * overloads go to showPrompt, which shows a snackbar on the view or falls back to a toast when the
 * view is null.
 */
package app.report2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.mysnackbar.TSnackbar;
import com.renvenix.baselib.R;

public class ToastUtils2 {
    /**
     * Most recent toast from displayToast or showWithGravity, kept so the next call can cancel it;
     * showCustomToast neither reads nor sets it.
     */
    public static Toast lastToast = null;
    /**
     * Built on the first showCustomToast call and reused by every later call.
     */
    public static Toast customToast;
    public static int marginOffset;
    /**
     * Text view inside customToast's layout; it stays null if the layout has no toast_message
     * view, and then showCustomToast shows nothing.
     */
    public static TextView messageView;

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds: 3 dp at density
     * 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static void setMarginOffset(int marginOffset) {
        ToastUtils2.marginOffset = marginOffset;
    }

    public static void showLongRes(Context context, int resId) {
        // Checked before getString, which needs the context; every resource and text variant
        // returns silently on a null context.
        if (context == null) return;
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLongResWithOffset(Context context, int resId, int yOffset) {
        if (context == null) return;
        showToastWithOffset(context, context.getString(resId), Toast.LENGTH_LONG, yOffset);
    }

    public static void showLongText(Context context, String text) {
        if (context == null) return;
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongTextWithOffset(Context context, String text, int yOffset) {
        if (context == null) return;
        showToastWithOffset(context, text, Toast.LENGTH_LONG, yOffset);
    }

    public static void showShortRes(Context context, int resId) {
        if (context == null) return;
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortResWithOffset(Context context, int resId, int yOffset) {
        if (context == null) return;
        showToastWithOffset(context, context.getString(resId), Toast.LENGTH_SHORT, yOffset);
    }

    public static void showShortText(Context context, String text) {
        if (context == null) return;
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortTextWithOffset(Context context, String text, int yOffset) {
        if (context == null) return;
        showToastWithOffset(context, text, Toast.LENGTH_SHORT, yOffset);
    }

    public static void showCustomToast(Context context, String text) {
        // Checked again inside the lock so a call that waited for it does not build a second
        // toast.
        if (customToast == null) {
            synchronized (ToastUtils2.class) {
                if (customToast == null) {
                    // The application context is used because the toast is kept in a static field
                    // for the life of the process.
                    customToast = new Toast(context.getApplicationContext());
                    LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.layout_toast, null);
                    TextView textView = layout.findViewById(R.id.toast_message);
                    if (textView != null) {
                        messageView = textView;
                    }

                    customToast.setDuration(Toast.LENGTH_SHORT);
                    // On certain device models the toast is centred and moved by -50 px
                    // vertically; elsewhere the default gravity is kept.
                    if (Build.MODEL != null && (Build.MODEL.contains("TB2-X30F") || Build.MODEL.contains("TOPDON") || Build.MODEL.contains("VCDS"))) {
                        customToast.setGravity(Gravity.CENTER, 0, -50);
                    }

                    customToast.setView(layout);
                }
            }
        }

        // Each call reuses the same toast and view, so only the text changes between calls.
        if (messageView != null) {
            messageView.setText(text);
            customToast.show();
        }
    }

    /**
     * Always cancels the previous toast before showing the new one.
     */
    public static void showToast(Context context, String text, int duration) {
        displayToast(context, text, duration, true);
    }

    public static void showToastWithOffset(Context context, String text, int duration, int yOffset) {
        // yOffset is not applied
        displayToast(context, text, duration, true);
    }

    public static void displayToast(Context context, String text, int duration, boolean cancelPrevious) {
        // Null or empty text returns at once and leaves any toast already on screen untouched.
        if (!TextUtils.isEmpty(text)) {
            if (cancelPrevious && lastToast != null) {
                lastToast.cancel();
            }

            // A new Toast and view are made on each call, unlike the cached customToast.
            lastToast = new Toast(context);
            View view = View.inflate(context, R.layout.toastview_conten, null);
            TextView textView = view.findViewById(R.id.toast_text);
            if (textView != null) {
                textView.setText(text);
            }

            lastToast.setView(view);
            lastToast.setDuration(duration);
            // Centred with an offset of -10 px on both axes.
            lastToast.setGravity(Gravity.CENTER, -10, -10);
            lastToast.show();
        }
    }

    /**
     * These six aliases all show a short toast through showShortText or showShortRes.
     */
    public static void show(Context context, String text) {
        showShortText(context, text);
    }

    public static void showText(Context context, String text) {
        showShortText(context, text);
    }

    public static void showRes(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showResource(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showToast(Context context, int resId) {
        showShortRes(context, resId);
    }

    public static void showToast(Context context, String text) {
        showShortText(context, text);
    }

    /**
     * Uses the platform's standard toast rather than the custom layout, but shares lastToast, so
     * it cancels, and can be cancelled by, toasts from displayToast.
     */
    public static void showWithGravity(Context context, String text, int gravity) {
        if (context == null || TextUtils.isEmpty(text)) return;
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        lastToast.setGravity(gravity, 0, 0);
        lastToast.show();
    }

    /**
     * A bar with the text at the bottom of the screen that holds view, coloured after prompt.
     * Without a view the text shows as a toast.
     */
    public static void showPrompt(View view, Context context, String text, Prompt prompt) {
        // Empty text stops here before the fallback, so neither a snackbar nor a toast appears.
        if (TextUtils.isEmpty(text)) return;
        if (view == null) {
            // With a null context showShortText also returns silently.
            showShortText(context, text);
            return;
        }
        // The snackbar is not stored in lastToast, so a later toast does not cancel it.
        TSnackbar.make(view, text, TSnackbar.LENGTH_SHORT).setPromptThemBackground(prompt).show();
    }

    /**
     * These five overloads differ only in name and all use the DONE prompt.
     */
    public static void show(View view, Context context, String text) {
        showPrompt(view, context, text, Prompt.DONE);
    }

    public static void showMessage(View view, Context context, String text) {
        showPrompt(view, context, text, Prompt.DONE);
    }

    public static void showTip(View view, Context context, String text) {
        showPrompt(view, context, text, Prompt.DONE);
    }

    public static void showToast(View view, Context context, String text) {
        showPrompt(view, context, text, Prompt.DONE);
    }

    public static void showToastText(View view, Context context, String text) {
        showPrompt(view, context, text, Prompt.DONE);
    }

    public static void showToast(View view, Context context, int resId) {
        // Resolving the id needs the context, so a null context returns here even though the
        // snackbar path itself only uses the view.
        if (context == null) return;
        showPrompt(view, context, context.getString(resId), Prompt.DONE);
    }

    /**
     * Both aliases go through the resource overload of showToast with the DONE prompt.
     */
    public static void showAtView(View view, Context context, int resId) {
        showToast(view, context, resId);
    }

    public static void show(View view, Context context, int resId) {
        showToast(view, context, resId);
    }

    /**
     * The only overload here that uses the WARNING prompt.
     */
    public static void showAlert(View view, Context context, String text) {
        showPrompt(view, context, text, Prompt.WARNING);
    }
}
