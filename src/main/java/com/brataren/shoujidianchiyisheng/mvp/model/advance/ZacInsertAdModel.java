/*
 * Loads one interstitial express ad for a code id and renders it. It shows the ad over the
 * activity once rendering succeeds. The ad stays in mAd until a later load result or clearCache
 * destroys it, so at most one ad is held at a time. Subclasses hook zacOnAdClose, which runs when
 * the ad is dismissed.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.advance;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.seldedex.toutiao.config.ZacTTAdManagerHolder;

import java.util.List;

/**
 * Pangle interstitial (express) ad, shown over the activity as soon as it is rendered.
 * clearCache() drops it (and closes it if it is still up).
 */
public class ZacInsertAdModel {
    private final Activity mActivity;
    private final String mCodeId;
    /**
     * Held so clearCache can destroy it. Null before the first load result and after clearing.
     */
    private TTNativeExpressAd mAd;

    public ZacInsertAdModel(Activity activity) {
        // Uses the default code id. Subclasses pass their own code id through the protected
        // constructor.
        this(activity, "YOUR_INSERT_CODE_ID");
    }

    protected ZacInsertAdModel(Activity activity, String codeId) {
        mActivity = activity;
        mCodeId = codeId;
    }

    public void load() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mCodeId).setExpressViewAcceptedSize(300, 300).setAdCount(1).build();
        ZacTTAdManagerHolder.get().createAdNative(mActivity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged: nothing is shown, and any held ad stays as it is.
                Log.w("ZacInsertAdModel", code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The previous ad is destroyed before the new one is stored, so two loads in a row
                // leave only the latest.
                clearCache();
                TTNativeExpressAd ad = ads.get(0);
                mAd = ad;
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        zacOnAdClose();
                    }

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
                        // Showing waits for a successful render. If rendering fails, the ad is
                        // never shown.
                        ad.showInteractionExpressAd(mActivity);
                    }
                });
                // render() is what fires the render callbacks, so the listener must be set before
                // this call.
                ad.render();
            }
        });
    }

    public void clearCache() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }

    /**
     * Empty by default. ZacNativeExpressAdModel overrides it to act after a close.
     */
    protected void zacOnAdClose() {
    }
}
