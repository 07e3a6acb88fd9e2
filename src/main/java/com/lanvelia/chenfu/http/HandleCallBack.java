/*
 * Adapts Retrofit callbacks so that subclasses handle both outcomes in one handleResponse method.
 * A response passes its body straight through, and that body may be null for an error HTTP status.
 * A failure that isn't a cancellation becomes a fresh T carrying an error code and message, built
 * by reflection from the subclass's type argument.
 */
package com.lanvelia.chenfu.http;

import android.util.Log;

import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HandleCallBack<T extends BaseResponse> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d("fuck", "onResponse: "+new Gson().toJson(response.body()));
        handleResponse(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d("fuck", "onFailure: "+t.getMessage());
        try {
            // Cancelled calls produce no handleResponse call at all.
            if (call.isCanceled())
                return;

            // Requires a direct subclass that fixes T, such as an anonymous
            // HandleCallBack<SomeRes>, and T needs a no-argument constructor; otherwise the cast
            // or newInstance fails and the exception is only logged.
            Type superclass = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            Class tClass = (Class<T>) type;
            T response = (T) tClass.newInstance();

            // A timeout maps to CODE_TIME_OVER. Every other failure maps to CODE_BREAK.
            if (t instanceof SocketTimeoutException) {
                response.code = Constant.CODE_TIME_OVER;
                response.msg = "请求超时";
            } else {
                response.code = Constant.CODE_BREAK;
                response.msg = "请求已断开";
            }
            handleResponse(response);
        } catch (Exception e) {
            Log.d("fuck", "onFailure: "+e.getMessage());
            e.printStackTrace();
        }
    }

    public abstract void handleResponse(T response);
}
