package com.renvenix.diagnose.activity.elm;

import static com.evratix.thinksnsplus.base.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.Arrays;
import java.util.UUID;

import com.renvenix.diagnose.activity.btfirwarefix.BluetoothFirwareFixActivity;

import download.RangeFileServer;
import standin.DongleStandIn;
import standin.Obd900StandIn;
import standin.ObdCloudApi;

/**
 * The OBD900 firmware upgrade screen (nothing in the program opens it, so it starts by name): the button
 * lists the gadgets the scan finds, picking one connects; the gadget's boot loader tells its versions, the
 * firmware cloud names the package, the image is downloaded and sent packet by packet, then the gadget restarts
 * and the screen can be left; a newer image sends its font package before the restart. A gadget whose upgrade
 * service has expired takes no image. The dongle's Bluetooth fix, chosen on the firmware choice screen, fetches
 * its image's address, scans for the dongle and sends it the image; its page shows one back, which closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FirmwareUpgradeTest {

    private static void bluetoothOn() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The gadget's boot loader on the far end of its Bluetooth link. */
    private static Obd900StandIn gadget(BluetoothDevice gadget) throws Exception {
        bluetoothOn();
        shadowOf(gadget).setName("972890001234");
        ShadowBluetoothSocket socket = shadowOf(gadget.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        return new Obd900StandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder(), "V2.01.00", "03", "V1.00.00");
    }

    /** Opens the screen, taps upgrade, and picks the gadget the scan finds. */
    private static FirmwareUpgradeActivity pick(BluetoothDevice gadget) throws Exception {
        FirmwareUpgradeActivity screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        TestSupport.resetTapGuards();
        screen.findViewById(R.id.btn_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BlueToothConnectionDialog dialog = (BlueToothConnectionDialog) screen.getSupportFragmentManager().findFragmentByTag("look");
        ApplicationProvider.getApplicationContext().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, gadget));
        RecyclerView found = dialog.getView().findViewById(R.id.rv);
        await(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        return screen;
    }

    @Test
    public void aDeviceListTurnedClosesAndTheButtonOpensANewOne() throws Exception {
        bluetoothOn();
        ActivityController<FirmwareUpgradeActivity> screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup();
        TestSupport.resetTapGuards();
        screen.get().findViewById(R.id.btn_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Turning the phone builds the screen again from its saved state.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("look"));
        TestSupport.resetTapGuards();
        screen.get().findViewById(R.id.btn_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("look"));
    }

    @Test
    public void theDownloadedImageIsSentToTheGadgetWhichRestarts() throws Exception {
        // The firmware cloud's fixed host is served by the stand-in; the image by a file host.
        TestSupport.standInForEveryHost();
        byte[] firmware = new byte[16 + 1000];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        try (RangeFileServer files = new RangeFileServer()) {
            files.files.put("obd900.bin", firmware);
            ObdCloudApi.publish("obd_900_app", files.url("obd900.bin"), 10000);
            BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
            Obd900StandIn boot = gadget(device);
            boot.start();
            FirmwareUpgradeActivity screen = pick(device);

            // Enter upgrade mode, the image's header, its two packets, restart.
            await(() -> boot.commands().contains(0x48));
            assertEquals(Arrays.asList(0x43, 0x44, 0x45, 0x45, 0x48), boot.commands());
            assertArrayEquals(firmware, Arrays.copyOf(boot.image.toByteArray(), firmware.length));
            // Done: the screen can be left.
            await(() -> screen.findViewById(R.id.btn_upgrade).isEnabled());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aNewerImageSendsItsFontPackageBeforeTheRestart() throws Exception {
        TestSupport.standInForEveryHost();
        // A 2184-byte flash header (its first bytes: a 600-byte font, a 100-byte app part), the 8 bytes of flash
        // addresses, the font, and 300 bytes more that end in the app part.
        byte[] font = new byte[2192 + 600 + 300];
        for (int i = 0; i < font.length; i++) font[i] = (byte) (i * 5);
        font[0] = (byte) 600;
        font[1] = 600 >> 8;
        font[2] = 100;
        font[3] = 0;
        try (RangeFileServer files = new RangeFileServer()) {
            files.files.put("obd900.bin", new byte[16 + 600]);
            files.files.put("font.bin", font);
            // Newer than the gadget's V1.00.00, so its font package is downloaded and sent too.
            ObdCloudApi.publish("obd_900_app", files.url("obd900.bin"), 10001);
            ObdCloudApi.publish("obd_900_font", files.url("font.bin"), 10001);
            BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:79");
            Obd900StandIn boot = gadget(device);
            boot.start();
            pick(device);

            await(() -> boot.commands().contains(0x48));
            assertEquals(Arrays.asList(0x43, 0x44, 0x45, 0x45, 0x50, 0x50, 0x50, 0x50, 0x50, 0x51, 0x51, 0x52, 0x53, 0x54, 0x48),
                    boot.commands());
            assertArrayEquals(font, Arrays.copyOf(boot.font(), font.length));
            assertArrayEquals(Arrays.copyOfRange(font, font.length - 100, font.length), boot.app());
        }
    }

    @Test
    public void aFailedDownloadLetsTheScreenBeLeft() throws Exception {
        TestSupport.standInForEveryHost();
        try (RangeFileServer files = new RangeFileServer()) {
            // The package the cloud names is not on its file host.
            ObdCloudApi.publish("obd_900_app", files.url("gone.bin"), 10000);
            BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:7A");
            Obd900StandIn boot = gadget(device);
            boot.start();
            FirmwareUpgradeActivity screen = pick(device);

            await(() -> boot.commands().contains(0x43));
            await(() -> screen.findViewById(R.id.btn_upgrade).isEnabled());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void anExpiredGadgetTakesNoImage() throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:78");
        Obd900StandIn boot = gadget(device);
        boot.expired = true;
        boot.start();
        FirmwareUpgradeActivity screen = pick(device);

        // Expired (state 3): no package is asked for and no image sent; the button leads to the renewal page.
        await(() -> screen.getUpgradeState() == 3);
        assertTrue(screen.findViewById(R.id.btn_upgrade).isEnabled());
        assertEquals(Arrays.asList(0x43), boot.commands());
    }

    @Test
    public void bluetoothFixFromTheFirmwareChoiceSendsItsImageToTheDongleFound() throws Exception {
        // The vendor's system host (a fixed address; its setting points at the stand-in) is served by the stand-in,
        // which answers what it keeps; the image by a file host.
        Application app = ApplicationProvider.getApplicationContext();
        standin.StandInServer.start();
        byte[] firmware = new byte[700];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 3);
        try (RangeFileServer files = new RangeFileServer()) {
            files.files.put("bt986.bin", firmware);
            okhttp3.Request put = new okhttp3.Request.Builder().url(standin.StandInServer.baseUrl() + "api/get-t100-upgrade_file")
                    .put(okhttp3.RequestBody.create("{\"code\":0,\"data\":{\"url\":\"" + files.url("bt986.bin") + "\"}}",
                            okhttp3.MediaType.get("application/json"))).build();
            new okhttp3.OkHttpClient().newCall(put).execute().close();
            // The dongle (named by its serial, its module's address in a fixable range) on its serial-port link.
            BluetoothDevice dongle = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("DC:0D:30:CF:E0:00");
            bluetoothOn();
            shadowOf(dongle).setName("985990001234");
            ShadowBluetoothSocket socket = shadowOf(dongle.createRfcommSocketToServiceRecord(
                    UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
            DongleStandIn module = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
            module.start();
            prefs.PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
            // The diagnosis screen opens the firmware choice by its route when the dongle asks for a fix.
            router.Router.getInstance().build("/app/firmwareselect").navigation();
            Intent started = shadowOf(app).getNextStartedActivity();
            com.renvenix.diagnose.activity.sn.FirmwareSelectActivity choice = Robolectric.buildActivity(
                    com.renvenix.diagnose.activity.sn.FirmwareSelectActivity.class, started).setup().get();
            RecyclerView options = choice.findViewById(R.id.recyclerView);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, options.getChildCount());
            TestSupport.resetTapGuards();
            options.getChildAt(1).performClick();
            started = shadowOf(app).getNextStartedActivity();
            assertEquals(BluetoothFirwareFixActivity.class.getName(), started.getComponent().getClassName());

            BluetoothFirwareFixActivity fix = Robolectric.buildActivity(BluetoothFirwareFixActivity.class, started).setup().get();
            firmware.fix.BluetoothFirwareFixFragment page =
                    (firmware.fix.BluetoothFirwareFixFragment) fix.getSupportFragmentManager().getFragments().get(0);
            await(() -> files.url("bt986.bin").equals(page.deviceAddress));
            TestSupport.resetTapGuards();
            fix.findViewById(R.id.positiveButton).performClick();
            assertTrue(page.scanDialog.isShowing());
            // The scan finds the dongle: it connects, downloads the image and sends it, packet by packet.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dongle));
            android.widget.TextView info = fix.findViewById(R.id.progress_info);
            await(() -> app.getString(com.us.thinkdiag.plus.R.string.down_state_4).equals(info.getText().toString()));
            assertTrue(page.positiveButton.isEnabled());
            java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
            for (byte[] f : module.received) image.write(f, 13, f.length - 14);
            assertArrayEquals(firmware, image.toByteArray());
        }
    }

    @Test
    public void bluetoothFixPageShowsOneBackAndItClosesThePage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        standin.StandInServer.start();
        prefs.PreferenceHelper.getInstance(app).putString("serialNo", "985990002084");
        router.Router.getInstance().build("/app/firmwareselect").navigation();
        com.renvenix.diagnose.activity.sn.FirmwareSelectActivity choice = Robolectric.buildActivity(
                com.renvenix.diagnose.activity.sn.FirmwareSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView options = choice.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.resetTapGuards();
        options.getChildAt(1).performClick();
        BluetoothFirwareFixActivity fix = Robolectric.buildActivity(BluetoothFirwareFixActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown(fix.getWindow().getDecorView(), R.id.diagnsoe_nav_back));
        TestSupport.resetTapGuards();
        fix.findViewById(R.id.diagnsoe_nav_back).performClick();
        assertTrue(fix.isFinishing());
    }

    /** How many views of that id show within the view. */
    private static int shown(android.view.View view, int id) {
        if (!view.isShown()) return 0;
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) n += shown(((android.view.ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }
}
