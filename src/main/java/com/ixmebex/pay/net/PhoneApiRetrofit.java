/*
 * A second lazy singleton over the same client setup, serving only the customer-service phone and
 * complaint-address endpoint.
 */
package com.ixmebex.pay.net;

import com.ixmebex.pay.entity.ComplainBean;
import com.ixmebex.pay.entity.ResultBean;

import io.reactivex.Observable;

/** 客服电话与投诉地址 */
public class PhoneApiRetrofit {
    private static PhoneApiRetrofit apiRet;
    /**
     * Made with ApiRetrofit.create, so it shares timeouts, interceptor and base URL but is a
     * separate OkHttp and Retrofit instance.
     */
    private final ApiServices phoneApi;

    private PhoneApiRetrofit() {
        phoneApi = ApiRetrofit.create(ApiServices.class);
    }

    /**
     * Double-checked creation, as in ApiRetrofit: it locks only while the instance is still null.
     */
    public static PhoneApiRetrofit getInstance() {
        if (null == apiRet) {
            synchronized (PhoneApiRetrofit.class) {
                if (null == apiRet) {
                    apiRet = new PhoneApiRetrofit();
                }
            }
        }
        return apiRet;
    }

    public Observable<ResultBean<ComplainBean>> get400PhNum() {
        return phoneApi.get400PhNum();
    }
}
