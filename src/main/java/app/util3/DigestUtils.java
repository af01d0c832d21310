/*
 * Computes message digests of files, byte arrays and UTF-8 strings with a named MessageDigest
 * algorithm. digestFile and digestBytes do the hashing, hashFile and hashBytes turn the result
 * into compact hex through HexCodec, and the md5, sha1 and sha256 helpers fix the algorithm. In
 * digestFile, digestBytes, hashFile and the String helpers, an exception is logged through LOG and
 * the method returns null instead of throwing.
 */
package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public final class DigestUtils {
	public static final int BUFFER_SIZE = 8192;
	public static final String ALGORITHM_MD4 = "MD4";
	public static final String ALGORITHM_MD5 = "MD5";
	public static final String ALGORITHM_SHA1 = "SHA-1";
	public static final String ALGORITHM_SHA224 = "SHA-224";
	public static final String ALGORITHM_SHA256 = "SHA-256";
	public static final String ALGORITHM_SHA384 = "SHA-384";
	public static final String ALGORITHM_SHA512 = "SHA-512";
	public static Logger LOG=LogFactory.getLog(DigestUtils.class);

	public static String hashFile(final File file, final String algorithm) {
		String hash = null;
		try {
			hash = HexCodec.bytesToHexCompact(digestFile(file, algorithm));
		} catch (final Exception e) {
			LOG.warn3(e.getMessage(), e);
		}
		return hash;
	}

	public static String hashBytes(final byte[] input, final String algorithm) {
		return HexCodec.bytesToHexCompact(digestBytes(input, algorithm));
	}

	/**
	 * Streams the file through the digest in 8192-byte reads until read returns -1, so the whole
	 * file is never held in memory. An empty file yields the digest of no input. On failure it
	 * logs and returns null, and the finally block closes the stream, ignoring any close error.
	 */
	public static byte[] digestFile(final File file, final String algorithm) {
		byte[] digest = null;
		FileInputStream in = null;
		try {
			final byte[] buffer = new byte[8192];
			final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			in = new FileInputStream(file);
			int length;
			while (true) {
				length = in.read(buffer, 0, 8192);
				if (length == -1) {
					break;
				}
				messageDigest.update(buffer, 0, length);
			}
			digest = messageDigest.digest();
		} catch (final Exception e) {
			LOG.warn3(e.getMessage(), e);
		} finally {
			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (final IOException ioe) {
				}
			}
		}
		return digest;
	}

	public static byte[] digestBytes(final byte[] input, final String algorithm) {
		byte[] digest = null;
		// A null input skips hashing and returns null.
		if (input != null) {
			try {
				final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
				messageDigest.update(input, 0, input.length);
				digest = messageDigest.digest();
			} catch (final Exception e) {
				LOG.warn3(e.getMessage(), e);
			}
		}
		return digest;
	}

	public static String md5File(final File file) {
		return hashFile(file, ALGORITHM_MD5);
	}

	public static String md5String(final String input) {
		String output = null;
		if (input != null) {
			try {
				// The string is encoded as UTF-8 before hashing, so the hex result does not depend
				// on the platform charset. A null input returns null.
				final byte[] bytes = input.getBytes("UTF-8");
				output = hashBytes(bytes, ALGORITHM_MD5);
			} catch (final Exception e) {
				LOG.warn3(e.getMessage(), e);
			}
		}
		return output;
	}

	public static String md5Bytes(final byte[] input) {
		return hashBytes(input, ALGORITHM_MD5);
	}

	public static String sha1File(final File file) {
		return hashFile(file, ALGORITHM_SHA1);
	}

	public static String sha1String(final String input) {
		String output = null;
		if (input != null) {
			try {
				final byte[] bytes = input.getBytes("UTF-8");
				output = hashBytes(bytes, ALGORITHM_SHA1);
			} catch (final Exception e) {
				LOG.warn3(e.getMessage(), e);
			}
		}
		return output;
	}

	public static String sha1Bytes(final byte[] bytes) {
		return hashBytes(bytes, ALGORITHM_SHA1);
	}

	public static String sha256File(final File file) {
		return hashFile(file, ALGORITHM_SHA256);
	}

	public static String sha256String(final String input) {
		String output = null;
		if (input != null) {
			try {
				final byte[] bytes = input.getBytes("UTF-8");
				output = hashBytes(bytes, ALGORITHM_SHA256);
			} catch (final Exception e) {
				LOG.warn3(e.getMessage(), e);
			}
		}
		return output;
	}

	public static String sha256Bytes(final byte[] bytes) {
		return hashBytes(bytes, ALGORITHM_SHA256);
	}
}
