package com.renvenix.diagnose.Activity;

import android.os.Bundle;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.FirmwareFixFragment;

/**
 * Firmware fix screen, opened from the firmware selection and the Me page. It hosts the fix page in
 * the diagnose host, which the page needs as its DiagnoseView; the launch extras ("is_tpms") become
 * the page's arguments.
 */
public class FirmwareFixActivitity extends DiagnoseActivity {

    /** Set by the fix page while it flashes a firmware, cleared on every end path. */
    public static boolean isTpms = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragmentWithArgs(FirmwareFixFragment.class.getName(), getIntent().getExtras(), false);
    }
}
