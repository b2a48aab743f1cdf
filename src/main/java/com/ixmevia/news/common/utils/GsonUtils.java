/*
 * Holds one lazily created Gson shared by all JSON conversion in the app.
 */
package com.ixmevia.news.common.utils;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * Stays null until fromJson or toJson first runs, so getGson can return null before then.
     */
    public static Gson mGson;

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            return mGson.toJson(src);
        } catch (Exception e) {
            // Serialization failures become an empty string, while fromJson lets parse exceptions
            // reach the caller.
            return "";
        }
    }

    public static Gson getGson() {
        return mGson;
    }
}
