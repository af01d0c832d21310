package app.http;

import com.daltania.net.HttpHeaderNameTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP header maps (name to values, or name to one value): lookups by name ignoring case, the
 * header names in a chosen style, and the parts of a Content-Type.
 */
public class HttpHeaders {

    /** The value stored under the name, whatever its case; null when absent. */
    public static <V> V getValueIgnoreCase(Map<String, V> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        V exact = headers.get(name);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, V> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** Each header with its last value, e.g. {Accept: [a, b]} gives {Accept: b}. */
    public static Map<String, String> toLastValueMap(Map<String, List<String>> headers) {
        Map<String, String> out = new LinkedHashMap<>();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                List<String> values = entry.getValue();
                if (entry.getKey() != null && values != null && !values.isEmpty()) {
                    out.put(entry.getKey(), values.get(values.size() - 1));
                }
            }
        }
        return out;
    }

    /** Single values as one-element lists. */
    public static Map<String, List<String>> fromMap(Map<String, String> headers) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                out.put(entry.getKey(), new ArrayList<>(Collections.singletonList(entry.getValue())));
            }
        }
        return out;
    }

    /**
     * The names in the style asked for: COMMON capitalises each word ("content-type" gives
     * "Content-Type"), LOWER_CASE lower-cases, ORIGINAL keeps them. Values of names that become
     * equal are joined.
     */
    public static Map<String, List<String>> formatKeys(Map<String, List<String>> headers, HttpHeaderNameTypeEnum type) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (headers == null) {
            return out;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String name = formatName(entry.getKey(), type);
            List<String> values = out.get(name);
            if (values == null) {
                values = new ArrayList<>();
                out.put(name, values);
            }
            if (entry.getValue() != null) {
                values.addAll(entry.getValue());
            }
        }
        return out;
    }

    private static String formatName(String name, HttpHeaderNameTypeEnum type) {
        if (name == null || type == null || type == HttpHeaderNameTypeEnum.ORIGINAL) {
            return name;
        }
        if (type == HttpHeaderNameTypeEnum.LOWER_CASE) {
            return name.toLowerCase(Locale.US);
        }
        StringBuilder sb = new StringBuilder(name.length());
        boolean upper = true;
        for (char c : name.toCharArray()) {
            sb.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
            upper = c == '-';
        }
        return sb.toString();
    }

    /** The charset parameter of a Content-Type, e.g. "text/html; charset=GBK" gives "GBK"; else null. */
    public static String getCharset(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                String value = p.substring("charset=".length()).trim();
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /** The media type of the last Content-Type, without parameters and lower-cased; null when none. */
    public static String getLastBaseMediaType(List<String> contentTypes) {
        if (contentTypes == null || contentTypes.isEmpty()) {
            return null;
        }
        String last = contentTypes.get(contentTypes.size() - 1);
        if (last == null) {
            return null;
        }
        int semicolon = last.indexOf(';');
        return (semicolon >= 0 ? last.substring(0, semicolon) : last).trim().toLowerCase(Locale.US);
    }
}
