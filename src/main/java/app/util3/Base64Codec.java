/*
 * Converts between bytes and standard Base64 text, using a 64-symbol alphabet, '=' padding and a
 * 128-entry reverse table that the static initializer fills. For encoding, encode feeds 54-byte
 * input chunks to encodeBlock, which turns each into up to 72 output bytes and pads a short tail,
 * and encodeToString widens the result to chars. For decoding, nextI skips the whitespace that
 * isWhiteSpace recognizes. decode turns every full quad except the last into bytes, then passes
 * the final four significant characters, which may carry padding, to decodeQuad.
 */
package app.util3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
	public static final byte[] ALPHABET = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
			'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};
	/**
	 * Indexed by a character code below 128. It holds the 6-bit value of an alphabet symbol, or -1
	 * (0xff) for anything else, including '='. Callers can therefore detect bad input by a
	 * negative result.
	 */
	public static final byte[] DECODE_TABLE = new byte[128];
	public static final byte PAD = (byte) '=';

	static {
		int c;
		// Every entry starts as -1, so any code the second loop does not assign stays marked
		// invalid.
		for (c = 0; c < DECODE_TABLE.length; c++) {
			DECODE_TABLE[c] = (byte) 0xff;
		}
		for (c = 0; c < ALPHABET.length; c++) {
			DECODE_TABLE[ALPHABET[c] & 0xff] = (byte) c;
		}
	}

	/**
	 * Masking with 0xff prevents sign extension, so each byte becomes a char from 0 to 255. For
	 * example, byte 0xC3 becomes char 195 rather than a negative value.
	 */
	public static char[] toChars(final byte[] bytes) {
		final int arrayLength = bytes.length;
		final char[] charBuffer = new char[arrayLength];
		for (int i = 0; i != arrayLength; i++) {
			charBuffer[i] = (char) (bytes[i] & 0xff);
		}
		return charBuffer;
	}

	/**
	 * decode the base 64 input data, ignoring whitespace, and write the bytes to the output stream.
	 *
	 * @return the number of bytes written.
	 */
	public static int decode(final String data, final OutputStream out) throws IOException {
		byte b1, b2, b3, b4;
		// Holds 18 decoded groups of 3 bytes (54 bytes). It is flushed to out whenever it is full,
		// so the stream receives writes in 54-byte blocks.
		final byte[] buffer = new byte[3 * 18];
		int index = 0;
		int length = 0;
		int bptr = 0;
		int len = 0;
		int end = data.length();
		// Trailing whitespace is dropped first. Input that is empty or all whitespace returns 0
		// and writes nothing.
		while (end > 0) {
			if (!isWhiteSpace(data.charAt(end - 1))) {
				break;
			}
			--end;
		}
		if (end == 0) {
			return 0;
		}
		// the last four significant characters may hold padding and are decoded separately
		int i = 0;
		// Walks back from end until four non-whitespace characters lie beyond finish, and the main
		// loop stops at that point.
		int finish = end;
		while (i < 4 && finish > 0) {
			if (!isWhiteSpace(data.charAt(finish - 1))) {
				i++;
			}
			--finish;
		}
		i = nextI(data, 0, finish);
		while (i < finish) {
			b1 = decodeChar(data.charAt(i));
			i = nextI(data, i + 1, finish);
			b2 = decodeChar(data.charAt(i));
			i = nextI(data, i + 1, finish);
			b3 = decodeChar(data.charAt(i));
			i = nextI(data, i + 1, finish);
			b4 = decodeChar(data.charAt(i++));
			// decodeChar yields -1 for any non-alphabet character, so the OR of the four values is
			// negative exactly when one of them is invalid. A '=' placed before the final quad is
			// rejected here too.
			if ((b1 | b2 | b3 | b4) < 0) {
				throw new IOException("invalid characters encountered in base64 data");
			}
			// Four 6-bit values pack into three bytes, and the byte cast drops the higher bits.
			// For example, 'TWFu' gives 19, 22, 5, 46, which pack to bytes 77, 97, 110.
			index = b1 << 2 | b2 >> 4;
			buffer[bptr++] = (byte) index;
			index = b2 << 4 | b3 >> 2;
			buffer[bptr++] = (byte) index;
			index = b3 << 6 | b4;
			buffer[bptr++] = (byte) index;
			len += 3;
			if (bptr == buffer.length) {
				out.write(buffer);
				bptr = 0;
			}
			i = nextI(data, i, finish);
		}
		if (bptr > 0) {
			out.write(buffer, 0, bptr);
		}
		// Locates the last four significant characters from i up to end, skipping whitespace. The
		// result is 3 per full quad plus the 1 to 3 bytes from decodeQuad.
		final int c1 = nextI(data, i, end);
		final int c2 = nextI(data, c1 + 1, end);
		final int c3 = nextI(data, c2 + 1, end);
		final int c4 = nextI(data, c3 + 1, end);
		length = decodeQuad(out, data.charAt(c1), data.charAt(c2), data.charAt(c3), data.charAt(c4));
		return len + length;
	}

	public static byte[] decodeToBytes(final String encoded) throws IOException {
		final String trimmed = encoded.trim();
		final int len = trimmed.length();
		// Sizes the stream for three bytes per four characters, plus one. For example, 8
		// characters give 7, which leaves room for the at most 6 decoded bytes.
		final int bufSize = (int) (len / 4.0 * 3.0 + 1.0);
		final ByteArrayOutputStream out = new ByteArrayOutputStream(bufSize);
		decode(trimmed, out);
		return out.toByteArray();
	}

	/**
	 * Decodes the final quad. A '=' in third place requires a '=' in fourth place and yields one
	 * byte, a '=' only in fourth place yields two bytes, and no padding yields three. It returns
	 * the number of bytes written.
	 */
	public static int decodeQuad(final OutputStream out, final char b1, final char b2, final char b3, final char b4) throws IOException {
		final byte[] decodeTable = DECODE_TABLE;
		// Char codes are non-negative, so their OR reaches 128 only when one of them does, and
		// this also keeps the table indexing in range.
		if ((b1 | b2 | b3 | b4) >= decodeTable.length) {
			throw new IOException("invalid characters encountered at end of base64 data");
		}
		int i = 0;
		int length = 0;
		if (b3 == '=') {
			if (b4 != '=') {
				throw new IOException("invalid characters encountered at end of base64 data");
			}
			// For example, 'TQ==' gives 19<<2 | 16>>4 = 77. out.write keeps only the low 8 bits.
			i = decodeTable[b1] << 2 | decodeTable[b2] >> 4;
			if ((decodeTable[b1] | decodeTable[b2]) < 0) {
				throw new IOException("invalid characters encountered at end of base64 data");
			}
			out.write(i);
			length = 1;
		} else if (b4 == '=') {
			i = decodeTable[b1] << 2 | decodeTable[b2] >> 4;
			final int a = decodeTable[b2] << 4 | decodeTable[b3] >> 2;
			if ((decodeTable[b1] | decodeTable[b2] | decodeTable[b3]) < 0) {
				throw new IOException("invalid characters encountered at end of base64 data");
			}
			out.write(i);
			out.write(a);
			length = 2;
		} else {
			i = decodeTable[b1] << 2 | decodeTable[b2] >> 4;
			final int a = decodeTable[b2] << 4 | decodeTable[b3] >> 2;
			final int b = decodeTable[b3] << 6 | decodeTable[b4];
			if ((decodeTable[b1] | decodeTable[b2] | decodeTable[b3] | decodeTable[b4]) < 0) {
				throw new IOException("invalid characters encountered at end of base64 data");
			}
			out.write(i);
			out.write(a);
			out.write(b);
			length = 3;
		}
		return length;
	}

	/**
	 * encode the input data producing a base 64 output stream.
	 *
	 * @return the number of bytes produced.
	 */
	public static int encode(final byte[] inputBytes, final int inputOffset, final int inputLength, final OutputStream out) throws IOException {
		// buf holds the 72 output characters of one 54-byte chunk. Each chunk is written right
		// after encodeBlock fills buf from offset 0.
		final byte[] buf = new byte[72];
		int off = inputOffset;
		// end counts the input bytes still left to encode; it is not an end index.
		int end = inputLength;
		int i = 0;
		while (end > 0) {
			int length = Math.min(54, end);
			final int written = encodeBlock(inputBytes, off, length, buf, i);
			out.write(buf, i, written);
			off += length;
			end -= length;
		}
		final int padded = inputLength + 2;
		// The count is computed from inputLength rather than summed. For example, 4 input bytes
		// give (4+2)/3*4 = 8, which is one full quad plus one padded quad.
		i = padded / 3 * 4;
		return i;
	}

	/**
	 * Converts full 3-byte groups while at least three bytes remain. The switch then handles a
	 * remainder of 1 or 2 bytes, padding with '==' or '='. It returns the number of bytes placed
	 * in out.
	 */
	public static int encodeBlock(final byte[] in, final int inOff, final int length, final byte[] out, final int outOff) throws IOException {
		int inPtr = inOff;
		int outPtr = outOff;
		int i = inPtr;
		// For example, length 5 gives stop = start + 3, so the loop runs for one group and leaves
		// a remainder of 2.
		final int stop = i + length - 2;
		while (i < stop) {
			// b stays signed, and the & 0x3f mask after each shift removes the sign-extended bits.
			byte b = in[i++];
			final int second = in[i++] & 0xFF;
			final byte third = in[i++];
			out[outPtr++] = ALPHABET[b >>> 2 & 0x3f];
			out[outPtr++] = ALPHABET[(b << 4 | second >>> 4) & 0x3f];
			out[outPtr++] = ALPHABET[(second << 2 | (third & 0xFF) >>> 6) & 0x3f];
			out[outPtr++] = ALPHABET[third & 0x3f];
		}
		switch (length - (i - inPtr)) {
			case 1: {
				// One leftover byte fills two symbols. For example, 'M' (77) gives 19 and 16,
				// which encode as 'TQ=='.
				final int b = in[i] & 0xFF;
				out[outPtr++] = ALPHABET[b >>> 2 & 0x3f];
				out[outPtr++] = ALPHABET[b << 4 & 0x3f];
				out[outPtr++] = PAD;
				out[outPtr++] = PAD;
				break;
			}
			case 2: {
				final int b = in[i] & 0xFF;
				final int b5 = in[i + 1] & 0xFF;
				out[outPtr++] = ALPHABET[b >>> 2 & 0x3f];
				out[outPtr++] = ALPHABET[(b << 4 | b5 >>> 4) & 0x3f];
				out[outPtr++] = ALPHABET[b5 << 2 & 0x3f];
				out[outPtr++] = PAD;
				break;
			}
		}
		return outPtr - outOff;
	}

	public static String encodeToString(final byte[] data) throws IOException {
		int capacity = data.length;
		// This is the exact encoded length, with every 3 input bytes or part of them becoming 4
		// characters.
		capacity = (capacity + 2) / 3 * 4;
		final ByteArrayOutputStream sink = new ByteArrayOutputStream(capacity);
		encode(data, 0, data.length, sink);
		return new String(toChars(sink.toByteArray()));
	}

	private static byte decodeChar(final char c) {
		// Codes of 128 or more lie outside the table and are reported as -1, like any other
		// invalid symbol.
		return c < DECODE_TABLE.length ? DECODE_TABLE[c] : (byte) 0xff;
	}

	public static boolean isWhiteSpace(final char b) {
		return b == '\n' || b == '\r' || b == '\t' || b == ' ';
	}

	/**
	 * Returns the first non-whitespace index at or after i, or finish if there is none before it.
	 */
	public static int nextI(final String data, int i, final int finish) {
		while (i < finish && isWhiteSpace(data.charAt(i))) {
			i++;
		}
		return i;
	}
}
