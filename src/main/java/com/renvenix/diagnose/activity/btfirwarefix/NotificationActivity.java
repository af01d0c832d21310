package com.renvenix.diagnose.activity.btfirwarefix;

import android.app.Activity;
import android.os.Bundle;

/**
 * DFU notification target; closes itself right away.
 */
public class NotificationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing in onCreate leaves nothing on screen after a tap.
        finish();
    }
}
