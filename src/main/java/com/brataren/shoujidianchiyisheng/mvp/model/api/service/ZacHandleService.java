/*
 * Declares personal-center and mission endpoints as a Retrofit interface; each call POSTs a
 * caller-built RequestBody, sends the strings passed as n and va as headers of those names
 * (Retrofit omits a null header value), and returns an Observable of ZacBaseResponse.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.api.service;

import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.account.ZacRegsiterBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMineCenterBean;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMissionSubmitBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * zacGetAccountSignInfo's path begins with a slash, so Retrofit resolves it from the host root and
 * drops any path in the base URL; the other three paths stay relative.
 */
public interface ZacHandleService {

    //=============================用户中心===================================
    /**
     * 个人中心首页
     */
    @POST("personal/index")
    Observable<ZacBaseResponse<ZacMineCenterBean>> zacGetIndex(
            @Header("n") String n,
            @Header("va") String va,
            @Body RequestBody body
    );

    //=============================任务系统===================================
    /**
     * 获取签到信息
     */
    @POST("/faceModule/sign/getAccountActivitySignInfo")
    Observable<ZacBaseResponse<ZacRegsiterBean>> zacGetAccountSignInfo(
            @Header("n") String n,
            @Header("va") String va,
            @Body RequestBody body
    );
    /**
     * 提交任务
     */
    @POST("module/mission/report")
    Observable<ZacBaseResponse<ZacMissionSubmitBean>> zacSubmitMission(
            @Header("n") String n,
            @Header("va") String va,
            @Body RequestBody body
    );
    /**
     * 邀请
     */
    @POST("module/mission/goInvite")
    Observable<ZacBaseResponse<String>> zacGoInvite(
            @Header("n") String n,
            @Header("va") String va,
            @Body RequestBody body
    );
}
