package response;

import com.daltania.net.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.util3.ThrowableUtils;
import diagnostic.online.util.HttpReturnCodeUtil;

/**
 * The text the online diagnostics hand back for a request: the answer as JSON (status code,
 * return type, headers, value: text as is, bytes as UTF-8 text, a file as its path), or the
 * error code object of HttpReturnCodeUtil.
 */
public class ResponseFormatter {

    public static String format(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return HttpReturnCodeUtil.NETWORK_ERROR.withDetail("httpResponse=null");
        }
        try {
            JSONObject json = new JSONObject();
            json.put("httpStatusCode", httpResponse.getHttpStatusCode());
            json.put("returnType", httpResponse.getReturnType());
            JSONObject headers = new JSONObject();
            Map<String, List<String>> responseHeaders = httpResponse.getResponseHeaders();
            if (responseHeaders != null) {
                for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                        headers.put(entry.getKey(), entry.getValue().get(0));
                    }
                }
            }
            json.put("responseHeaders", headers);
            Object value = httpResponse.getReturnValue();
            if (value instanceof byte[]) {
                value = new String((byte[]) value, StandardCharsets.UTF_8);
            } else if (value instanceof File) {
                value = ((File) value).getAbsolutePath();
            }
            json.put("returnValue", value == null ? JSONObject.NULL : String.valueOf(value));
            return json.toString();
        } catch (JSONException e) {
            return formatError(e);
        }
    }

    public static String formatError(Throwable throwable) {
        return HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.withDetail(ThrowableUtils.throwableDetail(throwable));
    }
}
