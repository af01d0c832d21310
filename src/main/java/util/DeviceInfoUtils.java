package util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Byte helpers of the remote packets (hex text, unsigned little-endian fields, as XrrPacket writes
 * them) and the SIM card's
 * ICCID that a login packet carries.
 */
public class DeviceInfoUtils {

    /** Two upper-case hex digits, e.g. 0x2C gives "2C". */
    public static String formatByte(byte b) {
        return String.format(Locale.US, "%02X", b & 0xff);
    }

    public static String formatBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(formatByte(b));
            }
        }
        return sb.toString();
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    public static int readUnsignedShort(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8;
    }

    public static long readUnsignedInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8)
                | ((bytes[offset + 2] & 0xff) << 16) | ((long) (bytes[offset + 3] & 0xff) << 24);
    }

    /** The SIM card's serial (ICCID), or "" when there is no SIM or no permission to read it. */
    public static String getDefaultIccid(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iccid = tm == null ? null : tm.getSimSerialNumber();
            return iccid == null ? "" : iccid;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Sum of the first length bytes, each unsigned; the frame keeps its low byte. */
    public static int checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xff;
        }
        return sum;
    }
}
