package app.util3;

import java.io.IOException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Base64Helper {

	public static byte[] decode(String serializedBytes) throws IOException {
		BASE64Decoder base64Decoder = new BASE64Decoder();
		byte[] bytes = null;
		bytes = base64Decoder.decodeBuffer(serializedBytes);
		return bytes;
	}

	public static String encode2(byte[] utf8EncodedByteArray) {
		String encodedString;
		BASE64Encoder base64Encoder;

		encodedString = null;
		// Null or empty input returns null, not an empty string.
		if ((utf8EncodedByteArray != null) && (utf8EncodedByteArray.length > 0)) {
			base64Encoder = new BASE64Encoder();
			encodedString = base64Encoder.encode(utf8EncodedByteArray);
		}
		return encodedString;
	}
}
