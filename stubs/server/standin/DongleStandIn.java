package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the diagnostic dongle on the far end of a Bluetooth serial link (the test wires it
 * to Robolectric's socket streams). It reads the link's frames (55 AA, target, source, length
 * high/low of counter plus payload, counter, command..., XOR check byte) and answers each one: target and source swapped,
 * the same counter, the command's first byte with 0x40 set, its second byte, status 00. It keeps
 * every frame it was sent.
 */
public class DongleStandIn implements Runnable {
    private final InputStream fromApp;
    private final OutputStream toApp;
    public final List<byte[]> received = new ArrayList<>();

    public DongleStandIn(InputStream fromApp, OutputStream toApp) {
        this.fromApp = fromApp;
        this.toApp = toApp;
    }

    public Thread start() {
        Thread t = new Thread(this, "dongle-stand-in");
        t.setDaemon(true);
        t.start();
        return t;
    }

    @Override
    public void run() {
        try {
            while (true) {
                byte[] frame = readFrame();
                if (frame == null) return;
                synchronized (received) {
                    received.add(frame);
                }
                byte[] carReply = carAnswer(frame);
                toApp.write(carReply != null ? carReply : answer(frame));
                toApp.flush();
            }
        } catch (IOException e) {
            // link closed
        }
    }

    private byte[] readFrame() throws IOException {
        int b;
        // sync on 55 AA
        int prev = -1;
        while ((b = read()) != -1) {
            if (prev == 0x55 && b == 0xAA) break;
            prev = b;
        }
        if (b == -1) return null;
        byte[] head = new byte[4];
        readFully(head);
        int len = ((head[2] & 0xff) << 8) | (head[3] & 0xff);
        byte[] rest = new byte[len + 1]; // counter + payload, then the check byte
        readFully(rest);
        byte[] frame = new byte[2 + 4 + rest.length];
        frame[0] = 0x55;
        frame[1] = (byte) 0xAA;
        System.arraycopy(head, 0, frame, 2, 4);
        System.arraycopy(rest, 0, frame, 6, rest.length);
        return frame;
    }

    private void readFully(byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = fromApp.read(buf, off, buf.length - off);
            if (n == -1) throw new IOException("closed");
            off += n;
        }
    }

    /**
     * The app's next byte. The pipe under the socket fails a read once the last thread that wrote to it has
     * ended, which a Bluetooth link doesn't: the dongle waits for the next frame until the pipe is closed.
     */
    private int read() throws IOException {
        while (true) {
            try {
                return fromApp.read();
            } catch (IOException e) {
                if (!"Write end dead".equals(e.getMessage()) && !"Pipe broken".equals(e.getMessage())) throw e;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return -1;
            }
        }
    }

    /**
     * Builds a frame: 55 AA target source len(2) counter payload check, where len counts the counter
     * and the payload and check is the XOR of bytes 2 to the one before it.
     */
    public static byte[] frame(int target, int source, int counter, byte[] payload) {
        int len = payload.length + 1;
        byte[] f = new byte[7 + len];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        f[2] = (byte) target;
        f[3] = (byte) source;
        f[4] = (byte) (len >> 8);
        f[5] = (byte) len;
        f[6] = (byte) counter;
        System.arraycopy(payload, 0, f, 7, payload.length);
        byte x = 0;
        for (int i = 2; i < f.length - 1; i++) x ^= f[i];
        f[f.length - 1] = x;
        return f;
    }

    static byte[] answer(byte[] req) {
        int cmd0 = req.length > 7 ? req[7] & 0xff : 0;
        int cmd1 = req.length > 8 ? req[8] & 0xff : 0;
        return frame(req[3] & 0xff, req[2] & 0xff, req[6] & 0xff, new byte[]{(byte) (cmd0 | 0x40), (byte) cmd1, 0x00});
    }
    // ---- the car behind the dongle (acceleration timer) ----
    // The dongle's mode (2109: payload 00 reads it, any other payload selects it; the answer is the
    // mode in force, then status 00), its car-condition recording (2901 1100<time> starts it;
    // 2901 00 answers 00 and the recording state, 11 while it records) and the car's data (2901
    // with the data mode 12 or 04: echo, PID count, content length (2 bytes), then PID 0D with the
    // car's speed in km/h, as the car reports it). Other frames get the plain answer above.
    public volatile int speed;
    // A dongle starts in diagnosis mode (01).
    private int mode = 0x01;
    // The dongle's serial and the VIN of the car it is plugged into (2701 60 reads them: the echo 60,
    // 24 bytes of the dongle's id at 1..24, the serial at 26..37, the VIN at 39..55); no answer without a VIN.
    public volatile String serial = "", vin;
    // Its boot loader's version (2103 reads it: the version text after the echo); unset, the plain answer.
    public volatile String bootVersion;
    private int recording;

    private synchronized byte[] carAnswer(byte[] req) {
        if (req.length < 10) return null;
        int cmd = ((req[7] & 0xff) << 8) | (req[8] & 0xff);
        int arg = req.length > 10 ? req[9] & 0xff : -1;
        byte[] body;
        if (cmd == 0x2109 && arg >= 0) {
            if (arg != 0) mode = arg;
            body = new byte[]{(byte) mode, 0x00};
        } else if (cmd == 0x2901 && arg == 0x00) {
            body = new byte[]{0x00, (byte) recording};
        } else if (cmd == 0x2901 && arg == 0x11) {
            recording = 0x11;
            body = new byte[]{0x00, 0x00};
        } else if (cmd == 0x2901 && arg == 0x02) {
            recording = 0x00;
            body = new byte[]{0x02, 0x00};
        } else if (cmd == 0x2901 && (arg == 0x12 || arg == 0x04)) {
            body = new byte[]{(byte) arg, 0x01, 0x00, 0x02, 0x0D, (byte) speed};
        } else if (cmd == 0x2701 && arg == 0x60 && vin != null) {
            body = new byte[57];
            body[0] = 0x60;
            byte[] id = String.format("%-24s", serial).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            System.arraycopy(id, 0, body, 1, 24);
            System.arraycopy(serial.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, body, 26, Math.min(12, serial.length()));
            System.arraycopy(vin.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, body, 39, 17);
        } else if (cmd == 0x2103 && bootVersion != null) {
            body = bootVersion.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        } else if (cmd == 0x2901 && arg == 0x03 && !blackBox.isEmpty()) {
            body = blackBox.poll();
        } else {
            return null;
        }
        byte[] payload = new byte[2 + body.length];
        payload[0] = (byte) (req[7] | 0x40);
        payload[1] = req[8];
        System.arraycopy(body, 0, payload, 2, body.length);
        return frame(req[3] & 0xff, req[2] & 0xff, req[6] & 0xff, payload);
    }
    // ---- end of the car behind the dongle ----
    // The black box (the car-condition recording kept in the dongle): 2901 02 ends the recording (echo 02,
    // status 00); each 2901 03 reads the next of the records put here (the record head, "LAUNCH" at 1..6; the data groups; the end, "RECORD END" at 1..10),
    // answered after the echo 69 01; once they are read, the plain answer.
    public final java.util.Queue<byte[]> blackBox = new java.util.concurrent.ConcurrentLinkedQueue<>();
}
