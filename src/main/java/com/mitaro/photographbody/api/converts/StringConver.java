/*
 * Lets Retrofit interfaces declare String return types. The factory claims only that type, and the
 * converter reads the whole body as text.
 */
package com.mitaro.photographbody.api.converts;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gives a reply body as plain text.
 */
public class StringConver implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body into memory using the charset from Content-Type, or
            // UTF-8 if none is given. Closing in finally releases the connection even if reading
            // fails.
            return value.string();
        } finally {
            value.close();
        }
    }

    /**
     * Handles String bodies only; every other type is left to the next factory (Gson).
     */
    public static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next registered factory. Factories are
            // asked in order, so this one must be added before one that accepts every type, such
            // as Gson's.
            return type == String.class ? new StringConver() : null;
        }
    }
}
