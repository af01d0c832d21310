/*
 * Integer soft-type codes whose names give each hexadecimal value in decimal, e.g. 0x0011 is 17.
 */
package app.selnono;

public class SoftCodes {
    public static final int SOFT_TYPE_17 = 0x0011;
    public static final int SOFT_TYPE_18 = 0x0012;
    public static final int SOFT_TYPE_19 = 0x0013;
    public static final int SOFT_TYPE_20 = 0x0014;
    public static final int SOFT_TYPE_21 = 0x0015;
    public static final int SOFT_TYPE_22 = 0x0016;
    public static final int SOFT_TYPE_23 = 0x0017;
    public static final int SOFT_TYPE_24 = 0x0018;
    public static final int SOFT_TYPE_25 = 0x0019;
    /**
     * This has the same value as SOFT_TYPE_25, so the two can't both be case labels in one switch.
     */
    public static final int SOFT_TYPE_25_ALT = 0x19;
    public static final int SOFT_TYPE_32 = 0x0020;
}
