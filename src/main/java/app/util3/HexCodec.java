/*
 * Converts between byte arrays and uppercase hex text, and formats ints, longs and shorts as
 * padded hex or 0x literals. Encoding runs through hexCharsOf and the HEX_DIGITS table, or through
 * byteToHex for per-byte output such as formatBytes. Decoding has two paths: hexToBytes pairs
 * characters via hexPairToByte, while parseHex goes through hexCharsToBytes and hexCharValue. Both
 * paths reject odd lengths. The class holds no mutable state.
 */
package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Encodes and decodes hexadecimal byte arrays.
 */
public class HexCodec {

  public static final String LOG_PREFIX = "m";

  static public final int INT_BYTES = Integer.SIZE / 8;

  static public final int LONG_BYTES = Long.SIZE / 8;

  static public final int SHORT_BYTES = Short.SIZE / 8;

  public static final Logger LOG = LogFactory.getLog(HexCodec.class);

  /**
   * Uppercase digit table indexed by a nibble value 0 to 15, so index 10 gives 'A'.
   */
  public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


  /**
   * Pads on the left with zeros to 16 characters; negative values already fill 16 digits in two's
   * complement, e.g. 255 gives 00000000000000FF.
   */
  public static String toPaddedHexLong(long longValue) {
    StringBuilder ht = new StringBuilder(Long.toHexString(longValue).toUpperCase(Locale.US));
    int size = 16;
    int count = size - ht.length();
    for (int i = 0; i < count; ++i) {
      ht.insert(0, "0");
    }
    return ht.toString();
  }


  public static String toPaddedHexShort(short shortValue) {
    // The short widens with sign extension to an int padded to 8 digits, and dropping the first
    // four keeps the low 16 bits: 0x12 gives 0012, and -1 gives FFFFFFFF, then FFFF.
    String value = toPaddedHexInt(shortValue).substring(4);
    return value;
  }


  public static String bytesToHex(byte[] bytes) {
    if (bytes == null || bytes.length <= 0) {
      return "";
    } else {
      return new String(HexCodec.hexCharsOf(bytes)).toUpperCase(Locale.US);
    }
  }


  public static String stringToHex(String plainText) {
    return encodeStringToHex(plainText, StringUtil.DEFAULT_CHARSET);
  }


  public static String stringToHexInCharset(String plainText, String charsetName) {
    // A blank charset name falls back to the default charset; an unknown name makes
    // Charset.forName throw.
    Charset charset = StringUtil.isBlank(charsetName) ? StringUtil.DEFAULT_CHARSET : Charset.forName(charsetName);
    return encodeStringToHex(plainText, charset);
  }


  public static String encodeStringToHex(String plainText, Charset charset) {
    if (plainText == null || "".equals(plainText)) {
      return "";
    }
    return bytesToHex(plainText.getBytes(charset));
  }


  public static String bytesToDecimal(byte[] bytes, String delimiter) {
    // Always bracketed and printed as Java's signed byte values, e.g. {-1, 5} with ", " gives [-1,
    // 5].
    return formatBytes(bytes, 10, true, delimiter, false);
  }


  public static String bytesToDecimalBracketed(byte[] bytes, String separator, boolean signed) {
    return formatBytes(bytes, 10, true, separator, signed);
  }


  public static String bytesToDecimalFull(byte[] bytes, boolean bracket, String separator, boolean signed) {
    return formatBytes(bytes, 10, bracket, separator, signed);
  }


  /**
   * Radix 16 prints each byte as two hex digits and any other radix prints decimal. With signed
   * true, negative bytes get 256 added, so -1 prints 255. The separator goes only between
   * elements, and the whole result, separator included, is uppercased; a null array gives the text
   * null.
   */
  public static String formatBytes(byte[] bytes, int radix, boolean brackets, String separator, boolean signed) {
    int arrayLength = bytes == null ? -1 : bytes.length;
    StringBuilder result = new StringBuilder();
    if (bytes == null) {
      return result.append("null").toString();
    }
    if (brackets) {
      result.append("[");
    }
    for (int i = 0; i < arrayLength; ++i) {
      if (radix == 16) {
        result.append(byteToHex(bytes[i]));
      } else {
        if (signed) {
          int intValue = bytes[i];
          if (intValue <= -1) {
            intValue += 256;
            result.append(intValue);
          } else {
            result.append(bytes[i]);
          }
        } else {
          result.append(bytes[i]);
        }
      }
      if (i < arrayLength - 1 && separator != null) {
        result.append(separator);
      }
    }
    if (brackets) {
      result.append("]");
    }
    return result.toString().toUpperCase(Locale.US);
  }


  public static String bytesToHexJoined(byte[] bytes, String separator) {
    return formatBytes(bytes, 16, true, separator, false);
  }


