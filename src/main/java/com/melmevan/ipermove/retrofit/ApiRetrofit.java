/*
 * Builds Retrofit service proxies that share one lazily created OkHttp client with 40-second
 * connect and read timeouts. Callers get the process-wide singleton from getInstance, then call
 * createService with either an explicit base URL or the default root resolved by ApiHost. Each
 * createService call builds a fresh Retrofit with a Gson converter and an RxJava2 call adapter,
 * while the underlying client is reused.
 */
package com.melmevan.ipermove.retrofit;

import com.melmevan.ipermove.http.ApiHost;
import com.melmevan.ipermove.http.IConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    /**
     * 40000 ms is 40 seconds, applied to connection setup and to each socket read.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT_MILLS = 40000;
    private static final long DEFAULT_READ_TIMEOUT_MILLS = 40000;

    /**
     * Created on first use by getHttpClient and reused by every Retrofit built afterwards, so all
     * services share its connection pool and timeouts.
     */
    private OkHttpClient mClient;
    private static ApiRetrofit instance;

    private ApiRetrofit() {
    }

    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }

        return instance;
    }

    /**
     * A new Retrofit is built on every call; baseUrlPath must be a valid URL ending in a slash or
     * Retrofit's builder rejects it.
     */
    public <T> T createService(final Class<T> clzz, String baseUrlPath) {
        return initRetrofit(baseUrlPath).create(clzz);
    }

    public <T> T createService(final Class<T> clzz) {
        return initRetrofit().create(clzz);
    }

    private Retrofit initRetrofit(String baseUrlPath) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrlPath) // 设置请求地址
                .client(getHttpClient()) //设置okHttpClient为网络客户端
                .addConverterFactory(GsonConverterFactory.create());

        // The RxJava2 adapter lets service methods return Observable and similar types instead of
        // only Call.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        //创建Retrofit对象
        return builder.build();
    }

    private Retrofit initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ApiHost.url(IConstants.BASE_URL)) // 设置请求地址
                .client(getHttpClient()) //设置okHttpClient为网络客户端
                .addConverterFactory(GsonConverterFactory.create());

        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        //创建Retrofit对象
        return builder.build();
    }

    private OkHttpClient getHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
            builder.readTimeout(DEFAULT_READ_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
            mClient = builder.build();
        }

        return mClient;
    }
}
