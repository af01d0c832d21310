package firmware;

import java.util.Arrays;

import app.diagnose.config.DeviceUtils2;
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
}
