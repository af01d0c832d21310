package com.renvenix.translate;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the translation SDK: posts the request as JSON to the translation service at
 * serviceUrl and hands back its answer. No translation service is configured by default, so a
 * request then fails with code -1.
 */
public class TranslateManager {
    public static String serviceUrl = "";
    private static TranslateManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static synchronized TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    /** Runs on the caller's thread (callers are background loads). */
    public void translate(TranslateEntity entity, boolean useCache, TranslateCallBack callBack) {
        if (serviceUrl == null || serviceUrl.isEmpty()) {
            callBack.fail(-1, "no translation service");
            return;
        }
        Request request = new Request.Builder().url(serviceUrl)
                .post(RequestBody.create(gson.toJson(entity), MediaType.get("application/json"))).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                callBack.fail(response.code(), response.message());
                return;
            }
            TranslateResult result = gson.fromJson(response.body().string(), TranslateResult.class);
            if (result == null || result.data == null || result.data.translations.isEmpty()) {
                callBack.fail(-2, "empty answer");
            } else {
                callBack.success(result);
            }
        } catch (IOException e) {
            callBack.fail(-1, e.toString());
        }
    }
}
