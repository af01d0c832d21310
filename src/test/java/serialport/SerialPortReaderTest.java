package serialport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.renvenix.physics.serialport.SerialPort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import prefs.PreferenceHelper;

/**
 * The serial-port reader: it gathers the device's two 0x55 0xAA packets, splits the message into
 * zero-ended fields and keeps the device id, number and download version. The port's device is a
 * file the test writes the packets into, one at a time as the device sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialPortReaderTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        SerialPortReader.index = 0;
        SerialPortReader.frameTotal = 0;
        Arrays.fill(SerialPortReader.arrayOfFrame, 0);
    }

    /** A packet: 55 AA F8 F0, a byte, the length byte (length + 7 = the packet's size), then the body. */
    private static byte[] packet(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x55, (byte) 0xAA, (byte) 0xF8, (byte) 0xF0, 0, (byte) (body.length - 1)}, 0, 6);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** Five more header bytes, then each field ended by 0x00 and followed by two bytes, then a check byte. */
    private static byte[] fields(String... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[5], 0, 5);
        for (String f : fields) {
            out.write(f.getBytes(), 0, f.length());
            out.write(new byte[]{0, 0, 0x05}, 0, 3);
        }
        out.write(0x3C);
        return out.toByteArray();
    }

    private void readFromDevice(String... fields) throws Exception {
        File device = File.createTempFile("ttyS", null);
        device.deleteOnExit();
        try (FileOutputStream deviceSends = new FileOutputStream(device, true)) {
            deviceSends.write(packet(fields(fields)));
            SerialPortReader reader = new SerialPortReader(new SerialPort(device), app);
            reader.start();
            for (int i = 0; i < 500 && SerialPortReader.frameTotal < 1; i++) Thread.sleep(10);
            deviceSends.write(packet(new byte[]{0, 0}));
            reader.join(5000);
            assertFalse(reader.isAlive());
        }
    }

    @Test
    public void keepsTheDevicesIdNumberAndDownloadVersion() throws Exception {
        readFromDevice("985990001234AB", "0123456789", "a", "b", "c", "d", "e", "f", "V1.02");
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertEquals("985990001234", prefs.getString("serialPortID"));
        assertEquals("0123456789", prefs.getString("serialPortNO"));
        assertEquals("V1.02", prefs.getString("downloadbinVersion"));
    }

    @Test
    public void aShortDeviceIdIsNotKeptButTheReaderStillStops() throws Exception {
        readFromDevice("98599", "0123456789", "a", "b", "c", "d", "e", "f", "V1.02");
        assertEquals("", PreferenceHelper.getInstance(app).getString("serialPortID", ""));
    }
}
