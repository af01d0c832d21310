/*
 * Each helper reads its input as a big-endian two's-complement BigInteger, XORs it with the mask
 * and returns the result's minimal two's-complement bytes, or null for null or empty input.
 */
package app.util3;

import java.math.BigInteger;

public class XorUtil {

    public static final byte[] xorBytes(byte[] keyBytes, BigInteger mask) {
        if (keyBytes == null || keyBytes.length <= 0) {
            return null;
        }
        // Output length can differ from input: bytes {0x00, 0x01} give 1, whose array is just
        // {0x01}.
        BigInteger keyBigInteger = new BigInteger(keyBytes);
        byte[] resultBytes = keyBigInteger.xor(mask).toByteArray();
        return resultBytes;
    }

    public static final byte[] xorString(String key, BigInteger mask) {
        if (key == null || key.length() <= 0) {
            return null;
        }
        // The string is encoded with the platform default charset first.
        BigInteger keyBigInteger = new BigInteger(key.getBytes());
        byte[] resultBytes = mask.xor(keyBigInteger).toByteArray();
        return resultBytes;
    }

    public static final byte[] xorBytesBig(byte[] keyBytes, BigInteger mask) {
        if (keyBytes == null || keyBytes.length <= 0) {
            return null;
        }
        BigInteger keyBigInteger = new BigInteger(keyBytes);
        byte[] resultBytes = mask.xor(keyBigInteger).toByteArray();
        return resultBytes;
    }
}
