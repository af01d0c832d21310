package response;

import com.daltania.net.HttpResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.util3.ThrowableUtils;
import diagnostic.online.util.HttpReturnCodeUtil;

/**
 * The text the online diagnostics hand back for a request: the platform's answer as it came (its
 * JSON carries the "code" field that DiagnosticOnlineUtil and the engine read; bytes as UTF-8
 * text, a file as its path), or the error code object of HttpReturnCodeUtil when no answer came.
 */
public class ResponseFormatter {

    public static String format(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return HttpReturnCodeUtil.NETWORK_ERROR.withDetail("httpResponse=null");
        }
        Object value = httpResponse.getReturnValue();
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        } else if (value instanceof File) {
            return ((File) value).getAbsolutePath();
        } else if (value == null) {
            return HttpReturnCodeUtil.NETWORK_ERROR.withDetail("httpStatusCode=" + httpResponse.getHttpStatusCode());
        }
        return String.valueOf(value);
    }

    public static String formatError(Throwable throwable) {
        return HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.withDetail(ThrowableUtils.throwableDetail(throwable));
    }
}
