package com.renvenix.diagnose.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * A screen shown as a dialog over the one that opened it: no title bar, and a touch outside it
 * does not close it.
 */
public class BaseDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
    }
}
