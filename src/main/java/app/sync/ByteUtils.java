package app.sync;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Byte and hex helpers of the dongle link. Frames travel as upper-case hex text (two characters a
 * byte, no separators); a frame is 55 AA, target, source, a two-byte length of the counter plus
 * the command and its data, the counter, the command and data, then the XOR of every byte from
 * the target on.
 */
public class ByteUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- hex text and bytes ----

    /** "55aa0F" gives {0x55, 0xAA, 0x0F}; an odd trailing character is dropped. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String h = hex.replace(" ", "");
        byte[] out = new byte[h.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] stringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    /** Upper-case hex of the bytes, e.g. {0x55, 0xAA} gives "55AA"; null gives "". */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return bytesRangeToString(bytes, 0, bytes.length);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String toHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    /** Hex of length bytes from offset. */
    public static String bytesRangeToString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length && i < bytes.length; i++) {
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        return "" + HEX[(b >> 4) & 0x0F] + HEX[b & 0x0F];
    }

    public static String byteToHexString(byte b) {
        return byteToHex(b);
    }

    /** The characters the hex text codes, e.g. "4142" gives "AB". */
    public static String hexToString(String hex) {
        byte[] bytes = hexToBytes(hex);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }

    // ---- numbers ----

    /** The byte as 0..255. */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** A hex field of a parsed answer, e.g. "0A" gives 10. */
    public static int toInt(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }

    public static int stringToInt(String hex) {
        return toInt(hex);
    }

    /** Big-endian unsigned value of the bytes, e.g. {0x01, 0x02} gives 258. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }

    public static byte encodeByte(int value) {
        return (byte) value;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    // ---- frames ----

    /** A frame counter, "00" to "FF". */
    public static String randomSerialNumber() {
        return byteToHex((byte) RANDOM.nextInt(256));
    }

    /**
     * The frame's length field: the byte count of the counter, command and data (given as hex),
     * as four hex characters, e.g. "07" + "2111" gives "0003".
     */
    public static String calcVerifyCode(String counterCommandAndData) {
        return String.format("%04X", counterCommandAndData.replace(" ", "").length() / 2);
    }

    /** The two-byte length that goes before a command, as four hex characters. */
    public static String getLengthPrefix(String hexCommand) {
        return calcVerifyCode(hexCommand);
    }

    /** XOR of all bytes of the hex parts, as two hex characters. */
    public static String calcCheckCode(String... hexParts) {
        StringBuilder all = new StringBuilder();
        for (String part : hexParts) {
            if (part != null) {
                all.append(part);
            }
        }
        return calcChecksum(all.toString());
    }

    public static String calcChecksum(String hex) {
        byte x = 0;
        for (byte b : hexToBytes(hex)) {
            x ^= b;
        }
        return byteToHex(x);
    }

    /** MD5 of the bytes as lower-case hex; null for null. */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return bytesToHexString(digest).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
