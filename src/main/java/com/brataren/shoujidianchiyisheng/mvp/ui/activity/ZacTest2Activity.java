/*
 * Test screen that asks the ad SDK, through the shared ZacTTAdManagerHolder, for one native
 * express ad as soon as it is created and shows that ad in frame_layout. Load errors, empty
 * results, clicks, shows and render outcomes are each reported with a ZacTToast message.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.seldedex.toutiao.config.ZacTTAdManagerHolder;
import com.seldedex.toutiao.utils.ZacTToast;

import java.util.List;

public class ZacTest2Activity extends Activity {
  private final static String TAG = "FeedListActivity";

  private TTAdNative mTTAdNative;
  private FrameLayout mFrameLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtils.zacLog6();
    LogUtils.zacLog7();
    LogUtils.zacLog8();
    LogUtils.zacLog9();
    LogUtils.zacLog10();
    setContentView(R.layout.zac_activity_test2);
    mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);
    mTTAdNative = ZacTTAdManagerHolder.get().createAdNative(this);
    loadListAd();
  }

  private void loadListAd() {
    // Requests a single ad with an accepted express view size of 350 by 350.
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID")
            .setExpressViewAcceptedSize(350, 350)
            .setAdCount(1)
            .build();
    mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        ZacTToast.zacShow(ZacTest2Activity.this,message);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list ends here with a toast; otherwise only the first ad is used.
        if (ads == null || ads.isEmpty()) {
          ZacTToast.zacShow(ZacTest2Activity.this,"on FeedAdLoaded: ad is null!");
          return;
        }

        View adView = ads.get(0).getExpressAdView();
        if (adView != null) {
          // Clears any earlier ad before the new one is added.
          mFrameLayout.removeAllViews();
          // A view can have only one parent, and addView throws if it already has one, so a view
          // that already has a parent is not added.
          if (null == adView.getParent()) {
            mFrameLayout.addView(adView);
          }
        }
        // The listener is bound even when getExpressAdView returned null, and rendering is still
        // requested.
        bindAdListener(ads.get(0));
      }
    });
  }

  private void bindAdListener(TTNativeExpressAd ad) {
    // Set before render() so the render success or failure callbacks reach this listener.
    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        ZacTToast.zacShow(ZacTest2Activity.this,"\u5e7f\u544a\u88ab\u70b9\u51fb");
       }

      @Override
      public void onAdShow(View view, int type) {
        ZacTToast.zacShow(ZacTest2Activity.this,"\u5e7f\u544a\u5c55\u793a");
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        ZacTToast.zacShow(ZacTest2Activity.this,msg + " code:" + code);
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        ZacTToast.zacShow(ZacTest2Activity.this,"\u6e32\u67d3\u6210\u529f");
      }
    });
    ad.render();
  }
}
