/*
 * Builds and caches one Retrofit ApiService per hostType, with an OkHttp client that times out
 * after 10 seconds on connect and on read, RxJava call adapters and fastjson body conversion.
 * getHost reads the base URL from a system property only when a service is first built. Changing
 * the property later does not affect services already cached. getCacheControl supplies the header
 * value each ApiService call takes.
 */
package com.lanrilia.qrcode.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 接口入口：按 hostType 建一次 Retrofit 服务。服务器地址只来自 getHost() 一个设置。
 */
public class Api {
    /** 服务器地址的设置项，以 / 结尾 */
    public static final String HOST_PROPERTY = "qrcode.api.host";
    /**
     * Used when the property is unset; Retrofit rejects a base URL that does not end with /.
     */
    public static final String DEFAULT_HOST = "http://127.0.0.1:8090/";

    /** 键为 hostType */
    private static final Map<Integer, ApiService> SERVICES = new ConcurrentHashMap<>();

    public static String getHost() {
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    /**
     * @param hostType 1、3 两种都指向 getHost()
     */
    public static ApiService getDefault(int hostType) {
        // computeIfAbsent on a ConcurrentHashMap builds at most one service per key even under
        // concurrent calls. Every key gets the same host, so hostTypes 1 and 3 give two separate
        // but equivalent services.
        return SERVICES.computeIfAbsent(hostType, key -> create(getHost()));
    }

    private static ApiService create(String host) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build();
        // Retrofit returns a proxy that turns each annotated interface method into an HTTP call.
        return retrofit.create(ApiService.class);
    }

    /** 每次都向服务器取最新数据 */
    public static String getCacheControl() {
        // max-age=0 makes any cache treat a stored response as stale at once.
        return "public, max-age=0";
    }
}
