package com.common.theone.https.os;

import com.common.theone.utils.http.RequestParamUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The pre client's check of the response: data the server encrypted for the app ("isEncrypt") is decrypted. */
public class CheckDataInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return RequestParamUtils.intercept(chain.proceed(chain.request()));
    }
}
