/*
 * Compares ints and shorts as unsigned values. It widens each value and masks off the sign
 * extension before comparing.
 */
package io.bytes;

public final class UnsignedCompare
{
	public static int compareUnsignedInt(int a, int b) {
		if (a == b)
			return 0;
		
		// Example: -1 becomes 4294967295 and 1 stays 1, so compare(-1, 1) returns 1.
		return ((a & 0xffffffffL) < (b & 0xffffffffL)) ? -1 : 1;
	}
	
	public static int compareUnsignedShort(short a, short b) {
		if (a == b)
			return 0;
		
		// A short of -1 masks to 65535, which sorts above 1.
		return ((a & 0xffff) < (b & 0xffff)) ? -1 : 1;
	}
}
