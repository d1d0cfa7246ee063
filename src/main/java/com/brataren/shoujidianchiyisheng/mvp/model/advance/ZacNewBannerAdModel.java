/*
 * Loads one banner express ad sized from the screen width. It puts the rendered view into a
 * container the caller supplies, replacing what the container held. No reference to the ad is kept
 * here, so the container is the only holder of what is shown. A failed load empties the container.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.seldedex.toutiao.config.ZacTTAdManagerHolder;

import java.util.List;

/**
 * Pangle banner (express) ad as wide as the screen less padding dp, put into the container once
 * rendered.
 */
public class ZacNewBannerAdModel {
    private final Activity mActivity;

    public ZacNewBannerAdModel(Activity activity) {
        mActivity = activity;
    }

    public void load(FrameLayout container, float padding) {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        // Width in dp is pixels over density, minus padding. Example: 1080 px at density 3 with
        // padding 30 gives 360 − 30 = 330.
        float widthDp = metrics.widthPixels / metrics.density - padding;
        // Height is a quarter of the width, a 4:1 banner, so 330 wide asks for 82.5 tall.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_BANNER_CODE_ID").setExpressViewAcceptedSize(widthDp, widthDp / 4).setAdCount(1).build();
        ZacTTAdManagerHolder.get().createAdNative(mActivity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w("ZacNewBannerAdModel", code + " " + message);
                // Clearing on error removes any older banner instead of leaving it in place.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing before adding keeps repeated loads from stacking banners in the
                        // container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // Triggers the render callbacks above. Until onRenderSuccess runs, the container
                // keeps its previous content.
                ad.render();
            }
        });
    }
}
