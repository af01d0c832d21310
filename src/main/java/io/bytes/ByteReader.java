/*
 * Source that yields one byte per call.
 */
package io.bytes;

public interface ByteReader
{
	byte readByte();
}
