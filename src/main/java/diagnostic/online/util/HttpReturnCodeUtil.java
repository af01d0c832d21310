package diagnostic.online.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The return codes the online diagnosis layer answers the diagnosis engine with. Each code
 * writes the answer JSON {"code","messsage","detail"} the same way DiagnosticOnlineBusiness
 * builds its own answers. HTTP_RETURN_CODE_* are the codes a platform answer carries in its
 * "code" field.
 */
public final class HttpReturnCodeUtil {

    public static final ReturnCode OK = new ReturnCode(200, "OK");
    public static final ReturnCode PARAMETER_ERROR = new ReturnCode(400, "Parameter error");
    public static final ReturnCode MISSING_REQUIRED_PARAMETER_ERROR = new ReturnCode(400, "Missing required parameter");
    public static final ReturnCode SIGN_KEY_BLANK_ERROR = new ReturnCode(401, "Sign key is blank");
    public static final ReturnCode CONFIG_DISABLE_ERROR = new ReturnCode(403, "Disabled by configuration");
    public static final ReturnCode UNSUPPORTED_MEDIA_TYPE = new ReturnCode(415, "Unsupported media type");
    public static final ReturnCode RETURN_FILE_PATH_FORMAT_ERROR = new ReturnCode(422, "Return file path format error");
    public static final ReturnCode INTERNAL_SERVER_ERROR = new ReturnCode(500, "Internal server error");
    public static final ReturnCode FILE_WRITE_ERROR = new ReturnCode(507, "File write error");
    public static final ReturnCode NETWORK_ERROR = new ReturnCode(503, "Network error");

    public static final ResponseCode HTTP_RETURN_CODE_SUCCESS = new ResponseCode(String.valueOf(OK.getCode()));
    public static final ResponseCode HTTP_RETURN_CODE_INVALID_RESPONSE = new ResponseCode("-1");

    private HttpReturnCodeUtil() {
    }

    /** A page a web view can load in place of a url that could not be built: the error text. */
    public static String errorPageUrl(String detail) {
        try {
            return "data:text/html;charset=utf-8," + URLEncoder.encode(detail, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return "about:blank";
        }
    }

    public static final class ReturnCode {
        private final int code;
        private final String message;

        ReturnCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String withDetail(String detail) {
            return "{\"code\":\"" + code + "\",\"messsage\":\"" + escape(message)
                    + "\",\"detail\":\"" + escape(detail) + "\"}";
        }
    }

    public static final class ResponseCode {
        private final String code;

        ResponseCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