  public static String bytesToHexWithSeparator(byte[] bytes, boolean brackets, String separator) {
    return formatBytes(bytes, 16, brackets, separator, false);
  }


  public static String bytesToHexCompact(byte[] bytes) {
    if (bytes == null || bytes.length < 1) {
      return "";
    }
    StringBuilder buff = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      buff.append(byteToHex(bytes[i]));
    }
    return buff.toString().toUpperCase(Locale.US);
  }


  public static String byteToHex(byte byteValue) {
    StringBuilder hexs = new StringBuilder();
    // Masking with 0xff turns the signed byte into 0 to 255 so Integer.toHexString sees no sign
    // bits; values below 16 get a leading zero, e.g. 10 gives 0A.
    int value = byteValue & 0xff;
    if (value < 0x10) {
      hexs.append("0");
    }
    hexs.append(Integer.toHexString(value));
    return hexs.toString().toUpperCase(Locale.US);
  }


  static public byte[] hexCharsToBytes(char[] hexChars) {
    int hexCharArrLength = hexChars.length;
    if ((hexCharArrLength & 0x01) != 0) {
      throw new IllegalArgumentException("(hexCharArrLength & 0x01) != 0. hexCharArrLength=" + hexCharArrLength);
    }

    byte[] raw = new byte[hexCharArrLength >> 1];

    for (int i = 0, j = 0; i < hexCharArrLength; ) {
      int pos = hexCharValue(hexChars[i++]);
      // The first character gives the high nibble and the second the low one, e.g. '7','F' gives
      // 0x7F.
      pos = (pos << 4) | hexCharValue(hexChars[i++]);
      pos = pos & 0xFF;
      raw[j++] = (byte) (pos & 0xFF);
    }
    return raw;
  }


  static public char[] hexCharsOf(byte[] bytes) {
    int length = bytes.length;
    char[] hexChars = new char[length << 1];
    for (int i = 0, j = 0; i < length; ++i) {
      // The byte is sign-extended to int, but masking with 0xF0 before the unsigned shift keeps
      // the index in 0 to 15; byte -1 gives F, then F.
      hexChars[j++] = HexCodec.HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
      hexChars[j++] = HexCodec.HEX_DIGITS[0x0F & bytes[i]];
    }
    return hexChars;
  }


  /**
   * Trims, drops a 0x or 0X prefix, uppercases, pads an odd length with one leading zero and
   * strips leading zero pairs before adding 0x back. For example, 0x00abc becomes 000ABC, then
   * 0ABC, then 0x0ABC; all-zero input such as 0000 ends up empty.
   */
  public static String normalizeHex(String hexs) {
    hexs = hexs == null ? "" : hexs.trim();
    if ("".equals(hexs)) {
      return "";
    }
    if (hexs.startsWith("0x") || hexs.startsWith("0X")) {
      hexs = hexs.substring(2);
    }
    hexs = hexs.toUpperCase(Locale.US);

    int hexsLen = hexs.length();
    if (hexsLen < 1) {
      return hexs;
    }
    if (hexsLen % 2 != 0) {
      hexs = "0" + hexs;
    }

    while (hexs.startsWith("00")) {
      hexs = hexs.substring(2);
    }
    if (!"".equals(hexs)) {
      hexs = "0x" + hexs;
    }
    return hexs;
  }


  public static byte hexDigitToByte(char hex) {
    byte b = 0;
    // ASCII
    if (hex >= 0x30 && hex <= 0x39) { // 0 ~9 -> 0 ~9
      b = (byte) (hex - 0x30);
    } else if (hex >= 0x41 && hex <= 0x46) { // A-F -> 10 ~ 15
      // 0x37 is 'A' minus 10, so 'C' (0x43) maps to 12; likewise 0x57 is 'a' minus 10.
      b = (byte) (hex - 0x37);
    } else if (hex >= 0x61 && hex <= 0x66) {// a-f -> 10 ~ 15
      b = (byte) (hex - 0x57);
    } else {
      throw new IllegalArgumentException("Wrong hex digit: " + hex);
    }
    return (byte) (b & 0xff);
  }


  /*** Converts two hex digits to a byte. */
  public static byte hexPairToByte(char hex1, char hex2) {
    int d = 0;
    if (hex1 >= 0x30 && hex1 <= 0x39) { // 0 ~ 9 -> 0 ~ 9
      d = hex1 - 0x30;
    } else if (hex1 >= 0x61 && hex1 <= 0x66) { // a ~ f -> 10 ~ 15
      d = hex1 - 0x57;
    } else if (hex1 >= 0x41 && hex1 <= 0x46) { // A ~ F -> 10 ~ 15
      d = hex1 - 0x37;
    } else {
      throw new IllegalArgumentException("Wrong hex digit: " + hex1);
    }

    // Shifts the first digit into the high nibble before adding the second, e.g. 'F','F' gives 240
    // + 15 = 255, which the final cast stores as byte -1.
    d <<= 4; // 2 ^ 4=16
    if (hex2 >= 0x30 && hex2 <= 0x39) { // 0 ~ 9 -> 0 ~ 9
      d += hex2 - 0x30;
    } else if (hex2 >= 0x61 && hex2 <= 0x66) { // a ~ f -> 10 ~ 15
      d += hex2 - 0x57;
    } else if (hex2 >= 0x41 && hex2 <= 0x46) { // A ~ F -> 10 ~ 15
      d += hex2 - 0x37;
    } else {
      throw new IllegalArgumentException("Wrong hex digit: " + hex2);
    }
    d &= 0xff;
    return (byte) d;
  }


  /*** Returns string made out of the hex values decoded with the default charset.*/
  public static String hexToString(String hexs) {
    return decodeHexString(hexs, StringUtil.DEFAULT_CHARSET);
  }


  public static String hexToStringInCharset(String hexs, String charsetName) {
    Charset charset = StringUtil.isBlank(charsetName) ? null : Charset.forName(charsetName);
    return decodeHexString(hexs, charset);
  }


  public static String decodeHexString(String hexs, Charset charset) {
    if (hexs == null) {
      return "";
    }
    hexs = StringUtil.trimToEmpty(hexs);

    if ("".equals(hexs)) {
      return "";
    }

    int length = hexs.length();
    if ((length % 2) != 0) {
      // An odd length is only logged here; the hexToBytes call below then throws
      // IllegalArgumentException for it.
      LOG.error(LOG_PREFIX + ".hexsToAsciiChars: The hexadecimal string length is " + length + ",Not a even number!" //
        + " hexs=" + hexs);
    }
    byte[] bytes = HexCodec.hexToBytes(hexs);

    if (charset == null) {
      return new String(bytes, StringUtil.DEFAULT_CHARSET);
    } else {
      return new String(bytes, charset);
    }
  }


  public static byte[] hexToBytes(String hexs) {
    hexs = StringUtil.trimToEmpty(hexs);
    int hexsLength = hexs.length();
    // Pairs are decoded through hexPairToByte, so upper and lower case digits both work; an odd
    // length after trimming is rejected.
    if ((hexsLength % 2) != 0) {
      throw new IllegalArgumentException("length % 2 != 0. hexsLength=" + hexsLength + " hexs=" + hexs);
    }
    byte[] result = new byte[hexsLength / 2];
    for (int i = 0, j = 0; i < hexs.length() - 1; i = i + 2, j++) {
      result[j] = HexCodec.hexPairToByte(hexs.charAt(i), hexs.charAt(i + 1));
    }
    return result;
  }


  public static byte[] parseHex(String hexs) {
    // Unlike hexToBytes, a null input gives null and blank input an empty array; other text is
    // decoded by hexCharsToBytes.
    if (hexs == null) {
      return null;
    }
    hexs = StringUtil.trimToEmpty(hexs);
    if (hexs.length() <= 0) {
      return new byte[0];
    }
    char[] hexChars = hexs.toCharArray();
    byte[] bytes = HexCodec.hexCharsToBytes(hexChars);
    return bytes;
  }


  public static int hexCharValue(char hexChar) {
    int value = Character.digit(hexChar, 16);
    if (value == -1) {
      throw new IllegalArgumentException("Illegal hexadecimal character: " + hexChar);
    }
    return value;
  }


  public static String intToHexLiteral(int intValue) {
    // Negative values appear in two's complement without padding, e.g. -1 gives 0xFFFFFFFF and 10
    // gives 0xA.
    String hexs = Integer.toHexString(intValue).toUpperCase(java.util.Locale.US);
    return "0x" + hexs;
  }


  public static String longToHexLiteral(long longValue) {
    String hexs = Long.toHexString(longValue).toUpperCase(java.util.Locale.US);
    return "0x" + hexs;
  }


  public static String shortToHexLiteral(short shortValue) {
    // The short is sign-extended to int first, so (short) -1 gives 0xFFFFFFFF.
    return intToHexLiteral(shortValue);
  }


  public static String toPaddedHexInt(int intValue) {
    // Pads on the left with zeros to 8 characters, e.g. 255 gives 000000FF.
    StringBuilder ht = new StringBuilder(Integer.toHexString(intValue).toUpperCase(Locale.US));
    int size = 8;
    int count = size - ht.length();
    for (int i = 0; i < count; ++i) {
      ht.insert(0, "0");
    }
    return ht.toString();
  }
}
