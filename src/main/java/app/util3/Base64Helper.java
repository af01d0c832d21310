package app.util3;

import java.io.IOException;
import java.util.Base64;

public class Base64Helper {

	public static byte[] decode(String serializedBytes) throws IOException {
		byte[] bytes = null;
		// The JDK-internal sun.misc decoder is gone; the MIME decoder also skips line breaks.
		bytes = Base64.getMimeDecoder().decode(serializedBytes);
		return bytes;
	}

	public static String encode2(byte[] utf8EncodedByteArray) {
		String encodedString;

		encodedString = null;
		// Null or empty input returns null, not an empty string.
		if ((utf8EncodedByteArray != null) && (utf8EncodedByteArray.length > 0)) {
			encodedString = Base64.getMimeEncoder().encodeToString(utf8EncodedByteArray);
		}
		return encodedString;
	}
}
