package com.renvenix.diagnose.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Firmware repair (Me tab): with no dongle paired yet, starting the repair opens the Bluetooth
 * picker in repair mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareFixScreenTest {

    @Test
    public void startWithoutPairedDongleOpensThePickerForTheFix() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        FirmwareFixActivitity activity = Robolectric.buildActivity(FirmwareFixActivitity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(com.renvenix.x431.diag.R.id.positiveButton).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFix", false));
    }
}
