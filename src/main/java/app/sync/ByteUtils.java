package app.sync;

import java.util.Locale;
import java.util.Random;

/**
 * Byte and hex helpers of the device frames. Hex text is written in upper case without
 * separators; hex input may be in either case and may hold spaces. A frame of the dongle is
 * "55AA" + "F0F8" + length (2 bytes) + serial (1 byte) + command + payload + XOR check byte.
 */
public class ByteUtils {
    private static final Random random = new Random();

    public static int toUnsigned(byte b) {
        return b & 0xff;
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }

    public static byte encodeByte(int value) {
        return (byte) value;
    }

    /** Big-endian: {0x01, 0x02} is 258. */
    public static int bytesToInt(byte[] data) {
        int value = 0;
        if (data != null) {
            for (byte b : data) {
                value = (value << 8) | (b & 0xff);
            }
        }
        return value;
    }

    public static String byteToHex(byte b) {
        return String.format(Locale.US, "%02X", b & 0xff);
    }

    public static String byteToHexString(byte b) {
        return byteToHex(b);
    }

    public static String bytesRangeToString(byte[] data, int offset, int length) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length && i < data.length; i++) {
            sb.append(byteToHex(data[i]));
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] data) {
        return data == null ? "" : bytesRangeToString(data, 0, data.length);
    }

    public static String bytesToHex(byte[] data) {
        return bytesToHexString(data);
    }

    public static String bytesToString(byte[] data) {
        return bytesToHexString(data);
    }

    public static String toHex(byte[] data) {
        return bytesToHexString(data);
    }

    public static String toHexString(byte[] data) {
        return bytesToHexString(data);
    }

    /** The bytes as hex text; null (a file that could not be read) gives "". */
    public static String encode(byte[] data) {
        return bytesToHexString(data);
    }

    public static byte[] hexStringToBytes(String hex) {
        String s = hex == null ? "" : hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static byte[] hexToBytes(String hex) {
        return hexStringToBytes(hex);
    }

    public static byte[] stringToBytes(String hex) {
        return hexStringToBytes(hex);
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex.trim(), 16);
    }

    /** A hex field as a number: "1A" is 26. */
    public static int stringToInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }

    public static int toInt(String hex) {
        return stringToInt(hex);
    }

    /** The bytes written in hex as text, one character a byte: "4142" is "AB". */
    public static String hexToString(String hex) {
        byte[] bytes = hexStringToBytes(hex);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append((char) (b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** A frame serial: one random byte as two hex digits. */
    public static String randomSerialNumber() {
        return byteToHex((byte) random.nextInt(256));
    }

    /** The length field of a frame: the byte count of the hex body as four hex digits. */
    public static String calcVerifyCode(String hexBody) {
        return String.format(Locale.US, "%04X", hexStringToBytes(hexBody).length);
    }

    /** The length of a command in bytes as four hex digits, sent in front of it. */
    public static String getLengthPrefix(String hexCommand) {
        return calcVerifyCode(hexCommand);
    }

    /** The XOR of all bytes of the hex text, as two hex digits. */
    public static String calcChecksum(String hex) {
        int x = 0;
        for (byte b : hexStringToBytes(hex)) {
            x ^= b & 0xff;
        }
        return String.format(Locale.US, "%02X", x);
    }

    /** The check byte of a frame: the XOR over all its parts from F0 to the payload. */
    public static String calcCheckCode(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return calcChecksum(sb.toString());
    }
}
