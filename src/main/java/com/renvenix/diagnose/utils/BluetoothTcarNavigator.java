/*
 * Starts BluetoothActivity from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
 * such as the application, launch it.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.content.Intent;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;

public class BluetoothTcarNavigator {
    public static void openBluetoothTcar(Context context) {

        Intent intent = new Intent(context, BluetoothActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
