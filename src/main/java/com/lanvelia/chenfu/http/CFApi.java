/*
 * Builds one shared Retrofit ApiService backed by an OkHttp client whose interceptor appends app
 * and device query parameters to each request it sends. getInstance creates the single CFApi
 * lazily with double-checked locking. The constructor reads the base URL from resources, and if
 * that URL is empty or building fails, service stays null and getSerrvice returns null. cancelTag
 * cancels queued and running calls whose okhttp_tag header matches a given tag.
 */
package com.lanvelia.chenfu.http;

import android.text.TextUtils;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.util.SystemUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CFApi {
    /**
     * volatile makes the fully constructed instance visible to other threads that pass the
     * unlocked first check.
     */
    private static volatile CFApi instance;
    private OkHttpClient mClient;
    private ApiService service;
    private String baseUrl;

    public CFApi(){
        try{
            baseUrl = CFApplication.getInstance().getString(R.string.base_url);
            if(TextUtils.isEmpty(baseUrl))
                return;

            // A read that exceeds the 60-second limit surfaces as SocketTimeoutException, which
            // HandleCallBack maps to its timeout code.
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(netCacheInterceptor).build();

            service = new Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mClient)
                    .build()
                    .create(ApiService.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static CFApi getInstance(){
        if(null == instance) {
            synchronized (CFApi.class) {
                if (null == instance) {
                    instance = new CFApi();
                }
            }
        }

        return instance;
    }

    /**
     * 取消okhttp TAG 的任务
     *
     * @param tag Object
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        // Matching compares the okhttp_tag request header with tag.toString(), so callers must set
        // that header to the same string; calls without the header are never cancelled.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            String tmpTag = call.request().header("okhttp_tag");
            if (tmpTag != null && TextUtils.equals(tmpTag, tag.toString()))
                call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            String tmpTag = call.request().header("okhttp_tag");
            if (tmpTag != null && TextUtils.equals(tmpTag, tag.toString()))
                call.cancel();
        }
    }

    /**
     * Field initializers run before the constructor body, so the interceptor already exists when
     * the client is built.
     */
    private final Interceptor netCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Parameters are appended, not replaced, so a URL that already carries p gets a second
            // p value. For example, /home becomes
            // /home?p=1&v=<version>&deviceBrand=<brand>&deviceModel=<model>.
            HttpUrl newPath = request.url()
                    .newBuilder()
                    .addQueryParameter("p","1")
                    .addQueryParameter("v", SystemUtil.getVersion(CFApplication.getInstance()))
                    .addQueryParameter("deviceBrand",SystemUtil.Manufacturer())
                    .addQueryParameter("deviceModel",SystemUtil.getPhoneModel())
                    .build();
            request = request.newBuilder()
                    .url(newPath)
                    .build();
            return chain.proceed(request);
        }
    };

    public ApiService getSerrvice() {
        return service;
    }
}
