/*
 * Declares the pay and goods endpoints as a Retrofit interface, which ApiRetrofit and
 * PhoneApiRetrofit turn into proxies. Every path is relative to the configured base URL except
 * getPayOrder, whose full address the caller supplies through @Url. Every method except
 * getUserPayStatus wraps its payload in ResultBean, whose code 0 marks success.
 */
package com.ixmebex.pay.net;

import com.ixmebex.pay.entity.ComplainBean;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.GroupGood;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayInfo;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.PayTypeState;
import com.ixmebex.pay.entity.PayUserType;
import com.ixmebex.pay.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each method returns a cold Observable: the HTTP call is made on each subscription, so
 * subscribing twice sends two requests.
 */
public interface ApiServices {
    //下单，地址由调用方给出
    @POST
    Observable<ResultBean<PayInfo>> getPayOrder(@Url String url, @QueryMap Map<String, Object> params);

    //查询订单支付状态
    @GET("config-center/gw/v1/pay/getUserPayStatus.do")
    Observable<PayStatusBean> getUserPayStatus(@Query("outTradeNo") String outTradeNo);

    //用户是否有运营商支付订单
    @GET("config-center/gw/v1/pay/getUserOperatorPayOrder.do")
    Observable<ResultBean<Boolean>> getUserOperatorPayOrder();

    //配置的支付方式
    @GET("config-center/gw/v1/pay/getPayModeConfig.do")
    Observable<ResultBean<List<PayTypeState>>> getPayModeConfig();

    //用户的支付类型
    @GET("config-center/gw/v1/pay/getUserPayType.do")
    Observable<ResultBean<PayUserType>> getUserPayType();

    //支付记录
    @GET("config-center/gw/v1/pay/listPayRecord.do")
    Observable<ResultBean<List<PayHistoryBean>>> listPayRecord();

    //商品分组下的商品
    @GET("config-center/gw/v1/goods/findAllGoods.do")
    Observable<ResultBean<List<GoodsBean>>> findAllGoods(@Query("galleryId") String galleryId);

    //场景下的商品
    @GET("config-center/gw/v1/goods/findSceneGoods.do")
    Observable<ResultBean<List<GoodsBean>>> findSceneGoods(@Query("sceneId") String sceneId);

    //场景的商品分组
    @GET("config-center/gw/v1/goods/findSceneGroupGoods.do")
    Observable<ResultBean<GroupGood>> findSceneGroupGoods(@Query("sceneId") String sceneId);

    //客服投诉地址
    @GET("config-center/gw/v1/pay/get400PhNum.do")
    Observable<ResultBean<ComplainBean>> get400PhNum();
}
