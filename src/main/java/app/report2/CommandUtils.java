package app.report2;

import java.util.Locale;

/**
 * Hex helpers of the battery clamp commands: hex text to bytes and back, the XOR check byte of a
 * hex string, and single decimal digits of a number.
 */
public class CommandUtils {

    /** "0A1B" to {0x0A, 0x1B}; spaces are ignored. */
    public static byte[] hexToBytes(String hex) {
        String s = hex == null ? "" : hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Bytes as upper-case hex text without separators. */
    public static String bytesToString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format(Locale.US, "%02X", b & 0xff));
        return sb.toString();
    }

    /** The XOR of the bytes written in hex, as two upper-case hex digits. */
    public static String calcXor(String hex) {
        int x = 0;
        for (byte b : hexToBytes(hex)) x ^= b & 0xff;
        return String.format(Locale.US, "%02X", x);
    }

    /** The position-th decimal digit of value counted from the right (1 = units). */
    public static int getDigit(int value, int position) {
        int v = Math.abs(value);
        for (int i = 1; i < position; i++) v /= 10;
        return v % 10;
    }
}
