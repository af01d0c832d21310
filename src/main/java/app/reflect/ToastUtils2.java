package app.reflect;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource. The forms that take a View show the toast for
 * that view's screen; a null view falls back to the given context.
 */
public class ToastUtils2 {

    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showResource(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showToast(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showAtView(View view, Context context, int resId) {
        showRes(view != null ? view.getContext() : context, resId);
    }

    public static void showToast(View view, Context context, int resId) {
        showAtView(view, context, resId);
    }

    public static void showToast(View view, Context context, String text) {
        show(view != null ? view.getContext() : context, text);
    }
}
