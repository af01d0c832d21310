package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OBD900 gadget's boot loader at the far end of its Bluetooth serial link, as the firmware
 * upgrade screen (elm.FirmwareUpgradeActivity) speaks to it; the test wires it to Robolectric's socket streams.
 * Each frame it is sent is 523 bytes: 7E 0B 02, the command, its data padded to 520 bytes, a 16-bit sum, 7F.
 * It keeps every frame, and answers with 7E 0B 02 and a status (then 7F):
 * - 43 (enter upgrade mode): status 0E with its software version (8 characters), hardware version
 *   (2 characters) and firmware version (8 characters), as it was made with; 0A when its upgrade service has
 *   expired ({@link #expired});
 * - 44 (the image's 16-byte header, packet 1 of n) and 45 (packet i of n, 512 bytes of the image): keeps the
 *   bytes in {@link #image}; answers 07 (next), after the last packet 0C (image written);
 * - 50 (a font package packet, i of n): keeps its 512 bytes in {@link #font}; answers 0F (next), after the last
 *   packet 14 (font written);
 * - 48 (restart) and the rest: no answer.
 */
public class Obd900StandIn implements Runnable {
    private static final int FRAME = 523;
    private final InputStream fromApp;
    private final OutputStream toApp;
    private final String software, hardware, firmware;
    public final List<byte[]> received = new ArrayList<>();
    /** The image as the packets brought it (the header's 16 bytes, then each packet's data, padding included). */
    public final ByteArrayOutputStream image = new ByteArrayOutputStream();
    /** The font package as its 50 packets brought it (each packet's data, padding included). */
    public final ByteArrayOutputStream font = new ByteArrayOutputStream();
    /** The gadget's upgrade service has expired: it takes no upgrade. */
    public volatile boolean expired;

    public Obd900StandIn(InputStream fromApp, OutputStream toApp, String software, String hardware, String firmware) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.software = software;
        this.hardware = hardware;
        this.firmware = firmware;
    }

    public Thread start() {
        Thread t = new Thread(this, "obd900-stand-in");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** The commands received, in order (43, 44, 45, ..., 48). */
    public synchronized List<Integer> commands() {
        List<Integer> out = new ArrayList<>();
        for (byte[] f : received) out.add(f[3] & 0xff);
        return out;
    }

    @Override
    public void run() {
        try {
            int b;
            while ((b = fromApp.read()) != -1) {
                if (b != 0x7E) continue;
                byte[] frame = new byte[FRAME];
                frame[0] = 0x7E;
                int off = 1;
                while (off < FRAME) {
                    int n = fromApp.read(frame, off, FRAME - off);
                    if (n == -1) return;
                    off += n;
                }
                byte[] reply = answer(frame);
                if (reply != null) {
                    toApp.write(reply);
                    toApp.flush();
                }
            }
        } catch (IOException e) {
            // link closed
        }
    }

    private synchronized byte[] answer(byte[] frame) {
        received.add(frame);
        int command = frame[3] & 0xff;
        int index = (frame[4] & 0xff) | (frame[5] & 0xff) << 8;
        int total = (frame[6] & 0xff) | (frame[7] & 0xff) << 8;
        switch (command) {
            case 0x43: {
                if (expired) return status(0x0A);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{0x7E, 0x0B, 0x02, 0x0E, 0, 0, 0, 0}, 0, 8);
                out.write(text(software, 8), 0, 8);
                out.write(new byte[]{0, 0}, 0, 2);
                out.write(text(hardware, 2), 0, 2);
                out.write(0);
                out.write(text(firmware, 8), 0, 8);
                out.write(new byte[]{0, 0, 0x7F}, 0, 3);
                return out.toByteArray();
            }
            case 0x44:
                image.write(frame, 8, 16);
                return status(0x07);
            case 0x45:
                image.write(frame, 8, 512);
                return status(index >= total ? 0x0C : 0x07);
            case 0x50:
                font.write(frame, 8, 512);
                return status(index >= total ? 0x14 : 0x0F);
            default:
                return null;
        }
    }

    private static byte[] status(int status) {
        return new byte[]{0x7E, 0x0B, 0x02, (byte) status, 0x7F};
    }

    private static byte[] text(String value, int length) {
        byte[] out = new byte[length];
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, out, 0, Math.min(length, bytes.length));
        return out;
    }
}
