/*
 * Test screen that hands its splash_container frame to a new ZacSplashAdModel and calls
 * loadYlhSplashAd on it when created; the model is held only in a local variable.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacSplashAdModel;

public class ZacTestActivity extends Activity {
  private FrameLayout mFrameLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zac_activity_test);
    mFrameLayout = (FrameLayout) findViewById(R.id.splash_container);
    ZacSplashAdModel splashAdModel = new ZacSplashAdModel(mFrameLayout,this);
    splashAdModel.loadYlhSplashAd();
  }
}
