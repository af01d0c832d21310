/*
 * Keeps one styler for the whole process. It is created on first request under a class lock with a
 * second null check, and it is bound to the application context rather than to the caller's
 * context.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import listener.TimeoutCallback;

public class ViewStyler {
    public static ViewStyler instance;
    public Context context;

    public ViewStyler(Context context) {
        this.context = context;
    }

    /**
     * Only the first call uses its context argument. Later calls return the existing instance
     * whatever they pass.
     */
    public static ViewStyler getInstance(Context context) {
        if (instance == null) {
            synchronized (ViewStyler.class) {
                if (instance == null) {
                    instance = new ViewStyler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void reset() {

    }

    public void bindView(TextView textView, TimeoutCallback timeoutCallback) {

    }

    public void setState(int state) {

    }
}
