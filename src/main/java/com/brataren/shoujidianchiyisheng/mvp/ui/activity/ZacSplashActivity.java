/*
 * Starts up the app: restores a saved login from preferences, asks the server for app information
 * with the install channel, and uses the returned version to choose between loading a splash ad
 * into splash_container and going straight on. That choice waits for a privacy-agreement dialog
 * when the stored "private_agreements" value is 0. Each path that skips the ad ends in
 * zacGoToMainActivity, which opens a first-run screen once and the main screen after that, then
 * finishes this activity. The ad model is created before the request, and its callbacks are
 * removed in onDestroy.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.ZacMVPApp;
import com.brataren.shoujidianchiyisheng.app.callback.ZacNotifyVoid;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.ZacVersionUtil;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.advance.ZacSplashAdModel;
import com.brataren.shoujidianchiyisheng.mvp.model.api.ZacServiceManager;
import com.brataren.shoujidianchiyisheng.mvp.model.api.service.ZacAccountService;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.ZacBaseResponse;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacUpdateBean;
import com.brataren.shoujidianchiyisheng.mvp.model.params.ZacNoLoginParams;
import com.brataren.shoujidianchiyisheng.mvp.ui.widget.ZacPrivateAgreementDialog;
import com.umeng.analytics.AnalyticsConfig;

/**
 * 闪屏广告页面
 */
public class ZacSplashActivity extends ZacVBBaseActivity {

    /**
     * Holder that the ad model draws the splash ad into; it is emptied in onDestroy.
     */
    private FrameLayout mSplashContainer;

    /**
     * Created in zacInitData and loaded only when the server version is not below the installed
     * one.
     */
    private ZacSplashAdModel mSplashAdModel;


    @Override
    public int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_splash;
    }

    @Override
    public void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();

        mSplashContainer = findViewById(R.id.splash_container);

        mSplashAdModel = new ZacSplashAdModel(mSplashContainer, this);

        //试图获取token
        String userId = SPUtils.getInstance().getString("user_id", "");
        String token = SPUtils.getInstance().getString("token", "");
        String phoneNUm = SPUtils.getInstance().getString("phone_num", "");

        // Login is restored from the token alone: a stored token marks the app as logged in even
        // if user_id or phone_num are missing, and those fields then get the empty-string default.
        if (!TextUtils.isEmpty(token)){
            ZacMVPApp.mvpApp.isLogin = true;
            ZacMVPApp.mvpApp.accountInfo.userId = userId;
            ZacMVPApp.mvpApp.accountInfo.token = token;
            ZacMVPApp.mvpApp.accountInfo.phoneNum = phoneNUm;
        }

        // Read before the request is sent, so the response callback sees the stored value; 0,
        // which is also the default when the key is missing, makes the callback show the agreement
        // dialog first.
        private_agreements = SPUtils.getInstance().getInt("private_agreements",0);

        zacGetAppInfomations();

        tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("V"+AppUtils.getAppVersionName());

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
    }

    private ZacPrivateAgreementDialog privateAgreementDialog;

    private int private_agreements;

    private void zacGetAppInfomations(){
        ZacNoLoginParams paramsGetInfomations = new ZacNoLoginParams();
        // The install channel reported by the analytics SDK is sent with the request.
        paramsGetInfomations.setChannel(AnalyticsConfig.getChannel(this));

        zacAddSubscription(
                ZacServiceManager.getInstance().obtainRetrofitService(ZacAccountService.class).zacGetAppInfomations(paramsGetInfomations.convert2RequestBody())
                , new ZacRxSubscriber<ZacBaseResponse<ZacUpdateBean>>() {
                    @Override
                    public void zacOnSuccess(ZacBaseResponse<ZacUpdateBean> updateBeanZacBaseResponse) {
                        // A response that is not marked successful skips both the dialog and the
                        // ad and goes straight on.
                        if (updateBeanZacBaseResponse.isSuccess()){
                            ZacUpdateBean zacUpdateBean = updateBeanZacBaseResponse.getResult();
                            ZacMVPApp.mvpApp.serviceVersion = zacUpdateBean.getVersionInfoVo().getVersion();

                            // Compared part by part as integers, a missing part counting as 0,
                            // e.g. "1.10" is above "1.9.3"; a non-numeric part makes
                            // ZacVersionUtil throw NumberFormatException.
                            String oldVersion = AppUtils.getAppVersionName();//老的版本号
                            String newVersion = zacUpdateBean.getVersionInfoVo().getVersion();//新的版本号
                            // older is true when the server's version is below the installed one:
                            // server "1.9.3" with installed "1.10" gives a negative compare and so
                            // true, while equal versions give 0 and so false.
                            final boolean older = ZacVersionUtil.zacCompare(newVersion, oldVersion) < 0;

                            if (older){
                                // The flag is rewritten on every successful response, so it
                                // matches older from the latest check.
                                SPUtils.getInstance().put("yincang",true);
                            }else {
                                SPUtils.getInstance().put("yincang",false);
                            }
                            // With no stored agreement, the route is decided only when the
                            // dialog's OK callback runs; this method does not move on by itself.
                            if (private_agreements==0){
                                privateAgreementDialog = new ZacPrivateAgreementDialog(mContext);
                                privateAgreementDialog.setOkNotify(new ZacNotifyVoid() {
                                    @Override
                                    public void zacNotify() {
                                        // Because "yincang" was just set to older, this check and
                                        // the inner one agree: an older server version goes to the
                                        // next screen, and any other version loads the splash ad.
                                        if (SPUtils.getInstance().getBoolean("yincang")){
                                            zacGoToMainActivity();
                                        }else{
                                            if (older){
                                                zacGoToMainActivity();
                                            }else {
                                                mSplashAdModel.load();
                                            }
                                        }
                                    }
                                });
                                privateAgreementDialog.show();
                            }else {
                                // Same routing as in the dialog callback, taken at once when an
                                // agreement value is already stored.
                                if (SPUtils.getInstance().getBoolean("yincang")){
                                    zacGoToMainActivity();
                                }else{
                                    if (older){
                                        zacGoToMainActivity();
                                    }else {
                                        mSplashAdModel.load();
                                    }
                                }
                            }

                        }else {
                            zacGoToMainActivity();
                        }
                    }
                }
        );

    }
    private TextView tvVersion;

    /**
     * Routes by the "first_page" value: when it is missing or below 1 (default 0),
     * ZacFirstActivity opens and 1 is stored, so only the first call goes there; later calls open
     * ZacMainActivity.
     */
    public void zacGoToMainActivity() {
        int oldShouCiQiDong = SPUtils.getInstance().getInt("first_page",0);
        if (oldShouCiQiDong<1){
            //第一次进入的界面
            SPUtils.getInstance().put("first_page",1);
            startActivity(new Intent(this, ZacFirstActivity.class));
        }else {
            startActivity(new Intent(this, ZacMainActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }


    /**
     * Left empty, so no loading indicator is shown during the request.
     */
    @Override
    public void zacShowLoading() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除容器中所有的view
        if (mSplashContainer != null) {
            // Removing the views releases whatever the ad model added to the container.
            mSplashContainer.removeAllViews();
        }
        mSplashAdModel.removeAllCallBacks();
    }


    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter is used; the request is made directly from this activity.
        return null;
    }
}
