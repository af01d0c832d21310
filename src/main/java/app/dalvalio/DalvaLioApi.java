/*
 * Contract for URL helpers that sign a parameter map with a key, build a query string from a map,
 * parse URLs into maps and check paths.
 */
package app.dalvalio;

import java.util.Map;

public interface DalvaLioApi {
    public String sign(String signKey, Map<String, Object> urlMap);

    public String buildQueryString(Map<String, Object> urlMap);

    public Map<String, Object> parseUrl(String urlString);

    public Map<String, Object> parseUrlWithPrefix(String urlString, String urlFeature);

    public boolean isValidPath(String url);
    
}
