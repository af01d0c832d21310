package com.renvenix.diagnosemodule.utils;

import java.util.Locale;

/**
 * Hex text and bytes. Output is upper case without separators; null or "" input gives "" or
 * null.
 */
public class ByteHexHelper {

    public static String bytesToHexString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** "0a1B" gives {0x0A, 0x1B}; spaces are ignored. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.trim().isEmpty()) {
            return null;
        }
        String s = hex.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
