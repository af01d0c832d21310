package app.sync;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

/**
 * Byte, hex and frame helpers for the device links. Hex text is written in lower case and read
 * in either case. A frame is "55aa", "f0f8", a two-byte length, a one-byte serial number, the
 * command, the payload and a one-byte XOR check over everything after "55aa".
 */
public class ByteUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final Random RANDOM = new Random();

    public static int toUnsigned(byte b) {
        return b & 0xff;
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    public static byte intToByte(int i) {
        return (byte) i;
    }

    public static byte encodeByte(int i) {
        return intToByte(i);
    }

    /** Big-endian value of the bytes, unsigned. */
    public static int bytesToInt(byte[] bytes) {
        int v = 0;
        for (byte b : bytes) {
            v = (v << 8) | (b & 0xff);
        }
        return v;
    }

    public static String byteToHex(byte b) {
        return "" + HEX[(b >> 4) & 0x0f] + HEX[b & 0x0f];
    }

    public static String byteToHexString(byte b) {
        return byteToHex(b);
    }

    public static String bytesRangeToString(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length && i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytes == null ? "" : bytesRangeToString(bytes, 0, bytes.length);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String toHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex.trim(), 16);
    }

    /** The bytes of a hex text; blanks are skipped, an odd last digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] stringToBytes(String hex) {
        return hexToBytes(hex);
    }

    /** The characters whose codes the hex text holds (one byte each). */
    public static String hexToString(String hex) {
        return new String(hexToBytes(hex), StandardCharsets.ISO_8859_1);
    }

    public static int toInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }

    public static int stringToInt(String hex) {
        return toInt(hex);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** A frame serial number: one random byte as two hex digits. */
    public static String randomSerialNumber() {
        return byteToHex((byte) RANDOM.nextInt(256));
    }

    /** The frame length field over serial number, command and payload: their byte count, two bytes. */
    public static String calcVerifyCode(String hex) {
        int len = hex.replace(" ", "").length() / 2;
        return byteToHex((byte) (len >> 8)) + byteToHex((byte) len);
    }

    /** The same length field put in front of a command. */
    public static String getLengthPrefix(String hex) {
        return calcVerifyCode(hex);
    }

    /** XOR of all bytes of the hex parts, as two hex digits. */
    public static String calcCheckCode(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null) {
                sb.append(p);
            }
        }
        return calcChecksum(sb.toString());
    }

    public static String calcChecksum(String hex) {
        byte x = 0;
        for (byte b : hexToBytes(hex)) {
            x ^= b;
        }
        return byteToHex(x);
    }

    /** MD5 of the data as hex text; null for no data. */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return bytesToHexString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }
}
