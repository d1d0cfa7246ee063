/*
 * Loads a reward video for a code id supplied by a subclass and shows it over the activity as soon
 * as it loads. The interaction listener remembers the reward verdict and passes it to zacOnClose
 * when the video closes. zacOnClose is the one hook subclasses override.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.seldedex.toutiao.config.ZacTTAdManagerHolder;

/**
 * Pangle reward video of one code id: load() fetches it and shows it over the activity at once.
 * Subclasses hear when it closes and whether it earned its reward.
 */
public abstract class ZacRewardAdModel {
    /**
     * Used both to create the ad loader and as the host the video is shown in.
     */
    private final Activity mActivity;
    private final String mCodeId;

    protected ZacRewardAdModel(Activity activity, String codeId) {
        mActivity = activity;
        mCodeId = codeId;
    }

    public void load() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mCodeId).build();
        ZacTTAdManagerHolder.get().createAdNative(mActivity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only logged. zacOnClose is never called after a failed load, so subclasses hear
                // nothing.
                Log.w("ZacRewardAdModel", code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // One flag per loaded ad. It stays false unless a reward verification reports
                    // true, so closing early passes false.
                    private boolean mVerified;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // The latest report wins if this fires more than once.
                        mVerified = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        zacOnClose(mVerified);
                    }
                });
                ad.showRewardVideoAd(mActivity);
            }
        });
    }

    /**
     * No-op by default. ZacGscdRewardAdModel overrides it to post an event only when verified is
     * true.
     */
    protected void zacOnClose(boolean verified) {
    }
}
