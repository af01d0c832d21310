package com.tellanor.ed25519phcommon.math;

import util.DiagnoseReportPresenter_Factory;

/**
 * Each array is a single shared instance, so callers must copy one before writing into it.
 */
public final class SmallFieldConstants {

    // 32-byte little-endian encodings of small values
    public static final byte[]	ZERO = DiagnoseReportPresenter_Factory.hexToBytes("0000000000000000000000000000000000000000000000000000000000000000");
    /**
     * Lowest byte comes first, so ONE is 0x01 followed by 31 zero bytes.
     */
    public static final byte[]	ONE = DiagnoseReportPresenter_Factory.hexToBytes("0100000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	TWO = DiagnoseReportPresenter_Factory.hexToBytes("0200000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	FOUR = DiagnoseReportPresenter_Factory.hexToBytes("0400000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	FIVE = DiagnoseReportPresenter_Factory.hexToBytes("0500000000000000000000000000000000000000000000000000000000000000");
    public static final byte[]	EIGHT = DiagnoseReportPresenter_Factory.hexToBytes("0800000000000000000000000000000000000000000000000000000000000000");
}
