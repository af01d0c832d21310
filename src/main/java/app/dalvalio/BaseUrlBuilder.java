package app.dalvalio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.diagnose.config.HashUtils;

/**
 * Signing of the online-diagnostics URLs: the parsed URL's parameters, sorted by key (the "sign"
 * parameter itself left out), as key=value pairs joined by '&', with the secret key appended and
 * hashed (MD5, 32 hex digits).
 */
public abstract class BaseUrlBuilder implements DalvaLioApi {

    @Override
    public String sign(String signKey, Map<String, Object> urlMap) {
        if (signKey == null || urlMap == null) {
            return "";
        }
        return HashUtils.digest(buildQueryString(urlMap) + signKey);
    }

    /** Repeated keys (list values) give one pair per value, in list order. */
    @Override
    public String buildQueryString(Map<String, Object> urlMap) {
        List<String> keys = new ArrayList<>(urlMap.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (key == null || "sign".equals(key)) {
                continue;
            }
            Object value = urlMap.get(key);
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    appendPair(sb, key, item);
                }
            } else {
                appendPair(sb, key, value);
            }
        }
        return sb.toString();
    }

    private static void appendPair(StringBuilder sb, String key, Object value) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append('=').append(value == null ? "" : value);
    }
}
