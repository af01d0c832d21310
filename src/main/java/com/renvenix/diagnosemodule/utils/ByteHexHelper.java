package com.renvenix.diagnosemodule.utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Hex, binary and byte conversions for the diagnosis commands. Hex text is written in upper case
 * without separators and read in either case.
 */
public class ByteHexHelper {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String byteToHexString(byte b) {
        return "" + HEX[(b >> 4) & 0x0F] + HEX[b & 0x0F];
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(byteToHexString(b));
        }
        return sb.toString();
    }

    public static String byte2hex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static byte hexStringToByte(String hex) {
        return (byte) Integer.parseInt(hex.trim(), 16);
    }

    /** The bytes of a hex text; spaces are skipped, an odd last digit is dropped. */
    public static byte[] hexStringToBytes(String hex) {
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

    /** The characters whose codes the hex text holds, one byte each. */
    public static String hexToString(String hex) {
        return new String(hexStringToBytes(hex), StandardCharsets.ISO_8859_1);
    }

    /** A text (e.g. a VIN) from its hex codes. */
    public static String hexStringToWord(String hex) {
        return hexToString(hex);
    }

    /** Eight binary digits per hex byte, e.g. "0A" gives "00001010". */
    public static String hexToBinaryStr(String hex) {
        StringBuilder sb = new StringBuilder();
        for (byte b : hexStringToBytes(hex)) {
            String bits = Integer.toBinaryString(b & 0xFF);
            for (int i = bits.length(); i < 8; i++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        return sb.toString();
    }

    public static String hexString2binaryString(String hex) {
        return hexToBinaryStr(hex);
    }

    /** The binary digits of a decimal number text, e.g. "5" gives "101". */
    public static String tenToBinaryStr(String decimal) {
        return Integer.toBinaryString(Integer.parseInt(decimal.trim()));
    }

    /** The low byte of value as two hex digits. */
    public static String intToTwoHexString(int value) {
        return byteToHexString((byte) value);
    }

    /** A decimal number text as two bytes in hex, e.g. "10" gives "000A". */
    public static String intToHexBytes(String decimal) {
        int value = Integer.parseInt(decimal.trim());
        return String.format(Locale.US, "%04X", value & 0xFFFF);
    }

    /** The low byte of value. */
    public static byte[] intToHexBytes(int value) {
        return new byte[]{(byte) value};
    }

    /** The low two bytes of value, high byte first. */
    public static byte[] intToTwoHexBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] appendByteArray(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /** The bytes from start up to end (not included), cut at the array's end. */
    public static byte[] subByte(byte[] bytes, int start, int end) {
        int to = Math.min(end, bytes.length);
        if (start >= to) {
            return new byte[0];
        }
        byte[] out = new byte[to - start];
        System.arraycopy(bytes, start, out, 0, out.length);
        return out;
    }
}
