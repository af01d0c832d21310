/*
 * Sink taking one byte per call, passed as an int.
 */
package io.bytes;

public interface ByteWriter
{
	void writeByte(int b);
}
