/*
 * Decides for each request whether it goes through the signing path. URLs that match no entry of
 * the unsigned list are handed whole to OsConfigUtil.interceptor. Matching URLs are sent
 * unchanged, and only their response passes through RequestParamUtils.intercept.
 */
package com.common.theone.https;

import com.common.theone.https.os.OsConfigUtil;
import com.common.theone.utils.http.RequestParamUtils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.AnalyticsLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PlatCustomInterceptor implements Interceptor {

  private boolean isSignUrl(Request request) {
    String url = request.url().toString();
    List<String> unSignUrlList = TheoneConfigure.getUnSignUrlList();

    // Matching is by substring, so an entry excludes every URL that contains it, and the first
    // match ends the loop. An empty list means every request takes the signing path.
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

    if (isSignUrl(request)) {
      //端管生成新的request
      return OsConfigUtil.interceptor(chain, true);
    }
    return RequestParamUtils.intercept(chain.proceed(request));
  }
}
