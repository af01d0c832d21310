package com.renvenix.diagnose.module.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvenix.config.db.ConfigDbManager;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the blocking server actions (SOAP and HTTP). Run them off the main thread. Service
 * addresses come from the configuration table (getUrlByKey); callers fall back to their built-in
 * address when the key has no value.
 */
public class BaseHttpAction {
    public static final String NAMESPACE = "http://www.x431.com";
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    public Context mContext;
    public Context context;
    public HttpManager httpManager;
    public RequestParams params;
    public String mUrl;

    public BaseHttpAction(Context context) {
        this.mContext = context;
        this.context = context;
        this.httpManager = new HttpManager();
    }

    /** The service address stored under key in the configuration table, or "" when none. */
    public String getUrlByKey(String key) throws HttpException {
        String url = ConfigDbManager.getInstance(mContext).getValue(key);
        mUrl = url == null ? "" : url;
        return mUrl;
    }

    public RequestParams getRequestParams() {
        params = new RequestParams();
        return params;
    }

    /** Sorted "k=v" pairs joined with '&', the sign key appended, MD5 in lower-case hex. */
    public String getMd5Sign(String signKey, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(signKey == null ? "" : signKey);
        return md5(sb.toString());
    }

    /** The url with the sign of params appended as a query parameter. */
    public String getSignUrl(String url, RequestParams params) {
        String sign = getMd5Sign("", params.getUrlParams());
        return url + (url.contains("?") ? "&" : "?") + "sign=" + sign;
    }

    public NonEmptySoapObject getSoapObjectParams(String methodName) {
        return new NonEmptySoapObject(NAMESPACE, methodName);
    }

    /** The request header sign over the values of the request's properties, in order. */
    public String createHead(SoapObject request) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < request.getPropertyCount(); i++) {
            Object v = request.getProperty(i);
            if (v != null && !(v instanceof SoapObject)) sb.append(v);
        }
        return createHead(sb.toString());
    }

    /** The request header sign over a digest string built by the caller. */
    public String createHead(String digest) {
        return md5(digest);
    }

    public SoapSerializationEnvelope getSoapSerializationEnvelope(String headSign, SoapObject request) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        return envelope;
    }

    public HttpTransportSE getHttpTransport(String url) {
        return getHttpTransport(url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE getHttpTransport(String url, int timeout) {
        return new HttpTransportSE(url, timeout);
    }

    public CommonResponse callCommonResponse(String url, SoapObject request, String headSign) throws HttpException {
        try {
            HttpTransportSE ht = getHttpTransport(url);
            SoapSerializationEnvelope envelope = getSoapSerializationEnvelope(headSign, request);
            ht.call("", envelope);
            return soapToBean(CommonResponse.class, envelope);
        } catch (Exception e) {
            throw new HttpException(e.toString());
        }
    }

    public <T> T soapToBean(Class<T> cls, SoapSerializationEnvelope envelope) {
        return soapToBean(cls, envelope, null);
    }

    /**
     * Reads the envelope's answer object into a bean of cls, property name to field name. The
     * keys name the properties that hold nested objects or lists; the others are taken as text.
     */
    public <T> T soapToBean(Class<T> cls, SoapSerializationEnvelope envelope, String[] keys) {
        try {
            Object response = envelope.bodyIn;
            if (!(response instanceof SoapObject)) {
                return null;
            }
            SoapObject body = (SoapObject) response;
            if (body.getPropertyCount() == 1 && body.getProperty(0) instanceof SoapObject) {
                body = (SoapObject) body.getProperty(0);
            }
            JsonObject json = soapToJson(body);
            for (String key : keys == null ? new String[0] : keys) {
                listsOfOne(json, cls, key);
            }
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A list key answered with one element reads as an object: make it a list of one. A key that
     * holds an object has the lists among its fields made so too.
     */
    private static void listsOfOne(JsonObject json, Class<?> cls, String key) {
        Class<?> type = fieldType(cls, key);
        if (!json.has(key) || json.get(key).isJsonArray() || type == null) {
            return;
        }
        if (java.util.List.class.isAssignableFrom(type)) {
            com.google.gson.JsonArray one = new com.google.gson.JsonArray();
            one.add(json.get(key));
            json.add(key, one);
        } else if (json.get(key).isJsonObject()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                listsOfOne(json.getAsJsonObject(key), type, field.getName());
            }
        }
    }

    private static Class<?> fieldType(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name).getType();
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        return null;
    }

    private JsonObject soapToJson(SoapObject obj) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, info);
            Object value = obj.getProperty(i);
            JsonElement element = value instanceof SoapObject
                    ? soapToJson((SoapObject) value)
                    : new com.google.gson.JsonPrimitive(String.valueOf(value));
            String name = info.getName();
            if (json.has(name)) {
                JsonElement old = json.get(name);
                com.google.gson.JsonArray array;
                if (old.isJsonArray()) {
                    array = old.getAsJsonArray();
                } else {
                    array = new com.google.gson.JsonArray();
                    array.add(old);
                }
                array.add(element);
                json.add(name, array);
            } else {
                json.add(name, element);
            }
        }
        return json;
    }

    /** Parses json into a bean of cls; null when json is empty or not valid for cls. */
    public <T> T jsonToBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return new Gson().fromJson(element, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Blocking HTTP calls for the actions: GET with the params as query, POST as a form. The body
     * text is returned; a failed call or an HTTP error throws HttpException.
     */
    public static class HttpManager {
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).build();

        public String get(String url, RequestParams params) throws HttpException {
            HttpUrl base = HttpUrl.parse(url);
            if (base == null) throw new HttpException("bad url " + url);
            HttpUrl.Builder b = base.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return call(new Request.Builder().url(b.build()).get().build());
        }

        /** Same as get: a request whose answer is read as text. */
        public String request(String url, RequestParams params) throws HttpException {
            return get(url, params);
        }

        public String execute(String url, RequestParams params) throws HttpException {
            return get(url, params);
        }

        public String post(String url, RequestParams params) throws HttpException {
            FormBody.Builder fb = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                    fb.add(e.getKey(), e.getValue());
                }
            }
            return call(new Request.Builder().url(url).post(fb.build()).build());
        }

        private String call(Request request) throws HttpException {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new HttpException("HTTP " + response.code());
                }
                return response.body() == null ? "" : response.body().string();
            } catch (IOException e) {
                throw new HttpException(e.toString());
            }
        }
    }
}
