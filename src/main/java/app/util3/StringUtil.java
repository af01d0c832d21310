/*
 * Static text helpers: format checks (Base64 variants, hex, blank), joining and splitting, masking
 * and truncation, null-tolerant trimming, Pascal/camel case conversion, charset and byte
 * conversion, byte printing, HTML and URL escaping, indented dumps of nested maps, collections and
 * Properties, and random strings. formatCollection, formatMap and formatProperties call one
 * another recursively, adding two spaces of indent per level, and fall back to toString once the
 * indent reaches 40 characters. The only shared state is the static constants; SENSITIVE_WORDS and
 * LINE_SEPARATOR are filled once in the static block, and SENSITIVE_WORDS is a public mutable set
 * that containsSensitiveWord reads on every call. Many methods are thin wrappers that delegate to
 * a more general method with default arguments.
 */
package app.util3;

import com.daltania.exception.DaltaniaRuntimeException;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static final String UTF8_NAME = "UTF-8";

    public static final String EMPTY = "";

    /**
     * Digits 1 to 9 and lowercase a to z, with no '0'; randomStringFrom uses this pool when it is
     * given no characters.
     */
    public static final String LOWER_ALPHANUMERIC = "123456789abcdefghijklmnopqrstuvwxyz";
    
    /**
     * Letters and digits without 0, i, l, o, I, L and O, so generated text avoids look-alike
     * characters.
     */
    public static final String ALPHANUMERIC_NO_AMBIGUOUS = "123456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKMNPQRSTUVWXYZ";

    public static final Charset UTF8_CHARSET = Charset.forName(UTF8_NAME);

    public static final Charset DEFAULT_CHARSET = UTF8_CHARSET;
    
    public static final String[] EMPTY_ARRAY = new String[0];
    
    /**
     * Lowercase fragments that containsSensitiveWord matches as substrings; because the set is
     * public and mutable, any later additions affect every subsequent check.
     */
    public static final Set<String> SENSITIVE_WORDS = new HashSet<String>();
    
    public static final String LINE_SEPARATOR;

    static {
        SENSITIVE_WORDS.add("passwd");
        SENSITIVE_WORDS.add("password");
        SENSITIVE_WORDS.add("secrecy");
        
        String tmpLS = EMPTY;
        // getProperty can throw a SecurityException under a security manager; the empty catch
        // leaves tmpLS empty, so the "\n" fallback on the next line applies.
        try {
            tmpLS = System.getProperty("line.separator");
        } catch (Exception err) { }
        LINE_SEPARATOR = tmpLS == null || EMPTY.equals(tmpLS) ? "\n" : tmpLS;
    }

    /**
     * Checks the standard Base64 alphabet plus CR and LF, then limits each LF-separated line to 76
     * characters after trimming, which also strips the '\r' of CRLF endings; for example, one
     * unbroken 80-character line returns false. Only the character set and line lengths are
     * checked, not the padding position or the total length.
     */
    public static boolean isMimeBase64(String s) {
        if (s == null || EMPTY.equals(s)) return false;
        boolean b = s.matches("^[0-9A-Za-z=\\+\\/\\r\\n]+$");
        if (b) {
            String[] arr = s.split("\n");
            for (String v : arr) {
                if (v.trim().length() > 76) return false;
            }
            return b;
        }
        return b;
    }

    /**
     * The URL-safe alphabet uses '-' and '_' in place of '+' and '/'.
     */
    public static boolean isUrlSafeBase64(String s) {
        if (s == null || EMPTY.equals(s)) return false;
        return s.matches("^[0-9A-Za-z=\\-\\_]+$");
    }

    /**
     * Null, empty, and strings made only of Character.isWhitespace characters (such as "\t \n")
     * count as blank.
     */
    public static boolean isBlank(String s) {
        if (s == null || s.length() == 0) return true;
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Also treats the literal word null in any case, with surrounding whitespace, as blank; for
     * example, " NULL " gives true. isBlank runs first, so trim never sees a null.
     */
    public static boolean isBlankOrNull(String s) {
        return isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isEmpty(String s) {
        return (s == null || s.length() == 0);
    }

    public static boolean isHex(String s) {
        if (s == null || EMPTY.equals(s)) return false;
        return s.matches("^[0-9A-Fa-f]+$");
    }

    public static boolean isStandardBase64(String s) {
        if (s == null || EMPTY.equals(s)) return false;
        return s.matches("^[0-9A-Za-z=\\+\\/]+$");
    }

    /**
     * A null or empty collection counts as disjoint. The loop walks the smaller collection and
     * calls contains on the larger one, so membership follows the larger collection's equality
     * rules.
     */
    public static boolean isDisjoint(Collection<?> c1, Collection<?> c2) {
        if (c1 == null || c2 == null || c1.isEmpty() || c2.isEmpty()) return true;
        if (c1.size() > c2.size()) {
            Collection<?> tmp = c2;
            c2 = c1;
            c1 = tmp;
        }
        for (Object x : c1) {
            if (c2.contains(x)) return false;
        }
        return true;
    }

    /**
     * Matches case-insensitively as a substring: "MyPassword1" lowercases to "mypassword1", which
     * contains "password", so the result is true. Locale.US keeps lowercasing independent of the
     * default locale.
     */
    public static boolean containsSensitiveWord(String s) {
        if (isBlank(s)) return false;
        s = s.toLowerCase(Locale.US);
        for (String w : SENSITIVE_WORDS) {
            if (s.indexOf(w) > -1) return true;
        }
        return false;
    }

    /**
     * A light scanner rather than a full JSON parser: it alternates between reading a quoted key
     * (while k is null) and reading the value after the next ':'. Every value is stored as raw
     * text. Trace for {"a":"x","b":1}: key "a" ends at 3; the value starts after ':' at 5 and is
     * read as x, with i set to 8; key "b" ends at 11; the scalar 1 runs to the '}' at 14, and i
     * becomes 15, which ends the loop. Any exception is swallowed and the entries found so far are
     * returned. Input not wrapped in braces gives an empty map, and a repeated key keeps its last
     * value.
     */
    public static Map<String, String> parseSimpleJsonMap(String json) {
        Map<String, String> ret = new ConcurrentHashMap<String, String>();
        try {
            json = json == null ? EMPTY : json.trim();
            if (!json.startsWith("{") || !json.endsWith("}")) return ret;
            String k = null;
            String v;
            int len = json.length();
            int ks;
            int ke;
            int vs;
            int ve;
            int i = 0;
            for (;;) {
                if (i >= len) break;
                if (k == null) {
                    // indexOfUnescaped skips quotes preceded by a backslash, so escaped quotes
                    // stay inside the key text.
                    ks = indexOfUnescaped(json, '"', i);
                    if (ks <= -1) break;
                    ke = indexOfUnescaped(json, '"', ks + 1);
                    if (ke <= -1) break;
                    k = json.substring(ks + 1, ke);
                    i = ke + 1;
                    continue;
                }
                vs = json.indexOf(':', i);
                if (vs <= -1) break;
                vs += 1;
                // v is the whole remainder of the input, trimmed; only its first character is used
                // to pick a branch, and the indexOf(v, vs - 1) calls below relocate it to skip
                // whitespace after the colon.
                v = json.substring(vs).trim();
                if (v.startsWith("{")) {
                    // a nested object is not stored; its keys are read next as plain keys
                    ve = json.indexOf(v, vs - 1);
                    // Moving i to the '{' makes the next key search start inside the nested
                    // object.
                    i = ve;
                    k = null;
                    continue;
                }
                if (v.startsWith("[")) {
                    ve = json.indexOf(v, vs - 1);
                    // The array value ends at the first ']' after its opening bracket.
                    ve = json.indexOf(']', ve + 1);
                    if (ve <= -1) break;
                    v = json.substring(vs, ve + 1).trim();
                    // +2 steps over the ']' and the one character after it, usually the ','.
                    i = ve + 2;
                } else if (v.startsWith("\"")) {
                    // +1 moves past the opening quote, so the stored string has no quotes; escape
                    // sequences are kept as written.
                    vs = json.indexOf(v, vs - 1) + 1;
                    ve = indexOfUnescaped(json, '"', vs);
                    if (ve <= -1) break;
                    v = json.substring(vs, ve);
                    i = ve + 1;
                } else {
                    // A bare value such as a number or true runs to the next ',' or, for the last
                    // member, to the closing '}'.
                    ve = json.indexOf(',', vs);
                    if (ve <= -1) ve = json.indexOf('}', vs);
                    if (ve <= -1) break;
                    v = json.substring(vs, ve).trim();
                    i = ve + 1;
                }
                if (v != null) {
                    ret.put(k, v);
                    k = null;
                }
            }
        } catch (Exception err) { }
        return ret;
    }

    /**
     * Each trimmed, non-blank item gets the separator in front of it. The leading separator is
     * then removed unless append is set, and one trailing separator is added when suffix is set.
     * Example: ["b"," a ","b"] with ",", excludeDuplicates and suffix set gives ",b,a", then
     * "b,a", then "b,a,". A null element throws on trim.
     */
    public static String joinStrings(List<String> arr, String splitChar, boolean append, boolean suffix, boolean sort, boolean excludeDuplicates) {
        StringBuilder buff = new StringBuilder(500);
        if (arr == null || arr.isEmpty()) return EMPTY;
        // This check runs after the empty-list check, so an empty list with a null separator still
        // returns "".
        if (splitChar == null || EMPTY.equals(splitChar)) throw new IllegalArgumentException("splitChar == null || \"\".equals(splitChar)");
        // Sorts the caller's list in place using the untrimmed values, before blanks and
        // duplicates are removed.
        if (sort) Collections.sort(arr);
        Set<String> dupSet = new HashSet<String>();
        for (String v : arr) {
            v = v.trim();
            if (isBlank(v)) continue;
            if (excludeDuplicates) {
                if (!dupSet.contains(v)) {
                    buff.append(splitChar).append(v);
                    dupSet.add(v);
                }
            } else {
                buff.append(splitChar).append(v);
                dupSet.add(v);
            }
        }
        // Removes exactly one separator's length from the front.
        if (!append && buff.length() >= 1) buff.delete(0, splitChar.length());
        if (suffix && buff.length() >= 1) buff.append(splitChar);
        return buff.toString();
    }

    /**
     * Elements are appended as String.valueOf, so nulls become "null" and blanks are kept.
     * Example: [1,null] with "-" gives "-1-null", then "1-null". A null separator concatenates the
     * elements directly.
     */
    public static String joinObjects(List<?> arr, String splitChar) {
        if (arr == null || arr.isEmpty()) return EMPTY;
        splitChar = splitChar == null ? EMPTY : splitChar;
        int splitLen = splitChar.length();
        StringBuilder buff = new StringBuilder(1000);
        for (Object v : arr) {
            buff.append(splitChar).append(v);
        }
        int startIdx = 0;
        if (splitLen > 0 && buff.length() >= 1) buff.delete(startIdx, startIdx + splitLen);
        return buff.toString();
    }

    public static String maskRange(String ip, char maskChar, int maskStartIdx, int maskEndIdx) {
        int len = ip == null ? -1 : ip.length();
        if (len <= 0) return ip;
        // Any out-of-range or empty range returns only the single mask character, not the input.
        if (maskStartIdx < 0 || maskStartIdx >= len || maskStartIdx >= maskEndIdx || maskEndIdx > len) return String.valueOf(maskChar);
        int maskLen = maskEndIdx - maskStartIdx;
        StringBuilder buff = new StringBuilder(100 * maskLen / 75 + 1);
        buff.append(ip.substring(0, maskStartIdx));
        for (int i = 0; i < maskLen; i++) {
            buff.append(maskChar);
        }
        buff.append(ip.substring(maskEndIdx));
        return buff.toString();
    }

    /**
     * Keeps the first startLen and the last endLen characters and puts middleStr between them; for
     * example, "13812345678", 3, "****", 4 gives "138****5678". Negative lengths count as 0.
     */
    public static String replaceMiddle(String ip, int startLen, String middleStr, int endLen) {
        if (ip == null || ip.length() <= 0) return ip;
        startLen = startLen < 0 ? 0 : startLen;
        endLen = endLen < 0 ? 0 : endLen;
        middleStr = middleStr == null ? EMPTY : middleStr;
        int len = ip.length();
        // When the kept parts would cover the whole string, the input is returned unchanged.
        if (startLen >= len || endLen >= len || startLen + endLen >= len) return ip;
        StringBuilder buff = new StringBuilder(ip.substring(0, startLen));
        buff.append(middleStr).append(ip.substring(len - endLen));
        return buff.toString();
    }

    public static String nullToEmpty(String s) {
        return s == null ? EMPTY : s;
    }

    /**
     * Besides trimming, the literal word null in any case becomes "".
     */
    public static String trimNullToEmpty(String s) {
        if (s == null) return EMPTY;
        s = s.trim();
        return "null".equalsIgnoreCase(s) ? EMPTY : s;
    }

    /**
     * Returns the trimmed value; defaultStr is returned as given and may be null.
     */
    public static String defaultIfBlank(String s, String defaultStr) {
        s = trimNullToEmpty(s);
        return EMPTY.equals(s) ? defaultStr : s;
    }

    public static String collectionToString(Collection<?> c) {
        return formatCollection(c, EMPTY);
    }

    /**
     * Writes one element per line, each led by spacer. A nested map, collection or Properties
     * starts on a new line with spacer plus two spaces, and arrays print their contents through
     * arrayToString.
     */
    public static String formatCollection(Collection<?> c, String spacer) {
        if (c == null) return null;
        if (c.isEmpty()) return EMPTY;
        int spacerLen = spacer == null ? 0 : spacer.length();
        // Depth guard: a spacer of 40 or more characters, reached after 20 nested levels from "",
        // stops recursion and falls back to the collection's own toString.
        if (spacerLen / 2 >= 20) return c.toString();
        StringBuilder buff = new StringBuilder(1000);
        for (Object o : c) {
            if (o instanceof Map) {
                buff.append(LINE_SEPARATOR).append(spacer);
                buff.append(formatMap((Map<?, ?>) o, spacer + "  "));
            } else if (o instanceof Collection) {
                buff.append(LINE_SEPARATOR).append(spacer);
                buff.append(formatCollection((Collection<?>) o, spacer + "  "));
            } else if (o instanceof Properties) {
                buff.append(LINE_SEPARATOR).append(spacer);
                buff.append(formatProperties((Properties) o, spacer + "  "));
            } else if (o != null && o.getClass().isArray()) {
                buff.append(spacer).append(arrayToString(o));
            } else {
                buff.append(spacer).append(o);
            }
            buff.append(LINE_SEPARATOR);
        }
        return buff.toString();
    }

    public static String mapToString(Map<?, ?> map) {
        return formatMap(map, EMPTY);
    }

    /**
     * Writes each entry as "key = value" followed by a line separator. With spacer "", {a={b=1}}
     * becomes "a = ", a line break, "  b = 1", a line break, and a final line break.
     */
    public static String formatMap(Map<?, ?> map, String spacer) {
        if (map == null) return null;
        if (map.isEmpty()) return EMPTY;
        int spacerLen = spacer == null ? 0 : spacer.length();
        if (spacerLen / 2 >= 20) return map.toString();
        StringBuilder buff = new StringBuilder(1000);
        Set<?> set = map.entrySet();
        for (Object o : set) {
            Map.Entry<?, ?> mapItem = (Map.Entry<?, ?>) o;
            Object k = mapItem.getKey();
            Object v = mapItem.getValue();
            // Stays true only when the key was a nested structure, whose output ends on a fresh
            // line; the value then needs the spacer to start that line. A scalar key leaves the
            // value on the same line.
            boolean kLineHead = true;
            if (k instanceof Map) {
                buff.append(formatMap((Map<?, ?>) k, spacer + "  "));
            } else if (k instanceof Collection) {
                buff.append(formatCollection((Collection<?>) k, spacer + "  "));
            } else if (k instanceof Properties) {
                buff.append(formatProperties((Properties) k, spacer + "  "));
            } else if (k != null && k.getClass().isArray()) {
                kLineHead = false;
                buff.append(spacer).append(arrayToString(k));
            } else {
                kLineHead = false;
                buff.append(spacer).append(k);
            }
            buff.append(" = ");
            if (v instanceof Map) {
                buff.append(LINE_SEPARATOR);
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(formatMap((Map<?, ?>) v, spacer + "  "));
            } else if (v instanceof Collection) {
                buff.append(LINE_SEPARATOR);
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(formatCollection((Collection<?>) v, spacer + "  "));
            } else if (v instanceof Properties) {
                buff.append(LINE_SEPARATOR);
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(formatProperties((Properties) v, spacer + "  "));
            } else if (v != null && v.getClass().isArray()) {
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(arrayToString(v));
            } else {
                buff.append(kLineHead ? spacer : EMPTY).append(v);
            }
            buff.append(LINE_SEPARATOR);
        }
        return buff.toString();
    }

    public static String propertiesToString(Properties pt) {
        return formatProperties(pt, EMPTY);
    }

    /**
     * Uses the same layout and depth guard as formatMap, applied to the Properties entries.
     */
    public static String formatProperties(Properties pt, String spacer) {
        if (pt == null) return null;
        if (pt.isEmpty()) return EMPTY;
        int spacerLen = spacer == null ? 0 : spacer.length();
        if (spacerLen / 2 >= 20) return pt.toString();
        StringBuilder buff = new StringBuilder(1000);
        Set<?> set = pt.entrySet();
        for (Object o : set) {
            Map.Entry<?, ?> mapItem = (Map.Entry<?, ?>) o;
            Object k = mapItem.getKey();
            Object v = mapItem.getValue();
            boolean kLineHead = true;
            if (k instanceof Map) {
                buff.append(formatMap((Map<?, ?>) k, spacer + "  "));
            } else if (k instanceof Collection) {
                buff.append(formatCollection((Collection<?>) k, spacer + "  "));
            } else if (k instanceof Properties) {
                buff.append(formatProperties((Properties) k, spacer + "  "));
            } else if (k != null && k.getClass().isArray()) {
                kLineHead = false;
                buff.append(spacer).append(arrayToString(k));
            } else {
                kLineHead = false;
                buff.append(spacer).append(k);
            }
            buff.append(" = ");
            if (v instanceof Map) {
                buff.append(LINE_SEPARATOR);
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(formatMap((Map<?, ?>) v, spacer + "  "));
            } else if (v instanceof Collection) {
                buff.append(LINE_SEPARATOR);
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(formatCollection((Collection<?>) v, spacer + "  "));
            } else if (v instanceof Properties) {
                buff.append(LINE_SEPARATOR);
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(formatProperties((Properties) v, spacer + "  "));
            } else if (v != null && v.getClass().isArray()) {
                buff.append(kLineHead ? spacer : EMPTY);
                buff.append(arrayToString(v));
            } else {
                buff.append(kLineHead ? spacer : EMPTY).append(v);
            }
            buff.append(LINE_SEPARATOR);
        }
        return buff.toString();
    }

    private static String arrayToString(Object arr) {
        // Wrapping in a one-element Object[] lets deepToString handle primitive, object and nested
        // arrays alike; the outer brackets are then cut off, so int[]{1,2} gives "[[1, 2]]" and
        // then "[1, 2]".
        String s = Arrays.deepToString(new Object[] {arr});
        return s.substring(1, s.length() - 1);
    }

    public static byte[] toUtf8Bytes(String s) {
        return toBytes(s, null);
    }

    /**
     * A blank charset name means UTF-8. A null string gives null, and "" gives an empty array. An
     * unknown charset is rethrown as DaltaniaRuntimeException.
     */
    public static byte[] toBytes(String s, String charsetName) {
        if (charsetName == null || EMPTY.equals(charsetName.trim())) charsetName = UTF8_NAME;
        if (s == null) return null;
        if (EMPTY.equals(s)) return new byte[0];
        try {
            return s.getBytes(charsetName);
        } catch (Exception err) {
            throw new DaltaniaRuntimeException(err.getMessage(), err);
        }
    }

    /**
     * Trims the input and each piece and drops blank pieces; with excludeDuplicates, " a, b,,a "
     * split on "," gives [a, b]. Sorting runs after filtering.
     */
    public static List<String> splitToList(String s, String splitChar, boolean sort, boolean excludeDuplicates) {
        List<String> ret = new ArrayList<String>();
        if (isBlank(s)) return ret;
        if (splitChar == null || EMPTY.equals(splitChar)) throw new IllegalArgumentException("splitChar == null || \"\".equals(splitChar)");
        s = s.trim();
        // splitChar is a regular expression for String.split, so characters such as "." or "|"
        // must be escaped.
        String[] arr = s.split(splitChar);
        for (String v : arr) {
            v = v.trim();
            if (isBlank(v)) continue;
            if (excludeDuplicates) {
                // List.contains scans the whole result for every piece.
                if (!ret.contains(v)) ret.add(v);
            } else {
                ret.add(v);
            }
        }
        if (sort) {
            Collections.sort(ret);
        }
        return ret;
    }

    public static boolean isPositive(int value) {
        return value >= 1;
    }

    public static boolean toBoolean(String s) {
        return toBooleanOrDefault(s, false);
    }

    /**
     * Arrays.asList is backed by arr, so sort reorders the caller's array.
     */
    public static String joinArray(String[] arr, String splitChar, boolean append, boolean suffix, boolean sort, boolean excludeDuplicates) {
        if (arr == null || arr.length <= 0) return StringUtil.EMPTY;
        return joinStrings(Arrays.asList(arr), splitChar, append, suffix, sort, excludeDuplicates);
    }

    /**
     * Recognizes false, no, 0 and true, yes, y, 1, with letters compared case-insensitively after
     * trimming; for example, " Yes " gives true. Anything else, including blank input, returns
     * defaultValue.
     */
    public static boolean toBooleanOrDefault(String s, boolean defaultValue) {
        if (!isBlank(s)) {
            s = trimToEmpty(s);
            if ("false".equalsIgnoreCase(s) || "no".equalsIgnoreCase(s) || "0".equals(s)) return false;
            else if ("true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s) || "y".equalsIgnoreCase(s) || "1".equals(s)) return true;
        }
        return defaultValue;
    }

    /**
     * Prints each byte as "0x" followed by HexCodec.byteToHex's text in upper case, with items
     * separated by ", " inside square brackets.
     */
    public static String bytesToHex(byte[] arr) {
        return formatBytes(arr, 16, ", ", true);
    }

    public static char firstChar(String s) {
        return firstCharOrDefault(s, ' ');
    }

    public static String bytesToHexWithSeparator(byte[] arr, String separator) {
        return formatBytes(arr, 16, separator, true);
    }

    /**
     * A null string throws inside the try and is caught, so null and "" both return defaultValue.
     */
    public static char firstCharOrDefault(String s, char defaultValue) {
        try {
            if (s.length() > 1) s = s.substring(0, 1);
            if (s.length() == 1) return s.charAt(0);
        } catch (Exception err) {
        }
        return defaultValue;
    }

    /**
     * Bytes are signed, so {-1, 10} prints as "[-1, 10]".
     */
    public static String bytesToDecimal(byte[] arr) {
        return formatBytes(arr, 10, ", ", false);
    }

    /**
     * Throws a NullPointerException for blank input. After removing spaces and separators, a
     * string made only of two or more capitals is lowercased, and any string that still contains
     * '-', '_' or '$' is lowercased whole, split on those characters, and has each piece's first
     * letter raised: "user_name" gives "UserName" and "USER_ID" gives "UserId". The regex pass
     * then folds any remaining runs of capitals.
     */
    public static String toPascalCase(String s) {
        if (isBlank(s)) throw new NullPointerException(StringUtil.EMPTY);
        // Removes ASCII spaces and the ideographic space U+3000 anywhere in the text, not only at
        // the ends.
        s = s.trim().replaceAll(" ", StringUtil.EMPTY).replaceAll("\u3000", StringUtil.EMPTY);
        while (s.startsWith("_") || s.startsWith("-") || s.startsWith("$")) {
            s = s.substring(1);
        }
        while (s.endsWith("_") || s.endsWith("-") || s.startsWith("$")) {
            if (s.length() <= 1) return StringUtil.EMPTY;
            s = s.substring(0, s.length() - 1);
        }
        if (StringUtil.EMPTY.equals(s)) return StringUtil.EMPTY;
        if (s.length() == 1) return s.toUpperCase(Locale.US);
        if (StringValidator.matches2("^[A-Z]{2,65535}$", s)) {
            s = s.toLowerCase(Locale.US);
        }
        if (s.indexOf('-') > -1 || s.indexOf('_') > -1 || s.indexOf('$') > -1) {
            s = s.toLowerCase(Locale.US);
        }
        String[] arr = s.split("\\-|\\_|\\$");

        String ret = "";
        for (String v : arr) {
            ret += upperFirstChar(v);
        }

        // Each run of two or more capitals keeps its first letter upper case and lowers the middle
        // letters. The last letter stays upper when a lowercase letter follows and the run has
        // three or more letters, so "GetHTTPResponse" gives "GetHttpResponse". The last letter is
        // lowered at the end of the string or before a digit, so "GetID" gives "GetId" and "MD5"
        // gives "Md5".
        Matcher matcher = Pattern.compile("[A-Z]{2,65535}").matcher(ret);
        int retLen = ret.length();
        while (matcher.find()) {
            String word = matcher.group();
            int wordLen = word.length();
            // indexOf finds the leftmost copy, the same one that replaceFirst below replaces; word
            // contains only capitals, so it has no regex metacharacters.
            int wordStart = ret.indexOf(word);
            int wordEnd = wordStart + wordLen;
            StringBuilder buff = new StringBuilder(10 + word.length());
            for (int i = wordStart; i < wordEnd - 1; i++) {
                if (i == wordStart) {
                    buff.append(ret.charAt(i));
                } else {
                    // Adding 32 maps 'A'-'Z' to 'a'-'z', which holds because the run contains only
                    // A-Z.
                    buff.append((char) (ret.charAt(i) + 32));
                }
            }
            if(wordEnd == retLen) {
                buff.append((char) (ret.charAt(wordEnd - 1) + 32));
            }else if (ret.charAt(wordEnd) >= 'a' && ret.charAt(wordEnd) <= 'z') {
                if (wordLen >= 3) {
                    buff.append(ret.charAt(wordEnd - 1));
                } else {
                    buff.append((char) (ret.charAt(wordEnd - 1) + 32));
                }
            } else if (ret.charAt(wordEnd) >= '0' && ret.charAt(wordEnd) <= '9') {
                buff.append((char) (ret.charAt(wordEnd - 1) + 32));
            } else {
                buff.append(ret.charAt(wordEnd - 1));
            }
            ret = ret.replaceFirst(word, buff.toString());
        }

        return ret;
    }

    /**
     * Lowers the first letter of the Pascal form, so "user_name" gives "userName"; blank input
     * throws in the same way.
     */
    public static String toCamelCase(String s) {
        return lowerFirstChar(toPascalCase(s));
    }

    public static String bytesToString(byte[] arr) {
        return decodeBytes(arr, null);
    }

    /**
     * A null array prints "null". Radix 16 uses HexCodec with an optional "0x" before each byte;
     * any other radix prints signed decimal values. The separator goes only between items.
     */
    public static String formatBytes(byte[] arr, int radix, String split, boolean withPrefix) {
        StringBuilder buff = new StringBuilder();
        int len = arr == null ? 0 : arr.length;
        if (arr == null) return buff.append("null").toString();
        buff.append("[");
        for(int i = 0; i < len; i++) {
            if (radix == 16) {
                if (withPrefix) {
                    buff.append("0x");
                }
                buff.append(HexCodec.byteToHex(arr[i]).toUpperCase(Locale.US));
            } else {
                buff.append(arr[i]);
            }
            if (i < len - 1) {
                buff.append(split);
            }
        }
        buff.append("]");
        return buff.toString();
    }

    /**
     * Only ASCII 'A'-'Z' (codes 65 to 90) is changed; any other first character is left as is.
     */
    public static String lowerFirstChar(String s) {
        if (isBlank(s)) return s;
        char chr = s.charAt(0);
        if (chr > 64 && chr < 91) {
            s = String.valueOf(s.charAt(0)).toLowerCase(Locale.US) + s.substring(1);
        }
        return s;
    }

    /**
     * Null or empty bytes give "", and a blank charset name means UTF-8. An unknown charset is
     * rethrown as the project's unchecked exception.
     */
    public static String decodeBytes(byte[] arr, String charsetName) {
        if (charsetName == null || EMPTY.equals(charsetName.trim())) charsetName = UTF8_NAME;
        if (arr == null || arr.length <= 0) return EMPTY;
        try {
            return new String(arr, charsetName);
        } catch (Exception err) {
            throw new DaltaniaRuntimeException(err.getMessage(), err);
        }
    }

    /**
     * Only ASCII 'a'-'z' (codes 97 to 122) is raised.
     */
    public static String upperFirstChar(String s) {
        if (isBlank(s)) return s;
        char chr = s.charAt(0);
        if (chr > 96 && chr < 123) {
            s = String.valueOf(s.charAt(0)).toUpperCase(Locale.US) + s.substring(1);
        }
        return s;
    }

    /**
     * Skips each match preceded by a backslash by recursing from the next position. In a\"b" (a,
     * backslash, quote, b, quote), searching for '"' from 0 finds 2, which is escaped, and then
     * returns 4.
     */
    public static int indexOfUnescaped(String s, char chr, int idx) {
        int i = s.indexOf(chr, idx);
        // i < 1 covers both not found (-1) and position 0, which has no preceding character.
        if (i < 1 || s.charAt(i - 1) != '\\') return i;
        return indexOfUnescaped(s, chr, i + 1);
    }

    /**
     * Trims first, then returns the trimmed text unchanged when it contains none of < > " '.
     * Otherwise it copies the runs between special characters into a new builder, so "a<b" gives
     * "a&lt;b".
     */
    public static String escapeHtml(String s) {
        if (s == null) return EMPTY;
        s = s.trim();
        int idx = s.indexOf('<');
        if (idx < 0) {
            idx = s.indexOf('>');
            if (idx < 0) {
                idx = s.indexOf('"');
                if (idx < 0) {
                    idx = s.indexOf('\'');
                }
            }
        }
        if (idx < 0) return s;

        StringBuilder outSbfr = null;
        int start = 0;
        char ch = ' ';
        char[] chars = null;
        int len = s.length();
        for (int i = 0; i < len; i++) {
            ch = s.charAt(i);
            // A NUL character is handled here too: start moves past it and nothing is appended for
            // it.
            if (ch == '\0' || ch == '\"' || ch == '\'' || ch == '<' || ch == '>') {
                if (outSbfr == null) {
                    chars = s.toCharArray();
                    outSbfr = new StringBuilder(10 + len);
                }
                if (i > start) {
                    outSbfr.append(chars, start, i - start);
                }
                start = i + 1;
                switch (ch) {
                    case '<': {
                        outSbfr.append("&lt;");
                        break;
                    }
                    case '>': {
                        outSbfr.append("&gt;");
                        break;
                    }
                    case '"': {
                        outSbfr.append("&quot;");
                        break;
                    }
                    case '\'': {
                        outSbfr.append("&#039;");
                        break;
                    }
                    default: {
                    }
                }
            }
        }

        if (outSbfr == null) return s;
        // Appends the tail after the last special character.
        return outSbfr.append(chars, start, len - start).toString();
    }

    /**
     * Turns the four entities that escapeHtml produces back into characters; null or "" gives "".
     */
    public static String unescapeHtml(String s) {
        if (s == null || s.equals(EMPTY)) return EMPTY;
        if (s.indexOf("&lt;") > -1) {
            s = s.replaceAll("&lt;", "<");
        }
        if (s.indexOf("&gt;") > -1) {
            s = s.replaceAll("&gt;", ">");
        }
        if (s.indexOf("&quot;") > -1) {
            s = s.replaceAll("&quot;", "\"");
        }
        if (s.indexOf("&#039;") > -1) {
            s = s.replaceAll("&#039;", "'");
        }
        return s;
    }

    /**
     * Integer.toHexString uses two's complement for negative values, so -1 gives "ffffffff", with
     * no prefix or zero padding.
     */
    public static String intToHex(int value, boolean isLowerCase) {
        String ret = Integer.toHexString(value);
        ret = stripHexPrefix(ret);
        ret = isLowerCase ? ret.toLowerCase(Locale.US) : ret.toUpperCase(Locale.US);
        return ret;
    }

    public static Integer[] toIntegerArray(int[] arr) {
        if (arr == null) return null;
        Integer[] ret = new Integer[arr.length];
        for (int i = 0; i < arr.length; i++) {
            ret[i] = new Integer(arr[i]);
        }
        return ret;
    }

    /**
     * Adds a "0x" prefix and pads to whole bytes: 255 gives "0xff" or "0xFF" depending on the case
     * flag, and 256 gives "0x0100".
     */
    public static String intToHexString(int value, boolean isLowerCase) {
        String ret = Integer.toHexString(value).toUpperCase(Locale.US);
        ret = formatHexPrefix(ret, isLowerCase);
        return ret;
    }

    public static Long[] toLongArray(long[] arr) {
        if (arr == null) return null;
        Long[] ret = new Long[arr.length];
        for (int i = 0; i < arr.length; i++) {
            ret[i] = new Long(arr[i]);
        }
        return ret;
    }

    public static String formatHexPrefix(String s, boolean isLowerCase) {
        s = trimToEmpty(s);
        if (isBlank(s)) return EMPTY;
        s = stripHexPrefix(s);
        s = isLowerCase ? s.toLowerCase(Locale.US) : s.toUpperCase(Locale.US);
        // Removes leading zero bytes in pairs; input made only of zero pairs, such as "0x0000",
        // ends as "" and returns "".
        while (s.startsWith("00")) {
            s = s.substring(2);
        }
        // An odd digit count gets one leading '0', so "0" becomes "0x00".
        if (s.length() % 2 != 0) s = "0" + s;
        s = isBlank(s) ? s : ("0x" + s);
        return s;
    }

    /**
     * Trims, then removes one leading "0x" or "0X".
     */
    public static String stripHexPrefix(String s) {
        s = trimToEmpty(s);
        if (isBlank(s)) return EMPTY;
        if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
        return s;
    }

    /**
     * Null or empty input returns the shared immutable Collections.EMPTY_SET, so callers cannot
     * add to it. Strings that differ only in case collapse into one entry, and a null element
     * throws.
     */
    @SuppressWarnings("unchecked")
    public static Set<String> toLowerCaseSet(String[] arr) {
        int len = arr == null ? -1 : arr.length;
        if (len <= 0) return Collections.EMPTY_SET;
        Set<String> ret = new HashSet<String>(len * 100 / 75 + 1);
        for (String v : arr) {
            ret.add(v.toLowerCase(Locale.US));
        }
        return ret;
    }

    /**
     * The result is at most len characters, suffix included: 5, "...", "abcdefgh" gives "ab...".
     * Input of len or fewer characters is returned as is.
     */
    public static String truncate(int len, String suffixSymbol, String s) {
        if (s == null || len <= 0) return EMPTY;
        if (s.length() <= len) return s;
        suffixSymbol = suffixSymbol == null ? EMPTY : suffixSymbol;
        // When the suffix does not fit, the text is cut without it: 2, "...", "abcdef" gives "ab".
        if (len < suffixSymbol.length()) return s.substring(0, len);
        StringBuilder buff = new StringBuilder(s.substring(0, len - suffixSymbol.length()));
        buff.append(suffixSymbol);
        return buff.toString();
    }

    /**
     * Null or "" throws a NullPointerException, while a malformed URL returns null.
     */
    public static URL toUrl(String s) {
        if (s == null || EMPTY.equals(s)) throw new NullPointerException("s==null");
        try {
            return new URL(s);
        } catch (Exception err) {
            return null;
        }
    }

    /**
     * Returns exactly len characters for a one-character padChar, cutting longer input to its
     * first len characters. forwardPad places s before the padding; otherwise the padding goes in
     * front, so 5, "0", "42", false gives "00042". A null padChar returns s untouched.
     */
    public static String padString(int len, String padChar, String s, boolean forwardPad) {
        if (padChar == null) return s;
        s = s == null ? EMPTY : s;
        StringBuffer buff = new StringBuffer();
        if (s.length() >= len) return s.substring(0, len);

        // padChar is appended this many times, so a longer padChar makes the result longer than
        // len.
        int realAppends = len - s.length();
        for (int i = 0; i < realAppends; i++) {
            buff.append(padChar);
        }

        if (forwardPad) {
            buff.insert(0, s);
        } else {
            buff.append(s);
        }

        return buff.toString();
    }

    public static String trimToEmpty(String s) {
        return s == null ? EMPTY : s.trim();
    }

    /** Null gives an empty string, otherwise the text without leading and trailing blanks. */
    public static String trim(String s) {
        return trimToEmpty(s);
    }

    /**
     * Makes a value safe inside the "^"-separated "name:value" item strings: '%', ':' and '^' are
     * percent-encoded. Null gives an empty string. unescape reverses it.
     */
    public static String escape(String s) {
        if (s == null) return EMPTY;
        return s.replace("%", "%25").replace(":", "%3A").replace("^", "%5E");
    }

    /**
     * Decodes in the reverse order of escape, with '%' last, so "%253A" stays "%253A" through the
     * first two steps and ends as the literal "%3A".
     */
    public static String unescape(String s) {
        if (s == null) return EMPTY;
        return s.replace("%5E", "^").replace("%3A", ":").replace("%25", "%");
    }

    /**
     * A length of zero or less gives "".
     */
    public static String repeatChar(int len, char chr) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < len; i++) {
            buff.append(chr);
        }
        return buff.toString();
    }

    /**
     * Trims both strings, then removes every repeated copy of stripStr from each end: "--a--" with
     * "-" gives "a". Whitespace exposed between copies is not trimmed again.
     */
    public static String stripSurrounding(String s, String stripStr) {
        if (s == null) return EMPTY;
        s = s.trim();
        if (stripStr == null || EMPTY.equals(stripStr.trim())) return s;
        stripStr = stripStr.trim();
        int len = stripStr.length();
        while (s.startsWith(stripStr)) {
            s = s.substring(len);
        }
        while (s.endsWith(stripStr)) {
            s = s.substring(0, s.length() - len);
        }
        return s;
    }

    public static int byteLength(String s) {
        return byteLength(s, null);
    }

    public static String bufferToTrimmedString(StringBuffer buff) {
        return buff == null ? EMPTY : trimToEmpty(buff.toString());
    }

    /**
     * Null gives -1, and a null charset means UTF-8, so "é" counts as 2.
     */
    public static int byteLength(String s, Charset charset) {
        if (charset == null) charset = DEFAULT_CHARSET;
        return s == null ? -1 : s.getBytes(charset).length;
    }

    public static String builderToTrimmedString(StringBuilder buff) {
        return buff == null ? EMPTY : trimToEmpty(buff.toString());
    }

    /**
     * Returns null instead of throwing for a blank, unknown or illegal charset name.
     */
    public static Charset toCharset(String charsetName) {
        if (charsetName == null || EMPTY.equals(charsetName.trim())) return null;
        try {
            return Charset.forName(charsetName);
        } catch (Exception err) {
            return null;
        }
    }

    /**
     * Form decoding in UTF-8 turns '+' into a space; malformed % sequences are rethrown as the
     * project's unchecked exception.
     */
    public static String urlDecode(String s) {
        if (s == null || s.isEmpty()) return StringUtil.EMPTY;
        try {
            return URLDecoder.decode(s, UTF8_NAME);
        } catch (Throwable err) {
            throw new DaltaniaRuntimeException("urlDecoder: s=" + s, err);
        }
    }

    /**
     * Returns "" when the default locale has no country; the fallback value is used only when an
     * exception occurs.
     */
    public static String getSystemCountry() {
        try {
            String ret = Locale.getDefault().getCountry();
            ret = trimToEmpty(ret);
            return ret;
        } catch (Exception err) {
            return "CN";
        }
    }

    /**
     * Form encoding in UTF-8, so a space becomes '+'; null or "" gives "".
     */
    public static String urlEncode(String s) {
        if (s == null || s.isEmpty()) return EMPTY;
        try {
            return URLEncoder.encode(s, UTF8_NAME);
        } catch (Throwable err) {
            throw new DaltaniaRuntimeException("urlEncoder: s=" + s, err);
        }
    }

    /**
     * Builds "language-country", replacing a missing language with en and a missing country with
     * US, so a default locale of plain French gives "fr-US".
     */
    public static String getLocaleTag() {
        try {
            String ret = "";
            Locale local = Locale.getDefault();
            if (local == null) {
                local = Locale.US;
            }
            String language = trimToEmpty(local.getLanguage());
            language = EMPTY.equals(language) ? "en" : language;
            String country = trimToEmpty(local.getCountry());
            country = EMPTY.equals(country) ? "US" : country;
            StringBuilder buff = new StringBuilder(language);
            ret = buff.append(isBlank(country) ? EMPTY : "-" + country).toString();
            return ret;
        } catch (Exception err) {
            return "en-US";
        }
    }

    public static String escapeHtmlOrEmpty(String s) {
        return isBlank(s) ? EMPTY : escapeHtml(s);
    }

    public static String randomString(int len) {
        return randomStringFrom(EMPTY, len);
    }

    /**
     * Draws len characters uniformly, with replacement, from s, or from LOWER_ALPHANUMERIC when s
     * is null or empty. Characters repeated in s are drawn more often, and a len of zero or less
     * gives "".
     */
    public static String randomStringFrom(String s, int len) {
        StringBuilder buff = new StringBuilder();
        // A new SecureRandom is created on every call.
        Random rd = new SecureRandom();
        s = s == null || s.length() == 0 ? LOWER_ALPHANUMERIC : s;
        char[] arr = s.toCharArray();
        while (len-- > 0) {
            buff.append(arr[rd.nextInt(arr.length)]);
        }
        return buff.toString();
    }

    public static String randomAlphanumeric(int len) {
        return randomStringFrom(ALPHANUMERIC_NO_AMBIGUOUS, len);
    }

    /**
     * Accepts the union of the standard and URL-safe alphabets plus CR and LF, with no line-length
     * limit.
     */
    public static boolean isBase64Loose(String s) {
        if (s == null || EMPTY.equals(s)) return false;
        return s.matches("^[0-9A-Za-z=\\+\\-\\/\\_\\r\\n]+$");
    }
}
