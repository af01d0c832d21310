/*
 * Static helpers move bytes between streams, files, byte arrays and strings, with optional gzip
 * wrapping. readAll is the core loop. readAllBytes, the unlimited branch of
 * readBytesLimitedClosing and readStringFrom all delegate to it, and readStringFrom then decodes
 * the collected bytes with a charset. In these readers a null stream yields null rather than an
 * exception. The needClose flag decides whether the caller or the helper is responsible for
 * closing the stream. The close helpers swallow every exception, so they can run in cleanup code
 * without masking an earlier failure.
 */
package app.util3;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class IoUtils {

	/**
	 * default buffer read size
	 */
	public final static int BUFFER_SIZE = 8192;

	/**
	 * Closes the reader only if it is non-null and discards any exception, for use in finally
	 * blocks; closeInputStream and closeOutputStream below follow the same pattern.
	 */
	public static void closeReader(BufferedReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
	}

	public static void closeInputStream(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
	}

	public static void closeOutputStream(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * read content from input stream and close stream
	 * 
	 * @param actualInputStream
	 * @return null if the stream is null, otherwise the bytes read (may be
	 *         empty)
	 * @throws IOException
	 */
	public static byte[] readAllBytes(InputStream actualInputStream)
			throws IOException {
		// Closes the stream after reading, even if a read throws; an empty stream gives a
		// zero-length array, not null.
		return readAll(actualInputStream, true);
	}

	/**
	 * read at most maxReadCount bytes from input stream and close stream;
	 * maxReadCount &lt;= 0 reads everything
	 * 
	 * @param inputStream
	 * @param maxReadCount
	 * @throws IOException
	 */
	public static byte[] readBytesLimited(InputStream inputStream,
			int maxReadCount) throws IOException {
		// Passes needClose as true, so the stream is closed whether or not the limit cuts the read
		// short.
		return readBytesLimitedClosing(inputStream, maxReadCount, true);
	}

	/**
	 * The loop reads one byte before checking the count. With maxReadCount 3 and a 5-byte stream,
	 * bytes 1 to 3 are stored, then a fourth read happens before the check ends the loop, and the
	 * result holds 3 bytes.
	 */
	public static byte[] readBytesLimitedClosing(InputStream inputStream,
			int maxReadCount, boolean needClose) throws IOException {
		byte[] bts = null;

		if (inputStream == null) {
			return bts;
		}
		try {
			// read all
			if (maxReadCount <= 0) {
				bts = readAll(inputStream, needClose);
			}
			// limited size
			else {
				// The buffer is presized to the limit, because the result can never exceed
				// maxReadCount bytes.
				ByteArrayOutputStream buff = new ByteArrayOutputStream(
						maxReadCount);
				int cha = inputStream.read();
				int readCount = 0;
				// Stops at end of stream (read returns -1) or when the limit is reached, whichever
				// comes first.
				while (cha >= 0 && readCount < maxReadCount) {
					// output stream should always be successful
					buff.write(cha);
					readCount++;
					cha = inputStream.read();
				}
				bts = buff.toByteArray();
			}
		} finally {
			// Close failures are ignored, so an exception from the read, if any, is the one that
			// propagates.
			if (needClose && inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		return bts;
	}

	/**
	 * read all contents from input stream, closing it if needClose is set
	 * 
	 * @param inputStream
	 * @param needClose
	 * @return null if the stream is null
	 * @throws IOException
	 */
	public static byte[] readAll(InputStream inputStream, boolean needClose)
			throws IOException {
		byte[] btsReturn = null;
		// A null stream returns null before the try block, so nothing is closed regardless of
		// needClose.
		if (inputStream == null) {
			return btsReturn;
		}

		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream(
					BUFFER_SIZE);
			byte buff[] = new byte[BUFFER_SIZE];

			// Reads in BUFFER_SIZE chunks; a read may return fewer bytes than requested, so only
			// readCount bytes are copied each round.
			int readCount = inputStream.read(buff, 0, BUFFER_SIZE);
			while (readCount != -1) {
				// output stream should always be successful
				outStream.write(buff, 0, readCount);
				readCount = inputStream.read(buff, 0, BUFFER_SIZE);
			}

			btsReturn = outStream.toByteArray();
		} finally {
			if (needClose && inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		return btsReturn;
	}

	/**
	 * The caller owns the returned stream. The GZIPInputStream constructor reads the gzip header,
	 * so malformed files fail here, and the file stream is closed before rethrowing so the handle
	 * is not left open.
	 */
	public static GZIPInputStream openGzipInput(File file)
			throws FileNotFoundException, IOException {
		FileInputStream fileInput = new FileInputStream(file);
		try {
			return new GZIPInputStream(new BufferedInputStream(fileInput));
		} catch (IOException e) {
			closeInputStream(fileInput);
			throw e;
		}
	}

	/**
	 * The file is created or truncated; the caller must close the returned stream to finish the
	 * gzip data.
	 */
	public static GZIPOutputStream openGzipOutput(File file)
			throws FileNotFoundException, IOException {
		return new GZIPOutputStream(new BufferedOutputStream(
				new FileOutputStream(file)));
	}

	public static byte[] gzipCompress(byte[] byteArray) throws IOException {
		// Null and empty input are returned unchanged instead of being compressed.
		if (byteArray == null || byteArray.length <= 0) {
			return byteArray;
		}
		ByteArrayOutputStream byteArrayOutput = null;
		GZIPOutputStream gzipOutputStream = null;
		try {
			byteArrayOutput = new ByteArrayOutputStream();
			gzipOutputStream = new GZIPOutputStream(byteArrayOutput);
			gzipOutputStream.write(byteArray);
			gzipOutputStream.flush();
			// Closing the gzip stream before toByteArray writes its trailer; reading the buffer
			// earlier would give incomplete data.
			gzipOutputStream.close();
			byte[] byteArrayGzip = byteArrayOutput.toByteArray();
			return byteArrayGzip;
		} finally {
			if (gzipOutputStream != null) {
				try {
					gzipOutputStream.close();
				} catch (Exception e) {

				}
			}
		}
	}

	public static InputStream toInputStream(byte[] byteArray) {
		return new ByteArrayInputStream(byteArray);
	}

	/**
	 * Decodes with StringUtil.DEFAULT_CHARSET and closes the stream.
	 */
	public static String readString(InputStream inputStream) throws IOException {
		return readStringFrom(inputStream, true,
				StringUtil.DEFAULT_CHARSET);
	}

	public static String readStringWithCharset(InputStream inputStream,
			Charset usedCharset) throws IOException {
		return readStringFrom(inputStream, true, usedCharset);
	}

	/**
	 * @param inputStream
	 * @param needClose
	 * @param usedCharset
	 *            null means the platform default charset
	 * @return null if inputStream is null, "" if inputStream is empty,
	 *         otherwise content string
	 * @throws IOException
	 */
	public static String readStringFrom(InputStream inputStream,
			boolean needClose, Charset usedCharset) throws IOException {
		String content = null;
		// All bytes are collected before decoding, so a multi-byte character is never split across
		// read chunks.
		byte[] byteArray = IoUtils.readAll(inputStream, needClose);
		if (byteArray == null) {
			return content;
		} else if (byteArray.length == 0) {
			return "";
		} else {
			// A null charset falls back to the platform default.
			if (usedCharset == null) {
				usedCharset = Charset.defaultCharset();
			}

			content = new String(byteArray, usedCharset);
		}

		return content;
	}

	public static byte[] gzipDecompress(byte[] gzipByteArray)
			throws IOException {
		// Null or empty input is returned unchanged rather than parsed.
		if (gzipByteArray == null || gzipByteArray.length <= 0) {
			return gzipByteArray;
		}
		GZIPInputStream gzipInputStream = null;
		try {
			ByteArrayInputStream compressedInput = new ByteArrayInputStream(
					gzipByteArray);
			// The constructor reads and checks the gzip header, so malformed input fails here with
			// an IOException.
			gzipInputStream = new GZIPInputStream(compressedInput);
			ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
			byte[] buff = new byte[BUFFER_SIZE];
			int readNum = gzipInputStream.read(buff, 0, BUFFER_SIZE);
			while (readNum != -1) {
				byteArrayOutput.write(buff, 0, readNum);
				readNum = gzipInputStream.read(buff, 0, BUFFER_SIZE);
			}
			return byteArrayOutput.toByteArray();
		} finally {
			if (gzipInputStream != null) {
				try {
					gzipInputStream.close();
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * 复制流到文件，返回复制的字节数
	 * 
	 * @param due
	 * @param file
	 * @param appendFile
	 *            是否追加到文件末尾,true追加到文件末尾，false覆盖原文件
	 */
	public static long copyToFile(final InputStream due, final File file,
			final boolean appendFile) throws IOException {
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		long count = 0;
		try {
			// 确保目录存在
			final File parent = file.getParentFile();
			// Missing parent directories are created before the file is opened; the mkdirs result
			// is not checked.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			fos = new FileOutputStream(file, appendFile);
			// 缓冲区
			final byte[] buffer = new byte[BUFFER_SIZE];
			int count0 = 0;
			bis = new BufferedInputStream(due, BUFFER_SIZE);
			// 开始循环读取数据
			while ((count0 = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, count0);
				// count is a long so large copies do not overflow; two full 8192-byte reads and
				// one 100-byte read give 16484.
				count += count0;
			}
		} finally {
			try {
				// The source stream is closed even on success, so the caller passes ownership of
				// it to this method.
				due.close();
			} catch (IOException e) {

			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return count;
	}

}
