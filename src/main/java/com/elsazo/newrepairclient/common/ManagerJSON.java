/*
 * Turns JSON text into plain maps, lists and strings using org.json, and turns maps or lists back
 * into JSON text. jsonToObject parses one value with JSONTokener, then jsonObjectToObject walks it
 * recursively. Every leaf, numbers and booleans included, comes back as the String from
 * PKUtils.toString. objectToJson accepts only a Map or a List and returns the empty string for
 * anything else, null included.
 */
package com.elsazo.newrepairclient.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ManagerJSON {

    /**
     * jsonString转JSONObject
     * 其中的
     * JSONObject转Map
     * JSONArray转List
     * null转""
     */
    public static Object jsonToObject(String jsonString) {
        Object jsonObj = null;
        try {
            // Malformed text only prints the trace; jsonObj stays null and the result is the empty
            // string.
            jsonObj = new JSONTokener(jsonString).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjectToObject(jsonObj);
    }

    /**
     * Map/List转json字符串
     */
    public static String objectToJson(Object object) {
        if (object instanceof Map) {
            return mapToObject((Map) object);
        } else if (object instanceof List) {
            return listToObject((List) object);
        }
        return "";
    }

    private static Object jsonObjectToObject(Object object) {
        if (object == null) {
            return "";
        } else if (object instanceof JSONObject) {
            Map map = new HashMap();
            Map map2 = PKUtils.toMap((JSONObject) object);
            for (Object key : map2.keySet()) {
                Object content = map2.get(key);
                String string = PKUtils.toString(key);
                map.put(string, jsonObjectToObject(content));
            }
            return map;
        } else if (object instanceof JSONArray) {
            List list = new ArrayList();
            JSONArray array = (JSONArray) object;
            List array2 = PKUtils.toArrayList(array);
            // The loop reads array2 up to the JSONArray's own length, so both must hold the same
            // number of items.
            for (int i = 0; i < array.length(); i++) {
                list.add(jsonObjectToObject(array2.get(i)));
            }
            return list;
        }
        return PKUtils.toString(object);
    }

    private static String mapToObject(Map map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    private static String listToObject(List array) {
        JSONArray jsonArray = new JSONArray(array);
        return jsonArray.toString();
    }
}
