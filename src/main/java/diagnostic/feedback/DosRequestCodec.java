/*
 * Converts diagnostic online requests to and from two wire forms: a text form of "^"-separated
 * "name:value" items, and JSON. toBufferString and toBytes write the text form.
 * parseDosHttpRequest reads either form: it sends JSON objects to fromJson and splits everything
 * else into items. parseDosHttpRequests wraps it to accept a single request, a JSON array or a
 * comma list. parseHttpRequest builds a plain HttpRequest from JSON, using the same lenient
 * getters that turn missing or JSON-null values into defaults.
 */
package diagnostic.feedback;

import com.daltania.bean.KeyValue;
import com.daltania.bean.TypeNameValue;
import com.daltania.net.HttpFormItemTypeEnum;
import com.daltania.net.HttpReturnTypeEnum;

import diagnostic.online.enums.DosHttpRequestTypeEnum;

import app.diagnostic.DiagnosticRequestFactory;
import app.http.HttpRequest;
import app.logging.LogFactory;
import app.logging.Logger;
import diagnostic.online.request.DosHttpRequest;
import app.util3.Base64Util;
import app.util3.NumberPadder;
import app.util3.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and no per-call state apart from the static logger, so every method is
 * called directly on the class.
 */
public class DosRequestCodec {
    public static final String LOG_NAME = "s10.b";
    /**
     * Regex for String.split: the caret is escaped because a bare ^ is a regex anchor, while the
     * writer appends a literal "^".
     */
    public static final String FIELD_SEPARATOR = "\\^";
    /**
     * Regex for the colon inside an item; every parser call passes a split limit so later colons
     * stay inside the last part.
     */
    public static final String ITEM_SEPARATOR = "\\:";

    /**
     * Used for debug traces of each item in parseDosHttpRequest; the field is public and not
     * final, so it can be replaced from outside.
     */
    public static Logger LOGGER = LogFactory.getLog(DosRequestCodec.class.getName());

