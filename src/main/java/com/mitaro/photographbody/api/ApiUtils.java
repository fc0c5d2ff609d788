/*
 * Builds one shared OkHttp client and Retrofit instance and hands out service proxies from it.
 * instance() creates the object once, and only its constructor assigns the static retrofit field,
 * so create() works only after instance() has run at least once. Every call made through this
 * Retrofit uses 30-second read, connect and write timeouts, a header interceptor, a network
 * interceptor and full-body logging.
 */
package com.mitaro.photographbody.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mitaro.photographbody.api.converts.StringConver;
import com.mitaro.photographbody.api.interceptors.HeaderInterceptros;
import com.mitaro.photographbody.api.interceptors.NetworkInterceptros;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {

/**
 * Read only when the constructor builds Retrofit; assigning it later does not change the existing
 * instance.
 */
public static String BASE_URL = "https://image.bodymeasure.example/aimeasure/v1/sessions/";
    public static ApiUtils httpUitl;
    /**
     * 1000 * 30 = 30000, passed with TimeUnit.MILLISECONDS, giving 30 seconds.
     */
    public static final int READ_TIME_OUT = 1000 * 30;
    public static final int CONNECT_TIME_OUT = 1000 * 30;
    public static final int WRITE_TIME_OUT = 1000 * 30;
    private Context mContext;
    public OkHttpClient okHttpClient;
    public static Retrofit retrofit;

    /**
     * Only the first call's context is used; later calls return the same object and ignore their
     * argument.
     */
    public static ApiUtils instance(Context context) {
        if (httpUitl == null) {
            synchronized (ApiUtils.class) {
                if (httpUitl == null) {
                    httpUitl = new ApiUtils(context);
                }
            }
        }
        return httpUitl;
    }

    private ApiUtils(Context context) {
        // Holds the application context rather than the caller's, so an Activity passed in is not
        // kept alive by this singleton.
        this.mContext = context.getApplicationContext();
        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeaderInterceptros())        //设置请求头拦截器
                .addNetworkInterceptor(new NetworkInterceptros())
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        // Retrofit asks converter factories in the order they were added, so StringConver's
        // factory is tried before Gson for each body type.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(new StringConver.StringConverterFactory())//add转换器,返回值的转换
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    /**
     * Throws NullPointerException if instance() has never run, since retrofit stays null until the
     * constructor assigns it.
     */
    public static <E> E create(Class<E> serviceClass) {
        return retrofit.create(serviceClass);
    }


    /**
     * 返回加入公共参数后的请求参数
     *
     * @param map
     * @return
     */
    public static Map<String, Object> digitalSignature(Map<String, Object> map) {
        // Returns the very map it is given, via initPublicParams; no parameters are added or
        // removed.
        return initPublicParams(map);
    }

    /**
     * 公共参数处理，目前原样返回
     *
     * @param map 请求参数
     * @return
     */
    public static Map<String, Object> initPublicParams(Map<String, Object> map) {
        return map;
    }

}
