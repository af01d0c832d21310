/*
 * Checks strings against fixed regular expressions, all routed through matchesWithFlags, which
 * compiles the pattern on each call and requires the whole string to match.
 */
package app.util3;

import java.util.regex.Pattern;

public final class StringValidator {

  /**
   * Both character sets allow letters, digits and listed punctuation; only the path set also
   * allows a forward slash.
   */
  public static final String PATH_CHARS_PATTERN = "^[A-Za-z0-9\\.\\-\\_\\/\\~@#\\$\\^\\&\\(\\)\\+\\{\\}\\`\\=\\[\\]\\;\\']+$";

  public static final String NAME_CHARS_PATTERN = "^[A-Za-z0-9\\.\\-\\_\\~@#\\$\\^\\&\\(\\)\\+\\{\\}\\`\\=\\[\\]\\;\\']+$";


  public static boolean isHexByteQuad(String stringValue) {
    // Accepts four comma-separated 0x-prefixed hex bytes, e.g. 0x01,0x0A,0xFF,0x7f.
    return matchesWithFlags(
      "^(0)+(x|X)+([a-fA-F0-9]{2})+((,0)+(x|X)+([a-fA-F0-9]{2})){3}+$", -1, stringValue);
  }


  public static boolean isEmail(String emailAddr) {
    // Cheap checks on length, position of '@' and '.', and trailing characters run before the
    // regex.
    if (emailAddr == null || "".equals(emailAddr.trim())) {
      return false;
    }
    if (emailAddr.length() < 5) {
      return false;
    }
    if (emailAddr.indexOf('@') < 1) {
      return false;
    }
    if (emailAddr.indexOf('.') < 1) {
      return false;
    }
    if (emailAddr.endsWith("@")) {
      return false;
    }
    if (emailAddr.endsWith(".")) {
      return false;
    }
    return matchesWithFlags("^(\\w|\\.|-|\\+)+@(\\w|-)+(\\.(\\w|-)+)+$", -1, emailAddr);
  }


  public static boolean isSafeName(String stringValue) {
    return matchesWithFlags(NAME_CHARS_PATTERN, -1, stringValue);
  }


  public static boolean isSafePath(String stringValue) {
    return matchesWithFlags(PATH_CHARS_PATTERN, -1, stringValue);
  }


  public static boolean isDecimal(String decimalStr) {
    return matchesWithFlags("^(\\-)?\\d+(\\.\\d+)?$", -1, decimalStr);
  }


  /**
   * Supposing that the regular expression needs to be matched case-insensitively ,flags is 2
   * (Pattern.CASE_INSENSITIVE).
   */
  public static boolean matchesWithFlags(String regex, int flags, String testStr) {
    // Two nulls count as a match and one null as a mismatch; flags -1 means compile with no flags.
    if (regex == null || testStr == null) {
      return regex == null && testStr == null;
    }
    Pattern pattern = flags != -1 ? Pattern.compile(regex, flags) : Pattern.compile(regex);
    return pattern.matcher(testStr).matches();
  }


  public static boolean matches2(String regex, String testStr) {
    return matchesWithFlags(regex, -1, testStr);
  }
}
