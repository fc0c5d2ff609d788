/*
 * Converts objects to JSON text with fastjson, wraps JSON text in an OkHttp request body typed as
 * UTF-8 JSON, and reads the status flag from a response string parsed as BaseRespose.
 */
package com.mitaro.photographbody.utils.json;

import com.alibaba.fastjson.JSON;
import com.info.xll.common.basebean.BaseRespose;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParseUtil {
    /**
     * object转Json字符串
     */
    public static String parseObjectToString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 字符串转成RequestBody
     */
    public static RequestBody parseStringToBody(String string) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(mediaType, string);
    }

    /**
     * 把对象转成ReqestBody
     */
    public static RequestBody parseObjectToBody(Object object) {
        String string = parseObjectToString(object);
        // Builds the body the same way as parseStringToBody, applied to the serialized object.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(mediaType, string);
    }

    /**
     * 解析字符串的基本返回方法
     */
    public static Boolean parseStringStatus(String string) {
        try {
            // A parse exception, or a null result such as for empty input, yields false rather
            // than propagating.
            BaseRespose r = JSON.parseObject(string, BaseRespose.class);
            if (r != null) {
                return r.isStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
