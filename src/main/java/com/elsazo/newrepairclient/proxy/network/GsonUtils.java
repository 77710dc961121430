/*
 * Wraps one shared Gson instance for turning objects into JSON and JSON back into a bean or a
 * typed list.
 */
package com.elsazo.newrepairclient.proxy.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 的封装：解析失败时返回 null。
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch prints the stack trace and gives null, so callers
            // must check for null.
            return gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> GsonToList3(String gsonString, Class<T> cls) {
        try {
            // getParameterized builds List of cls at run time, so elements come back as cls rather
            // than as generic maps.
            return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
