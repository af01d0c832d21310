package firmware;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.bluetooth2.StatusListener;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;
import device.BinVersionReader;
import app.sync.ByteUtils;
import telvedex.DeviceConnection;

/**
 * Commands to the dongle's boot and licence area. Each is one frame, "55AA" + F0 F8 + length +
 * serial + command + payload + XOR check byte, sent on the connection; the answer frame (as hex
 * text) echoes the command with 0x40 set in its first byte (2114 answers 6114) followed by the
 * result bytes. A missing connection or no answer gives "" (or false / null).
 */
public class FirmwareUpdater {
    static final String CMD_DOWNLOAD_MODE = "2505";
    static final String CMD_WRITE_LICENSE = "2706";
    static final String CMD_FRK_STATUS = "2114";
    static final String CMD_FRK_RESET = "25A5";
    static final String CMD_ISO_STATUS = "2129";
    static final String CMD_WORK_STATUS = "212A";
    static final String CMD_SE_INFO = "2130";
    static final String CMD_CONTROL_INFO = "2731";
    static final String CMD_BOOT_VERSION = "2103";
    static final String CMD_DOWNLOAD_DATA = "2402";
    static final String CMD_DOWNLOAD_END = "2403";

    /** Listener codes of an upgrade: 8 progress (bytes sent of all), 7 done; failures 1 no link, 4 no file, 6 no download mode, 21 a block or the end command unanswered. */
    public static final int STATE_NO_LINK = 1;
    public static final int STATE_NO_FILE = 4;
    public static final int STATE_NO_DOWNLOAD_MODE = 6;
    public static final int STATE_DONE = 7;
    public static final int STATE_PROGRESS = 8;
    public static final int STATE_BLOCK_FAILED = 21;
    static final int BLOCK_SIZE = 512;

    private volatile boolean stopped;

    private final StatusListener listener;
    private final DeviceConnection connection;

    public FirmwareUpdater() {
        this(null, null);
    }

    /** A task on the connection that hands the dongle's answer to the listener (see start). */
    public FirmwareUpdater(StatusListener listener, DeviceConnection connection) {
        this.listener = listener;
        this.connection = connection;
    }

    /** Reads the dongle's work status on a background thread and passes the answer to the listener. */
    public void start() {
        new Thread(() -> {
            String answer = readWorkStatus(connection);
            if (listener != null) {
                listener.onText(answer);
            }
        }).start();
    }

    /**
     * True when a dongle is connected and the firmware version recorded for its serial in
     * &lt;rootPath&gt;/firmware/binversion.ini is minVersion or newer.
     */
    public static boolean checkVersion(DeviceConnection connection, String serialNo, String rootPath, String minVersion) {
        if (connection == null) {
            return false;
        }
        String version = BinVersionReader.getInstance(rootPath + File.separator + "firmware" + File.separator + "binversion.ini").getBinVersion(serialNo);
        return !version.isEmpty() && StringUtils2.compareVersion(version, minVersion) >= 0;
    }

    /** Answer bytes before the result: 55 AA, target, source, length (2), serial, command (2). */
    private static final int RESULT_OFFSET = 9;

    static byte[] buildFrame(String command, String payload) {
        String serial = ByteUtils.randomSerialNumber();
        String body = serial + command + payload;
        String length = ByteUtils.calcVerifyCode(body);
        String check = ByteUtils.calcCheckCode("F0", "F8", length, body);
        return ByteUtils.hexStringToBytes("55AA" + "F0F8" + length + body + check);
    }

    private static String exchange(DeviceConnection connection, String command, String payload) {
        if (connection == null) {
            return "";
        }
        DeviceUtils2.send(buildFrame(command, payload), connection);
        String answer = connection.getCommand();
        return answer == null ? "" : answer;
    }

    public static boolean enterDownloadMode(DeviceConnection connection) {
        return !exchange(connection, CMD_DOWNLOAD_MODE, "").isEmpty();
    }

    /** Writes a licence (length-prefixed bytes) and returns the dongle's result bytes, or null. */
    public static byte[] sendLicense(DeviceConnection connection, byte[] license) {
        String answer = exchange(connection, CMD_WRITE_LICENSE, ByteUtils.bytesToHexString(license));
        byte[] frame = ByteUtils.hexStringToBytes(answer);
        if (frame.length <= RESULT_OFFSET + 1) {
            return null;
        }
        return Arrays.copyOfRange(frame, RESULT_OFFSET, frame.length - 1);
    }

    /** The secure element's data: status byte, 4-byte big-endian length, the data; null if none. */
    public static byte[] getSeInformation(DeviceConnection connection) {
        return resultBytes(exchange(connection, CMD_SE_INFO, ""));
    }

