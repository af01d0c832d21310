package app.diagnose.config;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: sorted "k=v" pairs joined with '&', the token appended, MD5 as hex
 * (HashUtils).
 */
public class RequestSigner {

    public static String sign(String token, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(token == null ? "" : token);
        return HashUtils.hash(sb.toString());
    }
}
