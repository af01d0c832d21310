package diagnostic.online.request;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A traditional (query string) url of the diagnosis platform read for signing: the method,
 * service id and version it calls, and the soft codes, soft versions and VIN it carries.
 */
public class DosClientUrlInfo extends BaseUrlInfo {
    private final Map<String, String> parameters = new HashMap<>();

    public DosClientUrlInfo(String url) {
        super(url);
        String query = getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                String[] kv = pair.split("=", 2);
                if (!parameters.containsKey(kv[0])) {
                    parameters.put(kv[0], kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public String getMethod() {
        return parameters.get("method");
    }

    public String getServiceId() {
        return parameters.get("serviceId");
    }

    public String getServiceVersion() {
        return parameters.get("serviceVersion");
    }

    public String getSoftCodes() {
        return parameters.get("diagnosticSoftCodes");
    }

    public String getSoftVersions() {
        return parameters.get("diagnosticSoftVersions");
    }

    public String getVin() {
        return parameters.get("vin");
    }
}
