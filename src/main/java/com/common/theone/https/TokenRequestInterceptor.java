/*
 * Makes sure a user token exists before a request passes on. The request path is recorded with
 * BeforeInitFactory, then processToken fetches a token through the synchronous getToken call when
 * none is stored. Only after that is the request rewritten by RequestParamUtils.addParam with
 * false and sent, and its response handed to RequestParamUtils.intercept.
 */
package com.common.theone.https;

import android.text.TextUtils;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.aws.AwsUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.common.theone.utils.log.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * token的请求前处理
 */

public class TokenRequestInterceptor implements Interceptor {

  private final String TAG = "TokenRequestInterceptor";

  private Map<String, String> mHeader;

  public TokenRequestInterceptor() {

  }

  public TokenRequestInterceptor(Map<String, String> mHeader) {
    this.mHeader = mHeader;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request oldRequest = chain.request();
    LogUtils.d("TheOneSDK", "TokenRequestInterceptor----->  oldRequest: " + oldRequest);
    // The path is recorded before the token check, so it is set even when the token check
    // fails.
    BeforeInitFactory.getInstance().setBeforeUrl(oldRequest.url().encodedPath());

    boolean result = processToken();
    // On failure the call fails with an IOException, and the request is not sent.
    if (!result) {
      throw new IOException("getToken failed, request not sent: " + oldRequest.url());
    } else {
      Request newRequest = RequestParamUtils.addParam(oldRequest, false);
      return RequestParamUtils.intercept(chain.proceed(newRequest));
    }
  }

  /**
   * Synchronized on this instance, so concurrent requests through the same interceptor wait here
   * and each reads the stored token again once it holds the lock. A fetch happens only when the
   * stored token is empty and AwsUtils.getAwsK is non-empty. Otherwise the method returns true at
   * once.
   */
  public synchronized boolean processToken() {
    String userToken = ConfigUtils.getUserToken();
    if (TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(AwsUtils.getAwsK())) {
      LogUtils.d("TheOneSDK", "processToken ----------------->本地token为空，开始调用getToken接口获取token-");
      try {
        Call<ResultBean<TokenBean>> call = BaseFactory.getInstance().getToken();
        // Retrofit returns a null body for non-2xx replies, so an HTTP error yields false here. A
        // reply with data but an empty id still counts as success and leaves the stored token
        // unchanged.
        ResultBean<TokenBean> body = call.execute().body();
        if (null != body && body.getData() != null) {
          String tokenId = body.getData().getId();
          LogUtils.d("TheOneSDK", "processToken -------------------------> 调用getToken接口获取token成功");

          if (!TextUtils.isEmpty(tokenId)) {
            ConfigUtils.updateUserToken(body.getData().getId());
          }
          return true;
        } else {
          return false;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    return true;
  }
}
