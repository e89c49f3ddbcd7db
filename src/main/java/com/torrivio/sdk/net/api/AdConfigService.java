/*
 * Retrofit description of the ad server's two GET endpoints, each answering a ResultBean envelope
 * as an RxJava Observable.
 */
package com.torrivio.sdk.net.api;

import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.ResultBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad server: placement config and the networks' retry codes.
 */
public interface AdConfigService {

    /**
     * Takes the same four query parameters as fetchRetryConfig; BaseRequestParams supplies the SDK
     * version and the two eff values, which it leaves as empty strings.
     */
    @GET("ad-center/v1/placement/config.do")
    Observable<ResultBean<AdServiceConfigBean>> fetchServiceConfig(@Query("versionName") String versionName,
                                                                   @Query("sdkVersion") String sdkVersion,
                                                                   @Query("effUserGroup") String effUserGroup,
                                                                   @Query("effLaunchUser") String effLaunchUser);

    /**
     * Retry codes per network, read into AdRetryConfigBean; as with any Retrofit Observable,
     * nothing is sent until it is subscribed.
     */
    @GET("ad-center/v1/placement/retryConfig.do")
    Observable<ResultBean<AdRetryConfigBean>> fetchRetryConfig(@Query("versionName") String versionName,
                                                               @Query("sdkVersion") String sdkVersion,
                                                               @Query("effUserGroup") String effUserGroup,
                                                               @Query("effLaunchUser") String effLaunchUser);
}
