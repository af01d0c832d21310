package diagnostic.online.request;

import com.daltania.bean.KeyValue;
import com.daltania.bean.TypeNameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of the online diagnosis platform, as the diagnosis engine hands it over (see
 * DosRequestCodec): the service it addresses, the url parts, headers, body or form items and the
 * answer type expected. toJson writes the keys DosRequestCodec.fromJson reads back.
 */
public class DosHttpRequest {
    private String method;
    private String serviceCode;
    private String bizCode;
    private String serviceVersion;
    private String urlRelativePath;
    private String diagnosticSoftCodes;
    private String diagnosticSoftVersions;
    private String vin;
    private String timestamp;
    private Map<String, String> configs = new HashMap<>();
    private List<KeyValue<String, String>> urlParameters = new ArrayList<>();
    private Map<String, List<String>> headers = new HashMap<>();
    private String requestType;
    private TypeNameValue requestBody;
    private List<TypeNameValue> formItems = new ArrayList<>();
    private String expectReturnType;
    private String returnFilePath;

    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getServiceCode() { return serviceCode; }
    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
    public String getBizCode() { return bizCode; }
    public void setBizCode(String bizCode) { this.bizCode = bizCode; }
    public String getServiceVersion() { return serviceVersion; }
    public void setServiceVersion(String serviceVersion) { this.serviceVersion = serviceVersion; }
    public String getUrlRelativePath() { return urlRelativePath; }
    public void setUrlRelativePath(String urlRelativePath) { this.urlRelativePath = urlRelativePath; }
    public String getDiagnosticSoftCodes() { return diagnosticSoftCodes; }
    public void setDiagnosticSoftCodes(String diagnosticSoftCodes) { this.diagnosticSoftCodes = diagnosticSoftCodes; }
    public String getDiagnosticSoftVersions() { return diagnosticSoftVersions; }
    public void setDiagnosticSoftVersions(String diagnosticSoftVersions) { this.diagnosticSoftVersions = diagnosticSoftVersions; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public Map<String, String> getConfigs() { return configs; }
    public void setConfigs(Map<String, String> configs) { this.configs = configs; }
    public List<KeyValue<String, String>> getUrlParameters() { return urlParameters; }
    public void setUrlParameters(List<KeyValue<String, String>> urlParameters) { this.urlParameters = urlParameters; }
    public Map<String, List<String>> getHeaders() { return headers; }
    public void setHeaders(Map<String, List<String>> headers) { this.headers = headers; }
    public String getRequestType() { return requestType; }
    public void setRequestType(String requestType) { this.requestType = requestType; }
    public TypeNameValue getRequestBody() { return requestBody; }
    public void setRequestBody(TypeNameValue requestBody) { this.requestBody = requestBody; }
    public List<TypeNameValue> getFormItems() { return formItems; }
    public void setFormItems(List<TypeNameValue> formItems) { this.formItems = formItems; }
    public String getExpectReturnType() { return expectReturnType; }
    public void setExpectReturnType(String expectReturnType) { this.expectReturnType = expectReturnType; }
    public String getReturnFilePath() { return returnFilePath; }
    public void setReturnFilePath(String returnFilePath) { this.returnFilePath = returnFilePath; }

    /** The url feature (first path segment) the request is signed under, from its configs. */
    public String getDiagnosticOnlineUrlFeature() {
        return configs == null ? null : configs.get("diagnosticOnlineUrlFeature");
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("method", method);
            json.put("serviceCode", serviceCode);
            json.put("bizCode", bizCode);
            json.put("serviceVersion", serviceVersion);
            json.put("urlRelatviePath", urlRelativePath);
            json.put("diagnosticSoftCodes", diagnosticSoftCodes);
            json.put("diagnosticSoftVersions", diagnosticSoftVersions);
            json.put("vin", vin);
            json.put("timestamp", timestamp);
            if (configs != null) {
                json.put("configs", new JSONObject(configs));
            }
            if (urlParameters != null) {
                JSONArray array = new JSONArray();
                for (KeyValue<String, String> kv : urlParameters) {
                    JSONObject item = new JSONObject();
                    item.put("key", kv.getKey());
                    item.put("value", kv.getValue());
                    array.put(item);
                }
                json.put("urlParameters", array);
            }
            if (headers != null) {
                JSONObject headersJson = new JSONObject();
                for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                    headersJson.put(e.getKey(), new JSONArray(e.getValue()));
                }
                json.put("headers", headersJson);
            }
            json.put("requestType", requestType);
            if (requestBody != null) {
                json.put("requestBody", typeNameValue(requestBody));
            }
            if (formItems != null) {
                JSONArray array = new JSONArray();
                for (TypeNameValue item : formItems) {
                    array.put(typeNameValue(item));
                }
                json.put("formItems", array);
            }
            json.put("expectReturnType", expectReturnType);
            json.put("returnFilePath", returnFilePath);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject typeNameValue(TypeNameValue tnv) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("type", tnv.getType());
        item.put("name", tnv.getName());
        Object value = tnv.getValue();
        item.put("value", value == null ? null : String.valueOf(value));
        return item;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
