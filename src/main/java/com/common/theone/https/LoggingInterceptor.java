/*
 * An OkHttp interceptor that writes each call's method, URL, status and response body to the SDK's
 * debug log.
 */
package com.common.theone.https;

import com.common.theone.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and its response status and body (debug mode). */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d("TheOneSDK", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody reads at most 64 KB into a copy, so the caller can still read the full body;
        // the log shows only that first part.
        LogUtils.d("TheOneSDK", response.code() + " " + request.url() + "\n" + response.peekBody(64 * 1024).string());
        return response;
    }
}
