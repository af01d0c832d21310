/*
 * Checks a 15- or 18-character Chinese resident identity number and either returns true or throws
 * IllegalArgumentException naming the first rule it breaks. A 15-character number is first widened
 * to 18 characters. Both forms then go through the same chain: the pattern, the two-character
 * prefix looked up in provinceCodes, the birth date and finally the weighted check digit. The
 * static tables are lookups shared by every call.
 */
package app.util3;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ChinaIdCardValidator {
  /**
   * Indexed by the weighted sum modulo 11, so it needs exactly 11 entries; for example, a sum of
   * 145 gives 145 % 11 = 2, so 'X' is expected.
   */
  public static final char[] checkCodes = new char[] {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
  /**
   * Holds one weight for each of the first 17 characters; both checksum loops read indices 0 to
   * 16.
   */
  public static final int[] weights = new int[] {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
  public static final String[] monthNames = new String[] {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
  /**
   * February is listed as 29 so that leap years pass this table; non-leap years are rejected by
   * the separate check further down.
   */
  public static final int[] maxDaysOfMonth = new int[] {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
  /**
   * Only the keys are consulted, through containsKey; the mapped values are never read in this
   * class.
   */
  public static final Map<String, String> provinceCodes = new HashMap<String, String>(100);
  static {
    provinceCodes.put("11", ""); provinceCodes.put("12", ""); provinceCodes.put("13", ""); provinceCodes.put("14", ""); provinceCodes.put("15", ""); provinceCodes.put("21", "");
    provinceCodes.put("22", ""); provinceCodes.put("23", ""); provinceCodes.put("31", ""); provinceCodes.put("32", ""); provinceCodes.put("33", ""); provinceCodes.put("34", "");
    provinceCodes.put("35", ""); provinceCodes.put("36", ""); provinceCodes.put("37", ""); provinceCodes.put("41", ""); provinceCodes.put("42", ""); provinceCodes.put("43", "");
    provinceCodes.put("44", ""); provinceCodes.put("45", ""); provinceCodes.put("46", ""); provinceCodes.put("50", ""); provinceCodes.put("51", ""); provinceCodes.put("52", "");
    provinceCodes.put("53", ""); provinceCodes.put("54", ""); provinceCodes.put("61", ""); provinceCodes.put("62", ""); provinceCodes.put("63", ""); provinceCodes.put("64", "");
    provinceCodes.put("65", ""); provinceCodes.put("71", ""); provinceCodes.put("81", ""); provinceCodes.put("82", ""); provinceCodes.put("91", "");
  }

  public static boolean validate(String chinaIdCardId) {
    // Null maps to -1, so it fails the length test with the same exception as a wrong length
    // instead of a NullPointerException.
    int length = chinaIdCardId == null ? -1 : chinaIdCardId.length();
    if (length != 15 && length != 18) {
      throw new IllegalArgumentException("validate: LengthError. chinaIdCardId=" + chinaIdCardId + " Length must 15 or 18");
    }
    // Upper-casing lets a lowercase x in the last position match the pattern and the 'X' entry of
    // checkCodes.
    chinaIdCardId = chinaIdCardId.toUpperCase(Locale.US);
    if (length == 15) {
      // A legacy number has a two-digit year and no check digit: "19" goes before the year and the
      // check digit of the 17 digits is appended.
      chinaIdCardId = chinaIdCardId.substring(0, 6) + "19" + chinaIdCardId.substring(6);
      int legacySum = 0;
      for (int i = 0; i < 17; i++) {
        legacySum += NumberPadder.parseNumber(String.valueOf(chinaIdCardId.charAt(i)), 10, 0) * weights[i];
      }
      // The appended character is computed exactly as the final check computes it, so a widened
      // number always passes the check-digit comparison; only its pattern, prefix and date can
      // still fail.
      chinaIdCardId = chinaIdCardId + checkCodes[legacySum % 11];
    }
    if (!chinaIdCardId.matches("^[0-9]{17}[0-9X]{1}$")) {
      throw new IllegalArgumentException("validate: NotMatchPatternError. chinaIdCardId=" + chinaIdCardId + " Do not matches the pattern: ^[0-9]{17}[0-9X]{1}$");
    }
    String provinceCode = chinaIdCardId.substring(0, 2);
    if (!provinceCodes.containsKey(provinceCode)) {
      throw new IllegalArgumentException("validate: ProvinceCodeError. chinaIdCardId=" + chinaIdCardId);
    }
    // Year, month and day sit at characters 6–9, 10–11 and 12–13 of the 18-character form; a
    // widened number always has a year from 1900 to 1999.
    int year = NumberPadder.parseNumber(chinaIdCardId.substring(6, 10), 10, 0);
    int month = NumberPadder.parseNumber(chinaIdCardId.substring(10, 12), 10, 0);
    int day = NumberPadder.parseNumber(chinaIdCardId.substring(12, 14), 10, 0);
    if (year <= 1819) {
      throw new IllegalArgumentException("validate: YearTooEarlyError. chinaIdCardId=" + chinaIdCardId + " The year must be later than 1819");
    }
    if (month <= 0 || month > 12) {
      throw new IllegalArgumentException("validate: MonthError. chinaIdCardId=" + chinaIdCardId + " The month must be [1-12]");
    }
    if (day <= 0) {
      throw new IllegalArgumentException("validate: DayTooLittleError. chinaIdCardId=" + chinaIdCardId + " The day must be bigger than 0");
    }
    // month is known to be 1–12 here, so month - 1 is a valid index into both tables.
    if (day > maxDaysOfMonth[month - 1]) {
      throw new IllegalArgumentException("validate: DayTooLargeError. chinaIdCardId=" + chinaIdCardId + " The max day of " + monthNames[month - 1] + "" + maxDaysOfMonth[month - 1]);
    }
    // 2000 is a leap year because it divides by 400, but 1900 is not, because it divides by 100
    // and not by 400; so 1900-02-29 is rejected.
    boolean leapYear = year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
    if (!leapYear && month == 2 && day >= 29) {
      throw new IllegalArgumentException("validate: DayTooLargeError. chinaIdCardId=" + chinaIdCardId + " The day not leap year February must be [1-28]");
    }
    // 校验码: 前17位加权求和后对11取模
    int sum = 0;
    for (int i = 0; i < 17; i++) {
      sum += NumberPadder.parseNumber(String.valueOf(chinaIdCardId.charAt(i)), 10, 0) * weights[i];
    }
    char checkCode = checkCodes[sum % 11];
    char lastChar = chinaIdCardId.charAt(17);
    if (checkCode != lastChar) {
      throw new IllegalArgumentException("validate: ValidateCodeError. chinaIdCardId=" + chinaIdCardId + " Expected:<" + checkCode + "> but was:<" + lastChar + ">");
    }
    // The method never returns false; every failure is reported by an exception.
    return true;
  }
}
