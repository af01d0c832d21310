package com.evratix.thinksnsplus.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON of the beans kept on disk or handed between screens.
 */
public class GsonUtils {

    /** The object as JSON, its null fields written as null rather than left out. */
    public static String toJsonWithSerializeNulls(Object object) {
        return new GsonBuilder().serializeNulls().create().toJson(object);
    }

    /** The object of the class that the JSON describes. */
    public static <T> T parseJsonWithGson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