    /**
     * Encodes the text form from toBufferString as UTF-8 bytes, the counterpart of
     * parseDosHttpRequestsFromBytes.
     */
    public static byte[] toBytes(DosHttpRequest dosHttpRequest) {
        String bufferString = toBufferString(dosHttpRequest);
        // A null request, and so a null or empty buffer, returns null rather than an empty array.
        if (bufferString != null && bufferString.length() > 0) {
            try {
                return bufferString.getBytes("UTF-8");
            } catch (Exception e) {
                // getBytes with a charset name declares a checked exception, so it is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /**
     * Numbers count as true when at least 1, so 2 gives true while 0 and -1 give false. Strings go
     * to StringUtil.toBooleanOrDefault. Any other type, a missing key, JSON null or a thrown
     * exception yields defaultValue.
     */
    public static boolean getBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        try {
            Object value = jsonObject.opt(key);
            if (value != null && !JSONObject.NULL.equals(value)) {
                if (value instanceof Integer) {
                    return ((Integer) value).intValue() >= 1;
                }
                if (value instanceof Long) {
                    return ((Long) value).longValue() >= 1;
                }
                if (value instanceof String) {
                    return StringUtil.toBooleanOrDefault((String) value, defaultValue);
                }
                if (value instanceof Boolean) {
                    return ((Boolean) value).booleanValue();
                }
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * A Long is narrowed to int, which keeps its low 32 bits, so 4294967297L becomes 1. Strings
     * are parsed by NumberPadder.parseInt with the same default. Doubles, other types, missing
     * keys and JSON null all give defaultValue.
     */
    public static int getInt(JSONObject jsonObject, String key, int defaultValue) {
        try {
            Object value = jsonObject.opt(key);
            if (value == null || JSONObject.NULL.equals(value)) {
                return defaultValue;
            }
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            }
            if (value instanceof Long) {
                return (int) ((Long) value).longValue();
            }
            return value instanceof String ? NumberPadder.parseInt((String) value, defaultValue) : defaultValue;
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Same rules as getInt, except that an Integer widens without loss and strings go to
     * NumberPadder.parseLong.
     */
    public static long getLong(JSONObject jsonObject, String key, long defaultValue) {
        try {
            Object value = jsonObject.opt(key);
            if (value == null || JSONObject.NULL.equals(value)) {
                return defaultValue;
            }
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            }
            if (value instanceof Long) {
                return ((Long) value).longValue();
            }
            return value instanceof String ? NumberPadder.parseLong((String) value, defaultValue) : defaultValue;
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * The third argument is overwritten by opt before it is tested, so it is returned only if opt
     * itself throws. Otherwise the element is returned as is, except that JSONObject.NULL becomes
     * null.
     */
    public static Object getArrayValue(JSONArray jsonArray, int index, Object value) {
        try {
            value = jsonArray.opt(index);
            // True for a plain null and for any real value; only the JSONObject.NULL marker falls
            // through to return null.
            if (value == null || !JSONObject.NULL.equals(value)) {
                return value;
            }
            return null;
        } catch (Exception ignored) {
            return value;
        }
    }

    /**
     * Works like getArrayValue for an object key: the raw value comes back with JSONObject.NULL
     * turned into null, and the passed value is returned only when opt throws. Callers cast the
     * result to String, so a JSON number or boolean under a string field throws ClassCastException
     * there.
     */
    public static Object getObjectValue(JSONObject jsonObject, String key, Object value) {
        try {
            value = jsonObject.opt(key);
            if (value == null || !JSONObject.NULL.equals(value)) {
                return value;
            }
            return null;
        } catch (Exception ignored) {
            return value;
        }
    }

    /**
     * Any non-null value is rendered with String.valueOf, so numbers and booleans come back as
     * text; only a missing key or JSON null gives defaultValue.
     */
    public static String getString(JSONObject jsonObject, String key, String defaultValue) {
        try {
            Object value = jsonObject.opt(key);
            return (value == null || JSONObject.NULL.equals(value)) ? defaultValue : String.valueOf(value);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * True only for a non-empty list in which every request type equals URL_ONLY, ignoring case. A
     * null or empty list gives false, and any request with a null type makes the result false.
     */
    public static boolean isUrlOnly(List<DosHttpRequest> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (DosHttpRequest dosHttpRequest : list) {
            if (!DosHttpRequestTypeEnum.URL_ONLY.getRequestType().equalsIgnoreCase(dosHttpRequest.getRequestType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test as isUrlOnly, against URL_WEB_VIEW.
     */
    public static boolean isUrlWebView(List<DosHttpRequest> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (DosHttpRequest dosHttpRequest : list) {
            if (!DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType().equalsIgnoreCase(dosHttpRequest.getRequestType())) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasText(String text) {
        return !StringUtil.isEmpty(text);
    }

    /**
     * Accepts three shapes: a single JSON object, a bracketed list, or one text-form request.
     * Entries that parse to null are dropped. So "[]" gives an empty list: the inner text is
     * empty, split yields one empty piece, and parseDosHttpRequest returns null for it.
     */
    public static List<DosHttpRequest> parseDosHttpRequests(String bufferString) {
        List<DosHttpRequest> requests = new ArrayList<>();
        String trimmed = StringUtil.trim(bufferString);
        // StringUtil.trim runs before the shape tests, so surrounding whitespace does not change
        // which branch is taken.
        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
            DosHttpRequest request = parseDosHttpRequest(trimmed);
            if (request != null) {
                requests.add(request);
            }
        } else if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
            // Only the brackets are removed, and the inner text is trimmed so whitespace before
            // the first '{' still selects the JSON-array branch.
            String inner = trimmed.substring(1, trimmed.length() - 1).trim();
            if (inner.startsWith("{") && inner.endsWith("}")) {
                try {
                    // bufferString itself is re-trimmed with String.trim and handed to JSONArray.
                    // Each element is turned back into text, so parseDosHttpRequest routes it
                    // through fromJson.
                    JSONArray jsonArray = new JSONArray(bufferString.trim());
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        DosHttpRequest request = parseDosHttpRequest(jsonArray.get(i).toString());
                        if (request != null) {
                            requests.add(request);
                        }
                    }
                } catch (Exception e) {
                    // A malformed array, or an IllegalArgumentException from one element, is
                    // wrapped with the whole input in the message.
                    throw new IllegalArgumentException("toDosHttpRequest: dosHttpRequestBufferStr=" + bufferString, e);
                }
            } else {
                // Each comma starts a new request, so "[vin:X,vin:Y]" gives the pieces "vin:X" and
                // "vin:Y", each parsed as its own text-form request.
                String[] parts = inner.split(",");
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    DosHttpRequest request = parseDosHttpRequest(parts[i]);
                    if (request != null) {
                        requests.add(request);
                    }
                }
            }
        } else {
            // Neither an object nor a list: the whole string is taken as one text-form request.
            DosHttpRequest request = parseDosHttpRequest(trimmed);
            if (request != null) {
                requests.add(request);
            }
        }
        return requests;
    }

    /**
     * Decodes the bytes as UTF-8 and parses them. Every exception, including the
     * IllegalArgumentException from malformed input, reaches the caller wrapped in a
     * RuntimeException.
     */
    public static List<DosHttpRequest> parseDosHttpRequestsFromBytes(byte[] bytes) {
        try {
            return parseDosHttpRequests(bytesToString(bytes));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Serialises the request as "^"-separated "name:value" items
    public static String toBufferString(DosHttpRequest dosHttpRequest) {
        // A null request gives null, which toBytes passes on as null.
        if (dosHttpRequest == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(500);
        // method is written only when set; every other scalar field below is always written, even
        // when null.
        if (dosHttpRequest.getMethod() != null) {
            sb.append("method").append(":").append(dosHttpRequest.getMethod()).append("^");
        }
        // Free-text fields pass through StringUtil.escape, and parseDosHttpRequest reverses them
        // with unescape. method, timestamp, requestType and expectReturnType are written raw and
        // read back only trimmed.
        sb.append("serviceCode").append(":").append(StringUtil.escape(dosHttpRequest.getServiceCode())).append("^");
        sb.append("bizCode").append(":").append(StringUtil.escape(dosHttpRequest.getBizCode())).append("^");
        sb.append("serviceVersion").append(":").append(StringUtil.escape(dosHttpRequest.getServiceVersion())).append("^");
        // The key "urlRelatviePath" must match exactly the key read in parseDosHttpRequest and
        // fromJson; the three places have to change together.
        sb.append("urlRelatviePath").append(":").append(StringUtil.escape(dosHttpRequest.getUrlRelativePath())).append("^");
        sb.append("diagnosticSoftCodes").append(":").append(StringUtil.escape(dosHttpRequest.getDiagnosticSoftCodes())).append("^");
        sb.append("diagnosticSoftVersions").append(":").append(StringUtil.escape(dosHttpRequest.getDiagnosticSoftVersions())).append("^");
        sb.append("vin").append(":").append(StringUtil.escape(dosHttpRequest.getVin())).append("^");
        // Appended unescaped, as whatever text the getter's value prints as.
        sb.append("timestamp").append(":").append(dosHttpRequest.getTimestamp()).append("^");
        Map<String, String> configs = dosHttpRequest.getConfigs();
        // -1 stands for a null map, so one comparison skips both null and empty.
        int configCount = configs == null ? -1 : configs.size();
        if (configCount >= 1) {
            for (Map.Entry<String, String> entry : configs.entrySet()) {
                // Each entry becomes config:key:value and is parsed back with a split limit of 3.
                // The key therefore ends at its first colon after escaping, and the rest, colons
                // included, is the value.
                sb.append("config").append(":").append(StringUtil.escape(entry.getKey())).append(":").append(StringUtil.escape(entry.getValue())).append("^");
            }
        }
        List<KeyValue<String, String>> urlParameters = dosHttpRequest.getUrlParameters();
        int urlParameterCount = urlParameters == null ? -1 : urlParameters.size();
        // Parameters keep list order and may repeat a key, since each becomes its own urlParameter
        // item.
        for (int i = 0; i < urlParameterCount; i++) {
            KeyValue<String, String> keyValue = urlParameters.get(i);
            sb.append("urlParameter").append(":").append(StringUtil.escape(keyValue.getKey())).append(":").append(StringUtil.escape(keyValue.getValue())).append("^");
        }
        Map<String, List<String>> headers = dosHttpRequest.getHeaders();
        if ((headers == null ? -1 : headers.size()) >= 1) {
            // A header with several values is written as several header items sharing the key,
            // e.g. two values give two items. The parser regroups them and drops repeated values.
            // A header whose value list is null writes nothing.
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                List<String> values = entry.getValue();
                int valueCount = values == null ? -1 : values.size();
                for (int i = 0; i < valueCount; i++) {
                    String headerValue = values.get(i);
                    sb.append("header").append(":").append(StringUtil.escape(entry.getKey())).append(":").append(StringUtil.escape(headerValue)).append("^");
                }
            }
        }
        // requestType is always appended, so a null type is written as the text "null".
        sb.append("requestType").append(":").append(dosHttpRequest.getRequestType()).append("^");
        TypeNameValue requestBody = dosHttpRequest.getRequestBody();
        // A body whose value is null is left out entirely.
        if (requestBody != null && requestBody.getValue() != null) {
            String type = requestBody.getType();
            String name = requestBody.getName();
            Object bodyValue = requestBody.getValue();
            // String values keep the body's own type. The other supported kinds are converted to
            // text and their type replaced, because the item must hold a string.
            if (!(bodyValue instanceof String)) {
                if (bodyValue instanceof File) {
                    type = HttpFormItemTypeEnum.FILE.getHttpFormItemType();
                    bodyValue = ((File) bodyValue).getAbsolutePath();
                } else if (bodyValue instanceof byte[]) {
                    // byte[] and Byte[] bodies are written as Base64 under the BYTE_ARR type,
                    // which the parser recognises and decodes back to bytes.
                    type = HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType();
                    bodyValue = Base64Util.encode((byte[]) bodyValue);
                } else if (bodyValue instanceof Byte[]) {
                    type = HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType();
                    bodyValue = Base64Util.encodeBoxed((Byte[]) bodyValue);
                } else {
                    throw new IllegalArgumentException("requestBody Type Unsupported: " + requestBody.getClass().getName() + ". The Supported List: [String,byte[],Byte[],File]");
                }
            }
            // The item starts with the body's name rather than a fixed tag. parseDosHttpRequest
            // accepts it only when that name is body, requestBody or b, and then reads type and
            // value with a split limit of 3.
            sb.append(name).append(":").append(type).append(":").append(StringUtil.escape((String) bodyValue)).append("^");
        }
        List<TypeNameValue> formItems = dosHttpRequest.getFormItems();
        int formItemCount = formItems == null ? -1 : formItems.size();
        for (int i = 0; i < formItemCount; i++) {
            TypeNameValue formItem = formItems.get(i);
            String type = formItem.getType();
            String name = formItem.getName();
            Object formValue = formItem.getValue();
            // Form items with a null value are skipped.
            if (formValue != null) {
                if (formValue instanceof File) {
                    type = HttpFormItemTypeEnum.FILE.getHttpFormItemType();
                    // The absolute path is written, as for a File request body.
                    formValue = ((File) formItem.getValue()).getAbsolutePath();
                }
                // Written as form:type:name:value and read back with a split limit of 4. A value
                // that is neither String nor File fails the cast here with a ClassCastException.
                sb.append("form").append(":").append(type).append(":").append(StringUtil.escape(name)).append(":").append(StringUtil.escape((String) formValue)).append("^");
            }
        }
        // The last item has no trailing "^". When the expected return type is FILE, the return
        // path follows unescaped as a third colon-separated field.
        sb.append("expectReturnType").append(":").append(dosHttpRequest.getExpectReturnType());
        if (HttpReturnTypeEnum.FILE.getHttpReturnType().equalsIgnoreCase(dosHttpRequest.getExpectReturnType())) {
            sb.append(":").append(dosHttpRequest.getReturnFilePath());
        }
        return sb.toString();
    }

    /**
     * Null and zero-length arrays both give "", which parseDosHttpRequests turns into an empty
     * list. Any other bytes are decoded as UTF-8.
     */
    public static String bytesToString(byte[] bytes) {
        try {
            if ((bytes == null ? -1 : bytes.length) <= 0) {
                return "";
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null for null or empty input. Text wrapped in braces after trimming goes to
     * fromJson. Anything else is split into items on "^", and each item is dispatched by the
     * case-insensitive name before its first colon, with one-letter aliases for several names. An
     * unknown name throws.
     */
    public static DosHttpRequest parseDosHttpRequest(String bufferString) {
        if ((bufferString == null ? -1 : bufferString.length()) <= 0) {
            return null;
        }
        DosHttpRequest dosHttpRequest = new DosHttpRequest();
        String trimmed = bufferString.trim();
        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
            try {
                return fromJson(new JSONObject(trimmed));
            } catch (Exception e) {
                throw new IllegalArgumentException("toDosHttpRequestCore: dosHttpRequestBufferStr=" + bufferString, e);
            }
        }
        // The untrimmed input is split, so "method:GET^vin:X" gives "method:GET" and "vin:X". Item
        // names are trimmed, which absorbs spaces around the whole buffer.
        String[] items = bufferString.split(FIELD_SEPARATOR);
        int itemCount = items.length;
        for (int i = 0; i < itemCount; i++) {
            String item = items[i];
            int colonIndex = item.indexOf(":");
            // Items with no colon, or a colon at position 0, are ignored without error; this
            // includes empty items from doubled separators.
            if (colonIndex > 0) {
                String itemType = StringUtil.trim(item.substring(0, colonIndex));
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("toDosHttpRequestCore: itemType=" + itemType + " item=" + item);
                }
                if ("method".equalsIgnoreCase(itemType)) {
                    // A split limit of 2 keeps every colon after the first inside the value.
                    dosHttpRequest.setMethod(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1]));
                } else if ("serviceCode".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setServiceCode(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("bizCode".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setBizCode(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("serviceVersion".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setServiceVersion(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("urlRelatviePath".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setUrlRelativePath(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("diagnosticSoftCodes".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setDiagnosticSoftCodes(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("diagnosticSoftVersions".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setDiagnosticSoftVersions(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("vin".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setVin(StringUtil.unescape(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1])));
                } else if ("timestamp".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setTimestamp(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1]));
                } else if ("config".equalsIgnoreCase(itemType) || "c".equalsIgnoreCase(itemType)) {
                    String[] parts = item.split(ITEM_SEPARATOR, 3);
                    // A repeated config key overwrites the earlier value.
                    dosHttpRequest.getConfigs().put(StringUtil.unescape(parts[1]), StringUtil.unescape(parts[2]));
                } else if ("urlParameter".equalsIgnoreCase(itemType) || "u".equalsIgnoreCase(itemType)) {
                    String[] parts = item.split(ITEM_SEPARATOR, 3);
                    dosHttpRequest.getUrlParameters().add(new KeyValue<>(StringUtil.unescape(parts[1]), StringUtil.unescape(parts[2])));
                } else if ("header".equalsIgnoreCase(itemType) || "h".equalsIgnoreCase(itemType)) {
                    String[] parts = item.split(ITEM_SEPARATOR, 3);
                    Map<String, List<String>> headers = dosHttpRequest.getHeaders();
                    // Values for one header name are collected into one list. A value already in
                    // the list is not added again, so header:A:x twice keeps a single x.
                    List<String> list = headers.get(StringUtil.unescape(parts[1]));
                    if (list == null) {
                        list = new ArrayList<>();
                        headers.put(StringUtil.unescape(parts[1]), list);
                    }
                    String headerValue = StringUtil.unescape(parts[2]);
                    if (!list.contains(headerValue)) {
                        list.add(headerValue);
                    }
                } else if ("requestType".equalsIgnoreCase(itemType)) {
                    dosHttpRequest.setRequestType(StringUtil.trim(item.split(ITEM_SEPARATOR, 2)[1]));
                } else if ("form".equalsIgnoreCase(itemType) || "f".equalsIgnoreCase(itemType)) {
                    String[] parts = item.split(ITEM_SEPARATOR, 4);
                    // Text items accept the TEXT type, "String" or "t" and are stored under the
                    // TEXT type. File items accept the FILE type or "f", and their value becomes a
                    // File built from the path.
                    if (HttpFormItemTypeEnum.TEXT.getHttpFormItemType().equalsIgnoreCase(parts[1]) || "String".equalsIgnoreCase(parts[1]) || "t".equalsIgnoreCase(parts[1])) {
                        dosHttpRequest.getFormItems().add(new TypeNameValue(HttpFormItemTypeEnum.TEXT.getHttpFormItemType(), StringUtil.unescape(parts[2]), StringUtil.unescape(parts[3])));
                    } else if (HttpFormItemTypeEnum.FILE.getHttpFormItemType().equalsIgnoreCase(parts[1]) || "f".equalsIgnoreCase(parts[1])) {
                        dosHttpRequest.getFormItems().add(new TypeNameValue(HttpFormItemTypeEnum.FILE.getHttpFormItemType(), StringUtil.unescape(parts[2]), new File(StringUtil.unescape(parts[3]))));
                    } else {
                        throw new IllegalArgumentException("form type must in [text,t,file,f], itemArr[1]=" + parts[1]);
                    }
                } else if ("body".equalsIgnoreCase(itemType) || "requestBody".equalsIgnoreCase(itemType) || "b".equalsIgnoreCase(itemType)) {
                    // The limit of 3 keeps colons inside the body value. The stored body always
                    // gets the name "requestBody", whatever tag the item used.
                    String[] parts = item.split(ITEM_SEPARATOR, 3);
                    if (HttpFormItemTypeEnum.TEXT.getHttpFormItemType().equalsIgnoreCase(parts[1]) || "String".equalsIgnoreCase(parts[1]) || "t".equalsIgnoreCase(parts[1])) {
                        dosHttpRequest.setRequestBody(new TypeNameValue(HttpFormItemTypeEnum.TEXT.getHttpFormItemType(), "requestBody", StringUtil.unescape(parts[2])));
                    } else if (HttpFormItemTypeEnum.FILE.getHttpFormItemType().equalsIgnoreCase(parts[1]) || "f".equalsIgnoreCase(parts[1])) {
                        dosHttpRequest.setRequestBody(new TypeNameValue(HttpFormItemTypeEnum.FILE.getHttpFormItemType(), "requestBody", new File(StringUtil.unescape(parts[2]))));
                    } else {
                        String bodyType = parts[1];
                        // base64Url, and the BYTE_ARR type or "b", are handled alike: the text is
                        // decoded with Base64Util.decode into the body's byte value.
                        if (bodyType != null && "base64Url".equalsIgnoreCase(bodyType)) {
                            dosHttpRequest.setRequestBody(new TypeNameValue(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType(), "requestBody", Base64Util.decode(parts[2])));
                        } else if (HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType().equalsIgnoreCase(parts[1]) || "b".equalsIgnoreCase(parts[1])) {
                            dosHttpRequest.setRequestBody(new TypeNameValue(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType(), "requestBody", Base64Util.decode(parts[2])));
                        } else {
                            throw new IllegalArgumentException("form type must in [text,t,String,file,f,base64Url,byte[],Byte[],b], itemArr[1]=" + parts[1]);
                        }
                    }
                } else if ("expectReturnType".equalsIgnoreCase(itemType) || "r".equalsIgnoreCase(itemType)) {
                    // Limit 3 keeps colons inside the return path. parts[2] is read only for the
                    // FILE type, so other return types need just one colon.
                    String[] parts = item.split(ITEM_SEPARATOR, 3);
                    dosHttpRequest.setExpectReturnType(StringUtil.trim(parts[1]));
                    if (HttpReturnTypeEnum.FILE.getHttpReturnType().equalsIgnoreCase(dosHttpRequest.getExpectReturnType())) {
                        // The path is neither unescaped nor trimmed, matching the raw path the
                        // writer appends.
                        dosHttpRequest.setReturnFilePath(parts[2]);
                    }
                } else {
                    // Any unrecognised item name aborts the whole parse.
                    throw new IllegalArgumentException("toDosHttpRequestCore: i=" + i + " itemType=" + itemType + " not in[url,u,header,h,requestType,form,f,body,b,expectReturnType,r] dosHttpRequestBufferStr=" + bufferString);
                }
            }
        }
        // Reached only by text input; JSON objects returned earlier from fromJson without this
        // check.
        DiagnosticRequestFactory.validateRequest(dosHttpRequest);
        return dosHttpRequest;
    }

    /**
     * Uses the text form's field names, reading scalar fields through getObjectValue and casting
     * them to String, so those fields must be JSON strings or absent. Collections are set only
     * when their JSON counterpart is present and non-empty. Unlike the text path, there is no File
     * or Base64 conversion and no call to validateRequest.
     */
    public static DosHttpRequest fromJson(JSONObject jsonObject) {
        DosHttpRequest dosHttpRequest = new DosHttpRequest();
        dosHttpRequest.setMethod((String) getObjectValue(jsonObject, "method", null));
        dosHttpRequest.setServiceCode((String) getObjectValue(jsonObject, "serviceCode", null));
        dosHttpRequest.setBizCode((String) getObjectValue(jsonObject, "bizCode", null));
        dosHttpRequest.setServiceVersion((String) getObjectValue(jsonObject, "serviceVersion", null));
        dosHttpRequest.setUrlRelativePath((String) getObjectValue(jsonObject, "urlRelatviePath", null));
        dosHttpRequest.setDiagnosticSoftCodes((String) getObjectValue(jsonObject, "diagnosticSoftCodes", null));
        dosHttpRequest.setDiagnosticSoftVersions((String) getObjectValue(jsonObject, "diagnosticSoftVersions", null));
        dosHttpRequest.setVin((String) getObjectValue(jsonObject, "vin", null));
        // A missing or JSON-null timestamp sets null; the 0L argument is not used as a default for
        // a missing key.
        dosHttpRequest.setTimestamp((String) getObjectValue(jsonObject, "timestamp", 0L));
        JSONObject configsJson = jsonObject.optJSONObject("configs");
        if (configsJson != null && configsJson.length() >= 1) {
            Map<String, String> configs = new HashMap<>();
            Iterator<String> keys = configsJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Config values go through the String cast, so a numeric value throws
                // ClassCastException, while a JSON null value is stored as null.
                configs.put(key, (String) getObjectValue(configsJson, key, null));
            }
            dosHttpRequest.setConfigs(configs);
        }
        JSONArray urlParametersJson = jsonObject.optJSONArray("urlParameters");
        int urlParameterCount = urlParametersJson == null ? -1 : urlParametersJson.length();
        if (urlParameterCount >= 1) {
            // Entries without a non-empty key and value are skipped, so an array holding only
            // incomplete entries still replaces the parameters with an empty list.
            List urlParameters = new ArrayList<>();
            for (int i = 0; i < urlParameterCount; i++) {
                JSONObject parameterJson = urlParametersJson.optJSONObject(i);
                if (parameterJson != null && parameterJson.length() > 0) {
                    String key = (String) getObjectValue(parameterJson, "key", null);
                    String value = (String) getObjectValue(parameterJson, "value", null);
                    if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value)) {
                        urlParameters.add(new KeyValue(key, value));
                    }
                }
            }
            dosHttpRequest.setUrlParameters(urlParameters);
        }
        JSONObject headersJson = jsonObject.optJSONObject("headers");
        if (headersJson != null && headersJson.length() >= 1) {
            Map<String, List<String>> headers = new HashMap<>();
            Iterator<String> keys = headersJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A header whose value is not an array, or is an empty array, is left out. JSON
                // null elements come back from getArrayValue as null and are skipped. Values are
                // not de-duplicated, unlike the text path.
                JSONArray valuesJson = headersJson.optJSONArray(key);
                int valueCount = valuesJson == null ? -1 : valuesJson.length();
                if (valueCount > 0) {
                    List<String> list = headers.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        headers.put(key, list);
                    }
                    for (int i = 0; i < valueCount; i++) {
                        String value = (String) getArrayValue(valuesJson, i, null);
                        if (value != null) {
                            list.add(value);
                        }
                    }
                }
            }
            dosHttpRequest.setHeaders(headers);
        }
        dosHttpRequest.setRequestType((String) getObjectValue(jsonObject, "requestType", null));
        JSONObject requestBodyJson = jsonObject.optJSONObject("requestBody");
        if ((requestBodyJson == null ? -1 : requestBodyJson.length()) >= 1) {
            String type = (String) getObjectValue(requestBodyJson, "type", null);
            String name = (String) getObjectValue(requestBodyJson, "name", null);
            String value = (String) getObjectValue(requestBodyJson, "value", null);
            // The body needs a non-empty type and a non-null value; the name may be missing. The
            // value stays a String whatever the type says.
            if (!StringUtil.isEmpty(type) && value != null) {
                dosHttpRequest.setRequestBody(new TypeNameValue(type, name, value));
            }
        }
        JSONArray formItemsJson = jsonObject.optJSONArray("formItems");
        int formItemCount = formItemsJson == null ? -1 : formItemsJson.length();
        if (formItemCount >= 1) {
            List<TypeNameValue> formItems = new ArrayList<>();
            for (int i = 0; i < formItemCount; i++) {
                JSONObject formItemJson = formItemsJson.optJSONObject(i);
                if (formItemJson != null && formItemJson.length() > 0) {
                    String type = (String) getObjectValue(formItemJson, "type", null);
                    String name = (String) getObjectValue(formItemJson, "name", null);
                    String value = (String) getObjectValue(formItemJson, "value", null);
                    // Form items need a non-empty type and name and a non-null value, so an
                    // empty-string value is kept but an empty name is not. As with parameters, an
                    // array of only rejected items still sets an empty list.
                    if (!StringUtil.isEmpty(type) && !StringUtil.isEmpty(name) && value != null) {
                        formItems.add(new TypeNameValue(type, name, value));
                    }
                }
            }
            dosHttpRequest.setFormItems(formItems);
        }
        dosHttpRequest.setExpectReturnType((String) getObjectValue(jsonObject, "expectReturnType", null));
        // returnFilePath is read whatever expectReturnType is, unlike the text form, which carries
        // a path only for the FILE type.
        dosHttpRequest.setReturnFilePath((String) getObjectValue(jsonObject, "returnFilePath", null));
        return dosHttpRequest;
    }

    /**
     * Returns null for empty input or for text not wrapped in braces after trimming, and throws
     * IllegalArgumentException for malformed JSON. Missing fields take fixed defaults: timeouts
     * and streaming modes 0; redirects, circular redirects and input on; output, caches and user
     * interaction off.
     */
    public static HttpRequest parseHttpRequest(String jsonString) {
        if ((jsonString == null ? -1 : jsonString.length()) <= 0) {
            return null;
        }
        String trimmed = jsonString.trim();
        if (!trimmed.startsWith("{") || !trimmed.endsWith("}")) {
            return null;
        }
        HttpRequest httpRequest = new HttpRequest();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(trimmed);
        } catch (Exception e) {
            throw new IllegalArgumentException("toHttpRequest: httpRequestJsonStr=" + jsonString, e);
        }
        httpRequest.setUrl((String) getObjectValue(jsonObject, "url", null));
        httpRequest.setMethod((String) getObjectValue(jsonObject, "method", null));
        httpRequest.setConnectTimeout(getInt(jsonObject, "connectTimeout", 0));
        httpRequest.setReadTimeout(getInt(jsonObject, "readTimeout", 0));
        httpRequest.setWriteTimeout(getInt(jsonObject, "writeTimeout", 0));
        httpRequest.setChunkedStreamingMode(getInt(jsonObject, "chunkedStreamingMode", 0));
        httpRequest.setFixedLengthStreamingMode(getInt(jsonObject, "fixedLengthStreamingMode", 0));
        httpRequest.setRedirectsEnabled(getBoolean(jsonObject, "redirectsEnabled", true));
        httpRequest.setCircularRedirectsAllowed(getBoolean(jsonObject, "circularRedirectsAllowed", true));
        httpRequest.setDoInput(getBoolean(jsonObject, "doInput", true));
        httpRequest.setDoOutput(getBoolean(jsonObject, "doOutput", false));
        httpRequest.setUseCaches(getBoolean(jsonObject, "useCaches", false));
        httpRequest.setAllowUserInteraction(getBoolean(jsonObject, "allowUserInteraction", false));
        JSONObject headersJson = jsonObject.optJSONObject("headers");
        if (headersJson != null && headersJson.length() >= 1) {
            Map<String, List<String>> headers = new HashMap<>();
            Iterator<String> keys = headersJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray valuesJson = headersJson.optJSONArray(key);
                int valueCount = valuesJson == null ? -1 : valuesJson.length();
                if (valueCount > 0) {
                    List<String> list = headers.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        headers.put(key, list);
                    }
                    for (int i = 0; i < valueCount; i++) {
                        // optString yields a String for any element, so numeric header values are
                        // taken as text here, where fromJson's cast would throw.
                        String value = valuesJson.optString(i);
                        if (value != null) {
                            list.add(value);
                        }
                    }
                }
            }
            httpRequest.setHeaders(headers);
        }
        JSONObject requestBodyJson = jsonObject.optJSONObject("requestBody");
        // Same body rule as fromJson: a non-empty type and a non-null value are required, and the
        // value is kept as a String.
        if ((requestBodyJson == null ? -1 : requestBodyJson.length()) >= 1) {
            String type = (String) getObjectValue(requestBodyJson, "type", null);
            String name = (String) getObjectValue(requestBodyJson, "name", null);
            String value = (String) getObjectValue(requestBodyJson, "value", null);
            if (!StringUtil.isEmpty(type) && value != null) {
                httpRequest.setRequestBody(new TypeNameValue(type, name, value));
            }
        }
        JSONArray formItemsJson = jsonObject.optJSONArray("formItems");
        int formItemCount = formItemsJson == null ? -1 : formItemsJson.length();
        if (formItemCount >= 1) {
            List<TypeNameValue> formItems = new ArrayList<>();
            for (int i = 0; i < formItemCount; i++) {
                JSONObject formItemJson = formItemsJson.optJSONObject(i);
                if (formItemJson != null && formItemJson.length() > 0) {
                    String type = (String) getObjectValue(formItemJson, "type", null);
                    String name = (String) getObjectValue(formItemJson, "name", null);
                    String value = (String) getObjectValue(formItemJson, "value", null);
                    if (!StringUtil.isEmpty(type) && !StringUtil.isEmpty(name) && value != null) {
                        formItems.add(new TypeNameValue(type, name, value));
                    }
                }
            }
            httpRequest.setFormItems(formItems);
        }
        // The return type and the file path are copied as given, with no check between them.
        httpRequest.setExpectReturnType((String) getObjectValue(jsonObject, "expectReturnType", null));
        httpRequest.setReturnFilePath((String) getObjectValue(jsonObject, "returnFilePath", null));
        return httpRequest;
    }
}