    /** Writes control information (length-prefixed licence) and returns the result bytes, or null. */
    public static byte[] setControlInformation(DeviceConnection connection, byte[] info) {
        return resultBytes(exchange(connection, CMD_CONTROL_INFO, ByteUtils.bytesToHexString(info)));
    }

    private static byte[] resultBytes(String answer) {
        byte[] frame = ByteUtils.hexStringToBytes(answer);
        if (frame.length <= RESULT_OFFSET + 1) {
            return null;
        }
        return Arrays.copyOfRange(frame, RESULT_OFFSET, frame.length - 1);
    }

    public static String readWorkStatus(DeviceConnection connection) {
        return exchange(connection, CMD_WORK_STATUS, "");
    }

    public static String readFrkStatus(DeviceConnection connection) {
        return exchange(connection, CMD_FRK_STATUS, "");
    }

    public static String resetFrkStatus(DeviceConnection connection) {
        return exchange(connection, CMD_FRK_RESET, "");
    }

    public static String readIsoStatus(DeviceConnection connection) {
        return exchange(connection, CMD_ISO_STATUS, "");
    }

    /** The result bytes of the FRK status as hex ("00": the dongle is in boot mode), or "". */
    public static String getStatus(DeviceConnection connection) {
        byte[] result = resultBytes(readFrkStatus(connection));
        return result == null ? "" : ByteUtils.bytesToHexString(result);
    }

    /** The boot loader's version text, or "". */
    public static String getBootVersion(DeviceConnection connection) {
        byte[] result = resultBytes(exchange(connection, CMD_BOOT_VERSION, ""));
        return result == null ? "" : new String(result).trim();
    }

    /** What the dongle tells of its boot loader (its version), empty when it says nothing. */
    public static ArrayList<String> readBootInfo(DeviceConnection connection) {
        ArrayList<String> info = new ArrayList<>();
        String version = getBootVersion(connection);
        if (!version.isEmpty()) {
            info.add(version);
        }
        return info;
    }

    /** Sends a whole frame given as hex and returns the answer frame as hex, or "". */
    public static String sendBinCommand(DeviceConnection connection, String hexCommand) {
        if (connection == null || hexCommand == null || hexCommand.isEmpty()) {
            return "";
        }
        DeviceUtils2.send(ByteUtils.hexStringToBytes(hexCommand), connection);
        String answer = connection.getCommand();
        return answer == null ? "" : answer;
    }

    /** The names of the ports the link offers: the connected device's name, none without a link. */
    public static String[] getPorts(DeviceConnection connection) {
        if (connection == null || connection.getDeviceName() == null) {
            return new String[0];
        }
        return new String[]{connection.getDeviceName()};
    }

    /**
     * Flashes dir + fileName on a background thread: download mode, then the file in blocks
     * (2-byte block number + data), then the end command; the listener gets the STATE_ codes.
     * Callers pass true as the last argument.
     */
    public void startUpgrade(String dir, String fileName, boolean confirm) {
        stopped = false;
        new Thread(() -> upgrade(new File(dir + fileName))).start();
    }

    /** The same download over a serial link. */
    public void startSerialUpgrade(String dir, String fileName) {
        startUpgrade(dir, fileName, true);
    }

    /** Ends a running download after its current block; the listener hears nothing more. */
    public void stopUpgrade() {
        stopped = true;
    }

    private void upgrade(File file) {
        if (connection == null) {
            report(STATE_NO_LINK, 0, 0);
            return;
        }
        byte[] data;
        try {
            data = java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            report(STATE_NO_FILE, 0, 0);
            return;
        }
        if (!enterDownloadMode(connection)) {
            report(STATE_NO_DOWNLOAD_MODE, 0, 0);
            return;
        }
        int block = 0;
        for (int offset = 0; offset < data.length; offset += BLOCK_SIZE) {
            if (stopped) {
                return;
            }
            byte[] part = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + BLOCK_SIZE));
            String number = String.format("%04X", block++ & 0xFFFF);
            if (exchange(connection, CMD_DOWNLOAD_DATA, number + ByteUtils.bytesToHexString(part)).isEmpty()) {
                report(STATE_BLOCK_FAILED, offset, data.length);
                return;
            }
            report(STATE_PROGRESS, offset + part.length, data.length);
        }
        if (stopped) {
            return;
        }
        if (exchange(connection, CMD_DOWNLOAD_END, "").isEmpty()) {
            report(STATE_BLOCK_FAILED, data.length, data.length);
            return;
        }
        report(STATE_DONE, data.length, data.length);
    }

    private void report(int state, long current, long total) {
        if (listener != null && !stopped) {
            listener.onProgress(state, current, total);
        }
    }
}
