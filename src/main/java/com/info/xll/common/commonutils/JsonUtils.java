/*
 * Converts between objects and JSON with one shared Gson, and reads single fields through
 * org.json. Each method catches its parse errors, prints the trace and returns a fallback instead
 * of throwing.
 */
package com.info.xll.common.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Json处理工具类，提供获取任意类型Json数据方法
 */
public class JsonUtils {

    private JsonUtils() {
    }


    /**
     * Gson instances may be used from several threads at once, so this one instance serves all
     * calls.
     */
    private static Gson gson = new Gson();


    /**
     * 转成json
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        // Null becomes JsonNull, so the result is the text "null", not a null reference.
        if (object == null) {
            return gson.toJson(JsonNull.INSTANCE);
        }
        try {
            return gson.toJson(object);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 转成bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> Object fromJson(String gsonString, Class<T> cls) {
        Type type = cls;
        try {
            // Malformed input prints the trace and returns null, so callers must both cast and
            // null-check.
            return gson.fromJson(gsonString, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转成list
     * 泛型在编译期类型被擦除导致报错
     *
     * @param gsonString
     * @param type
     * @return
     */
    public static Object fromJson(String gsonString, Type type) {
        try {
            return gson.fromJson(gsonString, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 取出json数据
     * */
    public static String getValue(String json, String jsonKey) {
        JSONObject obj;
        try {
            // Unparsable json and a missing key both land in the catch and return null.
            obj = new JSONObject(json);
            return obj.getString(jsonKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 取出json数据
     * */
    public static String getListValue(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // Reads the fixed key "list", with the same null-on-failure rule as getValue.
            return obj.getString("list");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 取出json数据
     * */
    public static Double getDoubleValue(String json, String jsonKey) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // The boxed Double lets failure return null.
            return obj.getDouble(jsonKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static int getIntValue(String json, String jsonKey) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // Failure returns 0, so for key "a", both {} and {"a":0} give 0.
            return obj.getInt(jsonKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
