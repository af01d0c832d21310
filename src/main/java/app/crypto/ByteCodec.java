/*
 * Declares only abstract methods, every one returning a byte array, so a concrete subclass must
 * supply all of them before anything can be produced. CreatorFactory hands out one of two such
 * subclasses, chosen by device checks, and callers use them only through these signatures. Inputs
 * vary by method: none, one or two strings, a File, one or two byte arrays, an int, or boxed Long
 * and Short values together with a java.nio.Buffer.
 */
package app.crypto;

import java.io.File;
import java.nio.Buffer;

public abstract class ByteCodec {
    public abstract byte[] readA ();
    public abstract byte[] readB ();
    public abstract byte[] readC (String text);
    public abstract byte[] readD ();
    public abstract byte[] readE ();
    public abstract byte[] readF ();
    public abstract byte[] readG ();
    public abstract byte[] readH ();
    public abstract byte[] readI ();
    public abstract byte[] readJ (String text);
    public abstract byte[] readK (String text);
    public abstract byte[] readL ();
    public abstract byte[] readM ();
    public abstract byte[] readN ();
    public abstract byte[] readO ();
    public abstract byte[] readP (String text);
    public abstract byte[] readQ (String text);
    public abstract byte[] readR (String text);
    public abstract byte[] readS (String text);
    /**
     * These two methods take a File rather than text, which is why java.io.File is imported.
     */
    public abstract byte[] readFileT (File file);
    public abstract byte[] readFileU (File file);
    public abstract byte[] readV ();
    public abstract byte[] readW (String text);
    public abstract byte[] readX (String text);
    public abstract byte[] readY (String first, String second);
    /**
     * This method and the other encode methods taking byte[] accept raw bytes instead of strings,
     * so a caller can pass output of another method here.
     */
    public abstract byte[] encodeZ (byte[] data);
    public abstract byte[] readLower_a ();
    public abstract byte[] encodeA0 (byte[] data);
    public abstract byte[] readLower_b ();
    public abstract byte[] readB0 ();
    public abstract byte[] readLower_c ();
    public abstract byte[] readC0 ();
    public abstract byte[] readLower_d ();
    public abstract byte[] readD0 (String text);
    public abstract byte[] readLower_e ();
    public abstract byte[] readE0 ();
    public abstract byte[] readLower_f ();
    public abstract byte[] encodeF0 (byte[] data);
    public abstract byte[] readLower_g ();
    public abstract byte[] encodeG0 (byte[] data);
    public abstract byte[] readLower_h ();
    public abstract byte[] readH0 (String first, String second);
    public abstract byte[] readLower_i ();
    /**
     * Only method taking a primitive int alone.
     */
    public abstract byte[] readI0 (int value);
    public abstract byte[] readLower_j (String first, String second);
    public abstract byte[] readJ0 ();
    public abstract byte[] readLower_k ();
    public abstract byte[] readK0 (String text);
    public abstract byte[] readLower_l (String first, String second);
    public abstract byte[] readL0 ();
    public abstract byte[] readLower_m (String text);
    public abstract byte[] readM0 (String text);
    public abstract byte[] readLower_n ();
    /**
     * Long and Short are boxed types here and in the related methods below, so callers may pass
     * null; how that is handled depends on the subclass. The Buffer parameter is the reason
     * java.nio.Buffer is imported.
     */
    public abstract byte[] encodeN0 (Long longValue, Short shortValue, Buffer buffer);
    public abstract byte[] readLower_o ();
    public abstract byte[] readO0 (String text, Long longValue);
    public abstract byte[] readLower_p ();
    public abstract byte[] readP0 ();
    public abstract byte[] readLower_q ();
    public abstract byte[] encodeQ0 (Short shortValue, Buffer buffer);
    public abstract byte[] readLower_r (int value, String text);
    public abstract byte[] encodeR0 (String text, Short shortValue, Buffer buffer);
    public abstract byte[] readLower_s ();
    public abstract byte[] readS0 (String first, String second);
    public abstract byte[] readLower_t (String first, String second);
    /**
     * Takes two byte arrays, as encodeW below does; the order of the two arguments is part of the
     * contract each subclass defines.
     */
    public abstract byte[] encodeU (byte[] first, byte[] second);
    public abstract byte[] readLower_v (String first, String second);
    public abstract byte[] encodeW (byte[] first, byte[] second);
    public abstract byte[] readLower_x ();
    public abstract byte[] readLower_y ();
    public abstract byte[] readZ (String first, String second);
}
