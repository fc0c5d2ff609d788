/*
 * Each request is copied into a builder, the fixed headers are merged in through add(), and the
 * rebuilt request goes on down the chain. The original request object is never changed.
 */
package com.mitaro.photographbody.api.interceptors;

import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.app.App;
import com.mitaro.photographbody.app.AppConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common request headers of AppConstant.Header. A header the call already sets (the
 * per-call Content-Type and X-Auth-Token) is kept; the token stored under SP "X-Auth-Token" is added
 * only where none is set. Accept-Encoding is left to OkHttp so replies stay transparently unzipped.
 */
public class HeaderInterceptros implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        add(request, builder, AppConstant.Header.ACCEPT_KEY, AppConstant.Header.ACCEPT_VALUE);
        add(request, builder, AppConstant.Header.CACHE_CONTROL_KEY, AppConstant.Header.CACHE_CONTROL_VALUE);
        add(request, builder, AppConstant.Header.CONNECTION_KEY, AppConstant.Header.CONNECTION_VALUE);
        add(request, builder, AppConstant.Header.BUCKET_NAME_KEY, AppConstant.Header.BUCKET_NAME_VALUE);
        add(request, builder, AppConstant.Header.IS_OSS_KEY, AppConstant.Header.IS_OSS_VALUE);
        // The token is read from preferences on every request, so a newly stored token applies to
        // the next call. When nothing is stored, SPUtils returns an empty string and add() skips
        // the header.
        add(request, builder, AppConstant.Header.X_AUTH_TOKEN,
                SPUtils.getSharedStringData(App.getInstance(), AppConstant.Header.X_AUTH_TOKEN));
        return chain.proceed(builder.build());
    }

    private static void add(Request request, Request.Builder builder, String name, String value) {
        // Checked against the original request, not the builder. A call that already sends
        // X-Auth-Token keeps its own value, and a header whose value is null or empty is never
        // added.
        if (request.header(name) == null && value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
