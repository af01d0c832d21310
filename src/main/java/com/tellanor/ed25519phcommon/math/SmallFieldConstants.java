/*
 * Supplies shared small-integer byte-array constants, each decoded once from a 64-digit hex string
 * at class initialization.
 */
package com.tellanor.ed25519phcommon.math;

import util.Utils;

public final class SmallFieldConstants {

    // 32-byte little-endian encodings of small values
    public static final byte[]	ZERO = Utils.hexToBytes("0000000000000000000000000000000000000000000000000000000000000000");
    /**
     * The lowest byte comes first, so hex "01" followed by 31 zero bytes encodes one.
     */
    public static final byte[]	ONE = Utils.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	TWO = Utils.hexToBytes("0200000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	FOUR = Utils.hexToBytes("0400000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	FIVE = Utils.hexToBytes("0500000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	EIGHT = Utils.hexToBytes("0800000000000000000000000000000000000000000000000000000000000000");
}
