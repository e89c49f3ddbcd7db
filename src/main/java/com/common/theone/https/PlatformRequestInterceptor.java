/*
 * For URLs not found in the unsigned list, records the request path with BeforeInitFactory and
 * rewrites the request through RequestParamUtils.addParam with true before sending it. Every
 * response, signed or not, passes through RequestParamUtils.intercept. RequestAdClient installs it
 * on the ad client and the main client.
 */
package com.common.theone.https;

import com.common.theone.utils.http.RequestParamUtils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.AnalyticsLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于请求的拦截器
 */
@Deprecated
public class PlatformRequestInterceptor implements Interceptor {

    private final String TAG = "PlatformRequestInterceptor";

    private Map<String, String> mHeader;

    public PlatformRequestInterceptor() {
    }

    public PlatformRequestInterceptor(Map<String, String> mHeader) {
        this.mHeader = mHeader;
    }

    private boolean isSignUrl(Request request) {
        String url = request.url().toString();
        List<String> unSignUrlList = TheoneConfigure.getUnSignUrlList();

        for (String noAuthUrl : unSignUrlList) {
            if (url.contains(noAuthUrl)) {
                AnalyticsLog.log("TheOneSDK", "isSignUrl------> 不需要加公参，url：" + url);
                return false;
            }
        }
        return true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //是否需要验签
        if (isSignUrl(request)) {
            // The path is stored before the parameters are added, so it reflects the request as
            // the caller built it. encodedPath keeps percent-escapes and drops the query string.
            BeforeInitFactory.getInstance().setBeforeUrl(request.url().encodedPath());
            request = RequestParamUtils.addParam(request, true);
        }

        return RequestParamUtils.intercept(chain.proceed(request));
    }
}
