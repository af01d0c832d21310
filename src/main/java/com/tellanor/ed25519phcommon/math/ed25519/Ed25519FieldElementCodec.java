/*
 * Converts field elements modulo 2^255-19 between a 32-byte little-endian form and ten int limbs
 * that alternate 26 and 25 bits. decode reads bytes with load3 and load4, aligns each limb to its
 * bit offset and carries so limbs fit their widths. encode reduces the value into 0..2^255-20 and
 * packs it back, which isNegative depends on.
 */
package com.tellanor.ed25519phcommon.math.ed25519;

import com.tellanor.ed25519phcommon.math.FieldElement;
import com.tellanor.ed25519phcommon.math.FieldElementEncoding;

public class Ed25519FieldElementCodec extends FieldElementEncoding
{
    /**
     * Reads three bytes at offset as an unsigned little-endian 24-bit value; each byte is masked
     * with 0xff so Java's signed bytes do not spread their sign bit.
     */
    public static int load3(final byte[] in, final int offset)
    {
        final int result = (in[offset] & 0xff);
        final int result_OFF1 = result | (in[offset + 1] & 0xff) << 8;
        return result_OFF1 | (in[offset + 2] & 0xff) << 16;
    }

    public static long load4(final byte[] in, final int offset)
    {
        final long result = (in[offset] & 0xffL);
        final long result_OFF1 = result | (in[offset + 1] & 0xffL) << 8;
        final long result_OFF2 = result_OFF1 | (in[offset + 2] & 0xffL) << 16;
        // The shifted byte is sign-extended as an int, and the 0xffffffffL mask cuts it back to 32
        // bits once widened to long, keeping the result non-negative.
        return result_OFF2 | (in[offset + 3] << 24) & 0xffffffffL;
    }


    @Override
    public FieldElement decode(final byte[] in)
    {
        final int[] h = new int[10];
        long h0 = load4(in, 0);
        // Each shift lines a limb up with its start bit: limb 1 starts at bit 26 but byte 4 starts
        // at bit 32, so the value is shifted left 6; limb 2 starts at 51 and byte 7 at 56, giving
        // 5.
        long h1 = load3(in, 4) << 6;
        long h2 = load3(in, 7) << 5;
        long h3 = load3(in, 10) << 3;
        long h4 = load3(in, 13) << 2;
        long h5 = load4(in, 16);
        long h6 = load3(in, 20) << 7;
        long h7 = load3(in, 23) << 5;
        long h8 = load3(in, 26) << 4;
        // The 0x7fffff mask keeps 23 bits, dropping bit 255 of the input so only the low 255 bits
        // are decoded.
        long h9 = (load3(in, 29) & 0x7fffff) << 2;

        final long carry0;
        final long carry1;
        final long carry2;
        final long carry3;
        final long carry4;
        final long carry5;
        final long carry6;
        final long carry7;
        final long carry8;
        final long carry9;

        // Adding 2^24 before shifting by 25 rounds to the nearest multiple, leaving each 25-bit
        // limb in about -2^24..2^24; the top carry goes to h0 times 19 because 2^255 is congruent
        // to 19 modulo 2^255-19.
        carry9 = (h9 + 0x1000000) >> 25;
        h0 += carry9 * 19;
        h9 -= carry9 << 25;
        carry1 = (h1 + 0x1000000) >> 25;
        h2 += carry1;
        h1 -= carry1 << 25;
        carry3 = (h3 + 0x1000000) >> 25;
        h4 += carry3;
        h3 -= carry3 << 25;
        carry5 = (h5 + 0x1000000) >> 25;
        h6 += carry5;
        h5 -= carry5 << 25;
        carry7 = (h7 + 0x1000000) >> 25;
        h8 += carry7;
        h7 -= carry7 << 25;

        carry0 = (h0 + 0x2000000) >> 26;
        h1 += carry0;
        h0 -= carry0 << 26;
        carry2 = (h2 + 0x2000000) >> 26;
        h3 += carry2;
        h2 -= carry2 << 26;
        carry4 = (h4 + 0x2000000) >> 26;
        h5 += carry4;
        h4 -= carry4 << 26;
        carry6 = (h6 + 0x2000000) >> 26;
        h7 += carry6;
        h6 -= carry6 << 26;
        carry8 = (h8 + 0x2000000) >> 26;
        h9 += carry8;
        h8 -= carry8 << 26;

        h[0] = (int) h0;
        h[1] = (int) h1;
        h[2] = (int) h2;
        h[3] = (int) h3;
        h[4] = (int) h4;
        h[5] = (int) h5;
        h[6] = (int) h6;
        h[7] = (int) h7;
        h[8] = (int) h8;
        h[9] = (int) h9;

        return new Ed25519FieldElement(f, h);
    }

