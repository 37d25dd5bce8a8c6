/*
 * Converts between JSON text and objects through one shared Gson instance; toList takes a
 * TypeToken so that the element type of the list survives erasure.
 */
package com.quaravel.banshengyuan.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json 与实体的转换
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so all three methods share this one.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * For example toList(json, new TypeToken&lt;List&lt;HomeEntity&gt;&gt;() {}).
     */
    public static <T> List<T> toList(String json, TypeToken<List<T>> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
