package app.util3;

import java.util.Locale;

/**
 * Java 转义字符<br>
 * <br>
 *
 */
public class JavaEscapeUtils {

    /**
     * Appends the escaped string in double quotes, or "null". <br>
     * 
     * @param builder
     * @param string
     *            the string to append
     * @return StringBuilder Argument sb modified.
     */
    public static StringBuilder appendQuoted(final StringBuilder builder,
            final String string) {
        // Null gives the bare word null without quotes. An empty string gives two quote
        // characters.
        if (string == null) {
            builder.append("null");
            return builder;
        }
        builder.append("\"");
        builder.append(escapeString(string));
        builder.append("\"");
        return builder;
    }

    /**
     * Utility which properly escapes Java specific characters like
     * \n, \r, \t, \" so that they are safe to pass as a value for an attribute.
     * 
     * Single quotes are not escaped.
     * 
     * @param character
     *            the character to escape
     * @return the escaped character with valid java escapes
     */
    public static String escapeChar(char character) {

        StringBuffer outbuffer = new StringBuffer();

        switch (character) {
        case '"':
            outbuffer.append("\\\"");
            break;
        case '\\':
            outbuffer.append("\\\\");
            break;
        case '\b':
            outbuffer.append("\\b");
            break;
        case '\f':
            outbuffer.append("\\f");
            break;
        case '\n':
            outbuffer.append("\\n");
            break;
        case '\r':
            outbuffer.append("\\r");
            break;
        case '\t':
            outbuffer.append("\\t");
            break;
        default:
            // Any other control character below space becomes a four-digit unicode escape. Space
            // and above pass through unchanged, including single quotes and non-ASCII characters.
            if (character < ' ') {
                outbuffer.append(unicodeEscape(character));
            } else {
                outbuffer.append(character);
            }
        }
        return outbuffer.toString();
    }

    /**
     * Escapes the String
     * 
     * @param str
     * @return "" for null or empty input
     */
    public static String escapeString(final String str) {
        if (str == null || "".equals(str)) {
            return "";
        }

        StringBuffer outbuffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            outbuffer.append(escapeChar(str.charAt(i)));
        }
        return outbuffer.toString();
    }

    /**
     * <p>
     * Java unicode escape of a character: four hex digits, or the plain
     * upper case hex value for code points above 0xffff.
     * </p>
     * 
     * @param ch
     *            The character to be converted.
     * @return hex Unicode String
     */
    public static String unicodeEscape(final int ch) {
        // Above 0xffff the escape has more than four digits: 0x1F600 gives a backslash, u, then
        // 1F600. escapeChar never reaches this, since a char is at most 0xffff.
        if (ch > 0xffff) {
            return "\\u" + hexString(ch);
        }

        final char[] HEX_DIGITS = HexCodec.HEX_DIGITS;

        // Each nibble indexes HEX_DIGITS, most significant first: 0x1B uses indices 0, 0, 1 and
        // 11.
        return "\\u" + HEX_DIGITS[(ch >> 12) & 15] + HEX_DIGITS[(ch >> 8) & 15]
                + HEX_DIGITS[(ch >> 4) & 15] + HEX_DIGITS[ch & 15];
    }

    /**
     * hexString.<br>
     * 
     * @param value
     * @return upper case hex string
     */
    public static String hexString(final int value) {
        // Locale.US keeps the upper-casing independent of the default locale.
        return Integer.toHexString(value).toUpperCase(Locale.US);
    }

}
