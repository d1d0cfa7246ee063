/*
 * Declares account, app-info, product, order, monitor and news endpoints as a Retrofit interface;
 * a Retrofit instance turns it into a proxy whose calls return RxJava Observables that send the
 * request when subscribed. Every method except zacGetNews POSTs a caller-built RequestBody to a
 * path relative to that instance's base URL, and with the Gson converter the managers add, the
 * reply is decoded into ZacBaseResponse wrapping the named payload type. zacLogout and
 * zacSendSmsCode use the raw ZacBaseResponse, leaving their payload untyped.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.api.service;

import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacLoginResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayChannelBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacPayResultBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacProductListBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacUserInfoBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacNewsBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacUpdateBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * zacGetNews is the one GET: channel and count go out as URL query parameters rather than a body,
 * and its result is ZacNewsBean itself, not wrapped in ZacBaseResponse. Because paths are
 * relative, which host is reached depends on the manager whose Retrofit created the proxy.
 */
public interface ZacAccountService {

    /**
     * 游客模式登录
     */
    @POST("standard/account/login")
    Observable<ZacBaseResponse<ZacLoginResultBean>> zacVisitorLogin(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("standard/account/logout")
    Observable<ZacBaseResponse> zacLogout(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("standard/account/sendVerifyCode")
    Observable<ZacBaseResponse> zacSendSmsCode(@Body RequestBody body);

    /**
     * 用户信息
     */
    @POST("standard/account/getAccountInfo")
    Observable<ZacBaseResponse<ZacUserInfoBean>> zacGetUserInfo(@Body RequestBody body);

    /**
     * 更新用户id
     */
    @POST("standard/account/getNewAccountId")
    Observable<ZacBaseResponse<String>> zacRefreshAccountId(@Body RequestBody body);

    /**
     * 更新
     */
    @POST("standard/common/base")
    Observable<ZacBaseResponse<ZacUpdateBean>> zacGetAppInfomations(@Body RequestBody body);

    /**
     * 充值商品
     */
    @POST("standard/product/productList")
    Observable<ZacBaseResponse<List<ZacProductListBean>>> zacGetProductList(@Body RequestBody body);

    /**
     * 充值渠道
     */
    @POST("standard/product/payChannel")
    Observable<ZacBaseResponse<List<ZacPayChannelBean>>> zacGetPayChannel(@Body RequestBody body);

    /**
     * 创建订单
     */
    @POST("standard/order/create")
    Observable<ZacBaseResponse<String>> zacCreateOrder(@Body RequestBody body);

    /**
     * 下单接口
     */
    @POST("standard/order/submitOrder")
    Observable<ZacBaseResponse<ZacPayBean>> zacPayOrder(@Body RequestBody body);

    /**
     * 查询订单信息
     */
    @POST("standard/order/queryPayOrder")
    Observable<ZacBaseResponse<ZacPayResultBean>> zacGetPayResult(@Body RequestBody body);

    /**
     * 发送监测代码
     */
    @POST("standard/third/monitor")
    Observable<ZacBaseResponse<String>> zacSendMonitor(@Body RequestBody body);

    /**
     * 新闻
     */
    @GET("service/mapi/getInfoNewListData")
    Observable<ZacNewsBean> zacGetNews(@Query("channel") String channel, @Query("count") String count);
}
