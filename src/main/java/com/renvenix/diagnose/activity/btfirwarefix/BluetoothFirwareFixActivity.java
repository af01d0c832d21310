package com.renvenix.diagnose.activity.btfirwarefix;

import android.os.Bundle;

import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.x431.diag.R;

import firmware.fix.BluetoothFirwareFixFragment;

/**
 * Repairs the firmware of the Bluetooth dongle over Bluetooth: hosts the firmware fix page, opened
 * from the firmware selection.
 */
public class BluetoothFirwareFixActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        // The page is added only on first creation, not when recreated from saved state.
        if (savedInstanceState == null) {
            showFragmentByName(BluetoothFirwareFixFragment.class.getName());
        }
    }
}
