package app.network;

public class JsonFormatter {
    /**
     * Appends one tab per level; zero or a negative indent appends nothing.
     */
    public static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * Reads the input left to right and copies ordinary characters unchanged. A backslash consumes
     * the next character as an escape code, so a lone trailing backslash makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public static String unescape(String theString) {

        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder(len);

        int index = 0;
        while (index < len) {
            char aChar = theString.charAt(index++);
            if (aChar == '\\') {
                aChar = theString.charAt(index++);
                if (aChar == 'u') {
                    int value = 0;
                    // Reads exactly four hex digits, shifting the value 4 bits per digit: "00e9"
                    // gives 0, 0, 14, then 14 * 16 + 9 = 0xe9. Fewer than four remaining
                    // characters make charAt throw.
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(index++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = ((value << 4) + aChar - '0');
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = ((value << 4) + 10 + aChar - 'a');
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = ((value << 4) + 10 + aChar - 'A');
                                break;
                            default:
                                // Any non-hex character in the four digits rejects the whole
                                // string.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n, f and b are mapped; any other escaped character, such as a
                    // quote, backslash or slash, is kept as itself.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    } else if (aChar == 'b') {
                        aChar = '\b';
                    }
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }

        return outBuffer.toString();
    }

    public static String format(String jsonStr) {
        // Null or empty input yields an empty string rather than throwing.
        if (null == jsonStr || "".equals(jsonStr)) return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    // The indent grows after an opening bracket, so its contents start one tab
                    // deeper.
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // A closing bracket goes on a new line one level shallower. Unbalanced input
                    // can drive the indent below zero, and appendIndent then adds no tabs.
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash stays inline. Otherwise {"a":1,"b":2}
                    // becomes {, then a tab and "a":1, on the next line, a tab and "b":2 after
                    // that, and } on its own line.
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }
}
