package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * A plain BaseDialog: title, message and the buttons its caller sets, with no content of its own.
 */
public class CommonDialog extends BaseDialog {
    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return null;
    }
}
