/*
 * Times each call with nanoTime around chain.proceed, logging the method and URL before it and the
 * code, URL and time after it. If proceed throws, the second log is skipped, so a failed call
 * shows only the first line.
 */
package com.mitaro.photographbody.api.interceptors;

import com.info.xll.common.commonutils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each network request and its reply code and time.
 */
public class NetworkInterceptros implements Interceptor {
    private static final String TAG = "NetworkInterceptros";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtil.i(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Dividing by 1,000,000 turns nanoseconds into whole milliseconds: 2,345,678 ns logs as 2
        // ms.
        LogUtil.i(TAG, response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000L + " ms)");
        return response;
    }
}
