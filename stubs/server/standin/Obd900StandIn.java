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
 * - the font package, in the order its boot loader asks for it: 50 (the package's 2184-byte flash header, 512 bytes
 *   a packet): 0F (next) until the header is whole, then 10 (the font) with the font's and the app part's sizes,
 *   which the header's first four bytes give (16 bits each, low byte first), as bytes 8-9 and 10-11 of the answer;
 *   51 (the font, i of n): 10 (next), after the last 11 (the rest); 52 (the rest of the package, i of n): 11, after
 *   the last 12 (the app part) with the sizes again; 53 (the app part, the package's last bytes, i of n): 12, after
 *   the last 13 (flash addresses); 54 (the 8 bytes of flash start and end address): 14 (font written). It keeps
 *   each part, and {@link #font()} puts the package back together;
 * - 48 (restart) and the rest: no answer.
 */
public class Obd900StandIn implements Runnable {
    private static final int FRAME = 523;
    /** The font package's flash header, in bytes. */
    private static final int HEADER = 2184;
    private final InputStream fromApp;
    private final OutputStream toApp;
    private final String software, hardware, firmware;
    public final List<byte[]> received = new ArrayList<>();
    /** The image as the packets brought it (the header's 16 bytes, then each packet's data, padding included). */
    public final ByteArrayOutputStream image = new ByteArrayOutputStream();
    /** The font package's parts as their packets brought them: the flash header (50), the font (51), the rest (52,
     *  padding included), the app part (53) and the flash addresses (54). */
    private final ByteArrayOutputStream header = new ByteArrayOutputStream(), fontPart = new ByteArrayOutputStream(),
            rest = new ByteArrayOutputStream(), appPart = new ByteArrayOutputStream(), addresses = new ByteArrayOutputStream();
    private int fontSize, appSize;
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

    /** The font package as it came: flash header, flash addresses, font, rest (padding included). */
    public synchronized byte[] font() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header.toByteArray(), 0, header.size());
        out.write(addresses.toByteArray(), 0, addresses.size());
        out.write(fontPart.toByteArray(), 0, fontPart.size());
        out.write(rest.toByteArray(), 0, rest.size());
        return out.toByteArray();
    }

    /** The font package's app part as the 53 packets brought it. */
    public synchronized byte[] app() {
        return appPart.toByteArray();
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
                header.write(frame, 8, Math.min(512, HEADER - header.size()));
                if (header.size() < HEADER) return status(0x0F);
                byte[] h = header.toByteArray();
                fontSize = (h[0] & 0xff) | (h[1] & 0xff) << 8;
                appSize = (h[2] & 0xff) | (h[3] & 0xff) << 8;
                return sizes(0x10);
            case 0x51:
                fontPart.write(frame, 8, Math.min(512, fontSize - fontPart.size()));
                return status(index >= total ? 0x11 : 0x10);
            case 0x52:
                rest.write(frame, 8, 512);
                return index >= total ? sizes(0x12) : status(0x11);
            case 0x53:
                appPart.write(frame, 8, Math.min(512, appSize - appPart.size()));
                return status(index >= total ? 0x13 : 0x12);
            case 0x54:
                addresses.write(frame, 8, 8);
                return status(0x14);
            default:
                return null;
        }
    }

    /** A status with the font's and the app part's sizes, low byte first, in bytes 8-11. */
    private byte[] sizes(int status) {
        return new byte[]{0x7E, 0x0B, 0x02, (byte) status, 0, 0, 0, 0, (byte) fontSize, (byte) (fontSize >> 8),
                (byte) appSize, (byte) (appSize >> 8), 0x7F};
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
