/*
 * Retrofit declarations for the storage gateway. The two config calls each return one ResultBean
 * wrapping a FileConfig. stat sends its key list as the objKeys query parameter, repeated once per
 * element. errorDomainLog sends one key and the full URL that failed. No request is made until the
 * returned Observable is subscribed.
 */
package com.common.file.net;

import com.common.file.entity.FileConfig;
import com.common.theone.https.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServices {
    //获取读取配置
    @GET("storage-gateway-api/gw/v1/cloud-storage/getReadConfig")
    Observable<ResultBean<FileConfig>> getReadConfig();

    //获取写入配置（临时令牌、上传规则）
    @GET("storage-gateway-api/gw/v1/cloud-storage/getWriteConfig")
    Observable<ResultBean<FileConfig>> getWriteConfig();

    //文件访问埋点
    @POST("storage-gateway-api/gw/v1/cloud-storage/stat")
    Observable<ResultBean> stat(@Query("objKeys") List<String> objKeys);

    //上报错误域名
    @POST("storage-gateway-api/gw/v1/cloud-storage/errorDomainLog")
    Observable<ResultBean> errorDomainLog(@Query("objKey") String objKey, @Query("fullUrl") String fullUrl);
}
