/*
 * Reads bytes in sequence from an array, moving a cursor forward by one on each call.
 */
package io.bytes;

public final class ByteArrayReader
implements ByteReader
{
	public final byte[] data;
	/**
	 * Starts at 0. Reading past the end throws ArrayIndexOutOfBoundsException and does not reset
	 * the cursor.
	 */
	public int position;
	
	
	public ByteArrayReader(byte... data) {
		this.data = data;
	}
	
	
	@Override
	public byte readByte() {
		return this.data[this.position++];
	}
}
