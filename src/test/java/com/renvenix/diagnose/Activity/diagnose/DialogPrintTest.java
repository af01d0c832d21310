package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.bluetooth3.BluetoothPrintManager;
import app.diagnose.ui.DiagnoseManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Printing a diagnosis dialog's text (DiagnoseActivity.printMessage, which the dialog print listener
 * calls) over the paired Bluetooth printer (app.bluetooth3.BluetoothPrintManager). The printer is
 * the far end of Robolectric's RFCOMM socket: the test reads what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DialogPrintTest {
    private DiagnoseActivity diagnosis;
    private BluetoothSocket bluetoothSocket;
    private ShadowBluetoothSocket printer;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        bluetoothSocket = paired.createRfcommSocketToServiceRecord(BluetoothPrintManager.SPP_UUID);
        printer = shadowOf(bluetoothSocket);
        BluetoothPrintManager.instance = null;
        Intent intent = new Intent(app, DiagnoseActivity.class).putExtra("diagnose_flag", DiagnoseManager.DIAG_FRAGMENT2);
        diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.closeScreens();
    }

    private String received() throws IOException {
        InputStream in = printer.getOutputStreamSink();
        byte[] b = new byte[in.available()];
        int n = in.read(b, 0, b.length);
        return new String(b, 0, Math.max(n, 0));
    }

    @Test
    public void theDialogTextGoesToThePairedPrinterAsALine() throws Exception {
        diagnosis.printMessage("P0301 Cylinder 1 misfire detected");
        assertEquals("P0301 Cylinder 1 misfire detected\n", received());
    }

    @Test
    public void aPrinterThatRefusesTheLinkGetsNothing() throws Exception {
        printer.setConnectException(new IOException("printer switched off"));
        bluetoothSocket.close();
        diagnosis.printMessage("P0301 Cylinder 1 misfire detected");
        assertEquals("", received());
    }
}
