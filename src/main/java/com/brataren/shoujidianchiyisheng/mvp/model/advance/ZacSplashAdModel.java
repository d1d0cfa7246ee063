package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSplashActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.seldedex.toutiao.config.ZacTTAdManagerHolder;

/**
 * Splash ad in the container. load() shows the Pangle splash and falls back to the GDT (Ylh)
 * splash when it fails. When the ad ends or fails, a ZacSplashActivity host goes on through its
 * zacGoToMainActivity; other hosts stay where they are.
 */
public class ZacSplashAdModel {
    private static final String TAG = "ZacSplashAdModel";
    private final FrameLayout mContainer;
    private final Activity mActivity;
    private boolean mRemoved;

    public ZacSplashAdModel(FrameLayout container, Activity activity) {
        mContainer = container;
        mActivity = activity;
    }

    public void load() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID").build();
        ZacTTAdManagerHolder.get().createAdNative(mActivity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, code + " " + message);
                loadYlhSplashAd();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdTimeOver() {
                        zacNext();
                    }
                });
                mContainer.removeAllViews();
                mContainer.addView(ad.getSplashView());
            }
        });
    }

    public void loadYlhSplashAd() {
        new SplashAD(mActivity, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADDismissed() {
                zacNext();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.w(TAG, error.getErrorMsg());
                zacNext();
            }
        }).fetchAndShowIn(mContainer);
    }

    /**
     * After this (the host is going away) an ending ad no longer moves the host on.
     */
    public void removeAllCallBacks() {
        mRemoved = true;
    }

    private void zacNext() {
        if (!mRemoved && mActivity instanceof ZacSplashActivity) {
            ((ZacSplashActivity) mActivity).zacGoToMainActivity();
        }
    }
}