    @Override
    public byte[] encode(FieldElement x)
    {
        final int[] t = ((Ed25519FieldElement) x).t;

        final int h0 = t[0];
        final int h1 = t[1];
        final int h2 = t[2];
        final int h3 = t[3];
        final int h4 = t[4];
        final int h5 = t[5];
        final int h6 = t[6];
        final int h7 = t[7];
        final int h8 = t[8];
        final int h9 = t[9];

        int q;
        final int carry0;
        final int carry1;
        final int carry2;
        final int carry3;
        final int carry4;
        final int carry5;
        final int carry6;
        final int carry7;
        final int carry8;
        final int carry9;

        // q is the carry that h+19 produces out of the top limb, found by passing each limb's
        // carry upward: for h equal to 2^255-19, h+19 is 2^255 and q is 1, so the steps below turn
        // it into 0.
        q = (19 * h9 + (((int) 1) << 24)) >> 25;
        q = (h0 + q) >> 26;
        q = (h1 + q) >> 25;
        q = (h2 + q) >> 26;
        q = (h3 + q) >> 25;
        q = (h4 + q) >> 26;
        q = (h5 + q) >> 25;
        q = (h6 + q) >> 26;
        q = (h7 + q) >> 25;
        q = (h8 + q) >> 26;
        q = (h9 + q) >> 25;

        // Goal: Output h-(2^255-19)q, which is between 0 and 2^255-20.
        int h0_ = h0 + 19 * q;
        // Goal: Output h-2^255 q, which is between 0 and 2^255-20.
        int h1_ = h1;

        int h2_ = h2;

        int h3_ = h3;

        int h4_ = h4;

        int h5_ = h5;

        int h6_ = h6;

        int h7_ = h7;

        int h8_ = h8;

        int h9_ = h9;

        // Plain arithmetic shifts here, not rounding, leave every limb non-negative and within its
        // 26- or 25-bit width before packing.
        carry0 = h0_ >> 26;
        h1_ += carry0;
        h0_ -= carry0 << 26;
        carry1 = h1_ >> 25;
        h2_ += carry1;
        h1_ -= carry1 << 25;
        carry2 = h2_ >> 26;
        h3_ += carry2;
        h2_ -= carry2 << 26;
        carry3 = h3_ >> 25;
        h4_ += carry3;
        h3_ -= carry3 << 25;
        carry4 = h4_ >> 26;
        h5_ += carry4;
        h4_ -= carry4 << 26;
        carry5 = h5_ >> 25;
        h6_ += carry5;
        h5_ -= carry5 << 25;
        carry6 = h6_ >> 26;
        h7_ += carry6;
        h6_ -= carry6 << 26;
        carry7 = h7_ >> 25;
        h8_ += carry7;
        h7_ -= carry7 << 25;
        carry8 = h8_ >> 26;
        h9_ += carry8;
        h8_ -= carry8 << 26;
        // carry9 is not added anywhere: dropping it subtracts 2^255 q, which with the 19q added to
        // h0 removes q copies of 2^255-19.
        carry9 = h9_ >> 25;
        h9_ -= carry9 << 25;

        // Where a byte straddles two limbs, the high bits of one are merged with the low bits of
        // the next; s[3], for example, takes bits 24-25 of h0_ and the low 6 bits of h1_.
        byte[] s = new byte[32];

        s[0] = (byte) h0_;
        s[1] = (byte) (h0_ >> 8);
        s[2] = (byte) (h0_ >> 16);
        s[3] = (byte) ((h0_ >> 24) | (h1_ << 2));
        s[4] = (byte) (h1_ >> 6);
        s[5] = (byte) (h1_ >> 14);
        s[6] = (byte) ((h1_ >> 22) | (h2_ << 3));
        s[7] = (byte) (h2_ >> 5);
        s[8] = (byte) (h2_ >> 13);
        s[9] = (byte) ((h2_ >> 21) | (h3_ << 5));
        s[10] = (byte) (h3_ >> 3);
        s[11] = (byte) (h3_ >> 11);
        s[12] = (byte) ((h3_ >> 19) | (h4_ << 6));
        s[13] = (byte) (h4_ >> 2);
        s[14] = (byte) (h4_ >> 10);
        s[15] = (byte) (h4_ >> 18);
        s[16] = (byte) h5_;
        s[17] = (byte) (h5_ >> 8);
        s[18] = (byte) (h5_ >> 16);
        s[19] = (byte) ((h5_ >> 24) | (h6_ << 1));
        s[20] = (byte) (h6_ >> 7);
        s[21] = (byte) (h6_ >> 15);
        s[22] = (byte) ((h6_ >> 23) | (h7_ << 3));
        s[23] = (byte) (h7_ >> 5);
        s[24] = (byte) (h7_ >> 13);
        s[25] = (byte) ((h7_ >> 21) | (h8_ << 4));
        s[26] = (byte) (h8_ >> 4);
        s[27] = (byte) (h8_ >> 12);
        s[28] = (byte) ((h8_ >> 20) | (h9_ << 6));
        s[29] = (byte) (h9_ >> 2);
        s[30] = (byte) (h9_ >> 10);
        s[31] = (byte) (h9_ >> 18);

        return s;
    }

    /**
     * Treats the element as negative when its canonical encoding is odd, read from bit 0 of s[0].
     */
    @Override
    public boolean isNegative(FieldElement x)
    {
        // Preconditions:
        // - valid element of this field
        byte[] s = encode(x);
        return (s[0] & 1) != 0;
    }
}
