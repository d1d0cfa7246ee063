/*
 * Keeps a process-wide flag recording whether the ad SDK has been started, and hands out its ad
 * manager only after that. zacInit builds a config and starts the SDK once; repeat calls do
 * nothing, and get throws until zacInit has run.
 */
package com.seldedex.toutiao.config;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 保存sdk初始化状态，初始化后提供TTAdManager实例
 */
public class ZacTTAdManagerHolder {

    /**
     * Set only by zacDoInit and never reset, so a second init call skips SDK setup entirely.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }


    public static void zacInit(Context context) {
        zacDoInit(context);
    }

    //step1:接入网盟广告sdk的初始化操作
    private static void zacDoInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, zacBuildConfig(context));
            // Set after init returns, so if init throws the flag stays false and a later zacInit
            // call tries again.
            sInit = true;
        }
    }

    private static TTAdConfig zacBuildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppUtils.getAppPackageName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //打开调试，可以通过日志排查问题
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }
}
