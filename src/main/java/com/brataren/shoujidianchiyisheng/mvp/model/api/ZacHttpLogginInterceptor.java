package com.brataren.shoujidianchiyisheng.mvp.model.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request with its body and each response with its body. The response body is read
 * through peekBody, so the caller still gets it whole.
 */
public class ZacHttpLogginInterceptor implements Interceptor {
    private static final String TAG = "ZacHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + buffer.readUtf8());
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
