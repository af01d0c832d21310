package diagnose.adapter;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;

/**
 * Forwards each constructor to CarIconAdapter and adds no behaviour of its own.
 */
@SuppressLint("DefaultLocale")
public class DiagView extends CarIconAdapter {

    public DiagView(Context context) {
        super(context);
    }

    public DiagView(Context context, Fragment fragment, int resId) {
        super(context, fragment, resId);
    }

    public DiagView(Context context, boolean cancelable, int resId) {
        super(context, cancelable, resId);
    }

}
