package app.util3;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;

/**
 * Number parsing with defaults, 4-byte big-endian int framing, and digit strings.
 */
public class NumberPadder {

    public static final SecureRandom RANDOM = new SecureRandom();

    public static int parseInt(String s) {
        return Integer.parseInt(s.trim());
    }

    public static int parseInt(String s, int defaultValue) {
        return parseInt(s, 10, defaultValue);
    }

    /** The number in the given radix, or the default when s is null or not a number. */
    public static int parseInt(String s, int radix, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim(), radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String s, int defaultValue) {
        return parseInt(s, 10, defaultValue);
    }

    public static int parseIntWithRadix(String s, int radix, int defaultValue) {
        return parseInt(s, radix, defaultValue);
    }

    public static int parseNumber(String s, int radix, int defaultValue) {
        return parseInt(s, radix, defaultValue);
    }

    public static int parsePid(String s) {
        return parseInt(s, 10, -1);
    }

    public static long parseLong(String s) {
        return Long.parseLong(s.trim());
    }

    public static long parseLong(String s, long defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String s, long defaultValue) {
        return parseLong(s, defaultValue);
    }

    public static int toInt(String s) {
        return Integer.parseInt(s.trim());
    }

    public static int toInt(String s, int defaultValue) {
        return parseInt(s, 10, defaultValue);
    }

    public static short toShort(String s) {
        return Short.parseShort(s.trim());
    }

    public static long toLong(String s) {
        return Long.parseLong(s.trim());
    }

    public static float toFloat(String s) {
        return Float.parseFloat(s.trim());
    }

    public static double toDouble(String s) {
        return Double.parseDouble(s.trim());
    }

    /** A decimal 0..255 (or -128..127) as one byte. */
    public static byte toByte(String s) {
        return (byte) Integer.parseInt(s.trim());
    }

    public static BigDecimal toBigDecimal(String s) {
        return new BigDecimal(s.trim());
    }

    /** The int as 4 bytes, high byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The first 4 bytes, high byte first, as an int. */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /** A string of the given number of random decimal digits. */
    public static String numberPadding(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }

    public static String format(long number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }
}
