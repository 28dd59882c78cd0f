/*
 * Wraps one shared Gson instance for serialising objects and parsing JSON. The Type overload
 * handles generic types such as lists, which a Class cannot describe.
 */
package com.cyratia.media.utils.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> T toClass(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T toClass(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
