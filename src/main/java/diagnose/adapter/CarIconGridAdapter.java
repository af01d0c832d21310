package diagnose.adapter;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;

/**
 * Forwards each constructor to CarIconAdapter and adds no behaviour of its own.
 */
@SuppressLint("DefaultLocale")
public class CarIconGridAdapter extends CarIconAdapter {

    public CarIconGridAdapter(Context context) {
        super(context);
    }

    public CarIconGridAdapter(Context context, Fragment fragment, int resId) {
        super(context, fragment, resId);
    }

    public CarIconGridAdapter(Context context, boolean cancelable, int resId) {
        super(context, cancelable, resId);
    }

}
