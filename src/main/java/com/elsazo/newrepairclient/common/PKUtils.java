/*
 * Turns loosely typed values, such as those read from org.json objects, into String, Map, List,
 * long or double without throwing; input that cannot be converted gives an empty or zero result.
 */
package com.elsazo.newrepairclient.common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类型转换工具：转换失败时返回空值（""、空 Map、空 List、0），不抛异常。
 */
public class PKUtils {

    public static String toString(Object object) {
        if (object == null) {
            return "";
        }
        return String.valueOf(object);
    }

    public static Map toMap(Object object) {
        // A Map is returned as the same instance, so changes to the result change the argument.
        if (object instanceof Map) {
            return (Map) object;
        }
        Map map = new HashMap();
        // Anything that is neither a Map nor a JSONObject, null included, gives a new empty map.
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.opt(key));
            }
        }
        return map;
    }

    public static List toArrayList(Object object) {
        if (object instanceof List) {
            return (List) object;
        }
        List list = new ArrayList();
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
        }
        return list;
    }

    public static long toLong(Object object) {
        try {
            return Long.parseLong(toString(object).trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(object);
        }
    }

    public static double toDouble(Object object) {
        try {
            // null becomes "", which fails to parse and returns 0.
            return Double.parseDouble(toString(object).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
